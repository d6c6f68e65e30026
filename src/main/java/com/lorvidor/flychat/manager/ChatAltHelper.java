/*
 * Handles @-mentions of group members in the chat input box and in sent text. addAltData inserts a
 * name at the cursor, records its range in the caller's AtMenberModel list and recolors all
 * recorded names through setSpanColorStr, while setAtImageSpan renders names as image spans
 * instead. checkAlt drops mentioned uids whose names have been deleted from the text. For sending
 * and display, matchAtContent splits text containing "@<![CDATA[uid#name]]>" tokens into mention
 * segments, atString joins those segments back into readable "@name" text, and getAtListByList
 * joins uids with commas.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Layout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.lorvidor.flychat.model.AtMenberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.SmileUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.view.PasteEditText;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * @desc 群@成员
 **/
public class ChatAltHelper {
    /**
     * Single shared instance, created on the first getInstance call; getInstance is synchronized
     * so concurrent first calls receive the same object.
     */
    private static ChatAltHelper instance;
    /**
     * lastNameStr holds the most recent name passed to addAltData, and nameStr is every such name
     * concatenated in call order; neither field is cleared in this class.
     */
    private String lastNameStr;
    private String nameStr;

    private ChatAltHelper() {}

    public static synchronized ChatAltHelper getInstance() {

        if (instance == null) {
            instance = new ChatAltHelper();
        }
        return instance;
    }

    /**
     * Removes from mdatas each uid whose member display name, prefixed with "@", no longer occurs
     * in content. Uids with no matching member are kept, and nothing is removed when the member
     * list is null or empty. Empty content clears mdatas entirely, while a null or empty mdatas is
     * left untouched.
     */
    public void checkAlt(String content, List<Long> mdatas,List<GroupMemberModel> groupMemberModels) {
        if (mdatas != null && mdatas.size() > 0) {
            if (TextUtils.isEmpty(content)){
                mdatas.clear();
                return;
            }
            // Removals are collected first because removing from mdatas while iterating over it
            // would throw ConcurrentModificationException.
            List<Long> list = new ArrayList<>();
            if (groupMemberModels != null && groupMemberModels.size() > 0){
                for (long mUid:mdatas){
                    for (GroupMemberModel model : groupMemberModels){
                        if (mUid == model.getUid()){
                            if (!content.contains("@" + ShowNameUtils.showNameAlt(model))){
                                list.add(mUid);
                            }
                        }
                    }
                }
                if(list.size() > 0)
                    mdatas.removeAll(list);
            }
        }
    }

    /**
     * Inserts name at the cursor and records it as a mention. uid and name may hold several
     * space-separated entries, but only the first uid is recorded, paired with the whole name
     * string. When group members are known and any already-mentioned uid appears among the given
     * uids, a toast is shown and nothing is inserted.
     */
    public void addAltData(Activity mCon, String name, String uid, boolean isDel, PasteEditText mEditTextContent, List<AtMenberModel> atM, List<GroupMemberModel> groupMemberModels, int curPos) {
        String uidStrs[] = uid.split(" ");
        String nameStrs[] = name.split(" ");
        if (groupMemberModels != null && groupMemberModels.size() > 0){
            for (AtMenberModel model : atM){
                if (Arrays.asList(uidStrs).contains(String.valueOf(model.getUid()))){
                    Utils.showShortToast(mCon,mCon.getString(R.string.yx_at_repit));
                    return;
                }
            }
        }
        if (nameStr == null) {
            nameStr = name;
        } else {
            nameStr = nameStr + name;
        }
        lastNameStr = name;
        //添加到编辑中
        int index = mEditTextContent.getSelectionStart();
        mEditTextContent.getText().insert(index, lastNameStr);
        // When isDel is set and a character precedes the cursor, that character is deleted after
        // the insert. index then moves back one so the recorded start lands on the name's new
        // position.
        if (index >= 1) {
            if (isDel) {
                mEditTextContent.getText().replace(index - 1, index, "");
                index = index - 1;
            }
        } else {
            index = 0;
        }
        if (uidStrs != null && uidStrs.length > 0) {
            // Worked example: with the cursor at 5, name "@Ann" and isDel true, the name goes in
            // at 5 and the character at 4 is removed. index becomes 4, lastIndex is 8 and curEnd
            // is 9, one past the name's end.
            int lastIndex = index + name.length();
            AtMenberModel atMenberModel = new AtMenberModel();
            atMenberModel.setName(name.replace("@", ""));
            atMenberModel.setUid(Long.valueOf(uidStrs[0]));
            atMenberModel.setCurStart(index);
            atMenberModel.setCurEnd(lastIndex + 1);
            atM.add(atMenberModel);
            List<String> nameDatas = new ArrayList<>();
            List<Long> uidDatas = new ArrayList<>();
            for (AtMenberModel model : atM) {
                nameDatas.add("@" + model.getName() + "");
                uidDatas.add(model.getUid());
            }
            // The whole text is replaced by a copy that highlights every recorded "@name".
            // Existing spans are dropped because toString() is used, and the cursor then moves to
            // the end of the text rather than to just after the inserted name.
            mEditTextContent.setText(setSpanColorStr(mEditTextContent.getText().toString(), uidDatas, nameDatas, null, null, mCon));
            mEditTextContent.setSelection(mEditTextContent.getText().toString().length());
        }
    }

