/*
 * Shows a full-screen long-press menu for one chat message, with a bitmap copy of the pressed
 * message view drawn over a dimmed background. The constructor copies the message fields it needs
 * and measures the screen height. onCreate binds the views, sets labels and the group-call panel,
 * then decides which menu rows are visible. After layout, a posted runnable signals a main-looper
 * handler that places the copied bitmap at the message's window position and puts the menu above
 * it, below it or in the centre. Every click reports one of the public int codes to
 * ItemClickCallBack and then dismisses the dialog.
 */
package com.lorvidor.flychat.view.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.manager.GroupChangeManager;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.italk.R;

import java.util.List;

public class ChatMsgDialog extends Dialog {
    private Activity context;
    private View actionView;
    private ImageView actionImageView, ivStick;
    /**
     * Revoke, edit and add-to-face flags are worked out in initMenu from the message fields and
     * then applied as row visibility in the same call.
     */
    private boolean isShowRevoke = false;
    private boolean isShowEdit = false;
    private boolean isShowAddFace = false;
    private long timestamp;
    private int directType;//0 : 接收到的消息  1：发送的消息
    private long fromId;
    private int isPrivate;
    private int msgType;
    private int status;//消息的发送状态 0：发送中  1：发送详情 2：服务器已接收 3：对方已收到 4：对方已读
    private int chatType;
    private int sendFailType;
    /**
     * Plain text of the message; together with caption it decides whether the copy row is shown
     * for type codes other than 0, 21 and 18.
     */
    public String textContent;
    private String localthumburl;
    /**
     * Caption is filled only for type codes 2 and 3 (from the media model) and 60 (from the
     * message itself); for other types it stays null, so copy visibility rests on textContent
     * alone.
     */
    private String caption;
    /**
     * Items of a type 60 message; showIvForward and showIvShare iterate it, so it must be non-null
     * whenever msgType is 60.
     */
    private List<MediaMsgModel> phonos;
    /**
     * Stays 0 when the message has no call model; the value 2 switches the group-call panel to its
     * two "open" buttons and makes the first button send OPEN_VOICE instead of JOIN_VOICE.
     */
    private int callState;//通话状态
    private int conType; //会话类型
    private MediaMsgModel mediaMsgModel;
    private long msgId;
    private long clientMsgId;
    private ItemClickCallBack itemClick;
    private long loaclId;//会话id
    /**
     * Usable screen height in pixels, used both to decide isBigImage and to clamp the copied
     * bitmap so it stays on screen.
     */
    private int screenHight;
    private LinearLayout llFunction, llGroupCall, llContent;
    private RelativeLayout rlBg, rlCopy, rlDelete, rlReply, rlFoward, rlRevoke, rlEdit, rlAddFace, rlStick, rlMore, rlRewire;
    private TextView tvCopy, tvDelete, tvReply, tvFoward, tvRevoke, tvEdit, tvTitle, tvStr1, tvStr2, tvStr3, tvTitle2, tvAddFace, tvStick, tvMore;
    private View lineStr2;
    private boolean hasCall;//是否有通话
    private boolean isgroupcall = false;//群聊通话
    private boolean isVideoChat = false;//是否视频通话
    //菜单
    public static final int CHAT_DIALOG_REPLY = 0;
    public static final int CHAT_DIALOG_COPY = 1;
    public static final int CHAT_DIALOG_FOWARD = 2;
    public static final int CHAT_DIALOG_DELETE = 3;
    public static final int CHAT_DIALOG_REVOKE = 4;
    public static final int CHAT_DIALOG_EIDT = 5;
    public static final int CHAT_DIALOG_STICK = 6;
    public static final int CHAT_DIALOG_MORE = 7;
    public static final int CHAT_DIALOG_ADDFACE = 8;
    public static final int CLICK_EXTERNAL = 9;//点击外部
    public static final int CLICK_REWIRE = 10;//重连
    public static final int JOIN_VOICE = 11;//加入群语音通话
    public static final int JOIN_VIDEO = 12;//加入群视频通话
    public static final int OPEN_VOICE = 13;//开启群语音通话
    public static final int OPEN_VIDEO = 14;//开启群视频通话
    /**
     * Set as a side effect of viewConversionBitmap, so the handler must build the bitmap before
     * reading this flag to choose between raw placement and clamped placement.
     */
    private boolean isBigImage;
    /**
     * Measured height of the menu container, read after layout in the posted runnable and compared
     * with the free space above and below the copied message.
     */
    private int contentHigth;

