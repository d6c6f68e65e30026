/*
 * Opens a full-screen, bottom-anchored editor for a chat message draft, where the user can type,
 * insert emoji from a panel and delete @mentions as whole units. The draft and its mode (3 for the
 * emoji panel, 4 for the soft keyboard) come in through the constructor, and the collapse button
 * hands the current mode and text back through ComommonItemClick before closing. Mentions live in
 * the ChatActivity's AtMenberModel list, which this dialog reads and modifies in place.
 * showSoftOrFace, showSoft and showSoft2 use views found in onCreate and must run only after the
 * dialog is shown.
 */
package com.lorvidor.flychat.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.adapter.ExpressionPagerAdapter;
import com.lorvidor.flychat.fragment.ExpressionFragment;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.ChatAltHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.model.AtMenberModel;
import com.lorvidor.flychat.utils.SmileUtils;
import com.lorvidor.flychat.view.PasteEditText;
import com.lorvidor.flychat.view.verificationInputView.SoftInputUtils;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

public class EditTextDialog extends Dialog implements View.OnClickListener{
    public static final int COMMON_DIALOG_NORMAL = 99;//正常
    public static final int COMMON_DIALOG_HIDESOFT = 100;
    /**
     * Type value sent to the callback when ivBardown is tapped.
     */
    public static final int COMMON_DIALOG_DOWN = 98;
    /**
     * Text length captured in beforeTextChanged, compared after each edit to skip the mention
     * rebuild when the length did not change.
     */
    private int beforeTextChangedLength;
    private ChatActivity chatActivity;
    private PasteEditText mEditTextContent;
    private int beforeTextChangedAtsize = 0;
    private ComommonItemClick callBack;
    private List<String> reslist;
    private int selectionEnd;
    private ViewPager2 vPager;
    private LinearLayout llFaceContainer;
    private ImageView ivBardown, ivEmoticonsNormal;
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Current draft text; kept in step with the field by afterTextChanged and returned by getStr
     * and in the collapse callback.
     */
    private String str;
    //聊天文字大小
    private int fontSize;
    private RelativeLayout rlBrowserRoot;
    private ImageView img;
    //3为表情盘，4为软键盘
    private int updateBtnStatus;

    public String getStr() {
        return str;
    }