    /**
     * 把名字换成ImageSpan
     *
     * @param name          以空格分隔的名字
     * @param mEditTextBody 编辑框
     */
    public void setAtImageSpan(Activity mCon, String name, PasteEditText mEditTextBody, int page) {
        // A trailing ASCII "@" or full-width "＠" is cut off before the spans are laid.
        String text = String.valueOf(mEditTextBody.getText());
        if (text.endsWith("@") || (text.endsWith("＠"))){
            text = text.substring(0,text.length() - 1);
        }
        SpannableString spannableString = new SpannableString(text);
        if (name != null) {
            String[] names = name.split(" ");
            if (names != null && names.length > 0) {
                // Each non-blank name is drawn to a bitmap and shown over only its first
                // occurrence, since indexOf searches from 0; later repeats of the same name stay
                // plain text.
                for (String nameStr : names) {
                    if (nameStr != null && nameStr.trim().length() > 0) {
                        Bitmap bitmap = getNameBitmap(nameStr, mCon);
                        if (nameStr != null && text.indexOf(nameStr) >= 0 && (text.indexOf(nameStr) + nameStr.length() <= text.length())) {
                            spannableString.setSpan(new DynamicDrawableSpan(DynamicDrawableSpan.ALIGN_CENTER) {
                                @Override
                                public Drawable getDrawable() {
                                    BitmapDrawable drawable = new BitmapDrawable(mCon.getResources(), bitmap);
                                    drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                    return drawable;
                                }
                            }, text.indexOf(nameStr), text.indexOf(nameStr) + nameStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                        }
                    }
                }
            }
        }
        //插入文字
        mEditTextBody.setTextKeepState(spannableString);
        // The text is set twice: first with the name images, then as the result of
        // SmileUtils.getSmiledText applied to that same SpannableString.
        mEditTextBody.setText(SmileUtils.getSmiledText(mCon, spannableString, page), TextView.BufferType.SPANNABLE);
        SpannableStringBuilder bufferNs = new SpannableStringBuilder();
        // A zero-width character is appended after the spans. The selection uses spannableString's
        // length, so the cursor sits just before that character.
        bufferNs.append(mEditTextBody.getText()).append(ZERO_WIDTH_SPACE);
        mEditTextBody.setText(bufferNs, TextView.BufferType.SPANNABLE);
        mEditTextBody.setSelection(spannableString.length());
    }

    /**
     * Wraps every occurrence of changeStr in a font tag and parses the result in legacy HTML mode;
     * color is placed unquoted as the tag's color attribute.
     */
    public static Spanned getSpanned(String originalStr, String changeStr, String color) {
        //把原有文本转换成带html标签的文本
        String htmlContent = originalStr.replace(changeStr, "<font color=" + color + ">" + changeStr + "</font>");
        //把带html标签的文本转换成可显示的Spanned
        Spanned span = Html.fromHtml(htmlContent, Html.FROM_HTML_MODE_LEGACY);
        return span;
    }

    /**
     * Colors every occurrence of each mItems entry. uidList is read at every index of mItems, and
     * atMenberModels is read whenever an entry is missing and deleteAtMenbers is given, so both
     * must line up with mItems by index. A missing entry puts its matching model into
     * deleteAtMenbers, which lets the caller find mentions the user has erased.
     */
    public static SpannableString setSpanColorStr(String chatContent, List<Long> uidList, List<String> mItems, List<AtMenberModel> deleteAtMenbers, List<AtMenberModel> atMenberModels, Activity mCon) {
        SpannableString spannableString = new SpannableString(chatContent);
        for (int i = 0; i < mItems.size(); i++) {
            String str = mItems.get(i);
            long menberUid = uidList.get(i);
            if (chatContent.contains(str)) {
                int start = spannableString.toString().indexOf(str);
                while (start >= 0) {
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mCon, R.color.tint_0088ea2)), start, start + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    spannableString.setSpan(new StyleSpan(Typeface.NORMAL), start, start + str.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Searching resumes one character after the previous match start, so
                    // overlapping occurrences are colored as well.
                    start++;
                    start = spannableString.toString().indexOf(str, start);
                }
            } else {
                if (deleteAtMenbers != null) {
                    deleteAtMenbers.add(atMenberModels.get(i));
                }
            }
        }
        return spannableString;
    }