    /**
     * Only reads the message model and the screen size here; no view exists until onCreate, so
     * every view lookup and visibility decision is deferred to it.
     */
    public ChatMsgDialog(final Activity context, MsgTemporaryModel msg, View view, boolean isgroupcall, boolean hasCall,
                         int conType, ItemClickCallBack itemClick) {
        super(context);
        this.context = context;
        this.actionView = view;
        this.itemClick = itemClick;
        this.conType = conType;
        this.hasCall = hasCall;
        this.isgroupcall = isgroupcall;
        this.timestamp = msg.getTimesTamp();
        this.directType = msg.getDirectType();
        this.fromId = msg.getFromId();
        this.isPrivate = msg.getIsPrivate();
        this.chatType = msg.getChatType();
        this.loaclId = msg.getLocalId();
        this.msgType = msg.getMsgType();
        this.sendFailType = msg.getSendFailType();
        this.status = msg.getStatus();

        this.msgId = msg.getMsgId();
        this.clientMsgId = msg.getClientMsgId();
        this.mediaMsgModel = msg.getMediaMsgModel();

        this.textContent = msg.getTextContent();

        this.phonos = msg.getPhotos();
        // Only type code 2 keeps the local thumbnail path, and a non-empty path is what later
        // enables the add-to-face row.
        if (msgType == 2) {//图片的缩略图
            MediaMsgModel mediaMsgModel = msg.getMediaMsgModel();
            if (null != mediaMsgModel) {
                this.localthumburl = mediaMsgModel.getLocalThumbPath();
                this.caption = mediaMsgModel.getCaption();
            }
        }
        if (msgType == 3) {
            MediaMsgModel mediaMsgModel = msg.getMediaMsgModel();
            if (null != mediaMsgModel) {
                this.caption = mediaMsgModel.getCaption();
            }
        }

        if (msgType == 60) {
            this.caption = msg.getCaption();
        }

        // A missing call model leaves isVideoChat false and callState 0, which routes a group call
        // without an active call to the "join voice" branch.
        CallMsgModel callMsgModel = msg.getCallMsgModel();
        if (callMsgModel != null) {
            this.isVideoChat = callMsgModel.isVideoChat();
            callState = callMsgModel.getCallState();
        }

        DisplayMetrics displayMetrics = DensityUtil.getScreenRelatedInformation(context);
        // Returning here leaves screenHight at 0; viewConversionBitmap then marks every view as
        // big, because any height is at least 0, so the bitmap is placed unclamped and the menu
        // centred.
        if (null == displayMetrics) return;
        // From API 30 the height is taken from the current window bounds; older releases use the
        // height in the DensityUtil metrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Rect bounds = context.getWindowManager().getCurrentWindowMetrics().getBounds();
            screenHight = bounds.height();
        } else {
            screenHight = displayMetrics.heightPixels;
        }