    public EditTextDialog(ChatActivity chatActivity, String s, List<String> reslist, int fontSize, int updateBtnStatus, ComommonItemClick callBack) {
        super(chatActivity);
        this.chatActivity = chatActivity;
        this.callBack = callBack;
        this.str = s;
        this.reslist = reslist;
        this.fontSize = fontSize;
        // Any value other than 3 is stored as 4, so the dialog starts in one of the two known
        // modes; e.g. passing 0 opens in keyboard mode.
        this.updateBtnStatus = updateBtnStatus == 3 ? updateBtnStatus : 4;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edittext);
        Window window = getWindow();
        // A transparent background and MATCH_PARENT width and height let the window fill the
        // screen, with content pinned to the bottom.
        window.setBackgroundDrawable(new ColorDrawable(0));
        //去背景，background 要放在 setContentView 之后
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
        //底部沿现实问题
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.BottomDialogAnimation);//设置动态效果
        mEditTextContent = findViewById(R.id.et_sendmessage);
        ivBardown = findViewById(R.id.ivBardown);
        ivEmoticonsNormal = findViewById(R.id.iv_emoticons_normal);
        ivBardown.setOnClickListener(this);
        ivEmoticonsNormal.setOnClickListener(this);
        // The initial text goes through SmileUtils.getSmiledText and is set as spannable, with the
        // caret placed after its last character.
        mEditTextContent.setText(SmileUtils.getSmiledText(chatActivity, str), TextView.BufferType.SPANNABLE);
        mEditTextContent.setSelection(mEditTextContent.getText().length());

        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                beforeTextChangedLength = charSequence.length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // str is updated on every edit before the mention handling, so it always follows
                // what is in the field.
                str = editable.toString();
                int mchatLength = editable.length();
                // An empty field drops every mention from the activity's list, so no mention
                // outlives clearing the text.
                if (TextUtils.isEmpty(editable.toString())) {
                    chatActivity.getAtMenberModelList().clear();
                }
                List<AtMenberModel> atMenberModelList = chatActivity.getAtMenberModelList();
                // Only a length change triggers the rebuild; because setText below re-enters this
                // watcher, a re-entry whose length did not change skips it.
                if (mchatLength != beforeTextChangedLength) {
                    beforeTextChangedAtsize = atMenberModelList.size();
                    if (atMenberModelList.size() > 0) {
                        List<String> nameList = new ArrayList<>();
                        List<Long> uidList = new ArrayList<>();
                        for (AtMenberModel atMenberModel : atMenberModelList) {
                            nameList.add("@" + atMenberModel.getName());
                            uidList.add(atMenberModel.getUid());
                        }
                        List<AtMenberModel> deletList = new ArrayList<>();
                        // ChatAltHelper.setSpanColorStr rebuilds the text from the "@name" strings
                        // and uids and fills deletList with mentions to drop, which are then
                        // removed from the shared list; the caret moves to the end after each
                        // rebuild.
                        mEditTextContent.setText(ChatAltHelper.setSpanColorStr(mEditTextContent.getText().toString(),
                                uidList, nameList, deletList, atMenberModelList, chatActivity));
                        mEditTextContent.setSelection(mEditTextContent.getText().length());
                        if (deletList.size() > 0) {
                            atMenberModelList.removeAll(deletList);
                        }
                    }
                }
            }
        });


        // On every ACTION_DOWN this listener tries deletAtName and consumes the event whether or
        // not a mention was removed; other actions pass on.
        mEditTextContent.setSoftKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    deletAtName();
                    return true;
                }
                return false;
            }
        });

        llFaceContainer = findViewById(R.id.ll_face_container);
        vPager = findViewById(R.id.vPager);
        ExpressionFragment expressionFragment = new ExpressionFragment(chatActivity, reslist, new IntegerCallBack() {
            @Override
            public void callback(int position) {
                // The emoji is looked up in reslist by the pager position and inserted by
                // ChatHelper.onInputEmojHandle at fontSize; its cursor callback is the delete
                // path.
                ChatHelper.onInputEmojHandle(chatActivity, reslist.get(position), position, fontSize, mEditTextContent, new IntegerCallBack() {
                    @Override
                    public void callback(int cursor) {
                        // When the caret is not inside a mention, the one character before the
                        // caret is removed instead; e.g. cursor 5 deletes index 4.
                        if (!deletAtName()) {
                            mEditTextContent.getEditableText().delete(cursor - 1, cursor);
                        }
                    }
                });
            }
        });
        fragments.add(expressionFragment);
        ExpressionPagerAdapter pageAdapter = new ExpressionPagerAdapter(chatActivity.getSupportFragmentManager(), chatActivity.getLifecycle(), fragments);
        vPager.setAdapter(pageAdapter);
        // The panel height is the soft-keyboard height saved under soft_input_height in the
        // EmotionKeyboard preferences, with a fixed default when none was saved.
        SharedPreferences logSp = chatActivity.getSharedPreferences("EmotionKeyboard", Context.MODE_PRIVATE);
        int keyboardHeight = logSp.getInt("soft_input_height", 787);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) vPager.getLayoutParams();
        params1.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params1.height = keyboardHeight;
        vPager.setLayoutParams(params1);
        showImg();
        rlBrowserRoot = findViewById(R.id.rlBrowserRoot);
    }

    private void showImg() {
        // The icon offers the other mode: keyboard mode shows chat_emoj, emoji mode shows
        // chat_keyboard.
        ivEmoticonsNormal.setImageResource(updateBtnStatus == 4 ?
                R.drawable.chat_emoj : R.drawable.chat_keyboard);
    }

    public void showSoftOrFace() {
        showImg();
        // In emoji mode the panel shows and the keyboard hides at once; in keyboard mode the panel
        // hides at once and the keyboard appears after showSoft's delay.
        if (updateBtnStatus == 3) {
            //表情盘
            llFaceContainer.setVisibility(View.VISIBLE);
            SoftInputUtils.hideSoftInput(chatActivity, mEditTextContent);
        } else {
            //软件盘
            showSoft();
            llFaceContainer.setVisibility(View.GONE);
        }
    }

    public void showSoft() {
        // Runs 300 ms later on the calling thread's Looper, so the caller needs one; the task
        // makes the field focusable, focuses it and opens the keyboard.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditTextContent.setFocusable(true);
                mEditTextContent.setFocusableInTouchMode(true);
                //请求获得焦点
                mEditTextContent.requestFocus();
                //调用系统输入法
                SoftInputUtils.showSoftInput(chatActivity, mEditTextContent);
            }
        }, 300);
    }

    /**
     * Like showSoft, but the delayed task also switches the mode to 4 and refreshes the icon, so
     * the mode change lands 300 ms after the call.
     */
    public void showSoft2() {
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                mEditTextContent.setFocusable(true);
                mEditTextContent.setFocusableInTouchMode(true);
                //请求获得焦点
                mEditTextContent.requestFocus();
                //调用系统输入法
                SoftInputUtils.showSoftInput(chatActivity, mEditTextContent);
                //调度表情等到切换
                updateBtnStatus = 4;
                showImg();
            }
        }, 300);
    }

    private boolean deletAtName() {
        // Removes the whole mention whose range holds the caret, with curStart exclusive and
        // curEnd inclusive; if several match, the last one in the list wins.
        selectionEnd = mEditTextContent.getSelectionEnd();
        beforeTextChangedAtsize = chatActivity.getAtMenberModelList().size();
        List<AtMenberModel> atMenberModelList = chatActivity.getAtMenberModelList();
        if (atMenberModelList.size() > 0) {
            int atPostion = -1;
            int count = 0;
            String deleteStr = "";
            for (AtMenberModel atMenberModel : atMenberModelList) {
                if (atMenberModel.getCurStart() < selectionEnd && selectionEnd <= atMenberModel.getCurEnd()) {
                    atPostion = count;
                    deleteStr = mEditTextContent.getText().toString();
                    // Cuts from the mention's start to the caret: with "hi @Ann x", curStart 3,
                    // curEnd 7 and the caret at 7, substring(0, 3) + substring(7) gives "hi  x".
                    deleteStr = deleteStr.substring(0, atMenberModel.getCurStart()) + deleteStr.substring(selectionEnd);
                }
                count++;
            }
            if (atPostion > -1) {
                atMenberModelList.remove(atPostion);
                // Setting plain text clears all spans and re-enters the TextWatcher, so the
                // remaining mentions are colored again below and the caret ends at the end.
                mEditTextContent.setText(deleteStr);
                mEditTextContent.setSelection(mEditTextContent.getText().length());
                if (atMenberModelList.size() > 0) {
                    List<String> nameList = new ArrayList<>();
                    List<Long> uidList = new ArrayList<>();
                    for (AtMenberModel atMenberModel2 : atMenberModelList) {
                        nameList.add("@" + atMenberModel2.getName());
                        uidList.add(atMenberModel2.getUid());
                    }
                    mEditTextContent.setText(ChatAltHelper.setSpanColorStr(mEditTextContent.getText().toString(), uidList, nameList, null, null, chatActivity));
                    mEditTextContent.setSelection(mEditTextContent.getText().length());
                }
                // true tells the emoji-panel callback that a mention was removed, so it skips its
                // one-character delete.
                return true;
            }

        }
        return false;
    }


    /**
     * 回调监听
     */
    public interface ComommonItemClick {
        /**
         * 返回监听接口
         */
        void callback(int type, int updateBtnStatus, String str);

    }

    @Override
    public void onClick(View view) {
        if (view == ivEmoticonsNormal) {
            // In emoji mode the panel hides now and showSoft2 switches to keyboard mode after its
            // delay; in keyboard mode the keyboard hides now and the panel, mode 3 and icon follow
            // 300 ms later.
            if (updateBtnStatus == 3) {
                //表情
                llFaceContainer.setVisibility(View.GONE);
                showSoft2();
            } else if (updateBtnStatus == 4) {
                //软件盘
                SoftInputUtils.hideSoftInput(chatActivity,mEditTextContent);
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateBtnStatus = 3;
                        llFaceContainer.setVisibility(View.VISIBLE);
                        showImg();
                    }
                }, 300);

            }
        } else if (view == ivBardown) {
            // Reports the current mode and text before dismissing; with no callback the dialog
            // just closes.
            if (callBack != null) {
                callBack.callback(COMMON_DIALOG_DOWN, updateBtnStatus, str);
            }
            dismiss();
        }
    }
}