    /**
     * 把名字绘制成Bitmap
     */
    private Bitmap getNameBitmap(String text, Activity mCon) {
        // Draws text in the mention color at 15dp. Width comes from measureText and height from
        // the glyph bounds, and the baseline is placed at height minus rect.bottom so the lowest
        // glyph part meets the bitmap's bottom edge. createBitmap needs both sizes above zero.
        text = text + "";
        Paint textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(mCon.getColor(R.color.tint_0088ea));
        textPaint.setTextSize(Utils.dipToPixel(mCon, 15));

        Rect rect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), rect);
        int width = (int) (textPaint.measureText(text));
        int height = rect.height();
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(image);
        canvas.drawText(text, rect.left, height - rect.bottom, textPaint);
        return image;
    }

    /**
     * Matches "@<![CDATA[", then digits captured as uid, then "#", then the shortest non-empty
     * name up to the first "]]>".
     */
    private static String REGULARTEXT = "@<!\\[CDATA\\[(?<uid>\\d+)#(?<name>.+?)]]>";
    private static final String ZERO_WIDTH_SPACE = "\uFEFF";

    /**把文本绘制成Bitmap*/
    private static Bitmap textAsBitmap(Activity mCon,String text, PasteEditText mEditText) {
        // Renders text as a bold italic bitmap in the asset font at size 120, wrapped by
        // StaticLayout to 750 pixels and drawn 10 pixels down and right. The italic span runs for
        // the length of mEditText's current text.
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.createFromAsset(mCon.getAssets(), "fonts/gangbi.ttf"));
        textPaint.setFakeBoldText(true);
        textPaint.setColor(ContextCompat.getColor(mCon,R.color.tint_0088ea2));
        textPaint.setTextSize(120);
        SpannableString spannableComments = new SpannableString(text);
        spannableComments.setSpan(new StyleSpan(Typeface.ITALIC), 0, mEditText.getText().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        StaticLayout staticLayout = new StaticLayout(spannableComments, textPaint, 750, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        Bitmap bmpText = Bitmap.createBitmap(staticLayout.getWidth(), staticLayout.getHeight(), Bitmap.Config.ARGB_8888); // 创建图片
        Canvas canvas = new Canvas(bmpText); // 画板
        canvas.translate(10, 10);
        staticLayout.draw(canvas);
        return bmpText;
    }

    /**
     * Joins the uids with commas in list order, so [5, 9] gives "5,9" and an empty list gives "".
     * Testing the buffer for emptiness works because every uid adds at least one digit.
     */
    public static String getAtListByList(List<Long> data){
        StringBuffer mNameBuffer = new StringBuffer("");
        for (long uid : data) {
            if (TextUtils.isEmpty(mNameBuffer.toString())) {
                mNameBuffer.append(String.valueOf(uid));
            } else {
                mNameBuffer.append(",");
                mNameBuffer.append(String.valueOf(uid));
            }
        }
        return mNameBuffer.toString();
    }

    /**
     * 发送消息匹配@内容
     */
    public List<AtMenberModel> matchAtContent(String content) {
        // Splits content into segments. Each mention token becomes a model with its uid, its name
        // and the text that follows it up to the next token, while text before the first token
        // becomes a leading model with an empty name and uid 0. Null or empty content, or content
        // with no token, gives an empty list. Example: "hi @<![CDATA[7#Bo]]> yo
        // @<![CDATA[8#Al]]>!" gives ("", 0, "hi "), ("Bo", 7, " yo ") and ("Al", 8, "!").
        List<AtMenberModel> atMenberModels = new ArrayList<>();
        if (content == null || "".equals(content)) return atMenberModels;
        Pattern p = Pattern.compile(REGULARTEXT);
        Matcher m = p.matcher(content);
        StringBuffer sb = new StringBuffer();
        List<Integer> cuts = new ArrayList<>();
        // flag stays true unless a leading-text model was added, and it later decides whether
        // split[j] goes to model j-1 or to model j.
        boolean flag = true;
        int index = 1;
        // 已匹配到的@个数
        int i = 0;
        while (m.find()) {
            String uid = m.group(1);
            String name = m.group(2);
            // 开始位置
            int start = m.start();
            // 有值开头
            if (i == 0 && (start > 0 && flag)) {
                String substring = content.substring(0, start);
                // appendReplacement has already copied the leading text, so sb holds it twice
                // before the caret. That copy ends up only in split[0], which is never read, and
                // the leading model takes substring directly.
                m.appendReplacement(sb, Matcher.quoteReplacement(substring + "^"));
                // Each token is replaced by a single caret and its offset in sb is recorded. The
                // later split works from these offsets, so a caret typed by the user is never
                // taken as a token boundary.
                cuts.add(sb.length() - 1);
                // 添加第一项
                AtMenberModel atMenberModel = new AtMenberModel();
                atMenberModel.setName("");
                atMenberModel.setUid(0l);
                atMenberModel.setContent(substring);
                atMenberModels.add(atMenberModel);
                AtMenberModel atMenberModel2 = new AtMenberModel();
                atMenberModel2.setName(name);
                atMenberModel2.setUid(Long.valueOf(uid));
                atMenberModel2.setContent("");
                atMenberModels.add(atMenberModel2);
                flag = false;
            } else {
                m.appendReplacement(sb, "^");
                cuts.add(sb.length() - 1);
                AtMenberModel atMenberModel = new AtMenberModel();
                atMenberModel.setName(name);
                atMenberModel.setUid(Long.valueOf(uid));
                atMenberModel.setContent("");
                atMenberModels.add(atMenberModel);
            }
            i++;
        }
        m.appendTail(sb);
        String repalceStr = sb.toString();
        // split[0] is the text before the first token, and split[j] for j of 1 or more is the text
        // after the j-th token.
        String[] split = splitAt(repalceStr, cuts);
        if (atMenberModels.size() > 0 && split.length > 0) {
            // Without a leading model, the j-th token's model sits at index j-1; with one, it sits
            // at index j.
            if (flag) {
                for (int j = 1; j < split.length; j++) {
                    if (atMenberModels.size() > j - 1)
                        atMenberModels.get(j - 1).setContent(split[j]);
                }
            } else {
                for (int j = 1; j < split.length; j++) {
                    if (atMenberModels.size() > j)
                        atMenberModels.get(j).setContent(split[j]);
                }
            }
        }
        return atMenberModels;
    }

    /**
     * Cuts s at each recorded offset and drops the character there; cuts must be ascending, as
     * matchAtContent records them. k offsets give k+1 parts, so "a^b^c" with cuts [1, 3] gives
     * "a", "b" and "c".
     */
    private static String[] splitAt(String s, List<Integer> cuts) {
        String[] parts = new String[cuts.size() + 1];
        int from = 0;
        for (int k = 0; k < cuts.size(); k++) {
            parts[k] = s.substring(from, cuts.get(k));
            from = cuts.get(k) + 1;
        }
        parts[cuts.size()] = s.substring(from);
        return parts;
    }

    public String atString(List<AtMenberModel> node){
        StringBuffer stringBuffer = new StringBuffer();
        for (AtMenberModel atMenberModel : node){
            if ("".equals(atMenberModel.getName())){
                stringBuffer.append(atMenberModel.getContent());
            }else {
                stringBuffer.append("@").append(atMenberModel.getName()).append(atMenberModel.getContent());
            }
        }
        return  stringBuffer.toString();
    }
}