        ItalkLog.e("txt_content:getTag:screenHight", screenHight + "");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_chat_menu);
        // The layout fills the whole window, so taps outside the menu land on rlBg and report
        // CLICK_EXTERNAL before the dialog is dismissed.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.color_40808080)));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        window.setWindowAnimations(R.style.LongClickMenuOnChat);
        // Layout-fullscreen plus a transparent status bar lets the dim background and the copied
        // bitmap extend under the status bar, which keeps window coordinates from
        // getLocationInWindow aligned with the dialog's own coordinates.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);

        // initView must run first because initMenu sets visibility on the rows that initView looks
        // up, and initMenu can also overwrite the stick label that setTvStrs set.
        initView(isPrivate);
        initMenu();

        // Posting defers the read until llContent has been laid out, so getHeight returns the real
        // menu height rather than 0; the handler is assigned below before this runnable can run,
        // because both run on the main thread.
        llContent.post(new Runnable() {
            @Override
            public void run() {
                contentHigth = llContent.getHeight();
                // The height is passed as the message's what value, but the handler reads the
                // contentHigth field instead.
                mhandler.sendEmptyMessage(contentHigth);
            }
        });
        mhandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                Rect rect = new Rect();
                // The top of the visible display frame is taken as the status bar height and used
                // to subtract the status bar area from the space above the message.
                getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
                int statusBarHeight = rect.top;
                ItalkLog.e("txt_content:getTag:", "" + statusBarHeight);

                if (actionView != null) {//复制布局
                    // A pressed view with zero width or height makes Bitmap.createBitmap throw, so
                    // the pressed view must already be laid out when the menu opens.
                    Bitmap bitmap = viewConversionBitmap(actionView);
                    if (actionImageView != null && bitmap != null) {
                        actionImageView.setImageBitmap(bitmap);
                        int[] location = new int[2];
                        actionView.getLocationInWindow(location);


                        int contentScreenX = location[0];
                        int contentScreenY = location[1];
                        // When App reports a top safe inset, the status bar height is subtracted
                        // so the bitmap lines up with the pressed view in this window's
                        // coordinates.
                        if (App.getInstance2().getIsHasSafeInsetTop()) {
                            contentScreenY = location[1] - App.getInstance2().getStatusBarHeight();
                        }

                        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) actionImageView.getLayoutParams();
                        layoutParams1.width = bitmap.getWidth();
                        layoutParams1.height = bitmap.getHeight();
                        if (isBigImage) {
                            layoutParams1.setMargins(contentScreenX, contentScreenY, 0, 0);//调整位置
                        } else {
                            // Clamping example with screenHight 2000 and bitmap height 300: y of
                            // -40 becomes 0; y of 1500 is kept since 1800 < 2000; y of 1800 gives
                            // 2100, so the top becomes 1700. The adjusted contentScreenY then
                            // drives the menu placement below.
                            if (contentScreenY < 0) {
                                layoutParams1.setMargins(contentScreenX, 0, 0, 0);//调整位置
                                contentScreenY = 0;
                            } else if (contentScreenY + bitmap.getHeight() < screenHight) {
                                layoutParams1.setMargins(contentScreenX, contentScreenY, 0, 0);//调整位置
                            } else {
                                layoutParams1.setMargins(contentScreenX, screenHight - bitmap.getHeight(), 0, 0);//调整位置
                                contentScreenY = screenHight - bitmap.getHeight();
                            }
                        }


                        actionImageView.setLayoutParams(layoutParams1);

                        //计算 content 显示的位置
                        int topMargin = contentScreenY - DensityUtil.dip2px(context, 5);//顶部的坐标
                        int bottomMargin = screenHight - contentScreenY
                                - bitmap.getHeight() - DensityUtil.dip2px(context, 5);//底部的坐标
                        int bottomMargin2 = contentScreenY + bitmap.getHeight() + DensityUtil.dip2px(context, 5);//底部的坐标


                        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
                        layoutParams2.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                        layoutParams2.width = DensityUtil.dip2px(context, 250);

                        // A bitmap at least as tall as the screen leaves no room above or below
                        // it, so the menu is centred over it.
                        if (isBigImage) {
                            layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
                        } else {
                            // Above is tried first. With y 1700, status bar 80 and menu height
                            // 400, 1620 ≥ 400, so the menu's top margin is 1685-400 = 1285. Sent
                            // messages (directType 1) align it to the right, received ones to the
                            // left, 20 px from the edge.
                            if (contentScreenY - statusBarHeight >= contentHigth) {
                                if (directType == 1) {
                                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                    layoutParams2.setMargins(0, topMargin - contentHigth, 20, 0);
                                } else {
                                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                    layoutParams2.setMargins(20, topMargin - contentHigth, 0, 0);
                                }
                                llContent.setLayoutParams(layoutParams2);
                                // The early return skips only the group-call override below, which
                                // does not apply in this case because initMenu adds no rows for
                                // group calls.
                                return;
                            } else if (bottomMargin >= contentHigth) {
                                if (directType == 1) {
                                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                                    layoutParams2.setMargins(0, bottomMargin2, 20, 0);
                                } else {
                                    layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                                    layoutParams2.setMargins(20, bottomMargin2, 0, 0);
                                }

                                llContent.setLayoutParams(layoutParams2);
                            } else {
                                // Neither side has room for the whole menu, so it is centred and
                                // may cover part of the copied message.
                                layoutParams2.addRule(RelativeLayout.CENTER_IN_PARENT);
                                llContent.setLayoutParams(layoutParams2);
                            }
                        }
                    }
                }

                // For a group-call message this runs after the placement above, so the call panel
                // is always centred whatever side was chosen.
                if (isgroupcall) {
                    //群聊通话
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llContent.getLayoutParams();
                    layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
                    layoutParams.width = DensityUtil.dip2px(context, 250);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                    llContent.setLayoutParams(layoutParams);
                }
            }
        };

    }

    /**
     * Each onCreate replaces the handler. The runnable posted last uses whichever instance was
     * assigned most recently.
     */
    @SuppressLint("HandlerLeak")
    private Handler mhandler;


    /**
     * Draws the view into a new ARGB_8888 bitmap of its current size and records whether its
     * height reaches screenHight; with screenHight 2000, a view 2400 px tall sets isBigImage true.
     */
    public Bitmap viewConversionBitmap(View v) {
        //获取view宽度
        int w = v.getWidth();
        //获取view高度
        int h = v.getHeight();
        //取得目标尺寸，创建位图对象
        isBigImage = h >= screenHight;

        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        //创建画布
        Canvas c = new Canvas(bmp);
        v.draw(c);
        return bmp;
    }

    //初始化菜单
    private void initView(int isPrivate) {
        // Every row and the background share one listener, which tells them apart by reference, so
        // a row without setOnClickListener here never reports its code.
        actionImageView = (ImageView) findViewById(R.id.iv_bitmap);
        rlBg = findViewById(R.id.rlBg);
        rlBg.setOnClickListener(clickListener);
        llContent = findViewById(R.id.ll_content);

        llFunction = findViewById(R.id.llFunction);
        llGroupCall = findViewById(R.id.llGroupCall);
        tvTitle = findViewById(R.id.tvTitle);
        tvTitle2 = findViewById(R.id.tvTitle2);

        tvStr1 = findViewById(R.id.tvStr1);
        tvStr2 = findViewById(R.id.tvStr2);
        tvStr3 = findViewById(R.id.tvStr3);
        lineStr2 = findViewById(R.id.lineStr2);


        rlAddFace = findViewById(R.id.rlAddFace);
        rlEdit = findViewById(R.id.rlEdit);
        rlReply = findViewById(R.id.rlReply);
        rlCopy = findViewById(R.id.rlCopy);
        rlFoward = findViewById(R.id.rlForward);
        rlDelete = findViewById(R.id.rlDelete);
        rlRevoke = findViewById(R.id.rlRevoke);
        rlStick = findViewById(R.id.rlStick);
        rlMore = findViewById(R.id.rlMore);
        rlRewire = findViewById(R.id.rlRewire);


        tvAddFace = findViewById(R.id.tv_add_face);
        tvEdit = findViewById(R.id.tv_edit);
        tvReply = findViewById(R.id.tv_reply);
        tvCopy = findViewById(R.id.tv_copy);
        tvFoward = findViewById(R.id.tv_foward);
        tvDelete = findViewById(R.id.tv_delete);
        tvRevoke = findViewById(R.id.tv_revoke);
        tvStick = findViewById(R.id.tv_stick);
        ivStick = findViewById(R.id.iv_stick);
        tvMore = findViewById(R.id.tv_more);


        rlAddFace.setOnClickListener(clickListener);
        rlEdit.setOnClickListener(clickListener);
        rlReply.setOnClickListener(clickListener);
        rlCopy.setOnClickListener(clickListener);
        rlFoward.setOnClickListener(clickListener);
        rlDelete.setOnClickListener(clickListener);
        rlRevoke.setOnClickListener(clickListener);
        rlStick.setOnClickListener(clickListener);
        rlMore.setOnClickListener(clickListener);
        rlRewire.setOnClickListener(clickListener);


        setTvStrs(isPrivate);
    }

    /**
     * Sets the localized labels, then limits the delete row for group chats and fills the
     * group-call panel text according to whether a call is running and its state.
     */
    private void setTvStrs(int isPrivate) {
        tvAddFace.setText(context.getString(R.string.add_to_face));
        tvEdit.setText(context.getString(R.string.login_alert_edit));
        tvReply.setText(context.getString(R.string.message_reply));
        tvCopy.setText(context.getString(R.string.message_copy));
        tvFoward.setText(context.getString(R.string.message_foward));
        tvDelete.setText(context.getString(R.string.message_delete));
        tvRevoke.setText(context.getString(R.string.message_revoke));
        tvStick.setText(context.getString(R.string.message_stick));
        tvMore.setText(context.getString(R.string.file_check_check));

        // In a group chat (chatType 2), delete is shown only when GroupChangeManager grants delete
        // power for this conversation id.
        if (chatType == 2) {//群聊
            rlDelete.setVisibility(View.GONE);
            if (GroupChangeManager.hasDelPower(String.valueOf(loaclId))) {// 是否有删除权限
                rlDelete.setVisibility(View.VISIBLE);
            }
        }

        // The call panel replaces the normal rows only when isPrivate is 0; tvStr1..3 get
        // listeners only in this branch.
        if (isgroupcall && isPrivate == 0) {
            //群聊通话
            llFunction.setVisibility(View.GONE);
            llGroupCall.setVisibility(View.VISIBLE);
            // An active call and a call whose state is not 2 show the same single "join" button:
            // tvStr2 and its divider are hidden, so only join and cancel remain.
            if (hasCall) {//进行中的聊天
                if (isVideoChat) {
                    tvTitle.setText(context.getString(R.string.group_call_has_conversation2));
                    tvTitle2.setText(context.getString(R.string.group_call_has_conversation2_));
                } else {
                    tvTitle.setText(context.getString(R.string.group_call_has_conversation));
                    tvTitle2.setText(context.getString(R.string.group_call_has_conversation_));
                }

                tvStr1.setText(context.getString(R.string.join));
                tvStr3.setText(context.getString(R.string.msg_delete_cancel));
                lineStr2.setVisibility(View.GONE);
                tvStr2.setVisibility(View.GONE);

            } else {
                // State 2 shows both "open" buttons, tvStr1 for voice and tvStr2 for video, which
                // the click listener maps to OPEN_VOICE and OPEN_VIDEO.
                if (callState == 2) {
                    tvTitle.setText(context.getString(R.string.group_call_no_conversation));
                    tvTitle2.setText(context.getString(R.string.group_call_no_conversation_));
                    tvStr1.setText(context.getString(R.string.group_call_turn_on_voice_call));
                    tvStr2.setText(context.getString(R.string.group_call_turn_on_voice_call2));
                    tvStr3.setText(context.getString(R.string.msg_delete_cancel));
                } else {
                    if (isVideoChat) {
                        tvTitle.setText(context.getString(R.string.group_call_has_conversation2));
                        tvTitle2.setText(context.getString(R.string.group_call_has_conversation2_));
                    } else {
                        tvTitle.setText(context.getString(R.string.group_call_has_conversation));
                        tvTitle2.setText(context.getString(R.string.group_call_has_conversation_));
                    }

                    tvStr1.setText(context.getString(R.string.join));
                    tvStr3.setText(context.getString(R.string.msg_delete_cancel));
                    lineStr2.setVisibility(View.GONE);
                    tvStr2.setVisibility(View.GONE);
                }
            }

            tvStr1.setOnClickListener(clickListener);
            tvStr2.setOnClickListener(clickListener);
            tvStr3.setOnClickListener(clickListener);
        }


    }


    /**
     * Turns message direction, age, type, status, conversation type and the caller's group role
     * into visibility for the revoke, forward, copy, edit, reply, add-face, reconnect and stick
     * rows; later checks override earlier ones, so order matters.
     */
    private void initMenu() {
        // Group-call dialogs show the call panel instead, so none of the row rules apply.
        if (isgroupcall) {
            return;
        }

        if (directType == 1) {//发送的
            isShowRevoke = false;//撤回消息
        } else {//撤回消息有时限
            // The timestamp is multiplied by 1000 before being compared with the current
            // millisecond time; revoke is offered only inside the window that
            // DateUtils.isCloseEnough accepts and never for type codes 100, 61 or 63.
            if (!DateUtils.isCloseEnough(timestamp * 1000, System.currentTimeMillis())) {
                isShowRevoke = false;
            } else {
                if (msgType == 100 || msgType == 61 || msgType == 63) {//通话 加群 广播
                    isShowRevoke = false;
                } else {
                    isShowRevoke = true;
                }
            }
        }
        //联系人审批 不能撤回
        if (conType == 5) {
            isShowRevoke = false;
        }
        //接收的消息没有编辑,系统消息不可以编辑
        if (directType == 0) {
            if (fromId > 0) {
                isShowEdit = false;
            } else {
                isShowEdit = true;
                if (conType == 5) {
                    isShowEdit = false;
                }
            }
        } else {
            isShowEdit = false;
        }
        if (msgType == 2) {//图片的缩略图
            if (!TextUtils.isEmpty(localthumburl)) {
                isShowAddFace = true;
            } else {
                isShowAddFace = false;
            }
        } else {
            isShowAddFace = false;
        }
        if (isShowRevoke) {
            if (isPrivate == 1) {//阅后即焚
                rlRevoke.setVisibility(View.GONE);
            } else {
                rlRevoke.setVisibility(View.VISIBLE);
            }
        } else {
            rlRevoke.setVisibility(View.GONE);
        }
        //转发
        if (isPrivate == 1) {//阅后即焚
            rlFoward.setVisibility(View.GONE);
        } else {
            if (msgType == 100//通知
                    || msgType == 4//链接
                    || msgType == 61 //通话
                    || msgType == 63//群拉人
            ) {
                rlFoward.setVisibility(View.GONE);
            } else {
                rlFoward.setVisibility(View.VISIBLE);
                if (showIvForward(msgType, mediaMsgModel, phonos)) {
                    rlFoward.setVisibility(View.VISIBLE);
                } else {
                    rlFoward.setVisibility(View.GONE);
                }
            }

        }
        /**
         * 复制
         */
        if (msgType == 0 || msgType == 21 || msgType == 18) {
            rlCopy.setVisibility(View.VISIBLE);
        } else {
            if (TextUtils.isEmpty(textContent) && TextUtils.isEmpty(caption)) {//不是文本消息不显示
                rlCopy.setVisibility(View.GONE);
            } else {
                rlCopy.setVisibility(View.VISIBLE);
            }
        }

        rlEdit.setVisibility(isShowEdit ? View.VISIBLE : View.GONE);
        // When status is not 4, reply is kept only for directType 1 with msgId different from
        // clientMsgId; edit is always hidden in that case.
        if (status != 4) {//非已读状态
            rlReply.setVisibility(View.GONE);
            if (directType == 1 && msgId != clientMsgId) {
                rlReply.setVisibility(View.VISIBLE);
            }
            rlEdit.setVisibility(View.GONE);
        }
        rlAddFace.setVisibility(isShowAddFace ? View.VISIBLE : View.GONE);
        if (msgType == 100 || msgType == 61 || msgType == 63) {//通话 通知 加群
            rlReply.setVisibility(View.GONE);
            rlEdit.setVisibility(View.GONE);
        }

        //设置重连
        if (sendFailType == 1) {
            rlRewire.setVisibility(View.VISIBLE);
        }

        // Stick control for group chats (chatType 2) depends on the hosting ChatActivity's myInfo
        // and stickMessageModel; these returns leave initMenu early, so they also skip the type
        // 61/63 and conversation type 1 steps below.
        if (chatType == 2) {
            if (context instanceof ChatActivity) {
                ChatActivity chatActivity = (ChatActivity) context;

                if (null == chatActivity.myInfo) return;
                //消息发送中权限不显示
                if (directType == 1) {
                    if (msgId == clientMsgId) return;
                } else {//接收消息 消息对方已读
                    if (status != 4) return;
                }


                // Role level 1 always gets the stick row; role level 2 gets it only when bit index
                // 8 of its rights allows it. Any other role leaves the row as the layout set it.
                // When this message is the one already pinned, the label and icon switch to the
                // unpin form.
                if (chatActivity.myInfo.getRoleLevel() == 1) {//如果是群主就显示全部
                    if (chatActivity.stickMessageModel != null) {//置顶
                        if (chatActivity.stickMessageModel.getMsgId() == msgId) {
                            tvStick.setText(context.getResources().getString(R.string.message_stick_off));
                            ivStick.setImageResource(R.drawable.swipe_icon_unpin);
                        }
                    }
                    setStickShow(true);
                } else if (chatActivity.myInfo.getRoleLevel() == 2) {
                    boolean groupFunctionStickMessage = GMSettingUtil.getBoolByRight(8, chatActivity.myInfo.getRoleRights());
                    if (groupFunctionStickMessage) {
                        if (chatActivity.stickMessageModel != null) {//置顶
                            if (chatActivity.stickMessageModel.getMsgId() == msgId) {
                                tvStick.setText(context.getResources().getString(R.string.message_stick_off));
                                ivStick.setImageResource(R.drawable.swipe_icon_unpin);
                            }
                        }
                        setStickShow(true);
                    }
                }

            }

            if (msgType == 61 || msgType == 63) {//通话 加群
                setStickShow(false);
            }
        }




        if (conType == 1){//服务通知 不显示回复编辑
            rlReply.setVisibility(View.GONE);
            rlEdit.setVisibility(View.GONE);
        }
    }

    /**
     * Returns false when a type 6 or 3 message has no raw remote path, or when any type 60 item
     * with video type 3 lacks one; model must be non-null for types 6 and 3, and phonos for type
     * 60.
     */
    private boolean showIvForward(int msgType, MediaMsgModel model, List<MediaMsgModel> phonos) {
        //视频和文件客户端在缓存上传固化时服务端未处理完成
        boolean status = true;
        if (msgType == 6 || msgType == 3) {
            if (TextUtils.isEmpty(model.getRawRemotePath())) {
                status = false;
            } else {
                status = true;
            }
        }
        //组合消息客户端在缓存上传固化时服务端未处理完成

        if (msgType == 60) {
            for (MediaMsgModel modelItem : phonos) {
                if (modelItem.getVideoType() == 3) {//视频
                    if (TextUtils.isEmpty(modelItem.getRawRemotePath())) {
                        status = false;
                    }
                }
            }
        }
        return status;
    }

    /**
     * Works like showIvForward but checks local files: a local path for types 6 and 3, a local
     * thumbnail for type 2, and for type 60 a local path for video items and a thumbnail for every
     * other item.
     */
    private boolean showIvShare(int msgType, MediaMsgModel model, List<MediaMsgModel> phonos) {
        //视频和文件客户端在缓存上传固化时服务端未处理完成
        boolean status = true;
        if (msgType == 6 || msgType == 3) {
            if (TextUtils.isEmpty(model.getLocalPath())) {
                status = false;
            } else {
                status = true;
            }
        }
        //图片缩略图
        if (msgType == 2) {
            if (TextUtils.isEmpty(model.getLocalThumbPath())) {
                status = false;
            }
        }

        //组合消息客户端在缓存上传固化时服务端未处理完成

        if (msgType == 60) {
            for (MediaMsgModel modelItem : phonos) {
                if (modelItem.getVideoType() == 3) {//视频
                    if (TextUtils.isEmpty(modelItem.getLocalPath())) {
                        status = false;
                    }

                } else {//图片
                    if (TextUtils.isEmpty(modelItem.getLocalThumbPath())) {
                        status = false;
                    }
                }
            }
        }
        return status;
    }

    /**
     * 置顶
     *
     * @param isShow
     */
    public void setStickShow(boolean isShow) {
        // Does nothing before initView has bound rlStick.
        if (rlStick != null) {
            if (isShow) {//显示
                rlStick.setVisibility(View.VISIBLE);
            } else {
                rlStick.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Maps the clicked view to its public code and reports it only when a callback was given;
     * every path, including a click with no callback, ends in dismiss().
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == rlCopy) {//复制
                if (itemClick != null) {
                    itemClick.callback(CHAT_DIALOG_COPY);
                }
            } else if (v == rlFoward) {//转发
                if (itemClick != null) {
                    itemClick.callback(CHAT_DIALOG_FOWARD);
                }
            } else if (v == rlDelete) {//删除
                if (itemClick != null) {
                    itemClick.callback(CHAT_DIALOG_DELETE);
                }
            } else if (v == rlRevoke) {//撤回
                if (itemClick != null) {
                    itemClick.callback(CHAT_DIALOG_REVOKE);
                }
            } else if (v == rlReply) {//回复
                if (itemClick != null) {
                    itemClick.callback(CHAT_DIALOG_REPLY);
                }
            } else if (v == rlEdit) {//编辑
                if (itemClick != null) {
                    itemClick.callback(CHAT_DIALOG_EIDT);
                }
            } else if (v == rlStick) {//置顶
                if (itemClick != null) {
                    itemClick.callback(CHAT_DIALOG_STICK);
                }
            } else if (v == rlMore) {//more
                if (itemClick != null) {
                    itemClick.callback(CHAT_DIALOG_MORE);
                }
            } else if (v == rlAddFace) {//addFace
                if (itemClick != null) {
                    itemClick.callback(CHAT_DIALOG_ADDFACE);
                }
            } else if (v == rlBg) {//点击外部
                if (itemClick != null) {
                    itemClick.callback(CLICK_EXTERNAL);
                }
            } else if (v == rlRewire) {//重新连接
                if (itemClick != null) {
                    itemClick.callback(CLICK_REWIRE);
                }
            } else if (v == tvStr1) {//群聊通话(进行中的加入,未开始的开启)
                if (isgroupcall) {
                    if (hasCall) {
                        if (itemClick != null) {
                            itemClick.callback(isVideoChat ? JOIN_VIDEO : JOIN_VOICE);
                        }
                    } else {
                        if (callState == 2) {//关闭的
                            if (itemClick != null) {
                                itemClick.callback(OPEN_VOICE);
                            }
                        } else {
                            if (itemClick != null) {
                                itemClick.callback(JOIN_VOICE);
                            }
                        }

                    }
                }
            } else if (v == tvStr2) {//未开始的开启 2
                if (itemClick != null) {
                    itemClick.callback(OPEN_VIDEO);
                }
            } else if (v == tvStr3) {//关闭
            }


            dismiss();
        }
    };


    /**
     * Builds overlay window parameters: an application overlay type from API 26, the system alert
     * type before that, full size, non-focusable and watching outside touches; onCreate does not
     * use it.
     */
    public WindowManager.LayoutParams getParams() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.format = PixelFormat.RGBA_8888;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//26
            lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            lp.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        lp.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        return lp;
    }


    /**
     * Receives one of the CHAT_DIALOG_, CLICK_, JOIN_ or OPEN_ codes, called on the main thread
     * just before the dialog dismisses itself.
     */
    public interface ItemClickCallBack {
        void callback(int checkId);
    }
}
