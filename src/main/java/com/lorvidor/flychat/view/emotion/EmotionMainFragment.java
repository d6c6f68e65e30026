/*
 * Runs the chat screen's bottom input bar: the text box, send button, emoji and sticker pager,
 * tool grid, album panel, hold-to-talk recording, the reply or edit bar and the link preview bar.
 * onAttach captures the host ChatActivity, and most other methods read views and state from it.
 * onCreateView first finds the views, then builds an EmotionKeyboard over them, then wires its
 * callbacks, so initView must run before the keyboard is built and initListener after. Panel state
 * is held in updateBtnStatus: every panel change goes through updateBtnStatus(int), which swaps
 * the bar icons and, on the reset states, clears the shared SelectionManager picks. Text changes
 * hop through NetUtils.AsyncHandler into a main-looper Handler, which toggles the send button,
 * reports typing and drives the link preview.
 */
package com.lorvidor.flychat.view.emotion;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.GoogleMapActivity;
import com.lorvidor.flychat.adapter.ChatToolAdapter;
import com.lorvidor.flychat.adapter.ExpressionPagerAdapter;
import com.lorvidor.flychat.album.ImagePicker;
import com.lorvidor.flychat.album.activity.ImagePickerFragment;
import com.lorvidor.flychat.album.manager.ConfigManager;
import com.lorvidor.flychat.album.manager.SelectionManager;
import com.lorvidor.flychat.album.utils.ImageLoader;
import com.lorvidor.flychat.album.utils.PermissionUtil;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.fragment.CustomEmoticonsFragment;
import com.lorvidor.flychat.fragment.ExpressionFragment;
import com.lorvidor.flychat.framework.base.BaseFragment;
import com.lorvidor.flychat.framework.common.voice.AudioRecordManager;
import com.lorvidor.flychat.glidecache.GlideCacheUtil;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.manager.ChatAltHelper;
import com.lorvidor.flychat.manager.ChatAnimHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ChatPermissionHelper;
import com.lorvidor.flychat.manager.ChatSendMsgHelper;
import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.manager.PictureSelectorHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.AtMenberModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.SendMediaModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.HtmlCacheModel;
import com.lorvidor.flychat.model.litepalmodel.MiniProgramModel;
import com.lorvidor.flychat.model.litepalmodel.StickerModel;
import com.lorvidor.flychat.utils.AnimationUtils;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.HtmlPraseUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.SmileUtils;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.VibratorUtils;
import com.lorvidor.flychat.utils.fast.FastClickUtil;
import com.lorvidor.flychat.view.EllipsizeTextView;
import com.lorvidor.flychat.view.PasteEditText;
import com.lorvidor.flychat.view.RippleView;
import com.lorvidor.flychat.view.SoundWaveView;
import com.lorvidor.flychat.view.dialog.EditTextDialog;
import com.lorvidor.italk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * Passes itself to each AudioRecordManager as both the completion callback and the decibel
 * callback, so onComplete and callBack below receive the events of the recording started in
 * PressToSpeakListen.
 */
public class EmotionMainFragment extends BaseFragment implements AudioRecordManager.RecordCompleteCall, AudioRecordManager.DecibelsCallBack {

    /**
     * Argument key read in onCreateView; when false, the view given to bindToContentView is bound
     * to the keyboard as the edit text and must be a PasteEditText, or the cast fails.
     */
    public static final String BIND_TO_EDITTEXT = "bind_to_edittext";
    public static final String HIDE_BAR_EDITTEXT_AND_BTN = "hide bar's editText and btn";
    /**
     * Values stored in updateBtnStatus and switched on in updateBtnStatus(int); all the cancel
     * values and INPUT_CLICK_KEYBOARD share the default look and also reset the picture selection.
     */
    public static final int INPUT_CLICK_DEFAULT = 0;
    public static final int INPUT_CLICK_MORE = 1;
    public static final int INPUT_CLICK_MORE_CANCEL = 2;
    public static final int INPUT_CLICK_EMOJI_OPEN = 3;
    public static final int INPUT_CLICK_KEYBOARD = 4;
    public static final int INPUT_CLICK_VOICE = 5;
    public static final int INPUT_CLICK_VOICE_CANCEL = 6;
    public static final int INPUT_CLICK_PIC = 7;
    public static final int INPUT_CLICK_PIC_CANCEL = 8;
    public static final int INPUT_CLICK_EMOJI_CANCEL = 9;

    EditText capEt;
    LinearLayout llAddCaption;
    /**
     * Starts at 10; showRippView lowers it to 1 after 500 ms only while it is still 10, so the
     * slowdown timer is scheduled on the first recording only and the value then stays 1.
     */
    private int rippSpeed = 10;
    private boolean isBindToBarEditText = true;
    private EmotionKeyboard mEmotionKeyboard;
    private View rootView;
    private PasteEditText mEditTextContent;
    private View contentView;
    ImageView ivType;
    ImageView ivContent;
    TextView tvUser;
    EllipsizeTextView tvContent;
    ImageView ivCloseReply;
    LinearLayout llReply;
    LinearLayout llMain;
    RelativeLayout rlReply;
    private ImageView btnMore;
    private ImageView btnEmoji;
    private ImageView btnVoice;
    private ImageView btnSend;
    LinearLayout llBottom;
    private GridView gvChatTool;
    ChatToolAdapter chatToolAdapter;
    private ChatActivity chatActivity;
    /**
     * Pager pages in order: the emoji grid at index 0 and the sticker fragment at index 1,
     * matching the order of indicationPoint.
     */
    List<Fragment> fragments = new ArrayList<>();
    View recordingContainer;
    RelativeLayout rtVoiceTip;
    TextView recordingHint;
    private ImageView btnDestroy;
    LinearLayout indicationLayout;
    /**
     * Tab icons under the pager, in the same order as fragments; onPageSelected highlights the one
     * whose index equals the page.
     */
    private ImageView[] indicationPoint;
    private ViewPager2 expressionViewpager;
    private CustomEmoticonsFragment customEmoticonsFragment;
    /**
     * Default text size; initDatas replaces it with the stored preference, and it is also the size
     * used for emoji spans in replies and edits.
     */
    private int fontSize = 15;
    FrameLayout flBarPic;
    LinearLayout llBarPic;
    TextView tvEmojSend;
    ImageView ivBarCamera;
    ImageView ivBarPic;
    ImageView ivBarOpen;
    LinearLayout llBarOpen;
    ImageView ivBarup;
    RelativeLayout rlPicSend;
    ImageView ivSend;
    TextView tvClear;
    private ImagePickerFragment imagePickerFragment;
    /**
     * Last state given to updateBtnStatus(int); the expand button reads it before resetting so the
     * full-screen editor can reopen the same panel.
     */
    private int updateBtnStatus = 0;
    private Handler mhandler;
    /**
     * Latest text of the input box, written on the UI thread by the text watcher and read later by
     * the handler and by the async link-parse callback to tell whether a result is stale.
     */
    private String onTextChangedStr;
    private CommonCallBack commonCallBack;
    /**
     * Line count last seen in the input box; the expand button is toggled only when this count
     * changes.
     */
    private int line;
    RelativeLayout rlLink;
    LinearLayout llLink;
    TextView tvUserLink;
    TextView tvContentLink;
    ImageView ivContentLink;
    ImageView ivCloseLink;
    RelativeLayout rtSendVoice;
    RelativeLayout rtVoice;
    ImageView imgTospeak;
    TextView tvTospeak;
    RippleView rippView;
    SoundWaveView soundWaveView;
    /**
     * Emoji resource list shared by the emoji page and the full-screen editor dialog.
     */
    private List<String> reslist;
    ImageView ivStatusBtn;
    FrameLayout flContent;


    public EmotionKeyboard getmEmotionKeyboard() {
        return mEmotionKeyboard;
    }

    public LinearLayout getLlBottom() {
        return llBottom;
    }

    public LinearLayout getLlLink() {
        return llLink;
    }

    public LinearLayout getLlReply() {
        return llReply;
    }

    public RelativeLayout getRlReply() {
        return rlReply;
    }

    /**
     * Zero means no message is being replied to or edited; showllReply only brings the reply bar
     * back when this is non-zero.
     */
    private long replyMsgId = 0;
    /**
     * Mode set by OnMessageReply: 1 shows the reply icon, any other value the edit icon, and 2
     * also puts the message text into the input box.
     */
    private int replyType = 0;

    public long getReplyMsgId() {
        return replyMsgId;
    }

    public int getReplyType() {
        return replyType;
    }

    /**
     * Resets the reply state only when isExcute is true; it leaves the reply bar's views as they
     * are.
     */
    public void clearReplyMsg(boolean isExcute) {
        if (isExcute) {
            replyType = 0;
            replyMsgId = 0;
            isReplyOrEditing = false;
        }
    }

    public boolean showLlReply() {
        return llReply.getVisibility() == View.VISIBLE;
    }

    public PasteEditText getmEditTextContent() {
        return mEditTextContent;
    }

    /**
     * Hands the input box to the activity, then, only if it already holds text, shows the send
     * button, folds the album menu and raises the keyboard. The second showSoftInput 300 ms later
     * covers a first request made before the window could take input.
     */
    public void setEditTextContent() {
        if (chatActivity != null) {
            chatActivity.setmEditTextContent(mEditTextContent);
            if (!TextUtils.isEmpty(mEditTextContent.getText().toString())) {
                btnSend.setVisibility(View.VISIBLE);
                ChatAnimHelper.hiddenBarPicMenu(chatActivity, llBarOpen, llBarPic);
                mEmotionKeyboard.showSoftInput();
                //在虚拟键盘未准备好时也能弹出
                new Handler(Looper.myLooper()).postDelayed(() -> {
                    if (!mEmotionKeyboard.isSoftInputShown) {
                        mEmotionKeyboard.showSoftInput();
                    }
                }, 300);
            }
        }
    }

    /**
     * Message codes for mhandler: text changed and before text changed.
     */
    private static final int ONTEXTCHANGED = 0;
    private static final int BEFORETEXTCHANGED = 1;

    public int getFontSize() {
        return fontSize;
    }

    /**
     * Order matters: initView finds the views the keyboard builder binds, the keyboard must exist
     * before initListener sets its callback, and setEditTextContent runs last so it can call
     * showSoftInput on the built keyboard.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_main_emotion, container, false);
        isBindToBarEditText = args.getBoolean(EmotionMainFragment.BIND_TO_EDITTEXT);
        initView(rootView);//初始化view的控件
        // contentView comes from bindToContentView, which must be called before the fragment
        // creates its view or a null content view is bound.
        mEmotionKeyboard = EmotionKeyboard.with(chatActivity)
                .setBottomView(rootView.findViewById(R.id.ll_emotion_layout), llBottom)
                .bindToContent(contentView)
                .bindToEditText(!isBindToBarEditText ? ((PasteEditText) contentView) : mEditTextContent)
                .bindToEmotionButton(btnEmoji)
                .bindToMoreButton(btnMore)
                .bindToVoiceButton(btnVoice)
                .bindToBarPicButton(ivBarPic)
                .build();
        initListener();//初始化控件的监听事件
        initDatas();
        setEditTextContent();
        return rootView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // chatActivity stays null when the host is any other activity; the chatActivity null
        // checks in initView and the handler then skip their work.
        if (context instanceof ChatActivity) {
            chatActivity = (ChatActivity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so callbacks that run after detaching, such as the text-changed handler, find
        // null and stop.
        chatActivity = null;
    }

    //设置内容布局View的资源
    public void bindToContentView(View contentView) {
        // Must be set before onCreateView, which binds this view to the keyboard as the content
        // area.
        this.contentView = contentView;
    }

    private AnimationDrawable animationDrawable;

    /**
     * Finds the input bar views and wires the text watching and click handling; the tool grid,
     * emoji pager, voice views and album panel are set up only when a ChatActivity is attached.
     */
    protected void initView(View rootView) {
        llMain = rootView.findViewById(R.id.ll_main);
        mEditTextContent = rootView.findViewById(R.id.et_sendmessage);
        btnMore = rootView.findViewById(R.id.btn_more);
        btnEmoji = rootView.findViewById(R.id.iv_emoticons_normal);
        btnVoice = rootView.findViewById(R.id.btn_set_mode_voice);
        btnSend = rootView.findViewById(R.id.btn_send);
        btnDestroy = rootView.findViewById(R.id.ivDestroy);
        tvClear = rootView.findViewById(R.id.tv_clear);
        llAddCaption = rootView.findViewById(R.id.llAddCaption);
        capEt = rootView.findViewById(R.id.capEt);
        btnSend.setOnClickListener(clickListener);
        btnDestroy.setOnClickListener(clickListener);
        gvChatTool = rootView.findViewById(R.id.gvChatTool);
        indicationLayout = rootView.findViewById(R.id.indication_layout);
        expressionViewpager = rootView.findViewById(R.id.vPager);
        llBarPic = rootView.findViewById(R.id.llBarPic);
        tvEmojSend = rootView.findViewById(R.id.tvEmojSend);
        ivBarCamera = rootView.findViewById(R.id.ivBarCamera);
        ivBarPic = rootView.findViewById(R.id.ivBarPic);
        ivBarOpen = rootView.findViewById(R.id.ivBarOpen);
        ivBarOpen.setOnClickListener(clickListener);
        ivBarup = rootView.findViewById(R.id.ivBarup);
        ivBarup.setOnClickListener(clickListener);
        llBarOpen = rootView.findViewById(R.id.llBarOpen);
        ivBarCamera.setOnClickListener(clickListener);
        llBottom = rootView.findViewById(R.id.ll_bottom);
        rlPicSend = rootView.findViewById(R.id.rl_pic_send);
        ivSend = rootView.findViewById(R.id.iv_send);
        flBarPic = rootView.findViewById(R.id.fl_barpic);
        // Main-looper handler that does the UI work for text changes; the watcher posts to
        // NetUtils.AsyncHandler, which then sends the message here, so this work runs on the main
        // thread after the current edit completes.
        mhandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case ONTEXTCHANGED: {
                        if (chatActivity == null) return;
                        // The send button is shown only when the text still passes
                        // StringUtils.strTrim after line breaks and spaces are removed; otherwise
                        // it is hidden.
                        if (StringUtils.strTrim(StringUtils.removeLineBreaksAndSpaces(onTextChangedStr))) {
                            btnSend.setVisibility(View.VISIBLE);
                        } else {
                            btnSend.setVisibility(View.GONE);
                        }
                        // Every text change also sends a typing-state message for the
                        // conversation, marked with the contact's online state.
                        boolean isOnline = chatActivity.isContactOnline();
                        ChatSendMsgHelper.sendInputMessage(chatActivity.getConversation(), isOnline, 1, 0);
                        showHtmlPreView(onTextChangedStr.toString());
                        break;
                    }
                    case BEFORETEXTCHANGED: {
                        // Any edit folds the album shortcut menu back into its collapsed button.
                        ChatAnimHelper.hiddenBarPicMenu(chatActivity, llBarOpen, llBarPic);
                        break;
                    }
                }
            }
        };
        // Runs after each edit; the post waits for layout so getLineCount reflects the new text,
        // and showEitup is called only when the count changed.
        commonCallBack = new CommonCallBack() {
            @Override
            public void callback() {
                mEditTextContent.post(new Runnable() {
                    @Override
                    public void run() {
                        if (line != mEditTextContent.getLineCount()) {
                            line = mEditTextContent.getLineCount();
                            showEitup();
                        }
                    }
                });
            }
        };
        mEditTextContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                onTextChangedStr = s.toString();
                NetUtils.AsyncHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mhandler.sendEmptyMessage(ONTEXTCHANGED);
                    }
                });
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Stored so afterTextChanged can tell whether the length changed; a setText with
                // the same length does not rebuild the mention spans again.
                beforeTextChangedLength = s.length();
                temp = s;
                NetUtils.AsyncHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mhandler.sendEmptyMessage(BEFORETEXTCHANGED);
                    }
                });

            }

            @Override
            public void afterTextChanged(Editable s) {
                int afterTextChangedLength = s.length();
                // Emptying the box drops every pending @ mention.
                if (TextUtils.isEmpty(s.toString())) {
                    chatActivity.getAtMenberModelList().clear();
                }
                List<AtMenberModel> atMenberModels = chatActivity.getAtMenberModelList();

                // Rebuilds the coloured @ spans from the remaining mentions when the length
                // changed. The setText inside this callback fires the watcher again, and that
                // nested pass stops at this check once the rebuilt text keeps the same length.
                if (afterTextChangedLength != beforeTextChangedLength && atMenberModels.size() > 0) {
                    List<String> atNames = new ArrayList<String>();
                    List<Long> atUids = new ArrayList<Long>();
                    for (AtMenberModel m : atMenberModels) {
                        atNames.add('@' + m.getName());
                        atUids.add(m.getUid());
                    }
                    ItalkLog.d("At用户:", System.currentTimeMillis() + atNames.toString());
                    ItalkLog.d("At用户:", System.currentTimeMillis() + mEditTextContent.getText().toString());
                    // ChatAltHelper.setSpanColorStr fills this list with mentions that are then
                    // removed from the activity's mention list, so mentions no longer found in the
                    // text stop being tracked.
                    List<AtMenberModel> kept_contents = new ArrayList<AtMenberModel>();
                    mEditTextContent.setText(ChatAltHelper.setSpanColorStr(mEditTextContent.getText().toString(), atUids, atNames, kept_contents, atMenberModels, chatActivity));
                    // setText resets the caret, so it is moved back to the end of the rebuilt
                    // text.
                    mEditTextContent.setSelection(mEditTextContent.getText().length());
                    if (kept_contents.size() > 0) {
                        atMenberModels.removeAll(kept_contents);
                    }
                }
                if (commonCallBack != null) {
                    commonCallBack.callback();
                }
            }
        });
        // On a key-down delete from the box, deletAtName removes a whole mention when the caret
        // ends inside one; the listener reports the event as handled either way.
        mEditTextContent.setSoftKeyListener((v, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                deletAtName();
                return true;
            }
            return false;
        });
        // Takes the first line count after layout so the expand button starts in the right state.
        mEditTextContent.post(() -> {
            line = mEditTextContent.getLineCount();
            showEitup();
        });
        if(chatActivity!=null){
            initChatTools(chatActivity);
            initEmojView();
            initVoiceRootView();
            initBarPic();
        }
        // The mic image in the activity must have an AnimationDrawable background;
        // setOneShot(false) makes it loop until stopVoice or fouseStopVoice stops it.
        animationDrawable = (AnimationDrawable) chatActivity.getMicImage().getBackground();
        animationDrawable.setOneShot(false);
    }

    /**
     * The expand button appears only past two lines: with 3 lines it is visible, with 2 or 1 it is
     * hidden.
     */
    private void showEitup() {
        if (ivBarup == null) return;
        if (line > 2) {
            ivBarup.setVisibility(View.VISIBLE);
        } else {
            ivBarup.setVisibility(View.GONE);
        }
    }

    private CharSequence temp;
    private int selectionStart;
    private int selectionEnd;
    /**
     * Length of the text just before an edit, compared with the length after it in
     * afterTextChanged.
     */
    private int beforeTextChangedLength;

    private boolean deletAtName() {
        selectionEnd = mEditTextContent.getSelectionEnd();
        ItalkLog.d("相应时间:", System.currentTimeMillis() + "删除");
        List<AtMenberModel> atMenberModels = chatActivity.getAtMenberModelList();
        if (atMenberModels.size() > 0) {
            int pos = -1;
            int i = 0;
            String editTextStr = "";
            for (AtMenberModel m : atMenberModels) {
                if (m.getCurStart() < selectionEnd && selectionEnd <= m.getCurEnd()) {
                    // The removed range is cut from the live text, from the span start to the
                    // cursor.
                    String curStr = mEditTextContent.getText().toString();
                    editTextStr = curStr.substring(0, m.getCurStart()) + curStr.substring(selectionEnd);
                    pos = i;
                }
                i++;
            }
            // After removal the caret goes to the end, and the remaining mentions are re-coloured;
            // null lists are passed, so no further mentions are pruned in this step.
            if (pos > -1) {
                atMenberModels.remove(pos);
                mEditTextContent.setText(editTextStr);
                mEditTextContent.setSelection(mEditTextContent.getText().length());
                if (atMenberModels.size() > 0) {
                    List<String> atNames = new ArrayList<String>();
                    List<Long> atUids = new ArrayList<Long>();
                    for (AtMenberModel m : atMenberModels) {
                        atNames.add('@' + m.getName());
                        atUids.add(m.getUid());
                    }
                    ItalkLog.d("At用户:", System.currentTimeMillis() + atNames.toString());
                    ItalkLog.d("At用户:", System.currentTimeMillis() + mEditTextContent.getText().toString());
                    List<AtMenberModel> kept_contents = new ArrayList<AtMenberModel>();
                    mEditTextContent.setText(ChatAltHelper.setSpanColorStr(mEditTextContent.getText().toString(), atUids, atNames, null, null, chatActivity));
                    mEditTextContent.setSelection(mEditTextContent.getText().length());
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Finds the reply bar and link preview bar inside the given view and hooks their close
     * buttons; it must run before OnMessageReply or a preview, since those write to these fields.
     */
    public void initReplyView(View rootView) {
        llReply = rootView.findViewById(R.id.ll_reply);
        rlReply = rootView.findViewById(R.id.rl_reply);
        ivType = rootView.findViewById(R.id.iv_type);
        ivContent = rootView.findViewById(R.id.iv_content);
        tvUser = rootView.findViewById(R.id.tv_user);
        tvContent = rootView.findViewById(R.id.tv_content);
        ivCloseReply = rootView.findViewById(R.id.iv_close_reply);
        flContent = rootView.findViewById(R.id.fl_content);
        ivStatusBtn = rootView.findViewById(R.id.iv_status_btn);
        ivCloseReply.setOnClickListener(clickListener);

        llLink = rootView.findViewById(R.id.ll_link);
        rlLink = rootView.findViewById(R.id.rl_link);
        ivContentLink = rootView.findViewById(R.id.iv_content_link);
        tvUserLink = rootView.findViewById(R.id.tv_user_link);
        tvContentLink = rootView.findViewById(R.id.tv_content_link);
        ivCloseLink = rootView.findViewById(R.id.iv_close_link);
        ivCloseLink.setOnClickListener(clickListener);
    }

    /**
     * Finds the hold-to-talk views in this fragment and takes the recording tip, container and
     * hint views from the activity, so chatActivity must be set.
     */
    public void initVoiceRootView() {
        rtSendVoice = rootView.findViewById(R.id.rt_send_voice);
        rtVoice = rtSendVoice.findViewById(R.id.rt_voice);
        soundWaveView = rtSendVoice.findViewById(R.id.soundWaveView);
        rippView = rtSendVoice.findViewById(R.id.rippView);
        tvTospeak = rtSendVoice.findViewById(R.id.tv_tospeak);
        imgTospeak = rtSendVoice.findViewById(R.id.img_tospeak);
        rtVoiceTip = chatActivity.getRtVoiceTip();
        recordingContainer = chatActivity.getRecordContainer();
        rtVoice.setOnTouchListener(new PressToSpeakListen());
        rippView.setVisibility(View.GONE);
        recordingHint = chatActivity.getRecordingHint();
    }

    public ImagePickerFragment getImagePickerFragment() {
        return imagePickerFragment;
    }

    /**
     * Configures the shared ImagePicker for images and videos with up to 9 picks; only
     * clearMemoryCache does work in the loader, which clears Glide's memory cache.
     */
    public void initBarPic() {
        ImagePicker.getInstance().showImage(true).showVideo(true).setMaxCount(9).setLastPicPosition(0).setFromImagePickerFragment(false).setSingleType(false).setImageLoader(new ImageLoader() {
            @Override
            public void loadImage(ImageView imageView, String absImagePath) {
            }

            @Override
            public void loadPreImage(ImageView imageView, String absImagePath) {
            }

            @Override
            public void clearMemoryCache() {
                Glide.get(App.getInstance()).clearMemory();
            }
        });
        // A chat screen the system recreates gets its album fragment back unbound, with its back stack entry; it is popped first.
        if (chatActivity.getSupportFragmentManager().findFragmentById(R.id.fl_barpic) != null) {
            chatActivity.getSupportFragmentManager().popBackStack();
        }
        // A new album fragment is made on each call and placed in fl_barpic on the activity's
        // fragment manager; the back stack entry added below is what the popBackStack above
        // removes.
        imagePickerFragment = (ImagePickerFragment) ImagePickerFragment.newInstance(ImagePickerFragment.class, new Bundle());
        FragmentTransaction transaction = chatActivity.getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_barpic, imagePickerFragment);
        transaction.addToBackStack(null);
        transaction.commit();
        // commit is asynchronous, so these bindings reach the fragment before its own view exists;
        // they hand it the bar, send and caption views it shows and hides.
        imagePickerFragment.setmActivity(chatActivity);
        imagePickerFragment.bindToTopSendView(rlPicSend);
        imagePickerFragment.bindTollBottomdView(llBottom);
        imagePickerFragment.bindTotvClearView(tvClear);
        imagePickerFragment.bindCaption(llAddCaption);
        imagePickerFragment.bindCaptionEt(capEt);
        // When the album reports empty, the bar returns to its default state.
        imagePickerFragment.bindEmpty(new ImagePickerFragment.Empty() {
            @Override
            public void callback() {
                setEmotionKeyboardDefault();
            }
        });
        imagePickerFragment.bindSendCallBack(new ImagePickerFragment.SendPicClick() {
            @Override
            public void callback(List<String> strings, List<SendMediaModel> mediaModels, String caption) {
                ArrayList<String> arrayList = new ArrayList<String>(strings);
                sengPics(arrayList, mediaModels, caption);
            }
        });
        // The top send button reads the selection and captions from the ConfigManager and
        // SelectionManager singletons instead of from the fragment's callback.
        ivSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String caption = "";
                if (imagePickerFragment != null) {
                    caption = imagePickerFragment.getStrCaption();
                }
                List<SendMediaModel> mediaModels = ConfigManager.getInstance().getmSelectImagePathsCaption();
                ArrayList<String> arrayList = new ArrayList<String>(SelectionManager.getInstance().getSelectPaths());
                sengPics(arrayList, mediaModels, caption);
            }
        });
    }

    /**
     * An empty or null list sends nothing. After sending, the caption is cleared and the bar
     * reset; the reset clears SelectionManager, so adapterNotify redraws the grid without checks.
     */
    private void sengPics(ArrayList<String> arrayList, List<SendMediaModel> mediaModels, String caption) {
        if (arrayList == null || arrayList.size() == 0) return;
        chatActivity.sendPictureOrvideo(arrayList, mediaModels, caption);
        capEt.setText("");
        setEmotionKeyboardDefault();
        hideAndShowPicSend(false);
        imagePickerFragment.adapterNotify();
    }

    /**
     * Maps each keyboard panel event to a bar state and then scrolls the message list to the
     * bottom.
     */
    protected void initListener() {
        mEmotionKeyboard.setEmotionClickCall(new EmotionKeyboard.EmotionClickCall() {
            @Override
            public void onEditTouch() {
                ChatAnimHelper.hiddenBarPicMenu(chatActivity, llBarOpen, llBarPic);
                updateBtnStatus(INPUT_CLICK_DEFAULT);
                mEmotionKeyboard.showEmotionLayout(false);
                timerScrollBottom();
            }

            @Override
            public void onClickCloseMore() {
                updateBtnStatus(INPUT_CLICK_MORE_CANCEL);
                timerScrollBottom();
            }

            @Override
            public void onClickOpenMore() {
                updateBtnStatus(INPUT_CLICK_MORE);
                timerScrollBottom();
            }

            @Override
            public void onClickPicture() {
                updateBtnStatus(INPUT_CLICK_PIC);
                timerScrollBottom();
            }

            @Override
            public void onClickCloseEmoji() {
                updateBtnStatus(INPUT_CLICK_EMOJI_CANCEL);
                timerScrollBottom();
            }

            @Override
            public void onClickOpenEmoji() {
                updateBtnStatus(INPUT_CLICK_EMOJI_OPEN);
                timerScrollBottom();
            }

            // Asks for album permissions, using PIC_PERMS13 when androdi13 is true, and scans
            // media if no list exists yet. An empty list shows a toast and returns before
            // scrolling; a null or non-empty list sets INPUT_CLICK_VOICE.
            @Override
            public void onClickVoice() {
                String[] PERMS = PermissionUtil.PIC_PERMS;
                if (PermissionUtil.getInstance().androdi13(chatActivity)) {
                    PERMS = PermissionUtil.PIC_PERMS13;
                }
                if (ChatPermissionHelper.albumPermission(chatActivity, PERMS, 117)) {
                    if (ConfigManager.getInstance().getmMediaFileList() == null) {
                        getImagePickerFragment().startScannerTask(true);
                    }
                    if (ConfigManager.getInstance().getmMediaFileList() != null && ConfigManager.getInstance().getmMediaFileList().size() == 0) {
                        Utils.showShortToast(chatActivity, getString(R.string.album_tip2));
                        return;
                    } else {
                        updateBtnStatus(INPUT_CLICK_VOICE);
                    }
                }
                timerScrollBottom();
            }
        });
    }

    /**
     * Scrolls the message list at once; no timer or delay is involved.
     */
    private void timerScrollBottom() {
        chatActivity.scrollMyRecyclerViewToBottom();
    }

    public ChatToolAdapter getChatToolAdapter() {
        return chatToolAdapter;
    }

    /**
     * Sets the input box padding and the tool grid for the current conversation; it returns early
     * when there is no activity or conversation. The adapter is created once, with type 1 when
     * chatType is 2, else 5 when conType is 5, else 0; later calls only reattach it and refresh
     * its destroy time.
     */
    public void initChatTools(ChatActivity chatActivity) {
        if (chatActivity == null) return;
        ConversationModel conversation = chatActivity.getConversation();
        if (conversation == null) {
            ItalkLog.d("conversation", "conversation==null");
            return;
        }
        ItalkLog.d("conversation", "conversation!=null");
        if (conversation.getChatType() != 1 || conversation.getConType() == 5) {
            if (mEditTextContent != null) {
                mEditTextContent.setPadding(DensityUtil.dip2px(chatActivity, 10.0F), 0, DensityUtil.dip2px(chatActivity, 32.0F), 0);
            }
        }
        ChatToolAdapter.ActionItemCall ac = new ChatToolAdapter.ActionItemCall() {
            @Override
            public void itemClick(int pos) {
                // Taps closer together than FastClickUtil allows are ignored.
                if (!FastClickUtil.noFastClick()) {
                    return;
                }
                // pos is an action code given by ChatToolAdapter, not a grid position; each code
                // is sent to its helper or permission request.
                switch (pos) {
                    case 2205:
                        ChatHelper.startCardSelect(chatActivity);
                        break;
                    case 2204:
                        ChatHelper.gotoPrivateConveration(conversation);
                        break;
                    case 2200:
                        // 拍照
                        if (ChatPermissionHelper.takePicVideoPermission(chatActivity)) {
                            ChatHelper.selectVideoFromCamera(chatActivity, 1, 23);
                        }
                        break;
                    case 2206:
                        if (PermissionUtil.getInstance().checkPermissionLocal(chatActivity)) {
                            Intent location = new Intent(chatActivity, GoogleMapActivity.class);
                            chatActivity.startActivityForResult(location, 4);
                        } else {
                            ActivityCompat.requestPermissions(chatActivity, PermissionUtil.MANDATORY_PERMISSIONS_LOCAL, PictureSelectorHelper.getInstance().REQUEST_PERMISSION_TAKELOCAL);
                        }
                        break;
                    case 2201:
                        String[] PERMS = PermissionUtil.PIC_PERMS;
                        if (PermissionUtil.getInstance().androdi13(chatActivity)) {
                            PERMS = PermissionUtil.PIC_PERMS13;
                        }
                        if (ChatPermissionHelper.albumPermission(chatActivity, PERMS, 117)) {
                            mEmotionKeyboard.showPictureLayout();
                            updateBtnStatus(INPUT_CLICK_PIC);
                            timerScrollBottom();
                        }
                        break;
                    case 2203:
                        // The call is placed only when NetUtils.checkNetAndLink returns false; the
                        // two call cases differ only in the boolean third argument. Long.parseLong
                        // throws if the conversation's user id is not numeric.
                        if (!NetUtils.checkNetAndLink(chatActivity)) {
                            CallUtils.startOutgoingCall(chatActivity, conversation.getIsPrivate(), false, Collections.singletonList(Long.parseLong(conversation.getUserId())), 0, Long.parseLong(conversation.getUserId()));
                        }
                        break;
                    case 2208:
                        if (!NetUtils.checkNetAndLink(chatActivity)) {
                            CallUtils.startOutgoingCall(chatActivity, conversation.getIsPrivate(), true, Collections.singletonList(Long.parseLong(conversation.getUserId())), 0, Long.parseLong(conversation.getUserId()));
                        }
                        break;
                    case 2202:
                        String[] PERMS1 = PermissionUtil.PIC_PERMS;
                        if (PermissionUtil.getInstance().androdi13(chatActivity)) {
                            PERMS1 = PermissionUtil.PIC_PERMS13;
                        }
                        if (ChatPermissionHelper.albumPermission(chatActivity, PERMS1, 117)) {
                            ChatHelper.selectFileFromLocal(chatActivity);
                        }
                        break;
                    case 2207:
                        chatActivity.showSetDestroyDialog();
                        break;
                    default:
                        break;
                }
                // Every action except 2201, which opens the picture panel and keeps its state,
                // sets the bar back to default 300 ms later.
                if (pos != 2201) {
                    new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            updateBtnStatus(INPUT_CLICK_DEFAULT);
                        }
                    }, 300);
                }
            }
        };
        if (chatToolAdapter == null) {
            int type = 0;
            if (conversation.getChatType() == 2) {
                type = 1;
            } else if (conversation.getConType() == 5) {
                type = 5;
            }
            chatToolAdapter = new ChatToolAdapter(chatActivity, type, conversation.getIsPrivate(), ac);
            if (gvChatTool != null) {
                gvChatTool.setAdapter(chatToolAdapter);
                //设置销毁时间
                chatToolAdapter.setCurDestroyTimeSendAndRec(chatActivity.getCurDestroyTimeSendAndRec());
            }
        } else {
            if (gvChatTool != null && chatToolAdapter != null) {
                gvChatTool.setAdapter(chatToolAdapter);
                //设置销毁时间
                chatToolAdapter.setCurDestroyTimeSendAndRec(chatActivity.getCurDestroyTimeSendAndRec());
            }
        }


    }


    /***
     * 通知表情面板表情更新
     */
    public void notifyDataCustomEmoticonsFragment(List<StickerModel> customEmoticons) {
        if (customEmoticonsFragment != null) {
            customEmoticonsFragment.notifyData(customEmoticons);
        }
    }

    /**
     * Returns null until initEmojView has created the sticker fragment.
     */
    public List<StickerModel> getStickerModels() {
        if (customEmoticonsFragment != null) {
            return customEmoticonsFragment.getStickerModels();
        }
        return null;
    }

    /**
     * Builds the two pager pages. Tapping an emoji inserts it through
     * ChatHelper.onInputEmojHandle; its delete callback first tries to remove a whole mention and
     * otherwise deletes the single character before selectionStart.
     */
    private void initEmojView() {
        reslist = ChatHelper.getExpressionRes(149);
        ExpressionFragment ef = new ExpressionFragment(chatActivity, reslist, new IntegerCallBack() {
            @Override
            public void callback(int currentPosition) {
                ChatHelper.onInputEmojHandle(chatActivity, reslist.get(currentPosition), currentPosition, fontSize, mEditTextContent, new IntegerCallBack() {
                    @Override
                    public void callback(int selectionStart) {
                        if (!deletAtName()) {
                            mEditTextContent.getEditableText().delete(selectionStart - 1, selectionStart);
                        }
                    }
                });
            }
        });
        // A sticker tap sends it at once, updates the reply UI, and closes the panel when the
        // keyboard reports an open panel for back press.
        customEmoticonsFragment = new CustomEmoticonsFragment(chatActivity, ChatActivity.ACT_NAME, new CustomEmoticonsFragment.CollectFaceItemClick() {
            @Override
            public void itemClick(StickerModel sticker) {
                ChatSendMsgHelper.sendFacePicture(chatActivity, sticker, chatActivity.getSendGroupParam(), chatActivity.getBottomBarType());
                replayMsgHandleUi();
                if (isInterceptBackPress()) {
                    setEmotionKeyboardDefault();
                }
            }
        });
        fragments.add(ef);
        fragments.add(customEmoticonsFragment);
        // The pager adapter uses the activity's fragment manager with this fragment's lifecycle.
        expressionViewpager.setAdapter(new ExpressionPagerAdapter(chatActivity.getSupportFragmentManager(), getLifecycle(), fragments));
        initGoodsViewPager();
    }

    /**
     * Runs the activity's reply UI update on the UI thread, because sending may call back from
     * another thread.
     */
    private void replayMsgHandleUi() {
        chatActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                chatActivity.replayMsgHandleUi();
            }
        });
    }

    //初始化grid选择按钮
    private void initGoodsViewPager() {
        ImageView systemFace = (ImageView) indicationLayout.findViewById(R.id.systemFace);
        ImageView collectFace = (ImageView) indicationLayout.findViewById(R.id.collectFace);
        systemFace.setOnClickListener(faceClickListener);
        collectFace.setOnClickListener(faceClickListener);
        indicationPoint = new ImageView[]{systemFace, collectFace};
        expressionViewpager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (int i = 0; i < indicationPoint.length; i++) {
                    if (position == i) {
                        indicationPoint[i].setBackgroundResource(R.drawable.emotion_white);
                    } else {
                        indicationPoint[i].setBackgroundResource(0);
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * One listener for the bar's buttons, matched by view identity.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (v == btnSend) {
                // Clearing lastLinkStr after sending lets the same link show a preview again the
                // next time it is typed.
                chatActivity.sendText(mEditTextContent.getText().toString());
                if (!TextUtils.isEmpty(lastLinkStr)) {
                    lastLinkStr = "";
                }
            } else if (v == btnDestroy) {
                chatActivity.showSetDestroyDialog();
            } else if (v == ivCloseReply) {
                // In edit mode the box holds the message's text, so closing the edit also clears
                // it.
                if (replyType == 2) {
                    mEditTextContent.setText("");
                }
                // After the reply bar closes, a link preview that was hidden for it is shown
                // again.
                chatActivity.closeBottomBar(true);
                if (!TextUtils.isEmpty(lastLinkStr)) {
                    AnimationUtils.showBottomAnimation(llLink, 500);
                }
            } else if (v == ivCloseLink) {
                // Forgets the link so the same URL is not skipped, hides the preview and brings
                // back the reply bar when a reply is pending.
                lastLinkStr = "";
                AnimationUtils.hideBottomAnimation(llLink, 200);
                showllReply(true);
            } else if (v == ivBarOpen) {
                ChatAnimHelper.showBarPicMenu(chatActivity, llBarOpen, llBarPic);
            } else if (v == ivBarCamera) {
                if (ChatPermissionHelper.takePicVideoPermission(chatActivity)) {
                    //拍摄
                    ChatHelper.selectVideoFromCamera(chatActivity, 1, 23);
                }
            } else if (v == ivBarup) {
                // Captured before setEmotionKeyboardDefault overwrites updateBtnStatus with the
                // default state, so the dialog knows which panel was open.
                int cStatus = updateBtnStatus;
                setEmotionKeyboardDefault();
                EditTextDialog etd = new EditTextDialog(chatActivity, mEditTextContent.getText().toString(), reslist, fontSize, cStatus, new EditTextDialog.ComommonItemClick() {
                    @Override
                    public void callback(int visibility, int updateBtnStatus, String str) {
                        if (mEmotionKeyboard == null) return;
                        if (!mEditTextContent.getText().toString().equals(str)) {
                            mEditTextContent.setText(str);
                            mEditTextContent.setSelection(mEditTextContent.getText().length());
                        }
                        setEmotionKeyboardDefault();
                        // On return, the emoji panel is reopened if the dialog ended in emoji
                        // mode; any other state raises the keyboard, retried after 300 ms.
                        if (updateBtnStatus == INPUT_CLICK_EMOJI_OPEN) {
                            mEmotionKeyboard.onClickEmotion();
                        } else {
                            mEmotionKeyboard.showSoftInput();
                            //在虚拟键盘未准备好时也能弹出
                            new Handler(Looper.myLooper()).postDelayed(() -> {
                                if (!mEmotionKeyboard.isSoftInputShown) {
                                    mEmotionKeyboard.showSoftInput();
                                }
                            }, 300);
                        }
                        updateBtnStatus(updateBtnStatus);
                    }
                });

                etd.show();
                etd.showSoftOrFace();

                // Cancelling the dialog still copies its text back when it differs, so edits are
                // not lost.
                etd.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        if (etd.getStr() != null && !mEditTextContent.getText().toString().equals(etd.getStr())) {
                            mEditTextContent.setText(etd.getStr());
                            mEditTextContent.setSelection(mEditTextContent.getText().length());
                        }
                    }
                });
            }
        }
    };
    /**
     * Public flag with no use inside this class.
     */
    public boolean onClickIvBarPic = false;

    private View.OnClickListener faceClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Any view other than the first tab icon selects page 1.
            int index = 1;
            if (v == indicationPoint[0]) {
                index = 0;
            }
            expressionViewpager.setCurrentItem(index);
        }
    };

    //初始化数据
    protected void initDatas() {
        Integer integer = 15;
        if (SharedPreferencesUtils.getParam(chatActivity, ChatHelper.getChatTextFontSize(), integer) != null) {
            integer = (Integer) SharedPreferencesUtils.getParam(chatActivity, ChatHelper.getChatTextFontSize(), integer);
            fontSize = integer;
        }
        mEditTextContent.setTextSize(fontSize);
    }

    /**
     * 设置底部bar按钮状态
     */
    public void updateBtnStatus(int type) {
        if (btnMore == null) return;
        updateBtnStatus = type;
        ItalkLog.d("EditText:", updateBtnStatus + "");
        switch (type) {
            case INPUT_CLICK_DEFAULT:
            case INPUT_CLICK_MORE_CANCEL:
            case INPUT_CLICK_KEYBOARD:
            case INPUT_CLICK_VOICE_CANCEL:
            case INPUT_CLICK_PIC_CANCEL:
            case INPUT_CLICK_EMOJI_CANCEL:
                btnMore.setImageResource(R.drawable.chat_add_menu_more);
                btnEmoji.setImageResource(R.drawable.chat_emoj);
                btnVoice.setImageResource(R.drawable.chat_voice_nor);
                ivBarPic.setColorFilter(ContextCompat.getColor(chatActivity, R.color.tint_0D1E44));
                hideAndShowPicSend(false);
                if (imagePickerFragment != null && imagePickerFragment.getmImagePickerAdapter() != null) {
                    imagePickerFragment.adapterNotify();
                }
                SelectionManager.getInstance().removeAll();
                break;
            case INPUT_CLICK_MORE:
                btnMore.setImageResource(R.drawable.chat_add_more);
                btnEmoji.setImageResource(R.drawable.chat_emoj);
                btnVoice.setImageResource(R.drawable.chat_voice_nor);
                ivBarPic.setColorFilter(ContextCompat.getColor(chatActivity, R.color.tint_0D1E44));
                break;
            case INPUT_CLICK_EMOJI_OPEN:
                btnMore.setImageResource(R.drawable.chat_add_menu_more);
                btnEmoji.setImageResource(R.drawable.chat_keyboard);
                btnVoice.setImageResource(R.drawable.chat_voice_nor);
                ivBarPic.setColorFilter(ContextCompat.getColor(chatActivity, R.color.tint_0D1E44));
                break;
            case INPUT_CLICK_VOICE:
                btnMore.setImageResource(R.drawable.chat_add_menu_more);
                btnEmoji.setImageResource(R.drawable.chat_emoj);
                btnVoice.setImageResource(R.drawable.chat_voice_select);
                ivBarPic.setColorFilter(ContextCompat.getColor(chatActivity, R.color.tint_0D1E44));
                break;
            // Opening the album clears the last selection and resets the remembered preview list
            // and scroll position.
            case INPUT_CLICK_PIC:
                SelectionManager.getInstance().removeAll();
                //改变开启时 重置上次关闭时的数值
                ConfigManager.getInstance().setLastPreMediaFileList(null);
                SelectionManager.getInstance().setLastPicPosition(0);
                btnMore.setImageResource(R.drawable.chat_add_menu_more);
                btnEmoji.setImageResource(R.drawable.chat_emoj);
                btnVoice.setImageResource(R.drawable.chat_voice_nor);
                ivBarPic.setColorFilter(ContextCompat.getColor(chatActivity, R.color.tint_007ce6));
                break;
            default:
                break;
        }
    }

    /**
     * Only acts while the fragment is added, since it touches the activity's views and colours.
     */
    public void setEmotionKeyboardDefault() {
        if (isAdded()) {
            updateBtnStatus(INPUT_CLICK_DEFAULT);
            if (mEmotionKeyboard != null) {
                mEmotionKeyboard.resetAllLayout();
            }
        }
    }

    public boolean liftView() {
        if (mEmotionKeyboard != null) {
            return mEmotionKeyboard.liftView();
        }
        return false;
    }

    /**
     * Hold-to-talk button: press starts recording, dragging above the button switches to
     * release-to-cancel, release stops or discards.
     */
    class PressToSpeakListen implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returning false on ACTION_DOWN means the view gets no further events for
                    // this gesture, so no recording starts.
                    if (!ChatPermissionHelper.voiceCheckPermission(chatActivity)) {
                        return false;
                    }
                    // 处理按下事件
                    if (CallUtils.handleVoiceCalling(chatActivity, 3)) {
                        return false;
                    }
                    //检查是否挂载SD卡
                    if (!Utils.isExitsSdcard()) {
                        Utils.showShortToast(chatActivity, getString(R.string.Send_voice_need_sdcard_support));
                        return false;
                    }
                    chatActivity.setCancelSliding(true);
                    animationDrawable.start();
                    showRippView();
                    showPopupTime(rtVoice);
                    try {
                        v.setPressed(true);
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setBackgroundColor(Color.TRANSPARENT);
                        // A new recorder is made on every press; if starting throws, the UI is
                        // restored and a toast is shown.
                        audioRecordManager = new AudioRecordManager(EmotionMainFragment.this, EmotionMainFragment.this);
                        audioRecordManager.startRecord();
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        v.setPressed(false);
                        hiddenRippView();
                        hiddenPopupTime();
                        recordingContainer.setVisibility(View.INVISIBLE);
                        Utils.showLongToast(chatActivity, getString(R.string.recoding_fail));
                        return false;
                    }

                case MotionEvent.ACTION_MOVE:
                    // A negative Y means the finger is above the button; stopVoice uses the same
                    // test to discard instead of send.
                    if (event.getY() < 0) {
                        recordingHint.setText(getString(R.string.release_to_cancel));
                        recordingHint.setTextColor(chatActivity.getColor(R.color.red));
                    } else {
                        recordingHint.setText(getString(R.string.move_up_to_cancel));
                        recordingHint.setTextColor(chatActivity.getColor(R.color.color_newmsg));
                        animationDrawable.start();
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                    recordingHint.setBackgroundColor(Color.TRANSPARENT);
                    chatActivity.setCancelSliding(false);
                    hiddenRippView();
                    hiddenPopupTime();
                    stopVoice(event);
                    return true;
            }
            return false;
        }
    }

    /**
     * Counts decibel samples since the popup was shown; the first two are drawn flat at 1.
     */
    int firtstDecibels = 0;

    /**
     * Switches the button to its recording colours and vibrates.
     */
    private void showRippView() {
        rippView.setVisibility(View.VISIBLE);
        tvTospeak.setTextColor(ContextCompat.getColor(chatActivity, R.color.tint_ea4a35));
        rtVoice.setBackground(ContextCompat.getDrawable(chatActivity, R.drawable.voice_bg2));
        imgTospeak.setColorFilter(chatActivity.getColor(R.color.tint_ea4a35));
        VibratorUtils.setVibrator(chatActivity);
        if (rippSpeed == 10) {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    rippSpeed = 1;
                    rippView.setmSpeed(rippSpeed);
                }
            }, 500);
        }
    }

    /**
     * 功能描述：隐藏波浪动画
     */
    private void hiddenRippView() {
        rippView.setVisibility(View.GONE);
        tvTospeak.setTextColor(ContextCompat.getColor(chatActivity, R.color.tint_666666));
        imgTospeak.setColorFilter(chatActivity.getColor(R.color.tint_666666));
        rtVoice.setBackground(ContextCompat.getDrawable(chatActivity, R.drawable.voice_bg));
    }

    private AudioRecordManager audioRecordManager;

    /**
     * The recorder reports levels while recording; if the time popup is already gone, recording is
     * stopped instead. Drawing is posted to the wave view's UI thread.
     */
    @Override
    public void callBack(double decibels) {
        if (timePopup == null) {
            if (audioRecordManager != null) {
                audioRecordManager.stopRecord();
            }
            return;
        }
        soundWaveView.post(new Runnable() {
            @Override
            public void run() {
                if (firtstDecibels == 0 || firtstDecibels == 1) {
                    soundWaveView.addDataEnd(1);
                } else {
                    soundWaveView.addDataEnd((float) decibels);
                }
                firtstDecibels++;
                Log.d("SoundWaveView", "decibels: " + decibels);
            }
        });

    }

    /**
     * A recording is sent only with a non-empty path and a live activity; the recorder reference
     * is then dropped so the next press makes a new one.
     */
    @Override
    public void onComplete(String filePath, int recordTime) {
        if (!TextUtils.isEmpty(filePath) && !Utils.isDestroy(chatActivity)) {
            ChatSendMsgHelper.sendVoice(filePath, recordTime, chatActivity.getSendGroupParam(), chatActivity.getBottomBarType());
            replayMsgHandleUi();
        }
        if (audioRecordManager != null) {
            audioRecordManager = null;
        }

    }

    /**
     * Called from outside to abort a recording: stops the animation, hides the UI and discards the
     * file; exceptions are printed and swallowed.
     */
    public void fouseStopVoice() {
        try {
            if (animationDrawable != null && animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
            hiddenRippView();
            hiddenPopupTime();
            if (audioRecordManager != null) {
                audioRecordManager.discardRecording();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 功能描述：停止录音
     */
    private void stopVoice(MotionEvent event) {
        if (animationDrawable.isRunning()) {
            animationDrawable.stop();
        }
        recordingContainer.setVisibility(View.INVISIBLE);
        if (event != null && event.getY() < 0) {
            if (audioRecordManager != null) {
                audioRecordManager.discardRecording();
            }
        } else {
            hiddenRippView();
            hiddenPopupTime();
            try {
                if (audioRecordManager != null) {
                    audioRecordManager.stopRecord();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Utils.showShortToast(chatActivity, getString(R.string.send_failure_please));
            }
        }
    }

    /**
     * Non-null only while a recording popup is shown; callBack uses this to tell whether recording
     * is still active.
     */
    private PopupWindow timePopup;
    private int count;
    private Timer voiceTime;

    /**
     * 功能描述：隐藏录音时间条
     */
    private void hiddenPopupTime() {
        firtstDecibels = 0;
        soundWaveView.clear();
        if (timePopup != null) {
            voiceTime.cancel();
        }
        if (timePopup != null) {
            timePopup.dismiss();
            timePopup = null;
        }
        rtVoiceTip.setVisibility(View.GONE);

    }

    /**
     * 功能描述：长按说话显示时间条
     */

    private void showPopupTime(View recorder) {
        if (recorder == null) {
            return;
        }
        rtVoiceTip.setVisibility(View.VISIBLE);

        final View customView = View.inflate(chatActivity, R.layout.popup_voice_time,
                null);
        TextView tvTime = customView.findViewById(R.id.tv_time);
        timePopup = new PopupWindow(customView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        //计算出popupWindow的位置
        int width = DensityUtil.dip2px(chatActivity, 60);
        int height = DensityUtil.dip2px(chatActivity, 30);
        int[] location = new int[2];
        timePopup.setBackgroundDrawable(new ColorDrawable(0));
        timePopup.setOutsideTouchable(false);
        timePopup.setFocusable(false);
        timePopup.setTouchable(true);

        recorder.getLocationOnScreen(location);
        //在指定位置显示 居中
        timePopup.showAtLocation(recorder, 0, location[0] + recorder.getWidth() / 2 - width / 2,
                location[1] - height - DensityUtil.dip2px(chatActivity, 10));
        // Ticks every second, first after one second, and caps the count at 60. Example: count 45
        // shows "00:45"; count 60 shows "01:00".
        count = 0;
        voiceTime = new Timer();
        voiceTime.schedule(new TimerTask() {

            @Override
            public void run() {
                count++;
                if (count > 60) {
                    count = 60;
                }
                ItalkLog.sysOut("录音时长统计：" + count);
                tvTime.post(new Runnable() {
                    @Override
                    public void run() {
                        if(Utils.isDestroy(chatActivity))return;
                        if (chatActivity.getTvCount() == null) return;
                        int minute = count / 60;
                        int second = count % 60;
                        String m = (minute < 10 ? "0" + minute : "" + minute);
                        String s = (second < 10 ? "0" + second : "" + second);
                        tvTime.setText(m + ":" + s);
                        //上传声音的输入状态
                        boolean isOnline = getResources().getString(R.string.setting_online).equals(chatActivity.getTvCount().getText());
                        ChatSendMsgHelper.sendInputMessage(chatActivity.getConversation(), isOnline, 1, 1);
                    }
                });

            }
        }, 1000, 1000);
    }

    private boolean isReplyOrEditing = false;

    /*
     * TEXT(0,"文本消息"),
     * PICTURE(2,"图片消息"),
     * VIDEO(3,"视频消息"),
     * VOICE(4,"语音消息"),
     * GROUP_MESSAGE(60,"群成员变化信息"),
     * MIXED (19,"图文"),
     * CARD(45,"名片消息"),
     * MAP(1,"地理位置信息"),
     * FILE(6,"文件消息"),
     * RED_PACKET(21,"红包"),
     * APPLET(67, "小程序通用");
     */
    public void OnMessageReply(MsgTemporaryModel mx, int type) {
        replyMsgId = mx.getMsgId();
        replyType = type;
        updateBtnStatus(INPUT_CLICK_DEFAULT);
        ivType.setImageResource(type == 1 ? R.drawable.icon_reply : R.drawable.icon_edit);
        isReplyOrEditing = true;
        int isPrivate = mx.getIsPrivate();
        int chatType = mx.getChatType();
        int direct = mx.getDirectType();
        int msgType = mx.getMsgType();
        long sendUid = mx.getSendUid();
        boolean editStatus = mx.isEditStatus();
        String msgText = mx.getText();
        String msgContent = mx.getTextContent();
        String preStr = "";
        if (type == 1) {
            preStr += getString(R.string.message_reply) + ": ";
        } else {
            preStr += getString(R.string.login_alert_edit) + ": ";
        }
        String alter = preStr;
        // direct 0 uses the current user's name; otherwise the sender is looked up among the
        // group's members by sendUid, or as a contact for other chats, and a group miss passes
        // null to ShowNameUtils.
        if (direct == 0) {
            alter += ShowNameUtils.showName(UCManager.getInstance().getUserInfo());
        } else {
            if (mx.getChatType() == 2) {
                DbHelper dh = DbHelper.getInstance();
                List<GroupMemberModel> members = dh.getMembersByGId(mx.getLocalId());
                GroupMemberModel currentFriend = null;
                for (GroupMemberModel m : members) {
                    if (m.getUid() == mx.getSendUid()) {
                        currentFriend = m;
                    }
                }
                alter += ShowNameUtils.showName(currentFriend);
            } else {
                alter += ShowNameUtils.showName(DbHelper.getInstance().getContactById(String.valueOf(sendUid)));
            }
        }
        tvUser.setText(alter);
        //类型设置
        if (msgType == 0) {
            String campText = msgText;
            if (editStatus) {
                campText = msgContent;
            }
            //@转变
            List<AtMenberModel> list = ChatAltHelper.getInstance().matchAtContent(campText);
            if (list.size() > 0) {
                campText = ChatAltHelper.getInstance().atString(list);
            }
            Spannable span = SmileUtils.getSmiledText(chatActivity, campText, fontSize);
            tvContent.setText(span, TextView.BufferType.SPANNABLE);
            flContent.setVisibility(View.GONE);
        } else if (msgType == 4) {
            String alter2 = getString(R.string.voice_msg);
            if (!TextUtils.isEmpty(msgContent)) {
                alter2 += ":" + msgContent;
            }
            tvContent.setText(alter2);
            flContent.setVisibility(View.GONE);
        } else if (msgType == 2) {
            String alter2 = getString(R.string.picture);
            if (!TextUtils.isEmpty(msgContent)) {
                alter2 += ":" + msgContent;
            } else if (!TextUtils.isEmpty(mx.getCaption())) {
                alter2 += ":" + mx.getCaption();
            }
            tvContent.setText(alter2);
            // Custom expressions try the local path, then Glide's cache file, then a path stored
            // in the database. When that file exists, the message and media are repaired with the
            // path, marked status 4, saved, and a chat_file_refresh event is posted.
            if (mx.getMediaMsgModel().getCustomExpression() == 1) {
                if (!TextUtils.isEmpty(mx.getMediaMsgModel().getLocalPath())) {
                    MyGlideUtil.setImageByGlide(chatActivity, mx.getMediaMsgModel().getLocalPath(), ivContent);
                } else {
                    File file = GlideCacheUtil.getCacheFile(chatActivity, mx.getMediaMsgModel().getRawRemotePath());
                    if (file != null) {
                        MyGlideUtil.setFileImage(chatActivity, file, ivContent);
                    } else {
                        String localPath = DbHelper.getInstance().getLocalPathByRawRemotePath(mx.getMediaMsgModel().getRawRemotePath());
                        if (!TextUtils.isEmpty(localPath)) {
                            File fl = new File(localPath);
                            if (fl.exists()) {
                                mx.getMediaMsgModel().setLocalPath(localPath);
                                mx.getMediaMsgModel().setThumbRemotePath(localPath);
                                MyGlideUtil.setImageByGlide(chatActivity, localPath, ivContent);
                                EventBus.getDefault().post(new FlyMsgEvent("chat_file_refresh"));
                                mx.setStatus(4);
                                DbHelper.getInstance().updateMedia(mx.getMediaMsgModel());
                                DbHelper.getInstance().updateMsgByClientId(mx);
                            }
                        }
                    }
                }
            } else {
                MyGlideUtil.setImageByGlide(chatActivity, mx.getMediaMsgModel().getLocalThumbPath(), ivContent);
            }
            ivStatusBtn.setVisibility(View.GONE);
            ivContent.setVisibility(View.VISIBLE);
            flContent.setVisibility(View.VISIBLE);
        } else if (msgType == 3) {
            String alter2 = getString(R.string.video);
            if (!TextUtils.isEmpty(msgContent)) {
                alter2 += ":" + msgContent;
            } else if (!TextUtils.isEmpty(mx.getCaption())) {
                alter2 += ":" + mx.getCaption();
            }
            tvContent.setText(alter2);
            MyGlideUtil.setImageByGlide(chatActivity, mx.getMediaMsgModel().getLocalThumbPath(), ivContent);
            ivContent.setVisibility(View.VISIBLE);
            ivStatusBtn.setVisibility(View.VISIBLE);
            flContent.setVisibility(View.VISIBLE);
        } else if (msgType == 6) {
            tvContent.setText(mx.getMediaMsgModel().getFileName());
            flContent.setVisibility(View.GONE);
        } else if (msgType == 21) {
            tvContent.setText(msgContent);
            flContent.setVisibility(View.GONE);
        } else if (msgType == 19) {
            String alter2 = getString(R.string.mixed_message);
            if (!TextUtils.isEmpty(msgContent)) {
                alter2 += ":" + msgContent;
            }
            tvContent.setText(alter2);
            flContent.setVisibility(View.GONE);
        } else if (msgType == 1) {
            String alter2 = getString(R.string.position_message);
            if (!TextUtils.isEmpty(msgContent)) {
                alter2 += ":" + msgContent;
            }
            tvContent.setText(alter2);
            flContent.setVisibility(View.GONE);
        } else if (msgType == 45) {
            String alter2 = getString(R.string.card_message);
            if (!TextUtils.isEmpty(msgContent)) {
                alter2 += ":" + msgContent;
            }
            tvContent.setText(alter2);
            flContent.setVisibility(View.GONE);
        } else if (msgType == 67) {
            String alter2 = getString(R.string.applet);
            if (!TextUtils.isEmpty(msgContent)) {
                alter2 += ":" + msgContent;
            } else {
                MiniProgramModel mp = mx.getMiniProgramModel();
                if (mp != null && !TextUtils.isEmpty(mp.getProgramName())) {
                    alter2 += ": " + mp.getProgramName();
                }
            }
            tvContent.setText(alter2);
            flContent.setVisibility(View.GONE);
        }  else if (msgType == 60) {
            String alter2 = getString(R.string.group_message);
            if (!TextUtils.isEmpty(msgContent)) {
                alter2 += ":" + msgContent;
            } else if (!TextUtils.isEmpty(mx.getCaption())) {
                alter2 += ":" + mx.getCaption();
            }
            tvContent.setText(alter2);
            flContent.setVisibility(View.GONE);
        }

        // Edit mode picks the text to prefill: for media and msgType 60 the content, else the
        // caption, else an empty string, with @ markup turned into names.
        if (type == 2) {
            String campText;
            if (msgType == 0) {
                if (editStatus) {
                    campText = msgContent;
                    List<AtMenberModel> list = ChatAltHelper.getInstance().matchAtContent(campText);
                    if (list.size() > 0) {
                        campText = ChatAltHelper.getInstance().atString(list);
                    }
                } else {
                    campText = msgText;
                    List<AtMenberModel> list = ChatAltHelper.getInstance().matchAtContent(campText);
                    if (list.size() > 0) {
                        campText = ChatAltHelper.getInstance().atString(list);
                    }
                }
            } else if (msgType == 2 || msgType == 3 || msgType == 60) {
                campText = msgContent;
                if (TextUtils.isEmpty(msgContent)) {
                    if (!TextUtils.isEmpty(mx.getCaption())) {
                        campText = mx.getCaption();
                    } else {
                        campText = "";
                    }
                } else {
                    List<AtMenberModel> list = ChatAltHelper.getInstance().matchAtContent(campText);
                    if (list.size() > 0) {
                        campText = ChatAltHelper.getInstance().atString(list);
                    }
                }
            } else {
                campText = msgContent;
                List<AtMenberModel> list = ChatAltHelper.getInstance().matchAtContent(campText);
                if (list.size() > 0) {
                    campText = ChatAltHelper.getInstance().atString(list);
                }
            }
            Spannable s = SmileUtils.getSmiledText(chatActivity, campText, fontSize);
            mEditTextContent.setText(s, TextView.BufferType.SPANNABLE);
        }

        if (!TextUtils.isEmpty(mEditTextContent.getText())) {
            mEditTextContent.setSelection(mEditTextContent.getText().length());
        }
        // The keyboard is raised only when no bottom panel is open; a second attempt follows after
        // 600 ms.
        if (!mEmotionKeyboard.isShowBottom()) {
            mEmotionKeyboard.showSoftInput();
            //在虚拟键盘未准备好时也能弹出
            new Handler(Looper.myLooper()).postDelayed(() -> {
                if (!mEmotionKeyboard.isSoftInputShown) {
                    mEmotionKeyboard.showSoftInput();
                }
            }, 600);
        }
    }

    /**
     * Last link seen in the input box; the same link is not parsed or redrawn twice in a row.
     */
    private String lastLinkStr;

    public String getLastLinkStr() {
        return lastLinkStr;
    }

    /**
     * Finds the first URL in the text and shows its preview: a cached page is shown at once,
     * otherwise a loading placeholder is shown and the page is parsed asynchronously. No URL hides
     * the bar and forgets the last link.
     */
    public void showHtmlPreView(String str) {
        ItalkLog.d("网址预览:", str);
        if (llLink == null) return;
        if (TextUtils.isEmpty(str)) {
            llLink.setVisibility(View.GONE);
        } else {
            String link = HtmlPraseUtil.getUrlByStr(str);
            if (TextUtils.isEmpty(link)) {
                llLink.setVisibility(View.GONE);
                lastLinkStr = "";
            } else {
                if (link.equals(lastLinkStr)) {
                    return;
                } else {
                    lastLinkStr = link;
                }
                // lastLinkStr is already updated here, so a link skipped while search or edit is
                // open is not previewed again until the link changes.
                if (chatActivity.getRtBottomSearch().getVisibility() == View.VISIBLE) return;
                if (chatActivity.getLlEditBottom().getVisibility() == View.VISIBLE) return;
                ItalkLog.d("网址预览:", link);
                HtmlCacheModel hc = DbHelper.getInstance().getHtmlCacheByUrl(link);
                if (hc != null) {
                    showllReply(false);
                    MsgAdapterHelper.setHtmlView(chatActivity, ChatActivity.ACT_NAME, hc, tvUserLink, tvContentLink, ivContentLink, llLink, rlLink, Long.valueOf(chatActivity.localId));
                } else {
                    setHtmlViewDefault(link);
                    HtmlPraseUtil.praseHtml(link, new HtmlPraseUtil.HtmlPraseCall() {
                        @Override
                        public void onPraseData(HtmlCacheModel hc) {
                            // The parse runs asynchronously. Its result is dropped unless the
                            // input box text still yields this link, so a parse that finishes
                            // after the link has changed never replaces what is shown.
                            if (TextUtils.isEmpty(onTextChangedStr) || !link.equals(HtmlPraseUtil.getUrlByStr(onTextChangedStr))) {
                                ItalkLog.d("网址预览:", "网址解析内容与输入框内容不相同" + link + ":" + onTextChangedStr);
                                return;
                            }
                            if (hc != null) {
                                hc.setUrl(link);
                                showllReply(false);
                                // Links containing the fixed host prefix are split after index 18
                                // on "/"; exactly two segments are shown through
                                // MsgAdapterHelper.getcontact without caching, other cases are
                                // cached and shown as a page.
                                if (link.contains("https://chat.example/")) {
                                    String params = link.substring(18, link.length());
                                    String[] parray = params.split("/");
                                    if (parray.length == 2) {
                                        MsgAdapterHelper.getcontact(ChatActivity.ACT_NAME, link, parray[0], parray[1], chatActivity, ivContentLink, tvUserLink, tvContentLink, llLink, rlLink, Long.valueOf(chatActivity.localId), null, true, null);
                                    } else {
                                        DbHelper.getInstance().saveHtmlCache(hc);
                                        MsgAdapterHelper.setHtmlView(chatActivity, ChatActivity.ACT_NAME, hc, tvUserLink, tvContentLink, ivContentLink, llLink, rlLink, Long.valueOf(chatActivity.localId));
                                    }
                                } else {
                                    DbHelper.getInstance().saveHtmlCache(hc);
                                    MsgAdapterHelper.setHtmlView(chatActivity, ChatActivity.ACT_NAME, hc, tvUserLink, tvContentLink, ivContentLink, llLink, rlLink, Long.valueOf(chatActivity.localId));
                                }
                            } else {
                                // A failed parse keeps the loading placeholder for the fixed host;
                                // any other link switches to the link_tip message and shows the
                                // bar.
                                setHtmlViewDefault(link);
                                if (link.contains("https://chat.example/")) {
                                    String params = link.substring(18, link.length());
                                    String[] parray = params.split("/");
                                    if (parray.length == 2) {
                                        showllReply(false);
                                        MsgAdapterHelper.getcontact(ChatActivity.ACT_NAME, link, parray[0], parray[1], chatActivity, ivContentLink, tvUserLink, tvContentLink, llLink, rlLink, Long.valueOf(chatActivity.localId), null, true, null);
                                    }
                                } else {
                                    setHtmlViewNull(link);
                                    llLink.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    });
                }
            }
        }
    }

    private void setHtmlViewDefault(String str) {
        tvUserLink.setText(R.string.zhengzaijiazhai);
        tvContentLink.setText(str);
        ivContentLink.setVisibility(View.GONE);
    }

    private void setHtmlViewNull(String str) {
        tvUserLink.setText(R.string.link_tip);
        tvContentLink.setText(str);
        ivContentLink.setVisibility(View.GONE);
    }

    /**
     * true brings back the reply bar only when a reply is pending; false hides it if visible, so
     * the reply bar and link bar take turns.
     */
    private void showllReply(boolean isAnim) {
        if (isAnim) {
            if (replyMsgId != 0) {
                AnimationUtils.showBottomAnimation(llReply, 500);
            }
        } else {
            if (llReply != null && llReply.getVisibility() == View.VISIBLE) {
                AnimationUtils.hideBottomAnimation(llReply, 500);
            }
        }
    }


    /**
     * False before the keyboard exists; otherwise the keyboard decides whether back closes an open
     * panel.
     */
    public boolean isInterceptBackPress() {
        if (mEmotionKeyboard == null) {
            return false;
        }
        return mEmotionKeyboard.interceptBackPress();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Selections live in a singleton, so they are cleared with the fragment.
        SelectionManager.getInstance().removeAll();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When ConfigManager's flag is set, the bar is reset once and the flag cleared.
        if (ConfigManager.getInstance().isGoToChatActivity()) {
            setEmotionKeyboardDefault();
            ConfigManager.getInstance().setGoToChatActivity(false);
        }
    }

    /**
     * Swaps between the picture send bar and the normal input bar; the activity's top view is made
     * visible either way.
     */
    public void hideAndShowPicSend(boolean isShow) {
        chatActivity.getrlTopView().setVisibility(View.VISIBLE);
        if (isShow) {
            rlPicSend.setVisibility(View.VISIBLE);
            llBottom.setVisibility(View.GONE);
        } else {
            rlPicSend.setVisibility(View.GONE);
            llBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 清理ResultReceiver
     */
    public void clearResultReceiver() {
        if (null != mEmotionKeyboard)
            mEmotionKeyboard.clearResultReceiver();
    }

}
