package com.lorvidor.flychat.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Layout;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.MapView;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.EditUserInfoActivity;
import com.lorvidor.flychat.activity.FriendDetailActivity;
import com.lorvidor.flychat.activity.MixedMessageDetailsActivity;
import com.lorvidor.flychat.activity.SearchGroupMemberActivity;
import com.lorvidor.flychat.activity.ShowMapActivity;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.event.StickerEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.framework.common.FlyDownLoadCallback;
import com.lorvidor.flychat.framework.common.IMDownloadManager;
import com.lorvidor.flychat.framework.common.LinkTransportConnector;
import com.lorvidor.flychat.framework.common.RecMsgManager;
import com.lorvidor.flychat.https.http.AppConfig;
import com.lorvidor.flychat.https.http.FileTransferManager;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.ContactCallBcak;
import com.lorvidor.flychat.listener.FlyVoicePlayClickListener;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.listener.LongCallBack;
import com.lorvidor.flychat.listener.MiniLocalModelCallBack;
import com.lorvidor.flychat.listener.StringCallBack;
import com.lorvidor.flychat.manager.ChatAltHelper;
import com.lorvidor.flychat.manager.ChatDialogHelper;
import com.lorvidor.flychat.manager.ChatGroupInfo;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ChatMsgAdapterHelper;
import com.lorvidor.flychat.manager.ChatMsgSearchHelper;
import com.lorvidor.flychat.manager.ChatSendMsgHelper;
import com.lorvidor.flychat.manager.DetailsActivityDialogHelper;
import com.lorvidor.flychat.manager.FriendManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.MiniHelper;
import com.lorvidor.flychat.manager.MsgAdapterDialogHelper;
import com.lorvidor.flychat.manager.MsgAdapterHelper;
import com.lorvidor.flychat.manager.MsgHelper;
import com.lorvidor.flychat.manager.StickerManager;
import com.lorvidor.flychat.manager.StringHelper;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.AtMenberModel;
import com.lorvidor.flychat.model.FlyDownMediaMsgModel;
import com.lorvidor.flychat.model.FlyDownSameAddressMediaMsgModel;
import com.lorvidor.flychat.model.FlyFileSameAddressSendCallbackModel;
import com.lorvidor.flychat.model.FlyFileSendCallbackModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.model.litepalmodel.CardMsgModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.HtmlCacheModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;
import com.lorvidor.flychat.model.litepalmodel.MiniProgramModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.model.litepalmodel.PositionMsgModel;
import com.lorvidor.flychat.model.litepalmodel.StickerModel;
import com.lorvidor.flychat.model.litepalmodel.TextMsgModel;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.ContactMemberUtil;
import com.lorvidor.flychat.utils.DateUtil;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.FileTypeUtils.FormatUtils;
import com.lorvidor.flychat.utils.FileUtils;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.flychat.utils.HtmlPraseUtil;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.MyLitepalGson;
import com.lorvidor.flychat.utils.NetUtils;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.SmileUtils;
import com.lorvidor.flychat.utils.StringUtils;
import com.lorvidor.flychat.utils.TextFormater;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.WebPUtil;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.flychat.view.MyLinkedMovementMethod;
import com.lorvidor.flychat.view.NineGridView;
import com.lorvidor.flychat.view.RoundImageView;
import com.lorvidor.flychat.view.SlideRecyclerView;
import com.lorvidor.flychat.view.SoundWaveView;
import com.lorvidor.flychat.view.dialog.ChatMsgDialog;
import com.lorvidor.flychat.view.dialog.ChatRepeatResendDialog;
import com.lorvidor.italk.R;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import org.greenrobot.eventbus.EventBus;
import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * Binds chat rows from msgTemporaryModels. Message kinds mostly use two view types each, which are
 * always handled by the same code. Types 26 to 29 are single-type rows for plain text, revoke,
 * group notices and destroy time.
 * <p>
 * RecyclerView adapter for chat message rows. Layout work for text bubbles is done in posted
 * Runnables, because the widths and heights it needs exist only after the row has been measured.
 * <p>
 * Binds the click and long-click handlers for chat message rows. Every handler reads the message
 * again at click time through getBindingAdapterPosition, because a recycled holder may show a
 * different row than when it was bound.
 * <p>
 * Adapter over msgTemporaryModels. Click handlers look items up by binding position, so the list
 * must stay in step with notify calls.
 * <p>
 * Adapter for the chat message list. It also owns the long-press menu and the resend menu. While
 * either menu is open, list scrolling is switched off.
 * <p>
 * Binds chat rows. Screen-derived widths (ScreenWidth2, ScreenWidth3, ScreenHeight, width_120) and
 * per-message state (directType, status, sendFailType) are fields, so setParameter must run before
 * they are read for a message.
 * <p>
 * RecyclerView adapter for chat rows. Each handler first calls setParameter(msgTemp) and then
 * reads directType, status and sendFailType from fields, so these values are valid only after that
 * call.
 * <p>
 * Adapter for the chat list. The send methods share one rule: uploads are tracked in
 * FileTransferManager.uploadFileTasks, keyed by file path, so each path has at most one upload. A
 * later message using the same path joins that upload instead of starting another.
 * <p>
 * Every holder below is a non-static inner class, so each one keeps a reference to the ChatAdapter
 * that built it and can only be created through an adapter instance. The view fields they fill are
 * declared on BaseViewHolder. Each subclass assigns only the fields its own layout provides.
 * <p>
 * Messages are diffed by client message id. Changed items get a Bundle of per-field flags so that
 * only the affected views need rebinding.
 */
public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> {
    private static final String TAG = "ChatAdapter";
    // 懒加载，用于比较消息内容
    MyLitepalGson gson = new MyLitepalGson();
    // Forwards list diff updates to the adapter's notify methods
    ListUpdateCallback listUpdateCallback = new ListUpdateCallback() {
        // Positions and counts index msgTemporaryModels, so the list must already hold the new
        // data when these callbacks fire.
        @Override
        public void onInserted(int position, int count) {
            ChatAdapter.this.notifyItemRangeInserted(position, count);
            ItalkLog.d(TAG,
                    "----------onInserted------------------------------------position: " + position + "  count: " + count
                    + "   msgTemporaryModels.size()" + msgTemporaryModels.size());
        }

        @Override
        public void onRemoved(int position, int count) {
            ChatAdapter.this.notifyItemRangeRemoved(position, count);
            ItalkLog.d(TAG,
                    "----------onRemoved-------------------------------------position: " + position + "  count: " + count);
        }

        @Override
        public void onMoved(int fromPosition, int toPosition) {
            ChatAdapter.this.notifyItemMoved(fromPosition, toPosition);
            ItalkLog.d(TAG,
                    "--------------onMoved-----------------------------------fromPosition: " + fromPosition + "  toPosition: "
                    + toPosition);
        }

        @Override
        public void onChanged(int position, int count, Object payload) {
            ChatAdapter.this.notifyItemRangeChanged(position, count, payload);
            ItalkLog.d(TAG,
                    "----------onChanged--------------------------------------position: " + position + "  count: " + count);
        }
    };
    //2为群聊
    //1，单聊 2，群聊
    /**
     * Value 2 turns on the group read counter when a sent message reaches status 4.
     */
    private int chatType;
    private String actName;
    ////////////聊天框 变量///////////
    private Activity context;

    private String localId;

    //装饰之前的集合
    private List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();
    private ConversationModel conversation;
    private String title;
    private Long showChatDialogMsgid;
    private ChatMsgDialog chatMsgDialogshow;
    private SlideRecyclerView recyclerView;
    private String searchStr;
    private long timesTamp;
    //为true时禁止item点击
    //禁止点击item
    //true:点击失效
    /**
     * When set, every click in a row is ignored and every long click is consumed without action.
     */
    private boolean disableClickItem = false;
    /**
     * When false, taps on group-call and live-call messages are ignored.
     */
    private boolean isivCallMenushow = true;
    /**
     * Hashtable is synchronized and rejects null keys and null values.
     */
    private Map<String, Timer> timers = new Hashtable<>();
    //控制多选删除显示或关闭 true 显示 false 关闭
    //是否编辑状态
    /**
     * In edit mode a tap on any part of a row changes the selection instead of opening or playing
     * the message.
     */
    private boolean isEdit = false;

    private String text = "";
    private HtmlCacheModel htmlCacheModel = null;
    /**
     * Selects getTextContent() over getText() when extracting a URL from text messages.
     */
    private boolean isEditStatus = false;
    //也是是否接受消息
    private int directType = 0;
    private int status = 0;
    /**
     * Compared against each message's reference id in tvReplyMsgContent. A message whose reference
     * equals this id gets no reply block.
     */
    private long msgId = 0L;
    private int sendFailType = 0;
    private String textContent = "";
    private List<Long> uids = new ArrayList<>();

    public ConversationModel getConversation() {
        return conversation;
    }

    /**
     * Returns the backing list itself, so changes made through it need a matching notify call.
     */
    public List<MsgTemporaryModel> getMsgTemporaryModels() {
        return msgTemporaryModels;
    }

    private boolean isOnline;

    public int getIsPrivate() {
        return isPrivate;
    }

    /**
     * Passed unchanged to DbHelper when an image payload is refreshed.
     */
    private int isPrivate;

    public int getChatType() {
        return chatType;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean isEdit) {
        this.isEdit = isEdit;
        // Switching edit mode on or off sets TextLongClick to the same value.
        TextLongClick = isEdit;
    }

    /**
     * These stay 0 until the constructor reads display metrics.
     * <p>
     * ScreenWidth2 and ScreenWidth3 are the lower and upper bubble widths in pixels; ScreenHeight
     * bounds how tall a video bubble may grow.
     */
    int ScreenWidth = 0;
    int ScreenWidth2 = 0;
    int ScreenWidth3 = 0;
    int ScreenHeight = 0;

    private int width_120;
    private int width_160;

    private boolean isSearch = false;

    public boolean isSearch() {
        return isSearch;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public void setStranger(int stranger) {
        // Does nothing while this adapter shows no rows. Otherwise ChatHelper works on the
        // conversation's own message list rather than this adapter's list.
        if (msgTemporaryModels.size() == 0) {
            return;
        }
        ChatHelper.setStranger(this, conversation.getMsgTemporaryModels(), stranger, true);
    }

    public void setDisableClickItem(boolean disableClickItem) {
        this.disableClickItem = disableClickItem;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }


    private Activity activity;

    public List<MsgTemporaryModel> getCheckMsgTemporaryList() {
        return checkMsgTemporaryList;
    }

    /**
     * Stores the caller's list itself, so later changes made by either side are shared.
     */
    public void setCheckMsgTemporaryList(List<MsgTemporaryModel> checkMsgTemporaryList) {
        this.checkMsgTemporaryList = checkMsgTemporaryList;
    }

    private boolean TextLongClick = false;
    //选中的消息
    private List<MsgTemporaryModel> checkMsgTemporaryList = new ArrayList<>();

    private LayoutInflater inflater;

    /**
     * Base text size for every offset in setFontSize. The largest offset is 5, so values of 5 or
     * less give zero or negative sizes.
     */
    private int fontSize = 15;

    public ChatAdapter(Activity context, String actName, ConversationModel conversationModel) {
        this.context = context;
        this.conversation = conversationModel;
        // The constructor reads the conversation at once, so conversationModel must not be null.
        this.isPrivate = conversation.getIsPrivate();
        this.chatType = conversation.getChatType();
        this.localId = conversation.getLocalId();
        this.actName = actName;
        inflater = LayoutInflater.from(context);
        this.activity = context;
        // The font size defaults to 15 both in the field and in this lookup, so it stays 15 when
        // nothing is stored.
        if (SharedPreferencesUtils.getParam(context, ChatHelper.getChatTextFontSize(), 15) != null) {
            fontSize = (int) SharedPreferencesUtils.getParam(context, ChatHelper.getChatTextFontSize(), 15);
        }
        width_120 = DensityUtil.dip2px(context, 120);
        width_160 = DensityUtil.dip2px(context, 160);
        DisplayMetrics dm = DensityUtil.getScreenRelatedInformation(context);
        // Without display metrics the four screen fields stay 0. width_120 and width_160 are
        // already set above, so they are not affected.
        if (dm == null) {
            return;
        }

        ScreenWidth = dm.widthPixels;
        // A screen 1080 px wide gives 540.
        ScreenWidth2 = ScreenWidth / 2;
        // This divides before multiplying: 1080 gives 720, while 1000 gives 333 * 2 = 666, not
        // 667.
        ScreenWidth3 = (ScreenWidth / 3) * 2;
        ScreenHeight = dm.heightPixels;
    }

    ChatRepeatResendDialog descDialog;

    private OnItemLiveCallDialogListener onItemLiveCallDialogListener;

    /**
     * Chat Adapter live call dialog listener
     */
    public interface OnItemLiveCallDialogListener {
        void onItemLiveDialogCall(MsgTemporaryModel msgTemporaryModel);
    }

    public void setOnItemLiveCallDialogListener(OnItemLiveCallDialogListener onItemLiveCallDialogListener) {
        this.onItemLiveCallDialogListener = onItemLiveCallDialogListener;
    }

    //群组语音视频回调
    private OnItemGroupCallDialogListener onItemGroupCallDialogListener;

    /**
     * Chat Adapter group call dialog listener
     */
    public interface OnItemGroupCallDialogListener {
        void onItemGroupDialogCall(MsgTemporaryModel msgTemporaryModel);
    }

    public void setOnItemGroupCallDialogListener(OnItemGroupCallDialogListener onItemGroupCallDialogListener) {
        this.onItemGroupCallDialogListener = onItemGroupCallDialogListener;
    }

    private OnItemGroudReadDialogListener onItemGroudReadDialogListener;

    /**
     * Chat Adapter GroupCall Dialog show notread msg
     */
    public interface OnItemGroudReadDialogListener {
        void onItemGroudRead(long first, long second);
    }

    public void setOnItemGroudReadDialogListener(OnItemGroudReadDialogListener onItemGroudReadDialogListener) {
        this.onItemGroudReadDialogListener = onItemGroudReadDialogListener;
    }

    private OnChatDialogItemClickListener onChatDialogItemClickListener;

    /**
     * Chat Adapter Dialog Item Click Listener
     */
    public interface OnChatDialogItemClickListener {
        void onItemEdit(MsgTemporaryModel msgTemporaryModel, int position);

        void onItemReply(MsgTemporaryModel msgTemporaryModel, int position);

        void onItemStick(MsgTemporaryModel msgTemporaryModel);
    }

    public void setOnChatDialogItemClickListener(OnChatDialogItemClickListener onChatDialogItemClickListener) {
        this.onChatDialogItemClickListener = onChatDialogItemClickListener;
    }

    private List<GroupMemberModel> members;

    public void setMembers(List<GroupMemberModel> members) {
        this.members = members;
    }

    public List<GroupMemberModel> getMembers() {
        return members;
    }

    public SlideRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setRecyclerView(SlideRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * The fields are refreshed before the list is rebuilt. members is passed to ChatHelper as it
     * stands, so call setMembers first for a new member list to take effect.
     */
    public void setConversation(ConversationModel conversation, boolean referenceMsgDel) {
        this.conversation = conversation;
        isPrivate = conversation.getIsPrivate();
        chatType = conversation.getChatType();
        localId = conversation.getLocalId();
        List<MsgTemporaryModel> list = ChatHelper.setShowDateHeadNameRead(conversation,
                conversation.getMsgTemporaryModels(), members, false);
        ChatHelper.setReferenceMsgDel(list, referenceMsgDel);
        replaceData(list);
    }

    public void setConType(int conType) {
        // This writes to the database only when the type actually changes. With no conversation
        // set, the call does nothing.
        if (conversation != null && conversation.getConType() != conType) {
            conversation.setConType(conType);
            // The stored conversation is found by localId together with isPrivate.
            DbHelper.getInstance()
                    .updateConversationContype(conversation.getLocalId(), conType, conversation.getIsPrivate());
        }
    }

    public int getConType() {
        // Returns 0 when no conversation is set.
        return conversation != null ? conversation.getConType() : 0;
    }

    public void setOnItemGroupCallListener(OnItemGroupCallListener onItemGroupCallListener) {
        this.onItemGroupCallListener = onItemGroupCallListener;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    private OnItemSelectedListener onItemSelectedListener;

    private OnItemGroupCallListener onItemGroupCallListener;

    /**
     * Chat Adapter item selected listener
     */
    public interface OnItemSelectedListener {
        void onItemSelected(MsgTemporaryModel msgTemporaryModel);
    }

    /**
     * Chat Adapter group call listener
     */
    public interface OnItemGroupCallListener {
        void onItemGroupCall(MsgTemporaryModel msgTemporaryModel, boolean isShareScree, boolean isSingleMemberCall);
    }


    /**
     * View-type ids 26 to 31 come after the 0-25 message types. Every id must stay distinct,
     * because onCreateViewHolder picks the layout by switching on them.
     */
    private static final int ADD_FRIEND_RESPONSE = 26;
    private static final int REVOKE = 27;
    private static final int GROUP_CHAT_INFO = 28;
    private static final int DESTROY_TIME = 29;

    private static final int MESSAGE_TYPE_RECV_MINI_PROGRAM = 30;
    private static final int MESSAGE_TYPE_SENT_MINI_PROGRAM = 31;

    //文本
    private static final int MESSAGE_TYPE_RECV_TXT = 0;
    //自己文本
    private static final int MESSAGE_TYPE_SENT_TXT = 1;
    //图片
    private static final int MESSAGE_TYPE_RECV_IMAGE = 2;
    //自己发送图片
    private static final int MESSAGE_TYPE_SENT_IMAGE = 3;
    //语音
    private static final int MESSAGE_TYPE_RECV_VOICE = 4;
    //自己发送语音
    private static final int MESSAGE_TYPE_SENT_VOICE = 5;
    //视频
    private static final int MESSAGE_TYPE_RECV_VIDEO = 6;
    //自己发送视频
    private static final int MESSAGE_TYPE_SENT_VIDEO = 7;
    //文件
    private static final int MESSAGE_TYPE_RECV_FILE = 8;
    //自己发送文件
    private static final int MESSAGE_TYPE_SENT_FILE = 9;
    //位置
    private static final int MESSAGE_TYPE_RECV_LOCATION = 10;
    //自己发送位置
    private static final int MESSAGE_TYPE_SENT_LOCATION = 11;
    //接收名片
    private static final int MESSAGE_TYPE_RECV_CARD = 12;
    //自己名片
    private static final int MESSAGE_TYPE_SENT_CARD = 13;
    //接收组图
    private static final int MESSAGE_TYPE_RECV_PHOTOS = 14;
    //自己发组图
    private static final int MESSAGE_TYPE_SENT_PHOTOS = 15;
    //接受音视频
    private static final int MESSAGE_TYPE_RECV_VIDEO_CALL = 16;
    //自己音视频
    private static final int MESSAGE_TYPE_SENT_VIDEO_CALL = 17;
    //群组语音
    private static final int MESSAGE_TYPE_RECV_MSG_GROUP_CALL = 18;
    //自己发出的群语音
    private static final int MESSAGE_TYPE_SENT_MSG_GROUP_CALL = 19;
    //接收的的直播消息
    private static final int MESSAGE_TYPE_RECV_MSG_LIVE = 20;
    //发出的直播消息
    private static final int MESSAGE_TYPE_SENT_MSG_LIVE = 21;
    //接受的混排消息样式
    private static final int MESSAGE_TYPE_RECV_MSG_MIXED = 22;
    //自己发送的混排消息样式
    private static final int MESSAGE_TYPE_SENT_MSG_MIXED = 23;
    //接收的系统服务消息
    private static final int MESSAGE_TYPE_RECV_SYSTEM_SERVICE_MESSAGE = 24;
    //自己发送的系统服务消息
    private static final int MESSAGE_TYPE_SENT_SYSTEM_SERVICE_MESSAGE = 25;

    /**
     * Maps each row to one of the view-type constants from its msgType and directType. Every value
     * returned here must have a case in onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        // Rows flagged by isAbnormal skip the msgType lookup and use the received text layout.
        if (isAbnormal(position)) {
            return MESSAGE_TYPE_RECV_TXT;
        }

        //在这个方法里指定类型
        int msgType = msgTemporaryModels.get(position).getMsgType();
        // directType 1 marks a received message
        boolean sentByMe = msgTemporaryModels.get(position).getDirectType() != 1;
        //文本
        if (msgType == 0) {
            // Any directType other than 1, including 0, takes the sent layout.
            return sentByMe ? MESSAGE_TYPE_SENT_TXT : MESSAGE_TYPE_RECV_TXT;
        }
        //图片
        if (msgType == 2) {
            return sentByMe ? MESSAGE_TYPE_SENT_IMAGE : MESSAGE_TYPE_RECV_IMAGE;
        }
        //语音
        if (msgType == 4) {
            return sentByMe ? MESSAGE_TYPE_SENT_VOICE : MESSAGE_TYPE_RECV_VOICE;
        }
        //视频
        if (msgType == 3) {
            return sentByMe ? MESSAGE_TYPE_SENT_VIDEO : MESSAGE_TYPE_RECV_VIDEO;
        }
        //文件
        if (msgType == 6) {
            return sentByMe ? MESSAGE_TYPE_SENT_FILE : MESSAGE_TYPE_RECV_FILE;
        }
        //位置
        if (msgType == 1) {
            return sentByMe ? MESSAGE_TYPE_SENT_LOCATION : MESSAGE_TYPE_RECV_LOCATION;
        }
        //名片
        if (msgType == 45) {
            return sentByMe ? MESSAGE_TYPE_SENT_CARD : MESSAGE_TYPE_RECV_CARD;
        }
        //音视频通话
        if (msgType == 100) {
            return sentByMe ? MESSAGE_TYPE_SENT_VIDEO_CALL : MESSAGE_TYPE_RECV_VIDEO_CALL;
        }
        //群组相册
        if (msgType == 60) {
            return sentByMe ? MESSAGE_TYPE_SENT_PHOTOS : MESSAGE_TYPE_RECV_PHOTOS;
        }
        //群组语音或视频通话
        if (msgType == 61) {
            return sentByMe ? MESSAGE_TYPE_SENT_MSG_GROUP_CALL : MESSAGE_TYPE_RECV_MSG_GROUP_CALL;
        }

        if (msgType == 63) {
            return sentByMe ? MESSAGE_TYPE_SENT_MSG_LIVE : MESSAGE_TYPE_RECV_MSG_LIVE;
        }

        if (msgType == 19) {
            return sentByMe ? MESSAGE_TYPE_SENT_MSG_MIXED : MESSAGE_TYPE_RECV_MSG_MIXED;
        }

        if (msgType == 18) {
            return sentByMe ? MESSAGE_TYPE_SENT_SYSTEM_SERVICE_MESSAGE : MESSAGE_TYPE_RECV_SYSTEM_SERVICE_MESSAGE;
        }
        // This type and the system-style types after it ignore directType and use one layout
        // whichever side sent them.
        if (msgType == 8) {
            return ADD_FRIEND_RESPONSE;
        }

        if (msgType == 5) {
            return REVOKE;
        }
        // Six msgType values share the group-info row.
        if (msgType == 11 || msgType == 9 || msgType == 10 || msgType == 25 || msgType == 29 || msgType == 30) {
            return GROUP_CHAT_INFO;
        }

        if (msgType == 17 || msgType == 48 || msgType == 10000) {
            return DESTROY_TIME;
        }
        //小程序卡片
        if (msgType == 67) {
            return sentByMe ? MESSAGE_TYPE_SENT_MINI_PROGRAM : MESSAGE_TYPE_RECV_MINI_PROGRAM;
        }
        // An unmatched msgType falls back to a text bubble, on the side given by directType.
        return sentByMe ? MESSAGE_TYPE_SENT_TXT : MESSAGE_TYPE_RECV_TXT;
    }


    @Override
    public int getItemCount() {
        // Shows no rows while there is no conversation, even if the list still has entries.
        if (conversation == null) {
            return 0;
        }
        return msgTemporaryModels == null ? 0 : msgTemporaryModels.size();
    }


    /**
     * A viewType with no case leaves the holder null and it is returned as is. A new view-type
     * constant therefore needs a case here as well.
     */
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder ChatViewHolder = null;
        switch (viewType) {
            case MESSAGE_TYPE_RECV_TXT:
                ChatViewHolder = new TextViewHolder(inflater.inflate(R.layout.row_received_message, parent, false));
                break;
            case MESSAGE_TYPE_SENT_TXT:
                ChatViewHolder = new TextViewHolder(inflater.inflate(R.layout.row_sent_message, parent, false));
                break;
            case MESSAGE_TYPE_RECV_IMAGE:
                ChatViewHolder = new ImageViewHolder(inflater.inflate(R.layout.row_received_picture, parent, false));
                break;
            case MESSAGE_TYPE_SENT_IMAGE:
                ChatViewHolder = new ImageViewHolder(inflater.inflate(R.layout.row_sent_picture, parent, false));
                break;
            case MESSAGE_TYPE_RECV_VOICE:
                ChatViewHolder = new VoiceViewHolder(inflater.inflate(R.layout.row_received_voice, parent, false));
                break;
            case MESSAGE_TYPE_SENT_VOICE:
                ChatViewHolder = new VoiceViewHolder(inflater.inflate(R.layout.row_sent_voice, parent, false));
                break;
            case MESSAGE_TYPE_RECV_VIDEO:
                ChatViewHolder = new VideoViewHolder(inflater.inflate(R.layout.row_received_video, parent, false));
                break;
            case MESSAGE_TYPE_SENT_VIDEO:
                ChatViewHolder = new VideoViewHolder(inflater.inflate(R.layout.row_sent_video, parent, false));
                break;
            case MESSAGE_TYPE_RECV_FILE:
                ChatViewHolder = new FileViewHolder(inflater.inflate(R.layout.row_received_file, parent, false));
                break;
            case MESSAGE_TYPE_SENT_FILE:
                ChatViewHolder = new FileViewHolder(inflater.inflate(R.layout.row_sent_file, parent, false));
                break;

            case MESSAGE_TYPE_RECV_LOCATION:
                ChatViewHolder = new LocaltionViewHolder(inflater.inflate(R.layout.row_received_position, parent, false));
                break;

            case MESSAGE_TYPE_SENT_LOCATION:
                ChatViewHolder = new LocaltionViewHolder(inflater.inflate(R.layout.row_sent_position, parent, false));
                break;

            case MESSAGE_TYPE_RECV_CARD:
                ChatViewHolder = new CardViewHolder(inflater.inflate(R.layout.row_received_card, parent, false));
                break;

            case MESSAGE_TYPE_SENT_CARD:
                ChatViewHolder = new CardViewHolder(inflater.inflate(R.layout.row_sent_card, parent, false));
                break;

            case MESSAGE_TYPE_RECV_PHOTOS:
                ChatViewHolder = new PhotosViewHolder(inflater.inflate(R.layout.row_received_gruop, parent, false));
                break;

            case MESSAGE_TYPE_SENT_PHOTOS:
                ChatViewHolder = new PhotosViewHolder(inflater.inflate(R.layout.row_sent_gruop, parent, false));
                break;

            case MESSAGE_TYPE_RECV_VIDEO_CALL:
                ChatViewHolder = new LocalCallViewHolder(inflater.inflate(R.layout.row_receive_call, parent, false));
                break;

            case MESSAGE_TYPE_SENT_VIDEO_CALL:
                ChatViewHolder = new LocalCallViewHolder(inflater.inflate(R.layout.row_send_call, parent, false));
                break;

            case MESSAGE_TYPE_RECV_MSG_GROUP_CALL:
                ChatViewHolder = new GroupCallViewHolder(inflater.inflate(R.layout.row_received_gruop_call, parent, false));
                break;

            case MESSAGE_TYPE_SENT_MSG_GROUP_CALL:
                ChatViewHolder = new GroupCallViewHolder(inflater.inflate(R.layout.row_sent_gruop_call, parent, false));
                break;

            case MESSAGE_TYPE_RECV_MSG_LIVE:
                ChatViewHolder = new LiveCallViewHolder(inflater.inflate(R.layout.row_received_live, parent, false));
                break;

            case MESSAGE_TYPE_SENT_MSG_LIVE:
                ChatViewHolder = new LiveCallViewHolder(inflater.inflate(R.layout.row_sent_live, parent, false));
                break;

            case MESSAGE_TYPE_RECV_MSG_MIXED:
                ChatViewHolder = new MixdeCallViewHolder(inflater.inflate(R.layout.row_received_mixed, parent, false));
                break;

            case MESSAGE_TYPE_SENT_MSG_MIXED:
                ChatViewHolder = new MixdeCallViewHolder(inflater.inflate(R.layout.row_sent_mixed, parent, false));
                break;

            case MESSAGE_TYPE_RECV_SYSTEM_SERVICE_MESSAGE:
                ChatViewHolder = new SystemMsgViewHolder(inflater.inflate(R.layout.row_received_system_service, parent, false));
                break;

            case MESSAGE_TYPE_SENT_SYSTEM_SERVICE_MESSAGE:
                // The sent system-service row reuses the sent text layout but binds it with a
                // SystemMsgViewHolder.
                ChatViewHolder = new SystemMsgViewHolder(inflater.inflate(R.layout.row_sent_message, parent, false));
                break;
            case ADD_FRIEND_RESPONSE:
                ChatViewHolder = new FriendMsgViewHolder(inflater.inflate(R.layout.row_system_message, parent, false));
                break;
            case REVOKE:
                ChatViewHolder = new RevokeViewHolder(inflater.inflate(R.layout.row_sent_revoke, parent, false));
                break;
            case GROUP_CHAT_INFO:
                ChatViewHolder = new GroupChatInfoViewHolder(inflater.inflate(R.layout.row_sent_group_info_update, parent, false));
                break;
            case DESTROY_TIME:
                ChatViewHolder = new DestoryTimeViewHolder(inflater.inflate(R.layout.row_sent_set_destroy_time, parent, false));
                break;
            case MESSAGE_TYPE_SENT_MINI_PROGRAM:
                ChatViewHolder = new MiniViewHolder(inflater.inflate(R.layout.row_sent_mini, parent, false));
                break;
            case MESSAGE_TYPE_RECV_MINI_PROGRAM:
                ChatViewHolder = new MiniViewHolder(inflater.inflate(R.layout.row_received_mini, parent, false));
                break;
        }
        return ChatViewHolder;
    }


    /**
     * Binds the shared tip, timestamp and rlNotifyBlack views plus its own update text. The layout
     * must carry all four ids.
     * <p>
     * Information modification and group time prompt in the group
     */
    public class GroupChatInfoViewHolder extends BaseViewHolder {

        public GroupChatInfoViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = (TextView) itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            rlNotifyBlack = (RelativeLayout) itemView.findViewById(R.id.rlNotifyBlack);
            tvGroupUpdate = (TextView) itemView.findViewById(R.id.tv_group_update);

        }
    }

    /**
     * Binds the same shared views as the group-info row plus the destroy-time text.
     * <p>
     * Only these four views are looked up. Every other BaseViewHolder field stays null for this
     * holder.
     */
    public class DestoryTimeViewHolder extends BaseViewHolder {

        public DestoryTimeViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = (TextView) itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            rlNotifyBlack = (RelativeLayout) itemView.findViewById(R.id.rlNotifyBlack);
            tvDestroyTime = (TextView) itemView.findViewById(R.id.tv_destroy_time);

        }
    }

    /**
     * Binds the same shared views plus the revoke text.
     * <p>
     * 撤回
     */
    public class RevokeViewHolder extends BaseViewHolder {

        public RevokeViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = (TextView) itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            rlNotifyBlack = (RelativeLayout) itemView.findViewById(R.id.rlNotifyBlack);
            tv_revoke = (TextView) itemView.findViewById(R.id.tv_revoke);

        }
    }

    /**
     * Unlike the other system rows, this one binds no rlNotifyBlack, and its text view is looked
     * up by the system_text id.
     * <p>
     * Friend messages {@link BaseViewHolder}
     */
    public class FriendMsgViewHolder extends BaseViewHolder {

        public FriendMsgViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = (TextView) itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            tv_system = (TextView) itemView.findViewById(R.id.system_text);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            ItalkLog.d(TAG, "2个参数 :" + position);
            onBindViewHolder(holder, position);

        } else {
            //刷新数据
            if (payloads == null) return;
            if (indexOut(holder)) return;
            // Every queued Bundle payload is merged, so flags from each pending update are seen.
            // Keys missing from the Bundle read as false, so a payload only needs to carry the
            // flags it sets.
            Bundle bundle = new Bundle();
            for (Object payload : payloads) {
                if (payload instanceof Bundle) {
                    bundle.putAll((Bundle) payload);
                }
            }
            // The model is looked up by getBindingAdapterPosition(), not by the position argument,
            // so the indexOut check above must test that same holder position.
            MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
            boolean msgReadStatus = bundle.getBoolean("msgReadStatus");
            bundle.getBoolean("timesTamp");
            boolean editStatus = bundle.getBoolean("editStatus");
            boolean status = bundle.getBoolean("status");
            boolean sendFailType = bundle.getBoolean("sendFailType");
            boolean referenceMsgType = bundle.getBoolean("referenceMsgType");
            // This boolean shadows the String field textContent and only says whether the text
            // changed. The new text itself is read into textContent1.
            boolean textContent = bundle.getBoolean("textContent");
            boolean cmdType31 = bundle.getBoolean("cmdType31");
            boolean stranger = bundle.getBoolean("stranger");
            // These locals shadow the fields msgId, directType, localId and text. localId is a
            // long here but a String field, so the calls below always get the model's values.
            long msgId = msgTemporaryModel.getMsgId();
            long msgClientId = msgTemporaryModel.getClientMsgId();

            int msgType = msgTemporaryModel.getMsgType();
            int directType = msgTemporaryModel.getDirectType();

            long localId = msgTemporaryModel.getLocalId();


            long destroySeconds = msgTemporaryModel.getDestroySeconds();
            String text = msgTemporaryModel.getText();

            long type = msgTemporaryModel.getType();
            long atMsgId = msgTemporaryModel.getSendUid();

            String textContent1 = msgTemporaryModel.getTextContent();
            // This same flag set is checked again after the view-type switch. This block refreshes
            // time and status first; the later one resizes the bubble and resets the text.
            if (msgReadStatus || editStatus || status || sendFailType || referenceMsgType || textContent || cmdType31 || stranger) {  //更新消息阅读状态颜色
                ItalkLog.d(TAG, "三个参数 showTime:" + holder.getBindingAdapterPosition());
                showTime(holder.getBindingAdapterPosition(), holder);
                //更新消息发送状态
                if (null != holder.staus_iv) {
                    // Only status 4 hides staus_iv. For chatType 2 it also brings back a hidden
                    // tvGroupRead, and any other status leaves both views unchanged.
                    if (msgTemporaryModel.getStatus() == 4) {
                        holder.staus_iv.setVisibility(View.GONE);
                        //更新旧消息的阅读状态
                        if (chatType == 2 && holder.tvGroupRead != null) {
                            if (holder.tvGroupRead.getVisibility() == View.GONE) {
                                holder.tvGroupRead.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                // The failed-send layout appears either when the payload flags it or when the
                // model already has sendFailType 1.
                if (sendFailType || msgTemporaryModel.getSendFailType() == 1) {
                    hideGroupReadShowRepeatStatus(holder);
                }
            }

            boolean groupMembers = bundle.getBoolean("groupMembers");
            //群阅读数量
            if (groupMembers) {
                // The conversation's own chat type is checked here, not the chatType field, so
                // conversation must be set before a groupMembers payload arrives.
                if (conversation.getChatType() == 2) {
                    groupMsgRead(holder.getBindingAdapterPosition(), msgType, directType, holder);
                }
            }


            boolean isSelect = bundle.getBoolean("isSelect");
            //编辑多选
            boolean isEdit = bundle.getBoolean("isEdit");

            if (isSelect || isEdit) {  //多选
                ItalkLog.d(TAG, "三个参数 onSelectClickBlabk:" + holder.getBindingAdapterPosition());
                boolean select = msgTemporaryModel.isSelect();
                onSelectItem(holder, select);
            }

            boolean search = bundle.getBoolean("search");
            //scrollToPositon
            boolean isSmoothScrollToPosition = bundle.getBoolean("isSmoothScrollToPosition");

            if (search || isSmoothScrollToPosition) { //查找消息

                boolean search1 = msgTemporaryModel.isSearch();
                boolean smoothScrollToPosition = msgTemporaryModel.isSmoothScrollToPosition();
                ItalkLog.d(TAG, "三个参数 onSearchClickBlabk:" + holder.getBindingAdapterPosition());
                onSearchClickBlabk(holder, search1, smoothScrollToPosition, msgClientId);
            }

            boolean showAvatar = bundle.getBoolean("showAvatar");
            boolean showName = bundle.getBoolean("showName");
            boolean members = bundle.getBoolean("members");
            boolean httpShowName = bundle.getBoolean("httpShowName");
            boolean setCode80006 = bundle.getBoolean("setCode_80006");

            // showName runs when any of the five flags is set, but visibility changes only for
            // showAvatar and showName. The avatar uses INVISIBLE so it keeps its space, while the
            // name uses GONE.
            if (showAvatar || showName || members || httpShowName || setCode80006) {
                int isShowAvatar1 = msgTemporaryModel.getIsShowAvatar();
                int isShowName1 = msgTemporaryModel.getIsShowName();
                //是否显示头像
                if (showAvatar) {
                    if (null != holder.head_iv) {
                        if (isShowAvatar1 == 1) {
                            holder.head_iv.setVisibility(View.VISIBLE);
                        } else {
                            holder.head_iv.setVisibility(View.INVISIBLE);
                        }
                    }
                }
                //是否显示昵称
                if (showName) {
                    if (holder.tv_userId != null) {
                        if (isShowName1 == 1) {
                            holder.tv_userId.setVisibility(View.VISIBLE);
                        } else {
                            holder.tv_userId.setVisibility(View.GONE);
                        }
                    }
                }
                showName(holder, msgId, directType, msgType, localId, atMsgId);
            }

            //新消息提示
            boolean showNewMsgTip = bundle.getBoolean("showNewMsgTip");
            if (showNewMsgTip) {
                boolean newMsgTip = msgTemporaryModel.isShowNewMsgTip();
                ItalkLog.d(TAG, "三个参数 showNewMsgTip:" + (newMsgTip ? "ture" : "false"));
                showNewTip(holder, newMsgTip);
            }
            //是否显示时间
            boolean showTime = bundle.getBoolean("ShowTime");
            if (showTime) {
                dateShow(msgTemporaryModel.isShowTime(), msgTemporaryModel.getTimesTamp(), holder);
            }
            //消息被删除
            boolean referenceMsgDel = bundle.getBoolean("referenceMsgDel");
            if (referenceMsgDel) {
                if (msgType == 0) {
                    textViewReset(holder, false);
                }
                tvReplyMsgContent(holder.getBindingAdapterPosition(), msgTemporaryModel.getMsgId(), msgTemporaryModel.getReferenceMsgId(), msgTemporaryModel.getLocalId(), holder);
            }
            //是否显示连接
            boolean showGroupLink = bundle.getBoolean("ShowGroupLink");
            if (showGroupLink && holder.viewHtml != null) {
                if (msgTemporaryModel.isShowGroupLink()) {
                    int currentMsgType = msgTemporaryModel.getMsgType();
                    String strUrl = null;
                    // For text messages the link is found in edited content when the message is
                    // edited. Otherwise it uses the TextMsgModel text when present, else
                    // getText().
                    if (currentMsgType == 0) {
                        strUrl = TextUtils.isEmpty(msgTemporaryModel.getTextContent()) ? "" : msgTemporaryModel.getTextContent();
                        String textStr = null;
                        if (msgTemporaryModel.isEditStatus()) {
                            textStr = strUrl;
                        } else {
                            textStr = msgTemporaryModel.getText();
                        }
                        TextMsgModel textMsgModel = msgTemporaryModel.getTextMsgModel();
                        if (textMsgModel != null) {
                            if (!msgTemporaryModel.isEditStatus()) {
                                textStr = textMsgModel.getText();
                            } else {
                                textStr = strUrl;
                            }
                        }

                        strUrl = textStr;

                    } else {
                        // Other types check only edited content, and only when the row has llEdit.
                        // If either condition fails, strUrl stays null.
                        if (holder.llEdit != null) {
                            if (msgTemporaryModel.isEditStatus()) {
                                strUrl = TextUtils.isEmpty(msgTemporaryModel.getTextContent()) ? "" : msgTemporaryModel.getTextContent();
                                // This strips trailing line breaks. The character class also
                                // contains '|', so trailing pipes are removed as well.
                                strUrl = strUrl.replaceAll("[\r|\n]+$", "");
                            }
                        }

                    }

                    // viewHtml is shown only when a URL is found in strUrl.
                    if (!TextUtils.isEmpty(HtmlPraseUtil.getUrlByStr(strUrl))) {
                        holder.viewHtml.setVisibility(View.VISIBLE);
                    } else {
                        holder.viewHtml.setVisibility(View.GONE);
                    }


                } else {
                    holder.viewHtml.setVisibility(View.GONE);
                }

                ///编辑ui刷新
                showEditViewTimeUi(holder);

            }


            // Text types redraw on the html, text-model, edit or content flags. Media types redraw
            // only on "mediaMsgModel". Location, card, call, live, mixed, system and the single
            // types 26 to 29 redraw on every payload.
            switch (getItemViewType(holder.getBindingAdapterPosition())) {
                case 0:
                case 1:
                    boolean htmlCacheModel = bundle.getBoolean("htmlCacheModel");
                    boolean textMsgModel = bundle.getBoolean("textMsgModel");
                    if (htmlCacheModel || textMsgModel || editStatus || textContent) {
                        ItalkLog.d(TAG, "三个参数 TXT:" + holder.getBindingAdapterPosition());
                        handleTextMessage(msgTemporaryModel, localId, holder, true);
                    }
                    break;
                case 2:
                case 3:
                    boolean mediaMsgModel = bundle.getBoolean("mediaMsgModel");
                    if (mediaMsgModel) {
                        ItalkLog.d(TAG, "三个参数 img:" + holder.getBindingAdapterPosition());
                        DbHelper.getInstance().getMediaMsgByClientId(msgClientId, isPrivate, chatType, 2, -1);
                        handleImageMessage(msgTemporaryModel, msgClientId, holder);
                    }
                    break;
                case 4:
                case 5:
                    boolean mediaMsgModel1 = bundle.getBoolean("mediaMsgModel");
                    if (mediaMsgModel1) {
                        ItalkLog.d(TAG, "三个参数 voice:" + holder.getBindingAdapterPosition());
                        handleVoiceMessage(msgTemporaryModel, msgClientId, holder);
                    }
                    break;
                case 6:
                case 7:
                    boolean mediaMsgModel2 = bundle.getBoolean("mediaMsgModel");
                    if (mediaMsgModel2) {
                        ItalkLog.d(TAG, "三个参数 video:" + holder.getBindingAdapterPosition());
                        handleVideoMessage(msgTemporaryModel, msgClientId, holder);
                    }
                    break;
                case 8:
                case 9:
                    boolean mediaMsgModel3 = bundle.getBoolean("mediaMsgModel");
                    if (mediaMsgModel3) {
                        ItalkLog.d(TAG, "三个参数 file:" + holder.getBindingAdapterPosition());
                        handleFileMessage(msgTemporaryModel, msgClientId, holder);
                    }
                    break;
                case 10:
                case 11:

                    handleLocationMessage(msgTemporaryModel, msgClientId, holder);
                    break;
                case 12:
                case 13:

                    handleCardMessage(msgTemporaryModel, msgClientId, holder);

                    break;
                case 14:
                case 15:
                    boolean photos = bundle.getBoolean("photos");
                    if (photos) {
                        ItalkLog.d(TAG, "三个参数 photos:" + holder.getBindingAdapterPosition());
                        handlePhotosMessage(msgTemporaryModel, holder);
                    }
                    break;
                case 16:
                case 17:
                    //单聊语音
                    handleCallMessage(msgTemporaryModel, msgClientId, holder);


                    break;
                case 18:
                case 19:


                    handleGroupCallMessage(msgTemporaryModel, holder);


                    break;

                case 20:
                case 21:

                    handleLiveMessage(msgTemporaryModel, holder);
                    break;
                case 22:
                case 23:

                    handleMixedMessage(msgTemporaryModel, msgClientId, holder);


                    break;
                case 24:
                case 25:


                    handleSysMessage(msgTemporaryModel, holder);
                    break;
                case 26:
                    showTv(holder, text);
                    break;
                case 27:
                    // revoke needs the display name, so showName is run again here even if it
                    // already ran above.
                    String name = showName(holder, msgId, directType, msgType, localId, atMsgId);
                    revoke(msgType, directType, name, holder);
                    break;
                case 28:
                    groupMessage(msgType, type, text, textContent1, holder);
                    break;
                case 29:
                    tvDestroyTime(msgType, destroySeconds, text, directType, holder);
                    break;
            }

            //内容改变
            if (msgReadStatus || editStatus || status || sendFailType || referenceMsgType || textContent || cmdType31 || stranger) {
                // The bubble width is recomputed only when content or edit state changed. Voice
                // length is taken only for msgType 4 with a media model, and is 0 otherwise.
                if (textContent || editStatus) {
                    int voiceLength = 0;
                    if (msgType == 4) {
                        if (msgTemporaryModel.getMediaMsgModel() != null) {
                            voiceLength = msgTemporaryModel.getMediaMsgModel().getDuration();
                        }
                    }
                    set_Voice_Card_Mini_Position_Wigth(holder, msgTemporaryModel.getTextContent(), voiceLength, msgType);
                }

                // Text messages reset their text view before the reply preview is redrawn, so the
                // quoted block shows over fresh text.
                if (msgType == 0) {
                    textViewReset(holder, false);
                    tvReplyMsgContent(holder.getBindingAdapterPosition(), msgTemporaryModel.getMsgId(), msgTemporaryModel.getReferenceMsgId(), msgTemporaryModel.getLocalId(), holder);
                }
            }


        }

    }

    /**
     * Full bind. setFontSize runs first so every later handler works on views that are already
     * sized. showName runs before the switch because the revoke case needs its result.
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (indexOut(holder)) return;
        MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
        ItalkLog.d(TAG, "2个参数  holder.getBindingAdapterPosition():" + holder.getBindingAdapterPosition() + " position:" + position + " 数量" + getItemCount() + "  tiem:" + System.currentTimeMillis());
        long msgClientId = msgTemporaryModel.getClientMsgId();
        int msgType = msgTemporaryModel.getMsgType();

        int directType = msgTemporaryModel.getDirectType();
        long atMsgId = msgTemporaryModel.getSendUid();
        long localId = msgTemporaryModel.getLocalId();
        long fromId = msgTemporaryModel.getFromId();
        String fromName = msgTemporaryModel.getFromName();
        long referenceMsgId = msgTemporaryModel.getReferenceMsgId();
        long msgId = msgTemporaryModel.getMsgId();
        long timesTamp = msgTemporaryModel.getTimesTamp();
        msgTemporaryModel.getStatus();
        long destroySeconds = msgTemporaryModel.getDestroySeconds();
        String text = msgTemporaryModel.getText();
        String textContent = msgTemporaryModel.getTextContent();
        boolean select = msgTemporaryModel.isSelect();
        boolean search = msgTemporaryModel.isSearch();
        boolean smoothScrollToPosition = msgTemporaryModel.isSmoothScrollToPosition();
        msgTemporaryModel.getChatType();
        long type = msgTemporaryModel.getType();
        int isShowAvatar = msgTemporaryModel.getIsShowAvatar();
        int isShowName = msgTemporaryModel.getIsShowName();

        boolean showNewMsgTip = msgTemporaryModel.isShowNewMsgTip();
        boolean showTime = msgTemporaryModel.isShowTime();

        setFontSize(holder);

        showHead(holder, holder.getBindingAdapterPosition(), directType, isShowAvatar, isShowName, atMsgId);

        // The name returned here is used only by the revoke view type below.
        String name = showName(holder, msgId, directType, msgType, localId, atMsgId);

        showNewTip(holder, showNewMsgTip);

        onClickIvHead(localId, holder);

        showTime(holder.getBindingAdapterPosition(), holder);

        dateShow(showTime, timesTamp, holder);

        ///消息内容点击
        onClickChatcontent(holder);

        onSelectClickBlabk(holder);

        onSelectItem(holder, select);

        onSearchClickBlabk(holder, search, smoothScrollToPosition, msgClientId);

        ////点击重新上传
        onClickUploadLoadLayout(holder, directType);
        ///群聊阅读属性
        groupMsgRead(holder.getBindingAdapterPosition(), msgType, directType, holder);

        switch (getItemViewType(holder.getBindingAdapterPosition())) {
            case 0:
            case 1:
                handleTextMessage(msgTemporaryModel, localId, holder, false);
                break;
            case 2:
            case 3:

                handleImageMessage(msgTemporaryModel, msgClientId, holder);
                break;
            case 4:
            case 5:
                //语音
                handleVoiceMessage(msgTemporaryModel, msgClientId, holder);

                break;
            case 6:
            case 7:

                handleVideoMessage(msgTemporaryModel, msgClientId, holder);
                break;
            case 8:
            case 9:

                handleFileMessage(msgTemporaryModel, msgClientId, holder);
                break;
            case 10:
            case 11:
                handleLocationMessage(msgTemporaryModel, msgClientId, holder);

                break;
            case 12:
            case 13:

                handleCardMessage(msgTemporaryModel, msgClientId, holder);
                break;
            case 14:
            case 15:

                handlePhotosMessage(msgTemporaryModel, holder);
                break;
            case 16:
            case 17:
                //单聊语音
                handleCallMessage(msgTemporaryModel, msgClientId, holder);

                break;
            case 18:
            case 19:
                handleGroupCallMessage(msgTemporaryModel, holder);

                break;
            case 20:
            case 21:

                handleLiveMessage(msgTemporaryModel, holder);
                break;
            case 22:
            case 23:
                handleMixedMessage(msgTemporaryModel, msgClientId, holder);
                break;
            case 24:
            case 25:
                handleSysMessage(msgTemporaryModel, holder);
                break;
            case 26:
                showTv(holder, text);
                break;
            case 27:
                revoke(msgType, directType, name, holder);
                break;
            case 28:
                groupMessage(msgType, type, text, textContent, holder);
                break;
            case 29:
                tvDestroyTime(msgType, destroySeconds, text, directType, holder);
                break;
            case 30:
            case 31:
                handleMiniMessage(msgTemporaryModel, holder);
                break;

        }
        ///消息被转发了
        tvForwardFrom(fromId, fromName, holder.getBindingAdapterPosition(), holder);
        tvReplyMsgContent(holder.getBindingAdapterPosition(), msgId, referenceMsgId, localId, holder);


    }

    /**
     * Sizes every view the current layout has, relative to fontSize. Views are null-checked
     * because each view type inflates only some of them. For example, fontSize 16 gives 14 for
     * names and quotes, 13 for tips and timestamps, 12 for system text and 11 for read counts and
     * bottom times.
     */
    private void setFontSize(BaseViewHolder holder) {
        if (holder.tv_userId != null) {
            holder.tv_userId.setTextSize(fontSize - 2);
        }
        if (holder.tv != null) {
            holder.tv.setTextSize(fontSize);
        }
        if (holder.tvGroupRead != null) {
            holder.tvGroupRead.setTextSize(fontSize - 5);
        }

        if (holder.tvText != null) {
            holder.tvText.setTextSize(fontSize - 5);
        }
        if (holder.tvMsgTimeBottom != null) {
            holder.tvMsgTimeBottom.setTextSize(fontSize - 5);
        }

        if (holder.ivLoadBottom != null) {
            // This cast must match the parent layout: RelativeLayout for the bottom icons and call
            // icons, LinearLayout for the edit, call status and card views. Moving a view to
            // another parent type throws ClassCastException here.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.ivLoadBottom.getLayoutParams();
            // Icon sizes come from ChatHelper.getIvSize with a base of 10, 12, 20, 36 or 40 and
            // scale with fontSize. Width and height always use the same base, so icons stay
            // square.
            param.width = ChatHelper.getIvSize(context, fontSize, 10);
            param.height = ChatHelper.getIvSize(context, fontSize, 10);
            holder.ivLoadBottom.setLayoutParams(param);
        }
        if (holder.ivReadBottom != null) {
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) holder.ivReadBottom.getLayoutParams();
            param.width = ChatHelper.getIvSize(context, fontSize, 10);
            param.height = ChatHelper.getIvSize(context, fontSize, 10);
            holder.ivReadBottom.setLayoutParams(param);
        }
        if (holder.tvNewMsgTip != null) {
            holder.tvNewMsgTip.setTextSize(fontSize - 3);
        }
        if (holder.timestamp != null) {
            holder.timestamp.setTextSize(fontSize - 3);
        }
        if (holder.tvForwardFrom != null) {
            holder.tvForwardFrom.setTextSize(fontSize - 3);
        }
        if (holder.tvReferenceName != null) {
            holder.tvReferenceName.setTextSize(fontSize - 2);
        }
        if (holder.tvReferenceContent != null) {
            holder.tvReferenceContent.setTextSize(fontSize - 2);
        }
        if (holder.tvnomsgContent != null) {
            holder.tvnomsgContent.setTextSize(fontSize - 2);
        }
        if (holder.tvHtmlTitle != null) {
            holder.tvHtmlTitle.setTextSize(fontSize);
        }
        if (holder.tvHtmlContent != null) {
            holder.tvHtmlContent.setTextSize(fontSize - 2);
        }
        if (holder.tvGroupUpdate != null) {
            holder.tvGroupUpdate.setTextSize(fontSize - 1);
        }

        if (holder.tvDestroyTime != null) {
            holder.tvDestroyTime.setTextSize(fontSize - 1);
        }
        if (holder.tv_revoke != null) {
            holder.tv_revoke.setTextSize(fontSize - 1);
        }
        if (holder.tv_system != null) {
            holder.tv_system.setTextSize(fontSize - 4);
        }
        ///编辑消息
        if (holder.tvEditContent != null) {
            holder.tvEditContent.setTextSize(fontSize - 2);
        }
        if (holder.tvEditTiime != null) {
            holder.tvEditTiime.setTextSize(fontSize - 5);
        }
        if (holder.tvEditStatus != null) {
            holder.tvEditStatus.setTextSize(fontSize - 5);
        }

        if (holder.ivEditRead != null) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.ivEditRead.getLayoutParams();
            param.width = ChatHelper.getIvSize(context, fontSize, 10);
            param.height = ChatHelper.getIvSize(context, fontSize, 10);
            holder.ivEditRead.setLayoutParams(param);
        }
        if (holder.gvLoadEdit != null) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.gvLoadEdit.getLayoutParams();
            param.width = ChatHelper.getIvSize(context, fontSize, 10);
            param.height = ChatHelper.getIvSize(context, fontSize, 10);
            holder.gvLoadEdit.setLayoutParams(param);
        }


        ///文件
        if (holder.tv_file_name != null) {
            holder.tv_file_name.setTextSize(fontSize);
        }
        if (holder.tv_file_size != null) {
            holder.tv_file_size.setTextSize(fontSize - 1);
        }
        if (holder.tv_file_download_state != null) {
            holder.tv_file_download_state.setTextSize(fontSize - 1);
        }
        ///位置
        if (holder.tvMapAddress != null) {
            holder.tvMapAddress.setTextSize(fontSize - 2);
        }
        ///电话
        if (holder.tvCallTitle != null) {
            holder.tvCallTitle.setTextSize(fontSize - 2);
        }
        if (holder.ivCallStatus != null) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.ivCallStatus.getLayoutParams();
            param.width = ChatHelper.getIvSize(context, fontSize, 12);
            param.height = ChatHelper.getIvSize(context, fontSize, 12);
            holder.ivCallStatus.setLayoutParams(param);
        }
        if (holder.tvTime != null) {
            holder.tvTime.setTextSize(fontSize - 5);
        }

        if (holder.ivCallIconBg != null) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.ivCallIconBg.getLayoutParams();
            params.width = ChatHelper.getIvSize(context, fontSize, 36);
            params.height = ChatHelper.getIvSize(context, fontSize, 36);
            holder.ivCallIconBg.setLayoutParams(params);
        }
        if (holder.ivCallIcon != null) {

            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.ivCallIcon.getLayoutParams();
            params.width = ChatHelper.getIvSize(context, fontSize, 20);
            params.height = ChatHelper.getIvSize(context, fontSize, 20);
            holder.ivCallIcon.setLayoutParams(params);


        }
        if (holder.tvexplain != null) {
            holder.tvexplain.setTextSize(fontSize - 1);
        }
        if (holder.tvCallTip != null) {
            holder.tvCallTip.setTextSize(fontSize - 2);
        }
        if (holder.tvTitle != null) {
            holder.tvTitle.setTextSize(fontSize);
        }
        if (holder.tvChatcontent != null) {
            holder.tvChatcontent.setTextSize(fontSize);
        }
        if (holder.ivCardHeader != null) {
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) holder.ivCardHeader.getLayoutParams();
            param.width = ChatHelper.getIvSize(context, fontSize, 40);
            param.height = ChatHelper.getIvSize(context, fontSize, 40);
            holder.ivCardHeader.setLayoutParams(param);
        }
        if (holder.tvCardName != null) {
            holder.tvCardName.setTextSize(fontSize - 1);
        }
        if (holder.tvCardType != null) {
            holder.tvCardType.setTextSize(fontSize - 3);
        }
        if (holder.tvCardTip != null) {
            holder.tvCardTip.setTextSize(fontSize - 1);
        }
        if (holder.tvCardAccount != null) {
            holder.tvCardAccount.setTextSize(fontSize - 3);
        }


    }

    /**
     * Sets the group read counter. It is hidden in single chat (chatType 1), when groupMemberSize
     * is non-zero, for message types 61 and 63, and when the status icon is visible.
     */
    private void groupMsgRead(int position, int msgType, int groupMemberSize, BaseViewHolder holder) {
        if (isAbnormal(position)) {
            return;
        }
        MsgTemporaryModel model = msgTemporaryModels.get(position);
        // Returns before the view is touched, so in single chat tvGroupRead always ends up GONE.
        if (chatType == 1) {
            if (holder.tvGroupRead != null) {
                holder.tvGroupRead.setVisibility(View.GONE);
            }
            return;
        }
        if (holder.tvGroupRead != null) {
            if (groupMemberSize == 0) {
                if (msgType == 61 || msgType == 63) {
                    holder.tvGroupRead.setVisibility(View.GONE);
                    return;
                }

                holder.tvGroupRead.setVisibility(View.VISIBLE);
                holder.tvGroupRead.setText(String.valueOf(model.getGroupMembers()));
                // The read count and the visible status icon are never shown together; the icon
                // wins.
                if (holder.staus_iv != null && holder.staus_iv.getVisibility() == View.VISIBLE) {
                    holder.tvGroupRead.setVisibility(View.GONE);
                }
            } else {
                holder.tvGroupRead.setVisibility(View.GONE);
            }
        }
    }

    private void showTv(BaseViewHolder holder, String content) {
        if (holder.tv_system != null) {
            holder.tv_system.setText(content);
        }
    }

    /**
     * Only msgType 1 uses the visibility flags. For every other type the avatar stays VISIBLE but
     * is shrunk to 1x1 px. This keeps the getVisibility() == VISIBLE checks in showName true, so
     * the avatar load still runs.
     */
    private void showHead(BaseViewHolder holder, int orientation, int msgType, int isHeadImgVisible, int isNameVisible, long sendUid) {

        if (msgType == 1) {
            if (chatType == 2) {
                //群消息
                if (holder.head_iv != null) {
                    holder.head_iv.setVisibility(isHeadImgVisible == 1 ? View.VISIBLE : View.INVISIBLE);
                }
                if (holder.tv_userId != null) {
                    holder.tv_userId.setVisibility(isNameVisible == 1 ? View.VISIBLE : View.GONE);
                }
            } else {
                //单聊
                if (holder.head_iv != null) {
                    holder.head_iv.setVisibility(View.GONE);
                }
                if (holder.tv_userId != null) {
                    holder.tv_userId.setVisibility(View.GONE);
                }

            }
        } else {
            if (holder.head_iv != null) {
                // Any exception here, including a failed cast when the params are not
                // RelativeLayout params, is swallowed, and the avatar keeps its previous size.
                try {
                    holder.head_iv.setVisibility(View.VISIBLE);
                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.head_iv.getLayoutParams();
                    layoutParams.width = 1;
                    layoutParams.height = 1;
                    holder.head_iv.setLayoutParams(layoutParams);
                } catch (Exception e) {

                }

            }
            if (holder.tv_userId != null) {
                holder.tv_userId.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resolves the sender name and avatar for incoming rows (orientation 1) only; every other
     * orientation returns "". Group lookup order: group member, then contact, then a placeholder
     * plus a fetch by sendUid. Any exception is logged and the name found so far is returned.
     */
    private String showName(BaseViewHolder holder, long topConversationId, int orientation, int msgType, long defaultPk, long sendUid) {
        String showName = "";
        if (orientation == 1) {//别人
            try {
                if (chatType == 2) {
                    //群聊
                    GroupMemberModel groupMemberModel = DbHelper.getInstance().getMemberByGidByUid(defaultPk, sendUid);
                    if (groupMemberModel != null) {
                        showName = ShowNameUtils.showName(groupMemberModel);
                        if (holder.tv_userId != null) {

                            holder.tv_userId.setTextColor(Color.parseColor(ImageUtils.getColorByUid(sendUid)));
                            holder.tv_userId.setText(showName);
                        }
                        if (holder.head_iv != null && holder.head_iv.getVisibility() == View.VISIBLE) {
                            MyGlideUtil.setImageByGlide(context, groupMemberModel, holder.head_iv, true);
                        }
                    } else {
                        ContactModel contactModel = DbHelper.getInstance().getContactById(sendUid + "");
                        if (contactModel != null) {
                            showName = ShowNameUtils.showName(contactModel);
                            if (holder.tv_userId != null) {
                                holder.tv_userId.setTextColor(Color.parseColor(ImageUtils.getColorByUid(sendUid)));
                                holder.tv_userId.setText(showName);
                            }
                            if (holder.head_iv != null && holder.head_iv.getVisibility() == View.VISIBLE) {
                                MyGlideUtil.setImageByGlide(context, contactModel, holder.head_iv);
                            }
                        } else {
                            // For these message types the row gets neither a placeholder avatar
                            // nor a sender fetch.
                            if (9 == msgType
                                    || 10 == msgType
                                    || 11 == msgType
                                    || 25 == msgType
                                    || 29 == msgType
                                    || 30 == msgType) {

                            } else {
                                if (holder.head_iv != null && holder.head_iv.getVisibility() == View.VISIBLE) {
                                    // This indexes the conversation's own message list by binding
                                    // position, not msgTemporaryModels. The size check keeps get()
                                    // in range.
                                    if (conversation.getMsgTemporaryModels() != null && conversation.getMsgTemporaryModels().size() > holder.getBindingAdapterPosition() && conversation.getMsgTemporaryModels().get(holder.getBindingAdapterPosition()).isCode_80006()) {
                                        Bitmap bitmap = ImageUtils.toRoundCorner(context, R.drawable.default_avatar_5, 2);
                                        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);

                                        MyGlideUtil.setImageByGlide(context, drawable, holder.head_iv);
                                    } else {
                                        ContactModel contactModel1 = new ContactModel();
                                        contactModel1.setUid(sendUid);
                                        MyGlideUtil.setImageByGlide(context, contactModel1, holder.head_iv);
                                    }
                                }
                                // Requests the sender's info for uids that are in neither the
                                // member table nor the contacts.
                                getFriendInfo(sendUid, topConversationId, holder);
                            }
                        }
                    }
                } else {
                    //单聊
                    ContactModel model = DbHelper.getInstance().getContactById(sendUid + "");
                    showName = ShowNameUtils.showName(model);
                    if (holder.tv_userId != null) {
                        holder.tv_userId.setTextColor(Color.parseColor(ImageUtils.getColorByUid(sendUid)));
                        holder.tv_userId.setText(showName);
                    }
                    if (holder.head_iv != null && holder.head_iv.getVisibility() == View.VISIBLE) {
                        MyGlideUtil.setImageByGlide(context, model, holder.head_iv);
                    }
                }
            } catch (Exception e) {
                ItalkLog.sysOut("消息列表数据异常了");
            }

        }
        return showName;
    }

    private void showNewTip(BaseViewHolder holder, boolean show) {
        if (holder.tvNewMsgTip != null) {
            if (show) {
                holder.tvNewMsgTip.setVisibility(View.VISIBLE);
            } else {
                holder.tvNewMsgTip.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Click handlers are attached only in group chat. Each handler reads the model at the holder's
     * position when the click happens, not at bind time, so a recycled holder acts on its current
     * row.
     */
    private void onClickIvHead(long defaultPk, BaseViewHolder holder) {
        if (conversation.getChatType() == 2) {
            if (holder.head_iv != null) {
                holder.head_iv.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        // While clicks are disabled, the long press is still consumed (returns
                        // true), so no other long-click handling runs.
                        if (disableClickItem) {
                            return true;
                        }
                        if (indexOut(holder)) {
                            return true;
                        }

                        MsgTemporaryModel model = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                        // In edit mode a long press toggles selection instead of adding a mention.
                        if (isEdit) {
                            editSelect(model);
                            return true;
                        }
                        // Mentions are added only when the host is ChatActivity; any other host
                        // gets no mention.
                        if (context instanceof ChatActivity && model.getChatType() == 2) {
                            GroupMemberModel groupMemberModel = DbHelper.getInstance().getMemberByGidByUid(defaultPk, model.getSendUid());
                            if (groupMemberModel == null) {
                                Utils.showShortToast(context, context.getString(R.string.yx_at_none));
                            } else {
                                ((ChatActivity) context).addAltData(SearchGroupMemberActivity.getAltIntent(groupMemberModel), false);
                            }
                        }
                        return true;
                    }
                });
                holder.head_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (indexOut(holder)) {
                            return;
                        }

                        MsgTemporaryModel model = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                        gotoFriendDetail(defaultPk, model.getSendUid(), model);
                    }
                });
            }
            if (holder.tv_userId != null && holder.tv_userId.getVisibility() == View.VISIBLE) {
                holder.tv_userId.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (indexOut(holder)) {
                            return;
                        }

                        MsgTemporaryModel model = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                        gotoFriendDetail(defaultPk, model.getSendUid(), model);
                    }
                });
            }
        }
    }

    /**
     * Shared by avatar and name clicks. Disabled clicks do nothing, and edit mode toggles
     * selection before any navigation happens.
     */
    private void gotoFriendDetail(long defaultPk, long uid, MsgTemporaryModel model) {
        if (disableClickItem) {
            return;
        }

        if (isEdit) {
            editSelect(model);
            return;
        }
        ChatHelper.gotoFriendDetail(context, defaultPk, uid, conversation.getChatType(), conversation.getIsPrivate(), -1);
    }

    /**
     * Text rows (type 0) first get wrap-content params. This undoes sizes left on a recycled
     * holder before the forward and reply steps apply their own.
     */
    private void reLayout(MsgTemporaryModel model, BaseViewHolder holder) {
        if (model.getMsgType() == 0) {
            textViewReset(holder, false);
        }
        tvForwardFrom(model.getFromId(), model.getFromName(), holder.getBindingAdapterPosition(), holder);
        tvReplyMsgContent(holder.getBindingAdapterPosition(), model.getMsgId(), model.getReferenceMsgId(), model.getLocalId(), holder);
    }

    /**
     * Also true when the list is null, so callers can index without further checks.
     */
    private boolean isAbnormal(int position) {
        return msgTemporaryModels == null || msgTemporaryModels.size() <= position || position < 0;
    }

    /**
     * Shows "forwarded from" when fromId > 0. With no stored name, id 10000 uses the system
     * service string and other ids are fetched.
     */
    private void tvForwardFrom(long fromId, String fromName, int position, BaseViewHolder holder) {
        if (isAbnormal(position)) {
            return;
        }
        MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(position);
        if (holder.tvForwardFrom != null) {
            if (fromId > 0) {
                holder.tvForwardFrom.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(fromName)) {
                    if (fromId == 10000L) {
                        String showforwardFromText = context.getString(R.string.forward_msg_form) + context.getString(R.string.system_service_number);
                        holder.tvForwardFrom.setText(showforwardFromText);
                    } else {
                        FriendManager.fetchName(actName, fromId, new ContactMemberUtil.FriendInfoCall() {
                            @Override
                            public void friendBack(ContactModel contactModel) {
                                String showFromName = "";
                                if (contactModel.isCode_80006()) {
                                    showFromName = context.getString(R.string.code_80006_del);
                                } else {
                                    showFromName = ShowNameUtils.showName(contactModel);
                                }
                                String showforwardFromText = context.getString(R.string.forward_msg_form) + showFromName;
                                // Stores the resolved name on the message, so a later bind takes
                                // the non-empty fromName branch and skips the fetch.
                                MsgAdapterHelper.setFromName(msgTemporaryModel, showFromName);
                                if (indexOut(holder) || msgTemporaryModels.get(holder.getBindingAdapterPosition()).getClientMsgId() != msgTemporaryModel.getClientMsgId()) {
                                    return;
                                }
                                holder.tvForwardFrom.setText(showforwardFromText);
                                // The label text changed its width, so the bubble layout is
                                // measured again.
                                noShowViewHtmlLayout(holder);
                            }
                        });
                    }
                } else {
                    String showforwardFromText = context.getString(R.string.forward_msg_form) + fromName;
                    holder.tvForwardFrom.setText(showforwardFromText);
                }
            } else {
                holder.tvForwardFrom.setVisibility(View.GONE);
            }
        }
        // Runs even when tvForwardFrom is null or the position was valid but no label is shown.
        onClicktvForwardFrom(holder);
    }

    private void tvReplyMsgContent(int position, long msgId, long referenceMsgId, long defaultPk, BaseViewHolder holder) {
        if (isAbnormal(position)) {
            return;
        }

        MsgTemporaryModel model = msgTemporaryModels.get(position);
        if (holder.tvnomsgContent != null) {
            // A reply block is shown only for a positive reference that differs from msgId.
            // Otherwise the block is hidden and only the time placement is redone.
            if (referenceMsgId > 0 && referenceMsgId != msgId) {
                if (holder.replay != null) {
                    holder.replay.setVisibility(View.VISIBLE);
                }
                holder.rlReply.setVisibility(View.VISIBLE);
                MsgTemporaryModel msgTemporaryModel = DbHelper.getInstance().getReplyMsg(model.getIsPrivate(), model.getChatType(), referenceMsgId, defaultPk);
                //填充数据
                MsgAdapterHelper.showReplayMessage(context, model, holder.rlReply, holder.tvReferenceContent, holder.tvReferenceName, holder.ivReference, holder.ivStatusBtn, holder.flContent, holder.tvnomsgContent, msgTemporaryModel);

                // For text replies, the bubble text and both reference lines are capped at 225dp,
                // the same width the layout branches below compare against.
                if (model.getMsgType() == 0) {
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.rlReply.setLayoutParams(params);
                    holder.tvnomsgContent.setMaxWidth(DensityUtil.dip2px(context, 225));
                    holder.tvReferenceName.setMaxWidth(DensityUtil.dip2px(context, 225));
                    holder.tvReferenceContent.setMaxWidth(DensityUtil.dip2px(context, 225));

                    if (holder.viewHtml.getVisibility() == View.VISIBLE) {

                        showViewHtmlLayout(holder);
                    } else {
                        int[] rlReplayWidth = {0};
                        int[] llMsgTimeWidth = {0};
                        int[] tvWidth = {0};
                        // Runs after layout. If the reply block is narrower than 225dp and no
                        // wider than text plus time, the compact layout is used. Otherwise the
                        // time is pinned to the bottom-right of ll_content and the content fills
                        // the width.
                        holder.rlReply.post(new Runnable() {
                            @Override
                            public void run() {
                                rlReplayWidth[0] = holder.rlReply.getWidth();
                                llMsgTimeWidth[0] = holder.llMsgTime.getWidth();
                                tvWidth[0] = holder.tv.getWidth();

                                int width = llMsgTimeWidth[0] + tvWidth[0];

                                if (rlReplayWidth[0] < DensityUtil.dip2px(context, 225) && rlReplayWidth[0] <= width) {
                                    noShowViewHtmlLayout(holder);
                                } else {
                                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_content);
                                    params.addRule(RelativeLayout.ALIGN_RIGHT, R.id.ll_content);
                                    holder.llMsgTime.setLayoutParams(params);

                                    LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    holder.rlContent.setLayoutParams(params0);

                                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    holder.llContent.setLayoutParams(params1);
                                }
                            }
                        });
                    }
                } else if (model.getMsgType() == 2 || model.getMsgType() == 3) {
                    // Types 2 and 3 size the reply block to the measured width of rt_bg, so it is
                    // set only after rt_bg has been laid out.
                    holder.rt_bg.post(new Runnable() {
                        @Override
                        public void run() {
                            int imageWidth = holder.rt_bg.getWidth();
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                            holder.rlReply.setLayoutParams(params1);
                        }
                    });
                } else {
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.rlReply.setLayoutParams(params1);
                }
            } else {
                holder.rlReply.setVisibility(View.GONE);
                if (holder.replay != null) {
                    holder.replay.setVisibility(View.GONE);
                }
                showTextTimeType(holder, model);
            }


        }
    }

    /**
     * isRl also resets the time view's params, dropping any alignment rules from a previous bind.
     */
    private void textViewReset(BaseViewHolder holder, boolean isRl) {
        if (isRl) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.llMsgTime.setLayoutParams(params);
        }
        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.rlContent.setLayoutParams(params0);

        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        holder.llContent.setLayoutParams(params1);
    }

    /**
     * In group chat a visible sender name gets the fixed width `time` (in px); a hidden one falls
     * back to wrap content.
     */
    private void setUserNameLayout(BaseViewHolder holder, int time) {
        if (chatType == 2) {
            if (holder.tv_userId != null) {
                if (holder.tv_userId.getVisibility() == View.VISIBLE) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(time, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.tv_userId.setLayoutParams(params);
                } else {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.tv_userId.setLayoutParams(params);
                }
            }


        }

    }

    /**
     * Chooses the time layout when there is no reply. Type 0 always goes through it. Type 20 does
     * so only when status is 5 and sendFailType is 1; otherwise the current params are left
     * untouched.
     */
    private void showTextTimeType(BaseViewHolder holder, MsgTemporaryModel model) {

        if (model.getMsgType() == 0) {
            if (holder.viewHtml.getVisibility() == View.VISIBLE) {
                showViewHtmlLayout(holder);
            } else {
                noShowViewHtmlLayout(holder);
            }
        } else if (model.getMsgType() == 20) {
            if (model.getStatus() == 5 && model.getSendFailType() == 1) {
                if (holder.viewHtml.getVisibility() == View.VISIBLE) {
                    showViewHtmlLayout(holder);
                } else {
                    noShowViewHtmlLayout(holder);
                }
            }
        }

    }

    /**
     * HTML preview case: the time goes on its own row below ll_content, and the content is fixed
     * at 225dp.
     */
    private void showViewHtmlLayout(BaseViewHolder holder) {
        if (holder.llMsgTime != null) {
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params2.addRule(RelativeLayout.BELOW, R.id.ll_content);
            holder.llMsgTime.setLayoutParams(params2);
        }
        if (holder.rlContent != null) {
            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 225), ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.rlContent.setLayoutParams(params0);
        }
        if (holder.llContent != null) {
            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.llContent.setLayoutParams(params1);
        }
    }

    /**
     * Same as showViewHtmlLayout, but for the edit views: time below llEditContent, edit container
     * full width.
     */
    private void showViewHtmlNoTextLayout(BaseViewHolder holder) {
        if (holder.llEditTime != null) {
            RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params2.addRule(RelativeLayout.BELOW, R.id.llEditContent);
            holder.llEditTime.setLayoutParams(params2);
        }
        if (holder.rlEdit != null) {
            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.rlEdit.setLayoutParams(params0);
        }
    }

    /**
     * Places the time inline or below the text, using sizes read after layout. The one-element
     * arrays let the anonymous Runnable write values that the enclosing method declares.
     */
    private void noShowViewHtmlLayout(BaseViewHolder holder) {
        int[] llMsgTimeWidth = {0};
        int[] tvWidth = {0};
        int[] replayWidth = {0};
        int[] llMsgTimeHeight = {0};
        int[] tvHeight = {0};
        int[] replayHeight = {0};
        if (holder.rlContent != null) {
            holder.rlContent.post(new Runnable() {
                @Override
                public void run() {
                    ItalkLog.d("noShowViewHtml", holder.getBindingAdapterPosition() + "");
                    llMsgTimeWidth[0] = holder.llMsgTime.getWidth();
                    llMsgTimeHeight[0] = holder.llMsgTime.getHeight();
                    tvWidth[0] = holder.tv.getWidth();
                    tvHeight[0] = holder.tv.getHeight();

                    // The forward label and the reply quote count toward size only while visible;
                    // otherwise their width and height stay 0.
                    if (holder.tvForwardFrom != null && holder.tvForwardFrom.getVisibility() == View.VISIBLE) {
                        replayWidth[0] = holder.tvForwardFrom.getWidth();
                        replayHeight[0] = holder.tvForwardFrom.getHeight();
                    }
                    if (holder.replay != null && holder.replay.getVisibility() == View.VISIBLE) {
                        replayWidth[0] = Math.max(replayWidth[0], holder.replay.getWidth());
                        replayHeight[0] += holder.replay.getHeight();
                    }
                    int line = holder.tv.getLineCount();
                    int tvH = llMsgTimeHeight[0] + tvHeight[0] + replayHeight[0];
                    int width = llMsgTimeWidth[0] + tvWidth[0];
                    // 225dp is the bubble's width limit. Below it, text and time fit on one line.
                    if (width < DensityUtil.dip2px(context, 225)) {
                        // When the forward label is wider than text plus time, the content takes
                        // the label's width and the text-plus-label height, and the time sits in
                        // the bottom-right corner.
                        if (replayWidth[0] > width) {

                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            holder.llMsgTime.setLayoutParams(params1);

                            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(replayWidth[0], tvHeight[0] + replayHeight[0]);
                            holder.rlContent.setLayoutParams(params0);
                        } else if (replayWidth[0] > 0) {
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                            holder.llMsgTime.setLayoutParams(params1);

                            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                            holder.rlContent.setLayoutParams(params0);
                        } else {
                            RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params1.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.ll_content);
                            params1.addRule(RelativeLayout.RIGHT_OF, R.id.ll_content);
                            holder.llMsgTime.setLayoutParams(params1);

                            LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                            holder.rlContent.setLayoutParams(params0);
                        }
                    } else {
                        //计算单个字符宽度
                        Paint paint = holder.tv.getPaint();
                        paint.setTextSize(holder.tv.getTextSize());
                        // Average char width in px. The cast truncates the measured width before
                        // the integer division. For example, 400.7px over 20 chars gives 400 / 20
                        // = 20.
                        int singleChar = (int) paint.measureText(holder.tv.getText().toString()) / holder.tv.getText().length();
                        Layout layout = holder.tv.getLayout();
                        int endChar = line - 1;
                        // Estimated width of the last line plus the time. For example, 8 chars ×
                        // 20px + a 100px time = 260px.
                        int charWidth = (layout.getLineEnd(endChar) - layout.getLineStart(endChar)) * singleChar + llMsgTimeWidth[0];

                        RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        params1.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        holder.llMsgTime.setLayoutParams(params1);

                        // The width is 230dp. If the last line plus the time fits in 225dp, the
                        // height is text plus forward label and the time shares the last line.
                        // Otherwise the time's height is added, so it gets its own row.
                        LinearLayout.LayoutParams params0 = new LinearLayout.LayoutParams(DensityUtil.dip2px(context, 225 + 5), charWidth <= DensityUtil.dip2px(context, 225) ? (tvHeight[0] + replayHeight[0]) : tvH);
                        holder.rlContent.setLayoutParams(params0);
                    }
                    RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    holder.llContent.setLayoutParams(params2);
                }
            });
        }
    }

    /**
     * `time` is in seconds and is multiplied to milliseconds, e.g. 1700000000 becomes
     * 1700000000000. When hidden, the text is also cleared so a recycled row shows no stale time.
     */
    private void dateShow(boolean show, long time, BaseViewHolder holder) {
        if (show) {
            String showTime = DateUtils.getTimeString24(context, time * 1000L, true);
            holder.timestamp.setText(showTime);
            holder.timestamp.setVisibility(View.VISIBLE);
        } else {
            holder.timestamp.setText("");
            holder.timestamp.setVisibility(View.GONE);
        }
    }

    private void onClicktvForwardFrom(BaseViewHolder holder) {
        if (holder.tvForwardFrom == null) {
            return;
        }
        // Listeners are attached only if the label is visible when this runs. Call it after the
        // row's visibility has been set.
        if (holder.tvForwardFrom.getVisibility() != View.VISIBLE) {
            return;
        }
        holder.tvForwardFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (disableClickItem) {
                    return;
                }
                // This guard must come before the list lookup. A holder that is being removed or
                // rebound can report a position outside the current list.
                if (indexOut(holder)) {
                    return;
                }
                MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel);
                    return;
                }
                // The -1 passed last is the fixed value for opening a profile from a
                // forwarded-from label.
                ChatHelper.gotoFriendDetail(context, msgTemporaryModel.getLocalId(), msgTemporaryModel.getFromId(), conversation.getChatType(), conversation.getIsPrivate(), -1);
            }
        });


        // Long clicks on a child view are passed on to the row's blank area so the whole row shows
        // one context menu. Returning true keeps the child from handling the long click itself,
        // even while clicks are disabled.
        holder.tvForwardFrom.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (disableClickItem) {
                    return true;
                }
                if (holder.rlBlankClick != null) {
                    holder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });
    }

    /**
     * 重新发送点击
     */
    private void onClickIvStaus(BaseViewHolder viewHolder) {
        if (viewHolder.staus_iv == null) {
            return;
        }
        viewHolder.staus_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disableClickItem) {
                    return;
                }
                if (indexOut(viewHolder)) {
                    return;
                }
                MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(viewHolder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel);
                    return;
                }
                // status 8: the file exceeded the transfer size limit
                if (msgTemporaryModel.getStatus() == 8) {
                    ChatDialogHelper.showFileMaxDialog(context);
                    return;
                }

                // Any failed status other than the size limit offers a resend dialog. The row's
                // blank area is passed so the dialog can anchor to the row.
                showRepeatResendDialog(msgTemporaryModel, viewHolder.rlBlankClick, viewHolder);
            }
        });

        viewHolder.staus_iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (disableClickItem) {
                    return true;
                }
                if (viewHolder.rlBlankClick != null) {
                    viewHolder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });
    }

    /**
     * 显示回复的信息点击
     */
    private void onClickRlReply(BaseViewHolder viewHolder) {
        if (viewHolder.rlReply == null) {
            return;
        }
        viewHolder.rlReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disableClickItem) {
                    return;
                }
                if (indexOut(viewHolder)) {
                    return;
                }
                MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(viewHolder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel);
                    return;
                }
                long referenceMsgId = msgTemporaryModel.getReferenceMsgId();
                MsgTemporaryModel replyMsg = null;
                // A missing reference, or a message that refers to itself, gives no jump target.
                if (referenceMsgId <= 0 || referenceMsgId == msgTemporaryModel.getMsgId()) {
                    return;
                }

                replyMsg = DbHelper.getInstance().getReplyMsg(msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType(), referenceMsgId, msgTemporaryModel.getLocalId());


                // message type 5 cannot be jumped to
                if (replyMsg == null || replyMsg.getMsgType() == 5) {

                    return;
                }
                // These checks run after the database lookup, so a reply tap with no conversation
                // or an empty list still costs one query.
                if (conversation == null) {
                    return;
                }
                if (msgTemporaryModels == null || msgTemporaryModels.size() <= 0) {
                    return;
                }

                // If the helper finds the replied message among the loaded items, the callback
                // receives its index. The list scrolls there and that item shakes.
                boolean farContains = ChatMsgSearchHelper.hasReplayOrStickMsg(msgTemporaryModels, replyMsg, new IntegerCallBack() {
                    @Override
                    public void callback(int integer) {
                        if (context instanceof ChatActivity) {
                            ((ChatActivity) context).scrollMyRecyclerViewViewToLocation(integer);
                            ChatMsgSearchHelper.setItemShake(msgTemporaryModels.get(integer), ChatAdapter.this, false);
                        }
                    }
                });
                // Only when the replied message is not found in the loaded list is the activity's
                // search asked to bring it in.
                if (farContains) {

                    return;
                }
                if (context instanceof ChatActivity) {
                    ((ChatActivity) context).searchNoMsgs("peply", "", "", 0, 0L, replyMsg);
                }

            }
        });

        viewHolder.rlReply.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (disableClickItem) {
                    return true;
                }
                if (viewHolder.rlBlankClick != null) {
                    viewHolder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });
    }

    private void onClickPhotos(BaseViewHolder holder) {
        if (holder.ninegrid == null) {
            return;
        }
        // A tap on a single picture opens the browser with that picture. Its image view is passed
        // along with it.
        holder.ninegrid.setCallback((new NineGridView.Callback() {
            @Override
            public void onClickPictureListener(MediaMsgModel photos) {

                if (disableClickItem) {
                    return;
                }
                if (indexOut(holder)) {
                    return;
                }
                MsgTemporaryModel msgTemporaryModel1 = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel1);
                    return;
                }

                MsgAdapterHelper.startBrowserActivity(context, photos, conversation, holder.ninegrid.ptonosView.roundimg);
            }
        }));
        // Deleting a picture from the grid only runs when directType is 0. The delete event is
        // posted first, and then every photo of the message is detached from any pending upload.
        holder.ninegrid.setCalldelback((new NineGridView.Calldelback() {

            @Override
            public void onClickPictureListener(MediaMsgModel photos) {

                if (!indexOut(holder) && msgTemporaryModels.get(holder.getBindingAdapterPosition()).getDirectType() == 0) {


                    if (disableClickItem) {
                        return;
                    }
                    if (indexOut(holder)) {
                        return;
                    }

                    MsgTemporaryModel msgTemporaryModel1 = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                    if (isEdit) {
                        editSelect(msgTemporaryModel1);
                        return;
                    }
                    List<MediaMsgModel> fly_photos = msgTemporaryModel1.getPhotos();
                    EventBus.getDefault().post(new FlyMsgEvent("type_chat_delete", msgTemporaryModel1));


                    if (fly_photos != null && fly_photos.size() > 0) {
                        for (MediaMsgModel model : fly_photos) {

                            String httpUrl;
                            // Upload tasks are keyed by the web path, or by the local path while
                            // no web path exists yet. The same key must be used for the lookup,
                            // the removal and the cancel below.
                            if (TextUtils.isEmpty(model.getWebPath())) {
                                httpUrl = model.getLocalPath();
                            } else {
                                httpUrl = model.getWebPath();
                            }
                            // sameAddress collects the other messages still waiting on the same
                            // upload. An upload shared by several messages keeps running while any
                            // of them is left.
                            List<MediaMsgModel> sameAddress = new ArrayList<>();

                            if (FileTransferManager.uploadFileTasks.size() > 0) {
                                if (FileTransferManager.uploadFileTasks.containsKey(httpUrl)) {
                                    FlyFileSendCallbackModel flyFileSendCallbackModel = FileTransferManager.uploadFileTasks.get(httpUrl).getFlyFileSendCallbackModel();
                                    if (flyFileSendCallbackModel != null) {
                                        MediaMsgModel mediaMsgModel = flyFileSendCallbackModel.getMediaMsgModel();

                                        if (mediaMsgModel != null) {
                                            // Matching is by client message id. The deleted photo
                                            // has its model, view and progress cleared so later
                                            // upload callbacks have nothing to update. Any other
                                            // message is counted as still sharing the upload.
                                            if (mediaMsgModel.getClientMsgId() == model.getClientMsgId()) {
                                                flyFileSendCallbackModel.setMediaMsgModel(null);//将消息删除
                                                flyFileSendCallbackModel.setPhotosView(null);//将显示取消
                                                flyFileSendCallbackModel.setCircleProgress(null);//将显示取消
                                            } else {
                                                sameAddress.add(mediaMsgModel);
                                            }
                                        }

                                        List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = flyFileSendCallbackModel.getFlyFileSameAddressSendCallbackModels();
                                        if (flyFileSameAddressSendCallbackModels != null && flyFileSameAddressSendCallbackModels.size() > 0) {
                                            for (FlyFileSameAddressSendCallbackModel fly : flyFileSameAddressSendCallbackModels) {
                                                MediaMsgModel mediaMsgModel1 = fly.getMediaMsgModel();
                                                if (mediaMsgModel1 == null) {
                                                    continue;
                                                }
                                                if (mediaMsgModel1.getClientMsgId() == model.getClientMsgId()) {
                                                    fly.setMediaMsgModel(null);//将消息删除
                                                    fly.setPhotosView(null);//将显示取消
                                                    fly.setCircleProgress(null);//将显示取消
                                                } else {
                                                    sameAddress.add(mediaMsgModel1);
                                                }
                                            }
                                        }

                                    }


                                }
                            }
                            // The upload task is removed and its HTTP call cancelled only when no
                            // other message shares this address. Cancelling earlier would break
                            // the sends of the remaining messages.
                            if (sameAddress.size() == 0) {//暂时没有其他的
                                FileTransferManager.getInstance().removeUploadFileTasks(httpUrl);
                                HttpCallCancelHelper.getInstance().callCancelByUpload(actName, httpUrl);
                            }

                        }

                    }


                }
            }

        }));
        holder.ninegrid.setCallLongback(new NineGridView.CallLongback() {
            @Override
            public void onClickPictureListener(MediaMsgModel photos) {
                if (disableClickItem) {
                    return;
                }
                if (indexOut(holder)) {
                    return;
                }
                MsgTemporaryModel msgTemporaryModel1 = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel1);
                    return;
                }
                ItalkLog.sysOut("ninegrid   长按");
                if (!isEdit) {
                    if (indexOut(holder)) {
                        return;
                    }
                    // The dialog receives the holder's current adapter position as read at
                    // long-click time.
                    showChatDialog(msgTemporaryModel1, holder, holder.getBindingAdapterPosition(), holder.rlBlankClick, false, false);
                }
            }
        });
    }

    private void onVoiceClick(BaseViewHolder holder) {

        if (holder.llVoiceBg == null) {
            return;
        }
        holder.llVoiceBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disableClickItem) {
                    return;
                }
                if (indexOut(holder)) {
                    return;
                }
                MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel);
                    return;
                }
                // message type 4: voice
                if (msgTemporaryModel.getMsgType() == 4) {
                    MediaMsgModel mediaMsgModel = msgTemporaryModel.getMediaMsgModel();
                    // Playback is toggled by the listener registered for this media message id.
                    // Without a registered listener the tap only writes a log line.
                    if (mediaMsgModel != null && FlyVoicePlayClickListener.currentPlayListeners.containsKey(mediaMsgModel.getMsgId())) {
                        FlyVoicePlayClickListener flyVoicePlayClickListener = FlyVoicePlayClickListener.currentPlayListeners.get(mediaMsgModel.getMsgId());
                        flyVoicePlayClickListener.onClick(holder.iv, holder.iv_read_status, holder.soundWaveView);
                    } else {
                        ItalkLog.d("FlyVoicePlayClickListener", " FlyVoicePlayClickListener.currentPlayListeners == null ");
                    }
                }

            }

        });
        holder.llVoiceBg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (disableClickItem) {
                    return true;
                }
                if (holder.rlBlankClick != null) {
                    holder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });

        // The background listeners are set before this return, so a voice row without an icon view
        // still responds on its background.
        if (holder.iv == null) {
            return;
        }
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disableClickItem) {
                    return;
                }
                // In edit mode the icon passes the tap to the row's blank area instead of calling
                // editSelect. Selection then follows whatever that view's click handler does. This
                // check runs before the position guard.
                if (isEdit) {
                    if (holder.rlBlankClick != null) {
                        holder.rlBlankClick.performClick();
                    }
                    return;
                }
                if (indexOut(holder)) {
                    return;
                }


                MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                if (msgTemporaryModel.getMsgType() == 4) {
                    MediaMsgModel mediaMsgModel = msgTemporaryModel.getMediaMsgModel();
                    if (mediaMsgModel != null && FlyVoicePlayClickListener.currentPlayListeners.containsKey(mediaMsgModel.getMsgId())) {
                        FlyVoicePlayClickListener flyVoicePlayClickListener = FlyVoicePlayClickListener.currentPlayListeners.get(mediaMsgModel.getMsgId());
                        flyVoicePlayClickListener.onClick(holder.iv, holder.iv_read_status, holder.soundWaveView);
                    }
                }
            }
        });
        holder.iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (disableClickItem) {
                    return true;
                }
                if (holder.rlBlankClick != null) {
                    holder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });
    }

    private void onImgandVideoClick(BaseViewHolder holder) {
        if (holder.iv == null) {
            return;
        }
        holder.iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (disableClickItem) {
                    return;
                }
                if (indexOut(holder)) {
                    return;
                }


                MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel);
                    return;
                }
                // Only message types 2 and 3 open the media browser. Other types ignore a tap on
                // this view.
                if (msgTemporaryModel.getMsgType() == 3 || msgTemporaryModel.getMsgType() == 2) {

                    // type 3 is not opened while a call is in progress
                    if (msgTemporaryModel.getMsgType() == 3 && CallUtils.handleVoiceCalling(context, 2)) {
                        return;
                    }
                    MediaMsgModel mediaMsgModel = msgTemporaryModel.getMediaMsgModel();
                    MsgAdapterHelper.startBrowserActivity(context, mediaMsgModel, conversation, holder.iv);
                }
            }
        });
        holder.iv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (disableClickItem) {
                    return true;
                }
                if (holder.rlBlankClick != null) {
                    holder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });

    }

    private void onPositionClick(BaseViewHolder holder) {
        if (holder.tvClick == null) {
            return;
        }
        holder.tvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (disableClickItem) {
                    return;
                }
                if (indexOut(holder)) {
                    return;
                }
                MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                if (isEdit) {
                    editSelect(msgTemporaryModel);
                    return;
                }
                // message type 1: position
                if (msgTemporaryModel.getMsgType() == 1) {
                    PositionMsgModel positionMsgModel = msgTemporaryModel.getPositionMsgModel();
                    // The map opens only when both latitude and longitude are non-empty. Otherwise
                    // a toast reports invalid coordinates.
                    if (!TextUtils.isEmpty(positionMsgModel.getLatitude()) && !TextUtils.isEmpty(positionMsgModel.getLongitude())) {
                        ShowMapActivity.startShowMap(context, positionMsgModel.getAddress(), positionMsgModel.getLatitude(), positionMsgModel.getLongitude());
                    } else {
                        Utils.showShortToast(context, context.getResources().getString(R.string.invalid_coordinates));
                    }
                }
            }
        });
        holder.tvClick.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (disableClickItem) {
                    return true;
                }
                if (holder.rlBlankClick != null) {
                    holder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });

    }

    /**
     * Click handling for file messages. The order is: use the local file, else reuse a file
     * already fetched from the same address, else join or start a download.
     */
    private void onFileClick(BaseViewHolder holder) {
        if (holder.ll_container != null) {
            holder.ll_container.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (disableClickItem) {
                        return;
                    }
                    if (indexOut(holder)) {
                        return;
                    }
                    // The position is read when the click happens, not when the row is bound,
                    // because the holder may have been reused for another row.
                    MsgTemporaryModel msg = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                    if (isEdit) {
                        editSelect(msg);
                        return;
                    }
                    // Only type 6 reacts to a click. Status 7 marks a transfer in progress.
                    int msgType = msg.getMsgType();
                    if (msgType == 6) {
                        int status = msg.getStatus(); //消息状态
                        if (isEdit) { //编辑模式下
                            editSelect(msg);
                        } else {
                            if (status == 7) { //传输中的消息不处理
                                return;
                            }
                            MediaMsgModel audioModel = msg.getMediaMsgModel();
                            String localPath = audioModel.getLocalPath();
                            msg.getClientMsgId();
                            File file = localPath != null ? new File(localPath) : null;
                            if (file != null && file.exists()) {
                                FileUtils.openFile(file, context);
                                MsgAdapterHelper.setMessageReadStatus(msg);
                            } else {
                                if (status == 7) {
                                    return;
                                }
                                String rawRemotePath = audioModel.getRawRemotePath();
                                // Another message may already have downloaded the same remote
                                // file. Its local path is reused and this message's media record
                                // is marked status 4, and an event is posted so other views
                                // refresh, without downloading again.
                                String mediaLoli = DbHelper.getInstance().getLocalPathByRawRemotePath(rawRemotePath);
                                if (!TextUtils.isEmpty(mediaLoli)) {
                                    File filesMedia = new File(mediaLoli);
                                    if (filesMedia.exists()) {
                                        MediaMsgModel mediaModle = DbHelper.getInstance().getMediaMsgByClientId
                                                (audioModel.getClientMsgId(), audioModel.getIsPrivate(), audioModel.getChatType(),
                                                        audioModel.getMsgType(), -1);
                                        mediaModle.setLocalPath(mediaLoli);
                                        mediaModle.setStatus(4);
                                        DbHelper.getInstance().updateMedia(mediaModle);
                                        FlyMsgEvent event = new FlyMsgEvent("imdownloadmanager_update_msg", mediaModle);
                                        event.setIsPrivate(mediaModle.getIsPrivate());
                                        EventBus.getDefault().post(event);
                                        FileUtils.openFile(filesMedia, context);
                                        MsgAdapterHelper.setMessageReadStatus(msg);
                                        return;
                                    }
                                }
                                //加载状态
                                MsgAdapterHelper.updataStatus(msg, 7);
                                showRoundCircle(holder, true);
                                holder.tv_file_download_state.setText("");
                                boolean sameTask = false;
                                // Download tasks are keyed by raw remote path, so there is at most
                                // one task per address. Different messages that point at the same
                                // file share that task rather than downloading it twice.
                                if (IMDownloadManager.downFileTasks.containsKey(audioModel.getRawRemotePath())) {
                                    FlyDownLoadCallback back = IMDownloadManager.downFileTasks.get(audioModel.getRawRemotePath());
                                    FlyDownMediaMsgModel model = null;
                                    if (back != null) {
                                        model = back.getFlyDownMediaMsgModel();
                                    }
                                    if (model != null) {
                                        String downloadStatus = model.getDownloadStatus();
                                        // The running task belongs to another message. This
                                        // message joins it as a same-address follower with status
                                        // 9, and its progress view is fed by that task.
                                        if (model.getMsgId() != audioModel.getMsgId()) { //同相同地址下载
                                            ItalkLog.sysOut("Download:相同地址不同文件下载");
                                            sameTask = true;
                                            FlyDownSameAddressMediaMsgModel sameItem = new FlyDownSameAddressMediaMsgModel();
                                            sameItem.setMediaMsgModel(audioModel);
                                            sameItem.setCircularProgressView(holder.circleProgress);
                                            model.setSameAddressMediaMsgs(sameItem);
                                            MsgAdapterHelper.updataStatus(msg, 9);
                                            holder.circleProgress.setProgress(model.getCurrentProgress());
                                        }
                                        if (!TextUtils.isEmpty(downloadStatus)) {
                                            if (downloadStatus.equals("download")) {
                                                holder.circleProgress.setProgress(model.getCurrentProgress());
                                            } else if (downloadStatus.equals("pause")) {
                                                holder.circleProgress.setProgress(model.getCurrentProgress());
                                                // A paused task is restarted with its existing
                                                // callback. When the task is this message's own, its
                                                // model is rebound to this message and to the
                                                // current progress view, since the earlier view may
                                                // have been recycled for another row.
                                                if (!sameTask) {
                                                    model.setMediaMsgModel(audioModel);
                                                    model.setCircularProgressView(holder.circleProgress);
                                                }
                                                IMDownloadManager.getInstance().startDownload(actName, model, audioModel,
                                                        audioModel.getMsgId() + "", audioModel.getRawRemotePath(), back, false, false);
                                            }
                                        }

                                    }
                                } else {
                                    //启动下载
                                    FlyDownLoadCallback callback = new FlyDownLoadCallback();
                                    FlyDownMediaMsgModel model = new FlyDownMediaMsgModel();
                                    model.setMediaMsgModel(audioModel);
                                    model.setCircularProgressView(holder.circleProgress);
                                    callback.setFlyDownMediaMsgModel(model);
                                    IMDownloadManager.getInstance().startDownload(actName, model, audioModel,
                                            audioModel.getMsgId() + "", audioModel.getRawRemotePath(), callback, false, false);
                                }
                                setRoundCircle(holder, audioModel);
                            }
                        }
                    }
                }
            });
            // The long press is passed to the row's blank area so the file bubble shares the row's
            // menu. It always consumes the event, even when clicks are disabled.
            holder.ll_container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (disableClickItem) {
                        return true;
                    }
                    if (null != holder.rlBlankClick) {
                        holder.rlBlankClick.performLongClick();
                    }
                    return true;
                }
            });
        }
    }

    private void revoke(int msgType, int messageStatus, String textContent, BaseViewHolder holder) {
        if (holder.tv_revoke != null && msgType == 5) {
            // Status 1 with text shows the original text wrapped in single quotes, for example hi
            // becomes 'hi'. textContent must not be null here.
            if (messageStatus == 1) {
                if (!textContent.isEmpty()) {
                    holder.tv_revoke.setText(context.getString(R.string.message_revoke_default_hint2, "\'" + textContent + "\'"));
                } else {
                    holder.tv_revoke.setText(context.getString(R.string.msgtype_revoke));

                }
            } else {
                holder.tv_revoke.setText(context.getString(R.string.message_revoke_default_hint));
            }
        }
    }

    private void tvDestroyTime(int msgType, long destoryTime, String textContent, int directType, BaseViewHolder holder) {
        // Only types 17, 48 and 10000 with non-empty text are handled. Known marker strings map to
        // resources, and any other text is shown as it is.
        if (holder.tvDestroyTime != null && (msgType == 17 ||
                (msgType == 48) ||
                msgType == 10000) && !TextUtils.isEmpty(textContent)) {
            holder.tvDestroyTime.setText(destroyTimeText(context, destoryTime, textContent, directType));
        }
    }

    /** The words of a timer or refused-send notice's stored text (the Messages tab's row words its last notice so too). */
    public static String destroyTimeText(Context context, long destoryTime, String textContent, int directType) {
        if (StringHelper.CHAT_PRIVATE_DES_CANCEL.equals(textContent)) {
            String notice = null;
            // directType 0 is the sending side. A positive time reads as set with a formatted
            // duration, and zero or less reads as cancelled.
            if (directType == 0) {
                if (destoryTime > 0) {
                    notice = context.getString(R.string.chat_private_des_set, StringUtils.getHasSetDestroyTime(context, destoryTime));
                } else {
                    notice = context.getString(R.string.chat_private_des_cancel);
                }
            } else {
                // For received messages the long time is cast to int before formatting, so
                // values beyond the int range are truncated. An empty result is shown as the
                // friend having cancelled.
                String screenTime = RecMsgManager.getInstance().getDestroyTimeBytamp((int) destoryTime);
                if (TextUtils.isEmpty(screenTime)) {
                    notice = context.getString(R.string.chat_private_des_friend_cancel);
                } else {
                    notice = context.getString(R.string.chat_private_des_friend_set) + screenTime;
                }
            }

            return notice;
        } else if (StringHelper.YX_BLACK_FRIEND_SEND_MSG_FAIL.equals(textContent)) {
            return context.getString(R.string.send_black_message);

        } else if (StringHelper.SEND_BLACK_MESSAGE.equals(textContent)) {
            return context.getString(R.string.code_90015);

        } else {
            return textContent;
        }
    }

    private void handleMiniMessage(MsgTemporaryModel msg, BaseViewHolder holder) {
        MiniProgramModel model = msg.getMiniProgramModel();
        // A missing mini-program model returns before any view is touched, so the holder keeps
        // whatever a previous bind left in it.
        if (model == null) {
            return;
        }
        set_Voice_Card_Mini_Position_Wigth(holder, msg.getTextContent(), 0, 67);

        setParameter(msg);
        MsgAdapterHelper.handleMiniMessage(context, model, holder.ivCardHeader, holder.tvCardName);
        if (directType == 0) {
            // This reads the adapter fields, not msg, and only outgoing messages (directType 0)
            // update the indicators. Statuses not listed leave the pb and staus_iv views as they
            // were.
            switch (status) {
                case 7:
                    if (holder.pb != null) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    if (holder.staus_iv != null) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                case 4:
                case 2:
                case 3:
                    if (holder.pb != null) {
                        holder.pb.setVisibility(View.GONE);
                    }
                    if (holder.staus_iv != null) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;
                case 5:
                    if (holder.pb != null) {
                        holder.pb.setVisibility(View.GONE);
                    }
                    if (holder.staus_iv != null) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    break;
            }
        }
    }

    private void showTime(int position, BaseViewHolder holder) {
        if (isAbnormal(position)) {
            return;
        }
        MsgTemporaryModel msg = msgTemporaryModels.get(position);
        long timesTamp = msg.getTimesTamp();
        int msgType = msg.getMsgType();//细化的类型
        boolean editStatus = msg.isEditStatus();
        // These locals shadow the adapter fields directType, status and sendFailType, so the time
        // row uses this message's values and not the last ones stored in the fields.
        int directType = msg.getDirectType();
        int status = msg.getStatus();//消息状态
        int sendFailType = msg.getSendFailType();
        int msgReadStatus = msg.getMsgReadStatus();
        msg.getReferenceMsgType();
        String caption = "";
        String textContent = msg.getTextContent();
        // A caption is only taken for types 60, 2 and 3.
        if ((msgType == 60 || msgType == 2 ||
                msgType == 3) && !TextUtils.isEmpty(msg.getCaption())) {
            caption = msg.getCaption();
        }
        if (holder.llMsgTime != null) {
            MsgAdapterHelper.showMsgTime(context, caption, timesTamp, msgType, editStatus, directType,
                    status, sendFailType, msgReadStatus, false, holder.llMsgTime, holder.tvMsgTimeBottom,
                    holder.ivReadBottom, holder.ivLoadBottom, holder.tvText, conversation, msg.getIsStranger());
        }
        //编辑模式
        if (holder.llEdit != null) {
            showEditView(editStatus, caption, textContent, timesTamp, directType, status, sendFailType,
                    msgReadStatus, msgType, msg, holder);
        }
    }

    private void setMsgSpannable(TextView msgTextView, String textContent, MsgTemporaryModel msg, BaseViewHolder holder) {
        msgTextView.setMovementMethod(MyLinkedMovementMethod.getInstance());
        // linstr holds the first URL found. When there are links, each one gets a preview, and
        // only the first is flagged true.
        String linstr = HtmlPraseUtil.getUrlByStr(textContent);
        if (!TextUtils.isEmpty(HtmlPraseUtil.getUrlByStr(linstr))) {
            int i = 0;
            List<String> linkList = HtmlPraseUtil.pullLinks(textContent);
            for (String item : linkList) {
                setTextHtml(msg, holder, item, i == 0);
                i++;
            }
        } else {
            if (holder.viewHtml != null) {
                holder.viewHtml.setVisibility(View.GONE);
            }
        }
        //如果群消息，匹配@
        final List<AtMenberModel> atMenberList = ChatAltHelper.getInstance().matchAtContent(textContent);
        List<String> urls = new ArrayList<>();
        Spannable matchTextView = null;
        // When there are @ mentions, the mention spannable is used in place of the smiley text.
        if (atMenberList.size() > 0) {
            //@
            matchTextView = SmileUtils.addAtListSpannable(context, fontSize, atMenberList, new LongCallBack() {
                @Override
                public void callback(long uid) {
                    if (disableClickItem) {
                        return;
                    }
                    if (isEdit) {
                        return;
                    }
                    if (TextLongClick) {
                        return;
                    }
                    gotoFriendDetail(msg.getLocalId(), uid, msg);
                }
            });
        } else {
            //表情
            matchTextView = SmileUtils.getSmiledText(context, textContent, fontSize);
        }
        Spannable spanURL = null;
        if (!TextUtils.isEmpty(linstr)) {
            //匹配图标链接
            urls = HtmlPraseUtil.pullLinks(textContent);
            spanURL = HtmlPraseUtil.addUrlListSpannable(context, matchTextView, urls, true, new StringCallBack() {
                @Override
                public void callback(String url) {
                    if (disableClickItem) {
                        return;
                    }
                    if (isEdit) {
                        return;
                    }
                    if (TextLongClick) {
                        return;
                    }
                    if (DbHelper.getInstance().getHtmlCacheByUrl(url) != null) {
                        // Cached pages open in the app and take the adapter field localId, parsed
                        // as a long. A non-numeric value throws NumberFormatException.
                        MsgAdapterHelper.htmlViewOnclick(context, actName, url, Long.valueOf(localId));
                    } else {
                        String url1 = url;
                        if (!(url.contains("http://") || url.contains("https://"))) {
                            url1 = "https://" + url;
                        }
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url1));
                        context.startActivity(intent);
                    }
                }
            });
            msgTextView.setText(spanURL, TextView.BufferType.SPANNABLE);
        }
        List<String> phones = HtmlPraseUtil.getPhones(textContent);
        if (phones.size() > 0) {
            //匹配号码
            Spannable pv = spanURL != null && urls.size() > 0 ? spanURL : matchTextView;
            pv = HtmlPraseUtil.addPhotoListSpannable(context, pv, phones, new StringCallBack() {
                @Override
                public void callback(String phone) {
                    if (disableClickItem) {
                        return;
                    }
                    if (isEdit) {
                        return;
                    }
                    if (TextLongClick) {
                        return;
                    }
                    DetailsActivityDialogHelper.popupCallDialog(activity, phone, "", null);
                }
            });
            msgTextView.setText(pv, TextView.BufferType.SPANNABLE);
            // The text is already set with the phone spans, so the final setText below must not
            // overwrite it.
            return;
        }
        msgTextView.setText(spanURL != null ? spanURL : matchTextView, TextView.BufferType.SPANNABLE);
    }

    private void showEditView(boolean editStatus, String caption, String textContent,
                              long timesTamp, int directType, int status, int sendFailType, int msgReadStatus,
                              int msgType, MsgTemporaryModel msg, BaseViewHolder holder) {
        // 有caption时即使未编辑也显示编辑区域
        boolean showEdit = editStatus;
        if ((!editStatus) && (!TextUtils.isEmpty(caption))) {
            // With only a caption, the caption fills in when the text is empty. The edit area is
            // shown, but the edited label is not, because editStatus is false.
            textContent = TextUtils.isEmpty(textContent) ? caption : textContent;
            showEdit = true;
        }
        if (showEdit) {
            // When editStatus is false, tvEditStatus is hidden without a null check.
            if (editStatus && holder.tvEditStatus != null) {
                holder.tvEditStatus.setVisibility(View.VISIBLE);
            } else {
                holder.tvEditStatus.setVisibility(View.GONE);
            }
            long localId = msg.getLocalId();
            holder.llMsgTime.setVisibility(View.GONE);
            holder.llEdit.setVisibility(View.VISIBLE);
            // The regex removes a trailing run of \r, \n and '|' characters, because '|' inside a
            // character class is a literal. For example "hi\n\n" becomes "hi". ToDBC is applied
            // after trimming.
            textContent = StringUtils.ToDBC(textContent.replaceAll("[\r|\n]+$", ""));
            if (TextUtils.isEmpty(textContent)) {
                holder.llEdit.setVisibility(View.GONE);
                return;
            }
            final String linstr = HtmlPraseUtil.getUrlByStr(textContent);
            setMsgSpannable(holder.tvEditContent, textContent, msg, holder);
            holder.tvEditContent.setTextColor(context.getColor(R.color.chat_text_333));

            holder.tvEditContent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (disableClickItem) {
                        return;
                    }
                    if (null != holder.rlBlankClick) {
                        holder.rlBlankClick.performClick();
                    }
                }
            });
            holder.tvEditContent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // The flag is set on long press so that link, mention and phone spans ignore
                    // the click that follows it.
                    TextLongClick = true;
                    if (disableClickItem) {
                        return true;
                    }
                    if (null != holder.rlBlankClick) {
                        holder.rlBlankClick.performLongClick();
                    }
                    return true;
                }
            });
            // This relies on setMsgSpannable having run first, because it hides viewHtml when the
            // text has no URL. The html listeners are only attached while the preview is shown.
            if (holder.viewHtml.getVisibility() == View.VISIBLE) {
                holder.viewHtml.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (disableClickItem) {
                            return;
                        }
                        if (isEdit) {
                            if (null != holder.rlBlankClick) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        //html
                        MsgAdapterHelper.htmlViewOnclick(context, actName, linstr, Long.valueOf(localId));
                    }
                });
                holder.viewHtml.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        if (disableClickItem) {
                            return true;
                        }
                        if (isEdit) {
                            return true;
                        }
                        if (null != holder.rlBlankClick) {
                            holder.rlBlankClick.performLongClick();
                        }
                        return true;
                    }
                });
            }
            // Timestamps are in seconds, so for example 1000 becomes 1000000 ms before formatting.
            holder.tvEditTiime.setText(DateUtils.timestampToHHmm(timesTamp * 1000L));
            if (directType == 1) {//接收消息
                holder.ivEditRead.setVisibility(View.GONE);
                holder.gvLoadEdit.setVisibility(View.GONE);
            } else {
                //编辑模式
                switch (status) {
                    case 7:
                        holder.ivEditRead.setVisibility(View.GONE);
                        holder.gvLoadEdit.setVisibility(View.VISIBLE);
                        // A loop count of 0 makes the GIF loop without end while the message is
                        // being sent.
                        GifDrawable fail = (GifDrawable) holder.gvLoadEdit.getDrawable();
                        fail.setLoopCount(0);
                        break;
                    case 5:
                        holder.ivEditRead.setVisibility(View.GONE);
                        // A failed send shows the loader only when sendFailType is 0. Otherwise
                        // nothing is shown.
                        if (sendFailType == 0) {
                            holder.gvLoadEdit.setVisibility(View.VISIBLE);
                            GifDrawable load = (GifDrawable) holder.gvLoadEdit.getDrawable();
                            load.setLoopCount(0);
                        } else {
                            holder.gvLoadEdit.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        holder.ivEditRead.setVisibility(View.VISIBLE);
                        holder.gvLoadEdit.setVisibility(View.GONE);
                        MsgAdapterHelper.setMsgTime(msgReadStatus, caption, status, msgType, editStatus,
                                conversation, holder.ivEditRead, msg.getIsStranger());
                        break;
                }
            }
            showEditViewTimeUi(holder);
        } else {
            holder.llEdit.setVisibility(View.GONE);
        }
    }

    /**
     * 编辑状态查看不显示阅读模式 气泡调整底部对齐
     */
    private void showEditViewTimeUi(BaseViewHolder holder) {
        // Only adjusts layout while the edit row is present and shown.
        if (holder.llEdit == null || holder.llEdit.getVisibility() == View.GONE) {
            return;
        }

        // Resets to wrap content before measuring, so a fixed height set on an earlier bind of a
        // recycled holder does not skew the new measurement.
        LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        holder.rlEdit.setLayoutParams(layoutParam1);

        if (holder.viewHtml.getVisibility() == View.VISIBLE) {
            //富文本无文字的处理
            showViewHtmlNoTextLayout(holder);
            return;
        }

        // One-element arrays let the anonymous Runnable below write these values, since captured
        // locals must be effectively final.
        int[] rlEditWidth = new int[]{0};
        int[] timeWidth = new int[]{0};
        int[] contentWidth = new int[]{0};
        int[] rlEditHeight = new int[]{0};
        int[] timeHeight = new int[]{0};
        int[] contentHeight = new int[]{0};
        // Widths and heights read before layout are 0, so they are measured in a posted Runnable
        // that runs after the pass that lays out the reset params.
        holder.rlEdit.post(new Runnable() {
            @Override
            public void run() {
                //查看图标隐藏时补充10dp间距
                int addMagin = holder.ivEditRead.getVisibility() == View.GONE ? DensityUtil.dip2px(context, 10) : 0;
                rlEditWidth[0] = holder.rlEdit.getWidth();
                timeWidth[0] = holder.llEditTime.getWidth() + addMagin;
                contentWidth[0] = holder.llEditContent.getWidth();
                rlEditHeight[0] = holder.rlEdit.getHeight();
                timeHeight[0] = holder.llEditTime.getHeight();
                contentHeight[0] = holder.llEditContent.getHeight();
                int maxLine;
                // When content and time fit side by side, the time sits bottom-right on the same
                // row and only 5dp of extra height is needed.
                if (rlEditWidth[0] > (timeWidth[0] + contentWidth[0])) {
                    //右下角不需要预留内容高度
                    RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                    layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                    holder.llEditTime.setLayoutParams(layoutParam);
                    //补充高度
                    int editHeight = rlEditHeight[0] + DensityUtil.dip2px(context, 5);
                    LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, editHeight
                    );
                    holder.rlEdit.setLayoutParams(layoutParam1);
                } else {
                    //右下角需要预留内容高度
                    maxLine = holder.tvEditContent.getLineCount();
                    Paint mpaint = holder.tvEditContent.getPaint();
                    mpaint.setTextSize(holder.tvEditContent.getTextSize());
                    // Average character width is the measured width of the whole text divided by
                    // its character count. For example, 300px of text over 30 chars gives 10px,
                    // which is only an estimate for mixed-width text.
                    int singleTextWidth = (int) mpaint.measureText(holder.tvEditContent.getText().toString()) / holder.tvEditContent.getText().length();
                    if (holder.tvEditContent.getLayout() != null) {
                        // Estimates the last line's width as the character count on that line
                        // times the average width, plus the time width and 10dp. For example, 12
                        // chars × 10px + 80px time + 30px gap = 230px.
                        int lastLineWidth = singleTextWidth * (holder.tvEditContent.getLayout().getLineEnd(maxLine - 1) - holder.tvEditContent.getLayout().getLineStart(maxLine - 1)) + timeWidth[0] + DensityUtil.dip2px(context, 10);
                        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                        layoutParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                        holder.llEditTime.setLayoutParams(layoutParam);
                        // If the estimated last line plus the time is wider than the box, the time
                        // gets its own row below the text, so the height becomes time height plus
                        // content height. Otherwise 5dp is added to the current height.
                        int extraHeight = lastLineWidth > rlEditWidth[0] ? timeHeight[0] + contentHeight[0] : rlEditHeight[0] + DensityUtil.dip2px(context, 5);
                        LinearLayout.LayoutParams layoutParam1 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT, extraHeight
                        );
                        holder.rlEdit.setLayoutParams(layoutParam1);
                    }
                }
            }
        });

    }

    /**
     * A search hit dims each bubble background: alpha 100 in night mode, 200 in day mode. A
     * non-hit restores 255 (opaque), so rebinding clears an old highlight.
     */
    private void onSearchClickBlabk(BaseViewHolder holder, boolean isSearch, boolean isSearchShake, long clientMsgId) {
        if (holder.rt_container != null) {
            if (ChatHelper.isAppNightModel(context)) {
                if (isSearch) {
                    holder.rt_container.getBackground().setAlpha(100);
                } else {
                    holder.rt_container.getBackground().setAlpha(255);
                }
            } else {
                if (isSearch) {
                    holder.rt_container.getBackground().setAlpha(200);
                } else {
                    holder.rt_container.getBackground().setAlpha(255);
                }
            }
            if (isSearchShake) {
                viewShake(holder, clientMsgId);
            }
        }
        //语音背景 气泡的背景一样 这里单独处理
        if (holder.llVoiceBg != null) {
            if (ChatHelper.isAppNightModel(context)) {
                if (isSearch) {
                    holder.llVoiceBg.getBackground().setAlpha(100);
                } else {
                    holder.llVoiceBg.getBackground().setAlpha(255);
                }
            } else {
                if (isSearch) {
                    holder.llVoiceBg.getBackground().setAlpha(200);
                } else {
                    holder.llVoiceBg.getBackground().setAlpha(255);
                }
            }
            if (isSearchShake) {
                viewShake(holder, clientMsgId);
            }
        }
        //聊天内容背景单独处理
        if (holder.llChatcontent != null) {
            if (ChatHelper.isAppNightModel(context)) {
                if (isSearch) {
                    holder.llChatcontent.getBackground().setAlpha(100);
                } else {
                    holder.llChatcontent.getBackground().setAlpha(255);
                }
            } else {
                if (isSearch) {
                    holder.llChatcontent.getBackground().setAlpha(200);
                } else {
                    holder.llChatcontent.getBackground().setAlpha(255);
                }
            }
            if (isSearchShake) {
                viewShake(holder, clientMsgId);
            }
        }
    }

    private void viewShake(BaseViewHolder holder, long clientMsgId) {
        if (holder.rt_container != null) {
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
            holder.rt_container.startAnimation(shake);
        }

        if (holder.llVoiceBg != null) {
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
            holder.llVoiceBg.startAnimation(shake);
        }

        if (holder.llChatcontent != null) {
            Animation shake = AnimationUtils.loadAnimation(context, R.anim.shake);
            holder.llChatcontent.startAnimation(shake);
        }
        // Clears the smooth-scroll flag on the first model with this id once the shake has
        // started.
        resetShakeStatus(clientMsgId);
    }

    /**
     * 重置查询震动状态
     */
    private void resetShakeStatus(long clientMsgId) {
        for (MsgTemporaryModel model : msgTemporaryModels) {
            if (model.getClientMsgId() == clientMsgId) {
                model.setSearch(model.isSearch());
                model.setSmoothScrollToPosition(false);
                break;
            }
        }
    }

    /**
     * The checkbox is shown only in multi-select mode and only for holders that have the blank
     * click area.
     */
    private void onSelectItem(BaseViewHolder holder, boolean isSelected) {
        //多选状态显示勾选框
        if (holder.rlBlankClick != null) {
            if (isEdit) {
                if (holder.ivEit != null) {
                    holder.ivEit.setVisibility(View.VISIBLE);
                    holder.ivEit.setImageResource(isSelected ? R.drawable.jy_checkbox_on : R.drawable.jy_checkbox_off);
                }
            } else {
                if (holder.ivEit != null) {
                    holder.ivEit.setVisibility(View.GONE);
                }
            }
        }
    }

    private void onSelectClickBlabk(BaseViewHolder holder) {

        //多选删除等功能  点击控制是否弹窗
        if (holder.rlBlankClick != null && holder != null) {
            holder.rlBlankClick.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The flags are read at click time, so toggling them needs no rebind.
                    if (disableClickItem) {
                        return;
                    }
                    if (isEdit) {
                        // The bound position is checked before it is used to index the list,
                        // because a holder being removed or rebound may no longer match a list
                        // entry.
                        if (indexOut(holder)) {
                            return;
                        }
                        MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                        editSelect(msgTemporaryModel);
                    } else {
                        if (context instanceof ChatActivity) {
                            ((ChatActivity) context).setEmotionKeyboardDefault(true);
                        }
                    }
                }
            });
            holder.rlBlankClick.setOnLongClickListener(view -> {
                if (disableClickItem) {
                    // Returning true consumes the long press even when it is ignored, so no click
                    // fires after it.
                    return true;
                }
                if (indexOut(holder)) {
                    return true;
                }
                // Long press opens the message dialog only outside multi-select mode.
                if (!isEdit) {
                    MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                    showChatDialog(msgTemporaryModel, holder, holder.getBindingAdapterPosition(), holder.rlBlankClick, false, false);
                }
                return true;
            });
        }
    }

    /***
     * 控制列表滑动开关
     */
    private void setRecyclerViewScrollSwitch(boolean isScrollEnable) {
        ((BaseActivity) activity).setCancelSliding(!isScrollEnable);
        if (!isScrollEnable) {
            recyclerView.removeItemView();
        }
        // Vertical scrolling is toggled only with ScrollLinearLayoutManager. Other layout managers
        // keep scrolling.
        if (recyclerView.getLayoutManager() instanceof ScrollLinearLayoutManager) {
            ((ScrollLinearLayoutManager) recyclerView.getLayoutManager()).setCanVerticalScroll(isScrollEnable);
        }
    }

    /**
     * Wires every click and long-click on a row. Each handler reads its message at click time
     * through getBindingAdapterPosition(), guarded by indexOut, so a recycled or shifted row acts
     * on its current item.
     */
    private void onClickChatcontent(final ChatAdapter.BaseViewHolder holder) {
        if (holder.llChatcontent != null) {
            holder.llChatcontent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (disableClickItem) return;
                    if (indexOut(holder)) return;
                    final MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                    int msgType = msgTemporaryModel.getMsgType();
                    // In edit mode every message-type branch forwards the tap to rlBlankClick, so
                    // the tap toggles selection instead of opening the content.
                    if (msgType == 100) {
                        //点击通话消息回拨
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        HttpErrorManager.showNetWorkCallAlert(context, new HttpErrorManager.NetCallback() {
                            @Override
                            public void callResult(int isSuccess) {
                                // A zero result means the network check failed and no call is
                                // placed. The conversation user id must parse as a long.
                                if (isSuccess != 0) {
                                    if (conversation == null || TextUtils.isEmpty(conversation.getUserId())) {
                                        return;
                                    }
                                    CallUtils.startOutgoingCall(context, conversation.getIsPrivate(), msgTemporaryModel.getCallMsgModel().isVideoChat(), null, 0, Long.parseLong(conversation.getUserId()));
                                }
                            }
                        });

                        return;
                    }
                    if (msgType == 61) {
                        //群通话
                        if (disableClickItem) return;
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        // When isivCallMenushow is false, taps on group and live call messages are
                        // ignored.
                        if (!isivCallMenushow) return;
                        // This local chatType hides the field and comes from the conversation,
                        // which must be non-null here.
                        int chatType = conversation.getChatType();
                        if (chatType == 2) {
                            if (context instanceof ChatActivity) {

                                if (onItemGroupCallDialogListener != null) {
                                    onItemGroupCallDialogListener.onItemGroupDialogCall(msgTemporaryModel);
                                }
                            }
                        }

                        return;
                    }
                    if (msgType == 63) {
                        //直播电话
                        if (disableClickItem) return;
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        if (!isivCallMenushow) return;
                        int chatType = conversation.getChatType();
                        if (chatType == 2) {
                            if (context instanceof ChatActivity) {
                                ChatActivity ac = (ChatActivity) context;
                                if (onItemLiveCallDialogListener != null) {
                                    onItemLiveCallDialogListener.onItemLiveDialogCall(msgTemporaryModel);
                                }
                            }
                        }
                        return;
                    }

                    //点击合并转发详情页面
                    if (msgType == 19) {
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }

                        String title = msgTemporaryModel.getTitle();
                        msgTemporaryModel.getMsgList();
                        // Rights stay -1 outside group chats or when ChatActivity has no current
                        // group rights.
                        int rights = -1;
                        if (chatType == 2) {
                            if (context instanceof ChatActivity) {
                                ChatActivity ac = (ChatActivity) context;
                                rights = ac.getCurGroupRights() == null ? -1 : ac.getCurGroupRights().getRights();
                            }
                        }
                        // Passes both the message's own isPrivate/chatType and the adapter's
                        // fields, which may differ for forwarded content.
                        MixedMessageDetailsActivity.startMixedDetailActivity(context, title, msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType(), msgTemporaryModel.getLocalId(), rights,isPrivate,chatType);
                        return;
                    }
                    //名片
                    if (msgType == 45) {

                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        CardMsgModel cadeMsgModel = msgTemporaryModel.getCadeMsgModel();
                        if (cadeMsgModel == null) return;
                        // A non-null result from hasContact_80006 blocks opening the card.
                        if (FriendManager.hasContact_80006(cadeMsgModel.getCardId() + "") != null) {
                            Utils.showShortToast(context, context.getString(R.string.yx_at_none));
                            return;
                        }
                        int chatType = msgTemporaryModel.getChatType();
                        if (chatType == 2) {//群聊
                            // In a group chat the card opens only while its sender is still a
                            // member of the card's group.
                            if (DbHelper.getInstance().getMemberByGidByUid(cadeMsgModel.getLocalId(), msgTemporaryModel.getSendUid()) == null) {
                                Utils.showShortToast(context, context.getString(R.string.yx_at_none));
                                return;
                            }
                        }
                        // A card carrying the current user's own id opens profile editing instead
                        // of a contact page.
                        if (cadeMsgModel.getCardId() == UCManager.getInstance().getUserId()) {
                            Utils.startActivity(activity, EditUserInfoActivity.class);
                        } else {
                            // long == Long unboxes, so this compares id values, not references.
                            // conversation.getLocalId() must be numeric.
                            boolean isSameUser = cadeMsgModel.getCardId() == Long.valueOf(conversation.getLocalId());
                            FriendDetailActivity.startContactDetail(context, String.valueOf(cadeMsgModel.getCardId()), isSameUser,conversation.getIsPrivate());
                        }
                    }

                    //小程序
                    else if (msgType == 67) {
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }

                        MiniProgramModel miniProgramModel = msgTemporaryModel.getMiniProgramModel();
                        if (miniProgramModel == null) {
                            // The mini program falls back to a database lookup by client message
                            // id when the message has none attached.
                            miniProgramModel = DbHelper.getInstance().getMiniMsgByClientId(msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType());
                        }
                        if (miniProgramModel != null) {
                            // Effectively final copy so the anonymous callback can capture it.
                            MiniProgramModel finalMiniProgramModel = miniProgramModel;
                            HttpErrorManager.showNetWorkCallAlert(context, new HttpErrorManager.NetCallback() {
                                @Override
                                public void callResult(int isSuccess) {
                                    if (isSuccess != 0) {
                                        MiniHelper.getInstance().getMini(context, actName, "", String.valueOf(finalMiniProgramModel.getProgramId()), true, new MiniLocalModelCallBack() {
                                            @Override
                                            public void callback(MiniLocalModel miniLocalModel, boolean isUpdateApp) {
                                                if (miniLocalModel != null) {
                                                    //标记为已读
                                                    if (msgTemporaryModel.getReadStatus() == 0) {
                                                        MsgAdapterHelper.setMessageReadStatus(msgTemporaryModel);
                                                    }

                                                    MiniHelper.getInstance().startActivity(context, actName, miniLocalModel, "refresh_local");
                                                } else {
                                                    Utils.showShortToast(context, context.getResources().getString(R.string.mini_tip2));
                                                }
                                            }
                                        });

                                    }
                                }
                            });

                        } else {
                            Utils.showShortToast(context, context.getResources().getString(R.string.mini_tip2));
                        }
                    }
                    //地图
                    else if (msgType == 1) {
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        PositionMsgModel positionMsgModel = msgTemporaryModel.getPositionMsgModel();
                        // positionMsgModel must be non-null. Empty latitude or longitude stops
                        // before the map opens.
                        if (TextUtils.isEmpty(positionMsgModel.getLatitude()) || TextUtils.isEmpty(positionMsgModel.getLongitude())) {
                            Utils.showShortToast(context, context.getResources().getString(R.string.invalid_coordinates));
                            return;
                        }
                        ShowMapActivity.startShowMap(context, positionMsgModel.getAddress(), positionMsgModel.getLatitude(), positionMsgModel.getLongitude());
                        //点击文本中的网址
                    } else if (msgType == 0) {
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        // In edit status the URL is taken from the text content rather than the
                        // display text.
                        String url = HtmlPraseUtil.getUrlByStr(msgTemporaryModel.isEditStatus() ? msgTemporaryModel.getTextContent() : msgTemporaryModel.getText());
                        if (!TextUtils.isEmpty(url)) {
                            MsgAdapterHelper.htmlViewOnclick(context, actName, url, msgTemporaryModel.getLocalId());
                        }
                    }
                    //点击回复的消息
                    else if (msgType == 21) {
                        if (isEdit) {
                            //编辑状态
                            if (holder.rlBlankClick != null) {
                                holder.rlBlankClick.performClick();
                            }
                            return;
                        }
                        // rlReply is used without a null check, unlike replay, so layouts for type
                        // 21 must include it.
                        holder.rlReply.setVisibility(View.VISIBLE);
                        if (holder.replay != null) {
                            holder.replay.setVisibility(View.VISIBLE);
                        }
                        MsgTemporaryModel replyMsg = DbHelper.getInstance().getReplyMsg(msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType(), msgTemporaryModel.getReferenceMsgId(), msgTemporaryModel.getLocalId());

                        if (replyMsg != null) {
                            int pos = -1;
                            if (conversation == null || msgTemporaryModels == null || msgTemporaryModels.size() <= 0) {
                                return;
                            }
                            // Same list as the field; the local name only hides it inside the
                            // loop.
                            List<MsgTemporaryModel> msgTemporaryModels = ChatAdapter.this.msgTemporaryModels;
                            //滚动到replyMsg的条目上，进行抖动
                            for (int i = 0; i < msgTemporaryModels.size(); i++) {
                                MsgTemporaryModel msgTemporaryModel1 = msgTemporaryModels.get(i);
                                // Only the first match is scrolled to and shaken. Outside
                                // ChatActivity the loop still stops there without scrolling.
                                if (msgTemporaryModel1.getClientMsgId() == replyMsg.getClientMsgId()) {
                                    pos = i;

                                    if (context instanceof ChatActivity) {
                                        ChatActivity ac = (ChatActivity) context;
                                        ac.scrollMyRecyclerViewViewToLocation(pos);
                                        ChatMsgSearchHelper.setItemShake(msgTemporaryModel1, ChatAdapter.this, false);
                                    }
                                    break;
                                }
                            }

                        }
                    }
                }
            });
            // Returning true consumes the long press so no click follows. The press is forwarded
            // to rlBlankClick so one handler decides long-press behaviour.
            holder.llChatcontent.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (disableClickItem) return true;
                    if (holder.rlBlankClick != null) {
                        holder.rlBlankClick.performLongClick();
                    }
                    return true;
                }
            });
        }

        //长按消息主体
        if (holder.ll_container != null) {
            holder.ll_container.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (disableClickItem) return true;
                    if (holder.rlBlankClick != null) {
                        holder.rlBlankClick.performLongClick();
                    }
                    return true;
                }
            });

        }
        //群查看已读未读
        if (holder.tvGroupRead != null) {
            holder.tvGroupRead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The edit check runs before disableClickItem here, unlike the content click,
                    // so edit-mode taps still toggle selection.
                    if (isEdit) {
                        //编辑状态
                        if (holder.rlBlankClick != null) {
                            holder.rlBlankClick.performClick();
                        }
                        return;
                    }
                    if (disableClickItem) return;
                    if (indexOut(holder)) return;
                    final MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                    // Read details are offered only for directType 0 messages. localId must parse
                    // as a long.
                    if (onItemGroudReadDialogListener != null && msgTemporaryModel.getDirectType() == 0) {
                        onItemGroudReadDialogListener.onItemGroudRead(Long.valueOf(localId), msgTemporaryModel.getMsgId());
                    }
                }
            });
        }
        //通知消息的点击事件
        if (holder.rlNotifyBlack != null) {
            holder.rlNotifyBlack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (disableClickItem) return;
                    // In edit mode notify rows neither act nor forward to selection.
                    if (isEdit) {
                        //编辑状态
                        return;
                    }
                    if (context instanceof ChatActivity) {
                        ChatActivity ac = (ChatActivity) context;
                        ac.setEmotionKeyboardDefault(true);
                    }
                    //关闭弹起的键盘
                }
            });
        }

        // These handlers are wired even when llChatcontent is absent.
        onClickIvStaus(holder);
        onClickRlReply(holder);
        onFileClick(holder);
        onPositionClick(holder);
        onImgandVideoClick(holder);
        onVoiceClick(holder);
        onClickPhotos(holder);
    }

    /**
     * A listener is installed only when completed is 0. Any other value leaves whatever listener
     * the view already has.
     */
    private void onClickUploadLoadLayout(final ChatAdapter.BaseViewHolder holder, int completed) {

        if (holder.uploadLoadLayout == null) return;
        if (completed == 0) {
            holder.uploadLoadLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (disableClickItem) return;
                    if (indexOut(holder)) return;
                    final MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(holder.getBindingAdapterPosition());
                    // The delete event is posted before the upload task is inspected, so the row
                    // goes even if no task matches.
                    EventBus.getDefault().post(new FlyMsgEvent("type_chat_delete", msgTemporaryModel));
                    String localPath;
                    // The task key is the web path when present, otherwise the local path. It must
                    // match the key used in FileTransferManager.uploadFileTasks, or the task is
                    // not found.
                    if (TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getWebPath())) {
                        localPath = msgTemporaryModel.getMediaMsgModel().getLocalPath();
                    } else {
                        localPath = msgTemporaryModel.getMediaMsgModel().getWebPath();
                    }
                    List<MediaMsgModel> mediaMsgModels = new ArrayList<>();//仍在使用该上传任务的其他消息
                    if (FileTransferManager.uploadFileTasks.size() > 0 && FileTransferManager.uploadFileTasks.containsKey(localPath)) {
                        FlyFileSendCallbackModel flyFileSendCallbackModel = FileTransferManager.uploadFileTasks.get(localPath).getFlyFileSendCallbackModel();
                        if (flyFileSendCallbackModel != null) {
                            MediaMsgModel mediaMsgModel = flyFileSendCallbackModel.getMediaMsgModel();
                            if (mediaMsgModel != null) {
                                // Match on client message id. This message's model, view and
                                // progress are detached from the shared task so progress stops
                                // reaching a deleted row. Any other message is recorded as a
                                // remaining user of the upload.
                                if (mediaMsgModel.getClientMsgId() == msgTemporaryModel.getMediaMsgModel().getClientMsgId()) {
                                    flyFileSendCallbackModel.setMediaMsgModel(null);
                                    flyFileSendCallbackModel.setPhotosView(null);
                                    flyFileSendCallbackModel.setCircleProgress(null);
                                } else {
                                    mediaMsgModels.add(mediaMsgModel);
                                }

                            }
                            List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = flyFileSendCallbackModel.getFlyFileSameAddressSendCallbackModels();
                            if (flyFileSameAddressSendCallbackModels != null && flyFileSameAddressSendCallbackModels.size() > 0) {
                                for (FlyFileSameAddressSendCallbackModel sameAddressSendCallbackModel : flyFileSameAddressSendCallbackModels) {
                                    MediaMsgModel sameMediaMsgModel = sameAddressSendCallbackModel.getMediaMsgModel();
                                    if (sameMediaMsgModel != null) {
                                        if (sameMediaMsgModel.getClientMsgId() == msgTemporaryModel.getMediaMsgModel().getClientMsgId()) {
                                            sameAddressSendCallbackModel.setMediaMsgModel(null);
                                            sameAddressSendCallbackModel.setPhotosView(null);
                                            sameAddressSendCallbackModel.setCircleProgress(null);
                                        } else {
                                            mediaMsgModels.add(sameMediaMsgModel);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Cancel the upload only when no other message still shares it. For example,
                    // if two messages send the same file and one is deleted, the upload continues
                    // for the other; deleting the second cancels it.
                    if (mediaMsgModels.size() == 0) {
                        //无其他消息使用该文件时取消上传
                        FileTransferManager.getInstance().removeUploadFileTasks(localPath);
                        HttpCallCancelHelper.getInstance().callCancelByUpload(actName, localPath);
                    }
                }
            });
        }
    }

    private void groupMessage(int pos, long gid, String uid, String newuid, BaseViewHolder holder) {
        if (holder.tvGroupUpdate != null) {
            String content = ChatGroupInfo.getDigest(pos, gid, uid, newuid, context);
            handleGroupUpdateInfo(holder.tvGroupUpdate, content);
        }
    }

    private void handleGroupUpdateInfo(TextView tvGroupUpdate, String content) {
        // Empty content hides the view so a recycled row does not keep stale text.
        if (TextUtils.isEmpty(content)) {
            tvGroupUpdate.setVisibility(View.GONE);
        } else {
            tvGroupUpdate.setVisibility(View.VISIBLE);
            // GroupChangeManager.parseUname stores the user as the bare token "you_str" for the row to word.
            tvGroupUpdate.setText(content.replace("you_str", context.getString(R.string.you_str)));
        }
    }

    //开启编辑模式
    private void startEdit(MsgTemporaryModel msgTemporaryModel) {
        // Edit mode starts only when a selection listener exists. The first item makes the
        // selected count 1.
        if (onItemSelectedListener != null) {
            setEdit(true);
            checkMsgTemporaryList.add(msgTemporaryModel);
            onItemSelectedListener.onItemSelected(msgTemporaryModel);
            ChatHelper.editItems(this, conversation.getMsgTemporaryModels(), msgTemporaryModel, true, checkMsgTemporaryList.size(), true);
        }
    }

    //条目选中
    private void editSelect(MsgTemporaryModel msgTemporaryModel) {
        if (msgTemporaryModel != null) {
            int pos = ChatHelper.checkMsgPosition(checkMsgTemporaryList, msgTemporaryModel);
            // A second tap on a selected item deselects it. Removing the last selection leaves
            // edit mode.
            if (pos > -1) {
                //如果已选中则状态为非选中，如果全部取消则退出编辑模式
                checkMsgTemporaryList.remove(pos);
                if (checkMsgTemporaryList.size() == 0) {
                    setEdit(false);
                }
                ChatHelper.editItems(this, conversation.getMsgTemporaryModels(), msgTemporaryModel, false, checkMsgTemporaryList.size(), false);
            } else {
                ChatHelper.updateConversationDate(checkMsgTemporaryList, conversation.getMsgTemporaryModels());
                checkMsgTemporaryList.add(msgTemporaryModel);
                ChatHelper.editItems(this, conversation.getMsgTemporaryModels(), msgTemporaryModel, true, checkMsgTemporaryList.size(), false);
            }
        }
        // Called even for a null model, so onItemSelectedListener must be set before editSelect
        // runs.
        onItemSelectedListener.onItemSelected(msgTemporaryModel);
    }

    /**
     * Does nothing unless hosted by ChatActivity with at least one failed message.
     */
    private void showRepeatResendDialog(MsgTemporaryModel msgTemporaryModel, View tempView, BaseViewHolder holder) {
        int directType = msgTemporaryModel.getDirectType();
        List<MsgTemporaryModel> sendFailMsgs = new ArrayList<>();
        if (context instanceof ChatActivity) {
            ChatActivity ac = (ChatActivity) context;
            if (ac != null) {
                // The emotion keyboard is reset before the failed list is read and the dialog is
                // scheduled.
                ac.setEmotionKeyboardDefault(false);
                sendFailMsgs = ac.getSendFailMsgs(true);
            }
            final List<MsgTemporaryModel> finalErrMsgs = sendFailMsgs;
            if (finalErrMsgs.size() == 0) return;
            // 键盘收起后再弹出重发对话框
            new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRepeatResendDialog(ac, msgTemporaryModel, directType, finalErrMsgs, tempView, holder);
                }
            }, ac.liftView() ? 500 : 0);
        }
    }

    /**
     * Shows the resend menu for a failed message. Type 1 deletes it, type 2 resends every failed
     * message in the chat, and type 3 resends only this one.
     */
    private void showRepeatResendDialog(ChatActivity ac, MsgTemporaryModel msgTemporaryModel, int directType, List<MsgTemporaryModel> list, View view,
                                        BaseViewHolder holder) {
        descDialog = new ChatRepeatResendDialog(activity, view, directType, list, new ChatRepeatResendDialog.ItemClickCallBack() {
            @Override
            public void callback(int type) {
                if (type == 1) {
                    // Messages with direct type 1, and all messages in a chat of type 2, are
                    // deleted at once by event. Any other message first goes through the delete
                    // confirmation dialog.
                    if (directType == 1 || chatType == 2) {
                        EventBus.getDefault().post(new FlyMsgEvent("type_chat_delete", msgTemporaryModel));
                    } else {
                        showDeleteDialog(msgTemporaryModel);
                    }
                } else  if (type == 2) {
                    // Resend-all is ignored while item clicks are disabled, or when
                    // checkNetAndLink returns true.
                    if (disableClickItem) {
                        return;
                    }

                    if (NetUtils.checkNetAndLink(activity)) {
                        return;
                    }

                    List<MsgTemporaryModel> diffList = ac.getSendFailMsgs(true);
                    ac.resendFailMsgs(diffList, true);
                } else if (type == 3) {
                    rewireMsg(ac, msgTemporaryModel, holder);
                }
            }
        });
        descDialog.show();
        // Scrolling stays off until the dialog is dismissed, by any route, which restores it in
        // the listener below.
        setRecyclerViewScrollSwitch(false);
        descDialog.setOnDismissListener(dialog2 -> {
            setRecyclerViewScrollSwitch(true);
        });
    }

    /**
     * Resends one message. It first applies the group send rights, then marks the message as
     * sending and dispatches it by message type. Message types with no case below are marked as
     * sending but not dispatched.
     */
    private void rewireMsg(ChatActivity activity, MsgTemporaryModel msgTemporaryModel, BaseViewHolder holder) {
        if (disableClickItem) {
            return;
        }

        if (NetUtils.checkNetAndLink(this.activity)) {
            return;
        }

        int msgtype = msgTemporaryModel.getMsgType();
        long msgid = msgTemporaryModel.getClientMsgId();
        // media messages need the upload right in the group
        boolean needRight = msgtype == 2 ||
                msgtype == 4 ||
                msgtype == 3 ||
                msgtype == 6 ||
                msgtype == 60;
        // Rights are checked only when the group rights are loaded and the group has an owner id.
        // The owner is never blocked.
        if (activity.getCurGroupRights() != null &&
                !TextUtils.isEmpty(activity.mGroupProfile.getOwner_id()) &&
                !activity.mGroupProfile.getOwner_id().equals(String.valueOf(UCManager.getInstance().getUserId()))) {
            // Right 1 governs text and right 62 governs media, both read from the group's rights
            // value.
            boolean isSendText = GMSettingUtil.getBoolByRight(1,
                    activity.getCurGroupRights().getRights());
            boolean isSendMedia = GMSettingUtil.getBoolByRight(62,
                    activity.getCurGroupRights().getRights());
            // When the group allows both, the member's own role rights decide. They count only for
            // role level 0 with a non-zero rights value.
            if (isSendText && isSendMedia) {
                if (activity.myInfo != null &&
                        activity.myInfo.getRoleLevel() == 0 &&
                        activity.myInfo.getRoleRights() != 0) {
                    boolean ro_noSendMedia = GMSettingUtil.getBoolByRight(62,
                            activity.myInfo.getRoleRights());
                    boolean ro_sendText = GMSettingUtil.getBoolByRight(1,
                            activity.myInfo.getRoleRights());
                    // Text allowed but media not: only media messages are blocked.
                    if (ro_sendText && !ro_noSendMedia) {
                        if (needRight) {
                            addNoPermissionTip(null, msgTemporaryModel, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA, activity);
                            return;
                        }
                    } else if (!ro_sendText && !ro_noSendMedia) {
                        if (needRight) {
                            addNoPermissionTip(null, msgTemporaryModel, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA, activity);
                            return;
                        }
                        addNoPermissionTip(null, msgTemporaryModel, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA2, activity);
                        return;
                    }
                }
            } else {
                // Group-level result with the same meaning. A group that allows media but not text
                // blocks nothing here.
                if (isSendText && !isSendMedia) {
                    if (needRight) {
                        addNoPermissionTip(null, msgTemporaryModel, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA, activity);
                        return;
                    }
                } else if (!isSendText && !isSendMedia) {
                    if (needRight) {
                        addNoPermissionTip(null, msgTemporaryModel, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA, activity);
                        return;
                    }
                    addNoPermissionTip(null, msgTemporaryModel, StringHelper.GROUPRIGHT_CANT_SEND_MEDIA2, activity);
                    return;
                }
            }
        }
        // The message is marked as sending before any view or network work, so a re-bind while the
        // upload runs shows it as in progress.
        msgTemporaryModel.setStatus(6);
        msgTemporaryModel.setSendFailType(1);
        if (msgTemporaryModel.isEdit()) {
            holder.gvLoadEdit.setVisibility(View.VISIBLE);
            ((GifDrawable) holder.gvLoadEdit.getDrawable()).setLoopCount(0);
        } else {
            if (holder.llMsgTime != null && holder.llMsgTime.getVisibility() == View.VISIBLE) {
                holder.ivLoadBottom.setVisibility(View.VISIBLE);
                ((GifDrawable) holder.ivLoadBottom.getDrawable()).setLoopCount(0);
            }
        }

        // An edited message is resent as a new type 20 message that points at the original msgId.
        // The original model is not sent again.
        if (msgTemporaryModel.isEditStatus()) {
            //编辑重发的消息，消息的内容不做变更
            MsgTemporaryModel reply = ChatHelper.newMsgTemporaryModel(msgTemporaryModel);
            reply.setMsgType(20);
            reply.setReferenceMsgId(msgTemporaryModel.getMsgId());
            LinkTransportConnector.getInstance().sendMsgItem(reply);
        } else {
            switch (msgtype) {
                case 0:
                    if (holder.staus_iv != null && holder.staus_iv.getVisibility() == View.VISIBLE) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }

                    if (holder.llMsgTime != null && holder.llMsgTime.getVisibility() == View.VISIBLE) {
                        holder.ivLoadBottom.setVisibility(View.VISIBLE);
                        ((GifDrawable) holder.ivLoadBottom.getDrawable()).setLoopCount(0);
                    }
                    LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
                    break;
                case 2:
                    if (holder.uploadLoadLayout != null && holder.uploadLoadLayout.getVisibility() == View.GONE) {
                        showRoundCircle(holder, true);
                    }
                    sendPictureMessage(msgTemporaryModel, msgTemporaryModel.getMediaMsgModel(), msgid, holder);
                    break;
                case 1:
                    handleLocationMessage(msgTemporaryModel, msgid,holder);
                    LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
                    break;
                case 3:
                    if (holder.uploadLoadLayout != null && holder.uploadLoadLayout.getVisibility() == View.GONE) {
                        showRoundCircle(holder, true);
                    }
                    sendVideoMessage(msgTemporaryModel, msgTemporaryModel.getMediaMsgModel(), msgid, holder);
                    break;
                case 4:
                    sendVoiceMessage(msgTemporaryModel, msgTemporaryModel.getMediaMsgModel(), msgid, holder);
                    break;
                case 6:
                    if (holder.uploadLoadLayout != null && holder.uploadLoadLayout.getVisibility() == View.GONE) {
                        showRoundCircle(holder, true);
                    }
                    sendFileInBackground(msgTemporaryModel, msgTemporaryModel.getMediaMsgModel(), msgid, holder);
                    break;
                case 60:
                    if (holder.staus_iv != null && holder.staus_iv.getVisibility() == View.VISIBLE) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    // Every photo in the group is reset to sending, so showPhotos redraws all of
                    // them as in progress, not only the ones that failed.
                    for (MediaMsgModel media : msgTemporaryModel.getPhotos()) {
                        media.setStatus(6);
                    }
                    showPhotos(msgTemporaryModel, msgTemporaryModel.getPhotos(), holder);
                    break;
                case 45:
                    handleCardMessage(msgTemporaryModel, msgid,holder);
                    LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
                    break;
                case 19:
                    handleMixedMessage(msgTemporaryModel, msgid,holder);
                    LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
                    break;
                case 67:
                    handleMiniMessage(msgTemporaryModel, holder);
                    LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
                    break;
            }
        }
    }

    /**
     * Builds a rights tip message from the blocked message and stores it in the conversation. It
     * then refreshes the chat so the tip appears, and returns the tip.
     */
    private MsgTemporaryModel addNoPermissionTip(MsgTemporaryModel msgTemporaryModel, MsgTemporaryModel msgTemporaryModel2, String tip, ChatActivity activity) {
        MsgTemporaryModel msgModel = MsgHelper.getGroupRightsTipMsg(msgTemporaryModel2,
                tip);
        ChatSendMsgHelper.saveGroupRightTipMsg(msgModel, conversation);
        activity.refreshData(false);
        return msgModel;
    }

    /**
     * Entry point for the long-press menu. The message id is stored so dissChatMsgDialogShow can
     * later close the menu for that message only.
     */
    public void showChatDialog(MsgTemporaryModel msgTemporaryModel, BaseViewHolder holder, int position, View view, boolean showGroupCall, boolean hasCall) {
        showChatDialogMsgid = msgTemporaryModel.getMsgId();
        int msgType = msgTemporaryModel.getMsgType();
        MediaMsgModel mediaMsgModel = msgTemporaryModel.getMediaMsgModel();
        // The menu opens only when the context is a ChatActivity. In any other context the id is
        // still recorded, but no menu appears.
        if (context instanceof ChatActivity) {
            ChatActivity activity = (ChatActivity) context;
            if (activity != null) {
                // The emotion keyboard is collapsed first. When liftView() reports true, the menu
                // waits 500 ms, otherwise it is posted with no delay.
                activity.setEmotionKeyboardDefault(false);
                // The handler uses the calling thread's looper, so this must be called from a
                // thread that has one, such as the UI thread.
                Handler handler = new Handler(Looper.myLooper());
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showChatDialog(msgTemporaryModel, msgType, mediaMsgModel, holder, position, view, showGroupCall, hasCall);
                    }
                }, (activity.liftView() ? 500L : 0L));
            }
        }
    }

    /**
     * Builds the long-press menu. The callback maps each menu type code to an action: 0 reply, 1
     * copy, 2 forward, 3 delete, 4 revoke, 5 and 6 listener hooks, 7 edit, 8 add to stickers, 10
     * resend, and 11 to 14 group call.
     */
    private void showChatDialog(MsgTemporaryModel msgTemporaryModel, int msgType, MediaMsgModel mediaMsgModel, BaseViewHolder holder, int position,
                                View view, boolean showGroupCall, boolean hasCall) {
        chatMsgDialogshow = new ChatMsgDialog(activity, msgTemporaryModel, view, showGroupCall, hasCall,
                conversation.getConType(), new ChatMsgDialog.ItemClickCallBack() {
            @Override
            public void callback(int type) {
                if (type == 4) {
                    EventBus.getDefault().post(new FlyMsgEvent("type_chat_revoke", msgTemporaryModel));
                } else if (type == 1) {
                    // 复制
                    EventBus.getDefault().post(new FlyMsgEvent("type_chat_copy", msgTemporaryModel));
                } else if (type == 2) {
                    // 转发
                    FlyMsgEvent flyMsgEvent = new FlyMsgEvent();
                    List<MsgTemporaryModel> models = new ArrayList<>();
                    models.add(msgTemporaryModel);
                    flyMsgEvent.setType("type_chat_forward");
                    flyMsgEvent.setMsgTemporaryModels(models);
                    EventBus.getDefault().post(flyMsgEvent);
                } else if (type == 3) {
                    // 删除
                    showDeleteDialog(msgTemporaryModel);
                } else if (type == 0) {
                    if (onChatDialogItemClickListener != null) {
                        onChatDialogItemClickListener.onItemReply(msgTemporaryModel, position);
                    }
                } else if (type == 5) {

                    if (onChatDialogItemClickListener != null) {
                        onChatDialogItemClickListener.onItemEdit(msgTemporaryModel, position);

                    }
                } else if (type == 6) {

                    if (onChatDialogItemClickListener != null) {
                        onChatDialogItemClickListener.onItemStick(msgTemporaryModel);
                    }
                } else if (type == 7) {
                    //编辑
                    if (msgType == 61) {
                        if (!showGroupCall && !isEdit) {
                            startEdit(msgTemporaryModel);
                        }
                    } else {
                        if (!isEdit) {
                            startEdit(msgTemporaryModel);
                        }
                    }
                } else if (type == 8) {
                    //添加到表情
                    if (msgType != 61) {
                        // A sticker is looked up first by remote URL, then by local thumbnail
                        // path. A match on either counts as already added, and the success toast
                        // is shown without adding it again.
                        StickerModel model = DbHelper.getInstance().getStickerByUrl(mediaMsgModel.getRawRemotePath());
                        if (model != null) {
                            Utils.showLongToast(context, context.getString(R.string.add_to_face_success));
                            return;
                        }

                        model = DbHelper.getInstance().getStickerByLocalUrl(mediaMsgModel.getLocalThumbPath());
                        if (model != null) {
                            Utils.showLongToast(context, context.getString(R.string.add_to_face_success));
                            return;
                        }
                        // The result code is only broadcast as a StickerEvent, and this adapter
                        // does not act on it.
                        StickerManager.addStickersByMsg(context, actName, mediaMsgModel.getRawRemotePath(), mediaMsgModel.getLocalThumbPath(), mediaMsgModel.getCustomExpression(), new StickerManager.StickerCall() {
                            @Override
                            public void stickerAction(StickerModel sticker, int code) {
                                EventBus.getDefault().post(new StickerEvent(code));
                            }
                        });
                    }
                } else if (type == 9) {
                    // no action for this item
                } else if (type == 10) {
                    //重发
                    if (context instanceof ChatActivity) {
                        ChatActivity activity = (ChatActivity) context;
                        rewireMsg(activity, msgTemporaryModel, holder);
                    }
                } else if(type == 11){
                    if(onItemGroupCallListener != null){
                        ItalkLog.d("onItemGroupCallListener:","JOIN_VOICE");
                        // The two flags are (join, video). Types 11 and 12 join an existing call,
                        // 13 and 14 open one, and 12 and 14 are video.
                        onItemGroupCallListener.onItemGroupCall(msgTemporaryModel,true,false);
                    }
                }
                else if(type == 12){
                    if(onItemGroupCallListener != null){
                        ItalkLog.d("onItemGroupCallListener:","JOIN_VIDEO");
                        onItemGroupCallListener.onItemGroupCall(msgTemporaryModel,true,true);
                    }
                }
                else if(type == 13){
                    if(onItemGroupCallListener != null){
                        ItalkLog.d("onItemGroupCallListener:","OPEN_VOICE");
                        onItemGroupCallListener.onItemGroupCall(msgTemporaryModel,false,false);
                    }
                }
                else if(type == 14){
                    if(onItemGroupCallListener != null){
                        ItalkLog.d("onItemGroupCallListener:","OPEN_VIDEO");
                        onItemGroupCallListener.onItemGroupCall(msgTemporaryModel,false,true);
                    }
                }
            }
        });
        chatMsgDialogshow.show();
        setRecyclerViewScrollSwitch(false);
        chatMsgDialogshow.setOnDismissListener(dialog2 -> {
            setRecyclerViewScrollSwitch(true);
            // The text long-press flag is cleared on dismiss only when the menu was not opened
            // with the group call options.
            if (!showGroupCall) {
                TextLongClick = false;
            }
        });
    }

    /**
     * Closes the long-press menu only if it was opened for this message id and is still showing.
     * Menus for other messages stay open.
     */
    public void dissChatMsgDialogShow(long msgid) {
        if (showChatDialogMsgid == null) {
            return;
        }
        if (chatMsgDialogshow == null) {
            return;
        }
        if (showChatDialogMsgid.longValue() == msgid) {
            if (chatMsgDialogshow.isShowing()) {
                chatMsgDialogshow.dismiss();
            }
        }
    }

    /**
     * Closes both menus, whichever are open. Each dismiss also restores scrolling through its
     * dismiss listener.
     */
    public void chatMsgDialogDismiss() {
        if (chatMsgDialogshow != null) {
            chatMsgDialogshow.dismiss();
        }
        if (descDialog != null) {
            descDialog.dismiss();
        }
    }

    /**
     * Deletion goes through the confirmation dialog. The callback runs after the user confirms,
     * and the list is then rebuilt from the conversation's messages.
     */
    private void showDeleteDialog(MsgTemporaryModel msgTemporaryModel) {
        MsgAdapterDialogHelper.getInstance().showDeleteDialog(activity, actName, msgTemporaryModel, conversation, new CommonCallBack() {
            @Override
            public void callback() {
                List<Long> msgIds = new ArrayList<>();
                msgIds.add(msgTemporaryModel.getMsgId());
                EventBus.getDefault().post(new FlyMsgEvent("event_update_chat_revoke_reply", msgIds));
                // In a chat of type 2, if the deleted message carried the avatar or name, the show
                // flags are recalculated over the whole list before it is replaced. Otherwise the
                // list is replaced unchanged.
                if (conversation.getChatType() == 2) {
                    if (msgTemporaryModel.getIsShowAvatar() == 1 ||
                            msgTemporaryModel.getIsShowName() == 1) {
                        //判断删除的消息是否展示头像或名称
                        ChatHelper.replaceData(ChatAdapter.this, ChatHelper.setShowDateHeadNameRead(conversation,
                                conversation.getMsgTemporaryModels(), members, false));
                    } else {
                        //删除的消息不展示头像或名称
                        ChatHelper.replaceData(ChatAdapter.this, conversation.getMsgTemporaryModels());
                    }
                } else {
                    ChatHelper.replaceData(ChatAdapter.this, conversation.getMsgTemporaryModels());
                }
            }
        });
    }

    /**
     * Copies the message fields used while binding into adapter fields. A null model leaves the
     * previous values in place.
     */
    private void setParameter(MsgTemporaryModel model) {
        if (model == null) {
            return;
        }
        text = model.getText();
        textContent = model.getTextContent();
        isEditStatus = model.isEditStatus();
        htmlCacheModel = model.getHtmlCacheModel();
        directType = model.getDirectType();
        msgId = model.getMsgId();
        status = model.getStatus();
        sendFailType = model.getSendFailType();
        // The search string is always cleared here, whatever the model holds.
        searchStr = "";
        timesTamp = model.getTimesTamp();
        // A null title becomes an empty string, and null uids become an empty list, so later reads
        // need no null checks.
        title = model.getTitle() == null ? "" : model.getTitle();
        uids = model.getUids() == null ? new ArrayList<>() : model.getUids();
    }

    /**
     * Shows the status icon in place of the group read count. Both views are optional in the
     * layout, so each is null-checked.
     */
    private void hideGroupReadShowRepeatStatus(BaseViewHolder holder) {
        if(holder.tvGroupRead != null){
            if(holder.tvGroupRead.getVisibility() == View.VISIBLE){
                holder.tvGroupRead.setVisibility(View.GONE);
            }
        }

        if(holder.staus_iv!=null){
            holder.staus_iv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds a text message. The text view is reset first, because holders are reused by the
     * RecyclerView.
     */
    private void handleTextMessage(MsgTemporaryModel model, long msgid, BaseViewHolder holder, boolean isSearch) {
        textViewReset(holder, true);

        setParameter(model);

        String newText = TextUtils.isEmpty(textContent) ? "" : textContent;
        textContent = newText;
        // An edited message shows its edited content. Other messages show their original text.
        String showText = StringUtils.ToDBC(isEditStatus ? newText : model.getText());
        // With no text to show, the method returns before any listener or status view is set.
        if (TextUtils.isEmpty(showText)) {
            return;
        }
        boolean messageTypeIsMine = directType == 0;

        TextMsgModel textMsgModel = model == null ? null : model.getTextMsgModel();
        if (textMsgModel != null) {
            // When a text model is attached, its text replaces the model text for messages that
            // are not edited.
            showText = isEditStatus ? newText : textMsgModel.getText();
        }
        HtmlCacheModel htmlCacheModel = model == null ? null : model.getHtmlCacheModel();
        setMsgSpannable(holder.tv, showText, model, holder);

        holder.tv.setTextColor(context.getColor(R.color.chat_text_333));

        // A tap on the text is forwarded to the blank click area, so tapping the text acts like
        // tapping the bubble.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (disableClickItem) {
                    return;
                }
                if (holder.rlBlankClick != null) {
                    holder.rlBlankClick.performClick();
                }
            }
        });

        holder.tv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // The flag is set before the disabled check, so it is raised even when the long
                // press is ignored. Returning true consumes the event, so no tap follows.
                TextLongClick = true;
                if (disableClickItem) {
                    return true;
                }
                if (holder.rlBlankClick != null) {
                    holder.rlBlankClick.performLongClick();
                }
                return true;
            }
        });

        // The html preview forwards taps and long presses to the content layout, but only when the
        // preview is visible at bind time.
        if (holder.viewHtml.getVisibility() == View.VISIBLE) {


            holder.viewHtml.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (disableClickItem) {
                        return;
                    }
                    if (holder.llChatcontent != null) {
                        holder.llChatcontent.performClick();
                    }
                }
            });

            holder.viewHtml.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    if (disableClickItem) {
                        return true;
                    }
                    if (holder.llChatcontent != null) {
                        holder.llChatcontent.performLongClick();
                    }
                    return true;
                }
            });
        }

        // Send status is drawn only for the user's own messages (direct type 0).
        if (messageTypeIsMine) {
            switch (status) {
                case 7:
                    if (holder.pb != null) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    if(holder.staus_iv != null){
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;
                // Status 5 with a send fail type of 0 hides the status icon. Any other fail type
                // shows the status icon and hides the group read count.
                case 5:
                    if (holder.pb != null) {
                        holder.pb.setVisibility(View.GONE);
                    }
                    if (holder.staus_iv != null) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    break;
                case 2:
                case 3:
                case 4:
                    if (holder.pb != null) {
                        holder.pb.setVisibility(View.GONE);
                    }
                    if (holder.staus_iv != null) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;
                case 0:
                    if (holder.pb != null) {
                        holder.pb.setVisibility(View.GONE);
                    }
                    if (holder.staus_iv != null) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;
            }
        }
    }

    /**
     * In group chat (chatType 2) the link preview shows only when the message allows it; in single
     * chat it always shows. The layout then depends on whether the message is plain text (msgType
     * 0).
     */
    private void showViewHtml(BaseViewHolder holder, View viewHtml, MsgTemporaryModel sendMsg) {
        if (chatType == 2) {
            if (sendMsg.isShowGroupLink()) {
                viewHtml.setVisibility(View.VISIBLE);
            } else {
                viewHtml.setVisibility(View.GONE);
            }
        } else {
            viewHtml.setVisibility(View.VISIBLE);
        }

        if (viewHtml.getVisibility() == View.VISIBLE) {
            if (sendMsg.getMsgType() == 0) {
                showViewHtmlLayout(holder);
            } else {
                showViewHtmlNoTextLayout(holder);
            }

        }
    }

    /**
     * With isText false no view is touched; a cache miss still parses the page and, for non
     * chat-link URLs, stores the result.
     */
    private void setTextHtml(MsgTemporaryModel msgEntity, BaseViewHolder holder, String httpStr, boolean isText) {
        // A cached preview is drawn at once and no parse is started.
        HtmlCacheModel htmlCacheModel = DbHelper.getInstance().getHtmlCacheByUrl(httpStr);
        if (htmlCacheModel != null) {
            if (isText) {
                showViewHtml(holder, holder.viewHtml, msgEntity);
                msgEntity.setHtmlCacheModel(htmlCacheModel);
                MsgAdapterHelper.setHtmlView(context, actName, htmlCacheModel,
                        holder.tvHtmlTitle, holder.tvHtmlContent, holder.ivHtml,
                        null, null, 0);
            }
        } else {
            // Hidden until the parse callback decides, so a recycled row does not keep another
            // message's preview.
            if (isText) {
                holder.viewHtml.setVisibility(View.GONE);
            }
            // A null parse result leaves the preview hidden and caches nothing.
            HtmlPraseUtil.praseHtml(httpStr, htmlModel -> {
                if (htmlModel == null) {
                    return;
                }
                // Chat-link pages are resolved as a contact from two path segments and are never
                // written to the HTML cache here.
                if (httpStr.contains("https://chat-link.example/")) {
                    try {
                        URL url = new URL(httpStr);
                        String file = url.getPath();
                        if (file.startsWith("/")) {
                            file = file.substring(1);
                        }
                        // For the path "/a/b", the leading slash is dropped and the split gives
                        // ["a", "b"]. Any other segment count does nothing and leaves the preview
                        // hidden.
                        String[] files = file.split("/");
                        if (files.length == 2) {
                            MsgAdapterHelper.getcontact(actName, httpStr, files[0], files[1], context,
                                    holder.ivHtml, holder.tvHtmlTitle, holder.tvHtmlContent,
                                    null, null, 0,
                                    isText ? holder.viewHtml : null, isText, success -> {
                                        // The row is laid out again on success because the preview
                                        // may change the bubble size.
                                        if (success) {
                                            reLayout(msgEntity, holder);

                                        } else {
                                            if (isText) {
                                                holder.viewHtml.setVisibility(View.GONE);
                                            }
                                        }
                                    });
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                } else {
                    // The result is saved before display, so the next bind of the same URL takes
                    // the cached branch.
                    DbHelper.getInstance().saveHtmlCache(htmlModel);
                    if (isText) {
                        showViewHtml(holder, holder.viewHtml, msgEntity);
                        msgEntity.setHtmlCacheModel(htmlModel);
                        MsgAdapterHelper.setHtmlView(context, actName, htmlModel,
                                holder.tvHtmlTitle, holder.tvHtmlContent, holder.ivHtml,
                                null, null, 0);
                    }
                }

            });
        }
    }

    /**
     * setParameter runs only after a position model exists; a message without one leaves the row
     * untouched.
     */
    private void handleLocationMessage(MsgTemporaryModel msgEntity, long timesTamp, BaseViewHolder holder) {

        PositionMsgModel map = msgEntity.getPositionMsgModel();
        if (map == null) {
            return;
        }
        setParameter(msgEntity);
        if (holder.llChatcontent != null) {
            holder.llChatcontent.setPadding(2, 2, 2, 2);
        }
        set_Voice_Card_Mini_Position_Wigth(holder, msgEntity.getTextContent(), 0, 1);
        // 长按转交给上一层的view
        if (holder.tvClick != null) {
            // Returns true even when clicks are disabled, so the long press is consumed and no
            // other menu opens.
            holder.tvClick.setOnLongClickListener(new View.OnLongClickListener() {

                @Override
                public boolean onLongClick(View v) {
                    if (disableClickItem) {
                        return true;
                    }
                    if (holder.rlBlankClick != null)
                        holder.rlBlankClick.performLongClick();
                    return true;
                }
            });
        }

        // Status indicators are changed only for outgoing messages (directType 0).
        if (directType == 0) {
            switch (status) {

                // These statuses hide both the progress bar and the status icon.
                case 0:
                case 2:
                case 3:
                case 4:
                    if (null != holder.pb)
                        holder.pb.setVisibility(View.GONE);
                    if (null != holder.staus_iv)
                        holder.staus_iv.setVisibility(View.GONE);

                    break;
                case 7:
                    if (null != holder.pb) {
                        if (sendFailType == 0) {

                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    if (null != holder.staus_iv) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;

                // For status 5, sendFailType 0 hides the status icon; any other value switches to
                // the resend state instead.
                case 5:
                    if (null != holder.pb)
                        holder.pb.setVisibility(View.GONE);
                    if (null != holder.staus_iv) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {

                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    break;

            }
        }


        // The map is drawn after the status handling, whatever the status is.
        MsgAdapterHelper.handleMapMessage(context, map, holder.tvMapAddress, holder.bdmapView);

    }

    private void handleCardMessage(MsgTemporaryModel msgEntity, long timesTamp, BaseViewHolder holder) {
        CardMsgModel card = msgEntity.getCadeMsgModel();
        if (card == null) {
            return;
        }

        set_Voice_Card_Mini_Position_Wigth(holder, msgEntity.getTextContent(), 0, 45);

        setParameter(msgEntity);

        MsgAdapterHelper.handleCardMessage(context, actName, card, holder.ivCardHeader,
                holder.tvCardName, holder.tvCardAccount);
        if (directType == 0) {
            switch (status) {

                case 0:
                case 2:
                case 3:
                case 4:
                    if (null != holder.pb)
                        holder.pb.setVisibility(View.GONE);
                    if (null != holder.staus_iv)
                        holder.staus_iv.setVisibility(View.GONE);

                    break;
                case 7:
                    if (null != holder.pb) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    if (null != holder.staus_iv) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;

                case 5:
                    if (null != holder.pb)
                        holder.pb.setVisibility(View.GONE);
                    if (null != holder.staus_iv) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }

                    // This return ends the method just as a break would, because nothing follows
                    // the switch.
                    return;

            }
        }
    }

    /**
     * Unlike the other handlers, setParameter runs before the null check, so the fields are
     * updated even when the list is missing.
     */
    private void handleMixedMessage(final MsgTemporaryModel msgEntity, long timesTamp, final BaseViewHolder holder) {

        setParameter(msgEntity);
        List<MixMsgModel> mixMsgEntityList = msgEntity.getMsgList();
        if (mixMsgEntityList == null) {
            return;
        }
        if (holder.llChatcontent != null) {
            holder.llChatcontent.setPadding(0, 8, 0, 0);
        }
        holder.tvTitle.setText(title);

        // Emoji spans are built first and search highlighting is applied on top of them, so
        // matches are marked in the converted text.
        Spannable sp = SmileUtils.getSmiledText(context, MsgAdapterHelper.getMixedMsgText(context, mixMsgEntityList), fontSize);

        sp = SmileUtils.setSearchStrSpannable(context, sp, searchStr);

        holder.tvChatcontent.setText(sp, TextView.BufferType.SPANNABLE);
        // The tap is forwarded to the bubble container so the text and the bubble share one click
        // handler.
        holder.tvChatcontent.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (disableClickItem) {
                    return;
                }
                if (holder.llChatcontent != null)
                    holder.llChatcontent.performClick();
            }
        });
        holder.tvChatcontent.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                if (disableClickItem) {
                    return true;
                }
                if (holder.rlBlankClick != null)
                    holder.rlBlankClick.performLongClick();
                return true;
            }
        });
        if (directType == 0) {
            switch (status) {

                case 0:
                case 2:
                case 3:
                case 4:
                    if (null != holder.pb)
                        holder.pb.setVisibility(View.GONE);
                    if (null != holder.staus_iv)
                        holder.staus_iv.setVisibility(View.GONE);

                    break;
                case 7:
                    if (null != holder.pb) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    if (null != holder.staus_iv) {
                        holder.staus_iv.setVisibility(View.GONE);
                    }
                    break;

                case 5:
                    if (null != holder.pb)
                        holder.pb.setVisibility(View.GONE);
                    if (null != holder.staus_iv) {
                        if (sendFailType == 0) {
                            holder.staus_iv.setVisibility(View.GONE);
                        } else {
                            hideGroupReadShowRepeatStatus(holder);
                        }
                    }
                    return;

            }
        }
    }

    /**
     * The call view receives the timesTamp field, not the parameter of the same name.
     */
    private void handleCallMessage(MsgTemporaryModel msgEntity, long timesTamp, BaseViewHolder holder) {
        if (msgEntity.getCallMsgModel() == null) {
            return;
        }

        setParameter(msgEntity);

        MsgAdapterHelper.handleCallMessage(context, msgEntity, directType, this.timesTamp, holder.tvCallTitle,
                holder.tvTime, holder.ivCallIcon, holder.ivCallStatus, holder.ivRead);
    }

    private void handleGroupCallMessage(MsgTemporaryModel msgEntity, BaseViewHolder holder) {

        CallMsgModel callMsgModel = msgEntity.getCallMsgModel();
        if (callMsgModel == null) {
            return;
        }

        setParameter(msgEntity);

        MsgAdapterHelper.handleGroupCallMessage(context, callMsgModel, timesTamp, directType, holder.ivCallIcon,
                holder.tvTime, holder.tvexplain, holder.llendtime,
                holder.timestampend, holder.timestampExplain);
    }

    private void handleLiveMessage(MsgTemporaryModel msgEntity, BaseViewHolder holder) {
        CallMsgModel callMsgModel = msgEntity.getCallMsgModel();
        if (callMsgModel == null) {
            return;
        }


        setParameter(msgEntity);

        MsgAdapterHelper.handleLiveMessage(context, callMsgModel, timesTamp, directType, holder.tvTime,
                holder.llendtime, holder.timestampend);

    }

    /**
     * 处理图片消息
     */
    private void handleImageMessage(MsgTemporaryModel msgEntity, long timesTamp, BaseViewHolder holder) {

        setParameter(msgEntity);
        MediaMsgModel image = msgEntity.getMediaMsgModel();
        if (image == null) {
            return;
        }

        // tW starts at width_120. When the image size is unknown it keeps that value, and the
        // forward label below gets that width while the image is square.
        int tW = width_120;
        int tH;
        // 图片允许的最大高度
        int tT = ScreenHeight - DensityUtil.dip2px(context, 100f);

        // Both sizes must be positive; this also keeps the divisions below from dividing by zero.
        if (image.getWidth() > 0 && image.getHeight() > 0) {
            // Narrow images are scaled up to ScreenWidth2 while keeping their aspect ratio. With
            // ScreenWidth2 300 and an image of 200x400, tH = 300*400/200 = 600 and tW = 300.
            // Integer division truncates.
            if (image.getWidth() < ScreenWidth2) {
                tH = ScreenWidth2 * image.getHeight() / image.getWidth();
                tW = ScreenWidth2;

            } else {
                // Mid-width images keep their natural size unless their height reaches tT (screen
                // height minus 100dp). In that case they shrink to ScreenWidth2 wide.
                if (ScreenWidth2 < image.getWidth() && image.getWidth() < ScreenWidth3) {
                    tW = image.getWidth();
                    tH = tW * image.getHeight() / image.getWidth();
                    if (tH >= tT) {
                        tW = ScreenWidth2;
                        tH = tW * image.getHeight() / image.getWidth();

                    }


                } else {
                    // Wide images are capped at ScreenWidth3, falling back to ScreenWidth2 when
                    // too tall.
                    if (image.getWidth() > ScreenWidth3) {
                        tW = ScreenWidth3;
                        tH = tW * image.getHeight() / image.getWidth();
                        if (tH >= tT) {
                            tW = ScreenWidth2;
                            tH = ScreenWidth2 * image.getHeight() / image.getWidth();

                        }

                    } else {
                        // Reached only when the width equals ScreenWidth2 or ScreenWidth3 exactly;
                        // the natural size is kept.
                        tW = image.getWidth();
                        tH = tW * image.getHeight() / image.getWidth();

                    }

                }

            }

            // The background container and the image get the same size so the image fills the
            // bubble.
            ViewGroup.LayoutParams v_params = holder.rt_bg.getLayoutParams();
            v_params.height = tH;
            v_params.width = tW;
            holder.rt_bg.setLayoutParams(v_params);

            holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams params = holder.iv.getLayoutParams();
            params.height = tH;
            params.width = tW;

            holder.iv.setLayoutParams(params);
        } else {
            // An unknown size gives a ScreenWidth2 square.
            holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
            ViewGroup.LayoutParams params = holder.iv.getLayoutParams();
            params.height = ScreenWidth2;
            params.width = ScreenWidth2;

            holder.iv.setLayoutParams(params);

            ViewGroup.LayoutParams v_params = holder.rt_bg.getLayoutParams();
            v_params.height = ScreenWidth2;
            v_params.width = ScreenWidth2;

            holder.rt_bg.setLayoutParams(v_params);
        }

        // Set before the status switch, which replaces it with chat_img_bg for statuses 0, 2, 3
        // and 4.
        holder.iv.setBackground(ContextCompat.getDrawable(context, R.drawable.chat_img_bg2));
        //更新转发来自的宽度
        LinearLayout.LayoutParams tvForwardFromParams = (LinearLayout.LayoutParams) holder.tvForwardFrom.getLayoutParams();
        // The forward label matches the image width so the text wraps under the image.
        tvForwardFromParams.width = tW;
        holder.tvForwardFrom.setLayoutParams(tvForwardFromParams);
        if (holder.tv_userId != null) {
            LinearLayout.LayoutParams tvUserIdParams = (LinearLayout.LayoutParams) holder.tv_userId.getLayoutParams();
            tvUserIdParams.width = tW;
            holder.tv_userId.setLayoutParams(tvUserIdParams);

        }

        // 接收消息
        if (directType == 1) {

            // For incoming images, a local thumbnail counts as received: status 4 is written to
            // the model.
            if (TextUtils.isEmpty(image.getLocalThumbPath())) {
                showRoundCircle(holder, true);
            } else {
                showRoundCircle(holder, false);
                if (status != 4) {
                    msgEntity.setStatus(4);
                }
            }
            // Status 7 shows the default image and leaves the progress views as they are.
            if (status == 7) {
                holder.iv.setImageResource(R.drawable.default_image);
            } else {
                holder.pb.setVisibility(View.GONE);
                holder.tv.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(image.getRawRemotePath()))
                    showImageView(holder, msgEntity, image);
            }
            setRoundCircle(holder, image);
        } else {
            // Custom expressions return early, so the status switch and setRoundCircle are skipped
            // for them.
            if (image.getCustomExpression() == 1) {
                MsgAdapterHelper.setFaceImage(context, image.getClientMsgId(),
                        image.getLocalPath(), image.getRawRemotePath(), holder.iv);
                // The status is set to 4 before the item is handed to the connector, so a later
                // bind does not hand it over again.
                if (status != 4) {
                    msgEntity.setStatus(4);
                    LinkTransportConnector.getInstance().sendMsgItem(msgEntity);
                }
                return;
            }

            String thumbPath = TextUtils.isEmpty(image.getLocalThumbPath()) ? "" : image.getLocalThumbPath();
            if (!TextUtils.isEmpty(thumbPath)) {
                File faceFile = new File(thumbPath);
                // If the thumbnail path is recorded but the file is gone, the image is loaded
                // through showImageView instead.
                if (faceFile.exists()) {
                    MyGlideUtil.setfilletImage(context, thumbPath, holder.iv);

                    ChatMsgAdapterHelper.setGifIcon(holder.tvGif, image, faceFile);
                } else {
                    showImageView(holder, msgEntity, image);
                }
            } else {
                // With no local thumbnail, an outgoing image whose remote thumbnail is on
                // FILE_DOMAIN is drawn from it first. showImageView then runs in every case.
                if (msgEntity.getDirectType() == 0 && !TextUtils.isEmpty(image.getThumbRemotePath()) &&
                        image.getThumbRemotePath().contains(AppConfig.FILE_DOMAIN)) {
                    MyGlideUtil.setLocalImageByGlideCircle(context, ImageUtils.getGlideUrl(image.getThumbRemotePath()),
                            holder.iv, false);
                    showRoundCircle(holder, true);
                }
                showImageView(holder, msgEntity, image);
            }

            // Outgoing status drives the progress, retry and overlay views.
            switch (status) {
                case 0:
                case 2:
                case 3:
                case 4:
                    holder.pb.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.GONE);
                    holder.staus_iv.setVisibility(View.GONE);
                    showRoundCircle(holder, false);
                    holder.iv.setBackground(ContextCompat.getDrawable(context, R.drawable.chat_img_bg));
                    break;
                // A failed send with sendFailType 0 keeps the overlay, except when
                // ChatHelper.msgEditStatus holds.
                case 5:

                    holder.pb.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.GONE);
                    if (sendFailType == 0) {
                        showRoundCircle(holder, true);
                        if (ChatHelper.msgEditStatus(msgEntity.getDirectType(), msgEntity.getCmdType31(), msgEntity.isEditStatus())) {
                            showRoundCircle(holder, false);
                        }
                        holder.staus_iv.setVisibility(View.GONE);
                    } else {
                        showRoundCircle(holder, false);
                        hideGroupReadShowRepeatStatus(holder);
                    }
                    break;
                case 7:
                    holder.staus_iv.setVisibility(View.GONE);
                    holder.pb.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.VISIBLE);
                    if (FileTransferManager.uploadFileTasks.containsKey(thumbPath)) {
                        FlyFileSendCallback meg = FileTransferManager.uploadFileTasks.get(String.valueOf(timesTamp));
                    }

                    showRoundCircle(holder, true);
                    break;
                case 8:
                    holder.pb.setVisibility(View.GONE);
                    hideGroupReadShowRepeatStatus(holder);
                    holder.tv.setVisibility(View.GONE);
                    showRoundCircle(holder, false);
                    break;

                // Any status not listed starts sendPictureMessage, on every bind that sees such a
                // status. The overlay stays hidden only when the raw image is already on
                // FILE_DOMAIN.
                default:
                    if (!TextUtils.isEmpty(image.getRawRemotePath()) &&
                            image.getRawRemotePath().contains(AppConfig.FILE_DOMAIN)) {
                        showRoundCircle(holder, false);
                    } else {
                        showRoundCircle(holder, true);
                    }
                    sendPictureMessage(msgEntity, image, timesTamp, holder);
                    break;
            }

            // Runs after every outgoing status branch except custom expressions.
            setRoundCircle(holder, image);
        }

    }

	private	void handleVideoMessage(final MsgTemporaryModel msgTemp, final long msgId,
			final BaseViewHolder holder) {
		setParameter(msgTemp);
		final MediaMsgModel smodel = msgTemp.getMediaMsgModel();
		if(smodel==null){  
		    return; 
		}

		// *******处理视频气泡宽高问题***********
		// 气泡宽度，默认取字段中的值
		int width_160 = this.width_160;

		// 根据回来的视频宽高大小，处理气泡的宽高
		if (smodel.getWidth() > 0 && smodel.getHeight() > 0) {

			// The local width_160 shadows the field and ends up as the bubble width, which is
			// later copied to the name rows. Height keeps the aspect ratio with
			// multiply-before-divide in int: a 200x300 video with ScreenWidth2 = 400 gets 300 *
			// 400 / 200 = 600.
			if (smodel.getWidth() < ScreenWidth2) {
				width_160 = ScreenWidth2;
				int height = smodel.getHeight() * width_160
						/ smodel.getWidth();

				ViewGroup.LayoutParams lp = holder.rt_bg.getLayoutParams();
				lp.height = height;
				lp.width = width_160;
				holder.rt_bg.setLayoutParams(lp);

				// 设置imageView大小铺满
				holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
				ViewGroup.LayoutParams lp2 = holder.iv.getLayoutParams();
				lp2.height = height;
				lp2.width = width_160;
				holder.iv.setLayoutParams(lp2);

			} else if (ScreenWidth2 < smodel.getWidth()
					&& smodel.getWidth() < ScreenWidth3) {
				width_160 = smodel.getWidth();
				int height = smodel.getHeight() * width_160 / smodel
						.getWidth();
				// If the bubble would be taller than the screen less 100dp, the width drops to
				// ScreenWidth2 and the height is recomputed from the same ratio.
				if (height >= ScreenHeight - DensityUtil.dip2px(context, 100)) {
					int width = ScreenWidth2;
					width_160 = width;
					height = smodel.getHeight() * width / smodel
							.getWidth();
					ViewGroup.LayoutParams lp = holder.rt_bg.getLayoutParams();
					lp.height = height;
					lp.width = width;
					holder.rt_bg.setLayoutParams(lp);

					// 设置imageView大小铺满
					holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
					ViewGroup.LayoutParams lp2 = holder.iv.getLayoutParams();
					lp2.height = height;
					lp2.width = width;
					holder.iv.setLayoutParams(lp2);
				} else {
					ViewGroup.LayoutParams lp = holder.rt_bg.getLayoutParams();
					lp.height = height;
					lp.width = width_160;
					holder.rt_bg.setLayoutParams(lp);

					// 设置imageView大小铺满
					holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
					ViewGroup.LayoutParams lp2 = holder.iv.getLayoutParams();
					lp2.height = height;
					lp2.width = width_160;
					holder.iv.setLayoutParams(lp2);
				}
			} else if (smodel.getWidth() > ScreenWidth3) {
				width_160 = ScreenWidth3;
				int height = smodel.getHeight() * width_160 / smodel
						.getWidth();
				if (height >= ScreenHeight - DensityUtil.dip2px(context, 100)) {
					int width = ScreenWidth2;
					width_160 = width;
					height = smodel.getHeight() * width / smodel
							.getWidth();
					ViewGroup.LayoutParams lp = holder.rt_bg.getLayoutParams();
					lp.height = height;
					lp.width = width;
					holder.rt_bg.setLayoutParams(lp);

					// 设置imageView大小铺满
					holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
					ViewGroup.LayoutParams lp2 = holder.iv.getLayoutParams();
					lp2.height = height;
					lp2.width = width;
					holder.iv.setLayoutParams(lp2);
				} else {
					ViewGroup.LayoutParams lp = holder.rt_bg.getLayoutParams();
					lp.height = height;
					lp.width = width_160;
					holder.rt_bg.setLayoutParams(lp);

					// 设置imageView大小铺满
					holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
					ViewGroup.LayoutParams lp2 = holder.iv.getLayoutParams();
					lp2.height = height;
					lp2.width = width_160;
					holder.iv.setLayoutParams(lp2);
				}
			} else {
				width_160 = smodel.getWidth();
				int height = smodel.getHeight() * width_160 / smodel
						.getWidth();
				ViewGroup.LayoutParams lp = holder.rt_bg.getLayoutParams();
				lp.height = height;
				lp.width = width_160;
				holder.rt_bg.setLayoutParams(lp);

				// 设置imageView大小铺满
				holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
				ViewGroup.LayoutParams lp2 = holder.iv.getLayoutParams();
				lp2.height = height;
				lp2.width = width_160;
				holder.iv.setLayoutParams(lp2);

			}
		}
		// 当没有宽高的时候，按中等的处理
		else {
			// 设置imageView大小铺满
			ItalkLog.d("handleVideoMessage", "视频");
			holder.iv.setScaleType(ImageView.ScaleType.FIT_XY);
			ViewGroup.LayoutParams lp = holder.iv.getLayoutParams();
			lp.height = ScreenWidth2;
			lp.width = ScreenWidth2;
			holder.iv.setLayoutParams(lp);

			ViewGroup.LayoutParams lp2 = holder.rt_bg.getLayoutParams();
			lp2.height = ScreenWidth2;
			lp2.width = ScreenWidth2;
			holder.rt_bg.setLayoutParams(lp2);
		}
		holder.iv.setBackground(ContextCompat.getDrawable(context, R.drawable.chat_img_bg2));

		// 气泡宽高确立后，拓展显示名字那一栏
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) holder.tvForwardFrom
				.getLayoutParams();
		params.width = width_160;
		holder.tvForwardFrom.setLayoutParams(params);
		// 和 tvForwardFrom 同等长度
		if (holder.tv_userId != null) {
			LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) holder.tv_userId
					.getLayoutParams();
			params2.width = width_160;
			holder.tv_userId.setLayoutParams(params2);
		}

		// ******处理视频缩小图的问题**************

		ChatMsgAdapterHelper.showVideoThumbView(this, actName , holder.iv, holder.uploadLoadLayout,
				holder.circleProgress, msgTemp, smodel, context);
		// 显示视频时长

		int length = smodel.getDuration();
		holder.playBtn.setImageResource(R.drawable.video_player_icon);
		holder.iv.setBackground(ContextCompat.getDrawable(context, R.drawable.chat_img_bg2));

		if (length > 0) {
			holder.timeLength.setVisibility(View.VISIBLE);
			holder.timeLength.setText(DateUtil.getVideoSecond(length));
		} else {
			// localPath存在的 时候，和 时间为空的时候， 重新 更新视频长度
			if (smodel.getLocalPath() != null
					&& new File(smodel.getLocalPath()).exists()) {
				holder.timeLength.setVisibility(View.VISIBLE);
				long totalTime = 0;
				File file = new File(smodel.getLocalPath());
				MediaPlayer player = null;
				try {
					player = new MediaPlayer();
					player.setDataSource(file.getPath());
					player.prepare();
					totalTime = player.getDuration();
				} catch (Exception e) {
					ItalkLog.sysOut("vodeo--get video length error");
				} finally {
					if (player != null) {
						player.release();
					}
				}
				// MediaPlayer reports milliseconds and the division is on a long, so this rounds
				// up to whole seconds: 12000 ms gives 12 and 12001 ms gives 13. If probing throws,
				// totalTime stays 0, so 0 is stored and the file is probed again on the next bind.
				int videoTime333 = Math.round(totalTime / 1000);
				if (totalTime % 1000 > 0) {
					videoTime333 += 1;
				}
				// The probed duration is written back to the database so later binds take the
				// length > 0 path and skip probing.
				smodel.setDuration(videoTime333);
				DbHelper.getInstance().updateMedia(smodel);
				holder.timeLength.setText(DateUtil.getVideoSecond(videoTime333));

			} else {
				holder.timeLength.setVisibility(View.GONE);
			}

		}

		// 1:接受 0:发送
		if (directType == 1) {
			// 判断是否显示进度条 根据是否有缩略图
			if (TextUtils.isEmpty(smodel.getLocalThumbPath())) {
				showRoundCircle(holder, true);
			} else {
				showRoundCircle(holder, false);
			}

			if (status == 7) {
				holder.iv.setImageResource(R.drawable.default_image);
			} else if (!TextUtils.isEmpty(smodel.getThumbRemotePath())) {
				ChatMsgAdapterHelper.showVideoThumbView(this, actName, holder.iv,
						holder.uploadLoadLayout, holder.circleProgress, msgTemp,
						smodel, context);
			} else {
				holder.iv.setImageResource(R.drawable.default_image);
			}

			setRoundCircle(holder, smodel);
			return;
		}

		switch (status) {
		case 7:
			if (FileTransferManager.uploadFileTasks
					.containsKey(String.valueOf(msgId))) {
				FlyFileSendCallback fileSendCallback = FileTransferManager.uploadFileTasks
						.get(String.valueOf(msgId));
			}

			showRoundCircle(holder, true);
			break;
		case 0:
		case 2:
		case 3:
		case 4:
			holder.pb.setVisibility(View.GONE);
			holder.staus_iv.setVisibility(View.GONE);
			holder.tv.setVisibility(View.GONE);
			showRoundCircle(holder, false);
			holder.iv.setBackground(ContextCompat.getDrawable(context,R.drawable.chat_img_bg));
			break;
		case 5:
			holder.pb.setVisibility(View.GONE);
			holder.tv.setVisibility(View.GONE);
			if (sendFailType == 0) {
				showRoundCircle(holder, true);
				// A failed send with sendFailType 0 shows the spinner unless
				// ChatHelper.msgEditStatus reports an edit state for the message.
				if (ChatHelper.msgEditStatus(msgTemp.getDirectType(),
						msgTemp.getCmdType31(), msgTemp.isEditStatus())) {
					showRoundCircle(holder, false);
				}
				holder.staus_iv.setVisibility(View.GONE);
			} else {
				showRoundCircle(holder, false);
				hideGroupReadShowRepeatStatus(holder);
			}
			break;
		case 9:
			showRoundCircle(holder, true);
			break;
		case 8:
			holder.pb.setVisibility(View.GONE);
			hideGroupReadShowRepeatStatus(holder);
			holder.tv.setVisibility(View.GONE);
			showRoundCircle(holder, false);
			break;
		// Any status not listed here starts sending from inside the bind, so an unlisted status
		// sends again each time this row is rebound.
		default:
			showRoundCircle(holder, true);
			sendVideoMessage(msgTemp, smodel, msgId, holder);
			break;
		}

		// This runs after the status switch and overrides it: with no local or remote video or
		// thumbnail path at all, the spinner is hidden whatever the status.
		if (TextUtils.isEmpty(smodel.getLocalPath())
				&& TextUtils.isEmpty(smodel.getLocalThumbPath())
				&& TextUtils.isEmpty(smodel.getRawRemotePath())
				&& TextUtils.isEmpty(smodel.getThumbRemotePath())) {
			showRoundCircle(holder, false);
		}
		setRoundCircle(holder, smodel);
	}

	private	void handlePhotosMessage(MsgTemporaryModel msgTemp, BaseViewHolder holder) {

		setParameter(msgTemp);

		List<MediaMsgModel> models = msgTemp.getPhotos();
		if (models == null) {
			return; // 避免错误
		}

		ItalkLog.e("NineGrid", models.size() + "");
		// 1:接受 0:发送
		if (directType == 0) {
			switch (status) {
			case 0:
			case 2:
			case 3:
			case 4:
			case 7:
				holder.staus_iv.setVisibility(View.GONE);
				break;
			case 5:

				if (sendFailType == 0) {
					holder.staus_iv.setVisibility(View.GONE);
				} else {
					hideGroupReadShowRepeatStatus(holder);
				}
				break;
			case 8:
				hideGroupReadShowRepeatStatus(holder);
				break;
			}
		}
		ViewGroup.LayoutParams lp = holder.rt_bg.getLayoutParams();
		// Integer math divides before multiplying: 1080 gives 810, and 1081 also gives 810. A
		// height of -2 is WRAP_CONTENT, so the grid sets the height.
		lp.width = ScreenWidth / 4 * 3;
		lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		holder.rt_bg.setLayoutParams(lp);

		showPhotos(msgTemp, models, holder);
	}

    private void showPhotos(MsgTemporaryModel msg,List<MediaMsgModel> models,BaseViewHolder holder){
        holder.ninegrid.setData(context,this,actName, msg, models);

    }

	private    void set_Voice_Card_Mini_Position_Wigth(BaseViewHolder holder,String titleString,int duration ,int cmdType)
	{	// 根据文字长度设置气泡宽度


		if(TextUtils.isEmpty(titleString))
		{
			return ;
		}

		// Only these command types get through, but 2 and 3 match no branch below, so for them
		// this does nothing.
		if(cmdType != 4 && cmdType!= 45 && cmdType != 67 && cmdType != 1 && cmdType != 2 && cmdType != 3)
		{
			return;
		}

		int realWith = ScreenWidth2 ;

		int titleWidth = 0 ; //文字长度

		int spaceWidht	= 0; //气泡宽度
		Paint paint = new Paint();
		paint.setTextSize(fontSize);
		titleWidth  = DensityUtil.dip2px(context, (int) paint.measureText(titleString)) ;

		// Text wider than ScreenWidth2 raises the cap used below to ScreenWidth3.
		if(titleWidth > realWith)
		{
			realWith= ScreenWidth3;
		}
		

		if(cmdType == 4)
		{
			RelativeLayout.LayoutParams  params1 = (android.widget.RelativeLayout.LayoutParams) holder.llVoiceBg.getLayoutParams();



			if(Math.round(duration) < 11)
			{
				
				// Width grows in 162 px steps plus 60dp. Math.round on an int duration changes
				// nothing, and the steps are uneven: 4 s gives 162, 5 to 10 s give 324, 11 s also
				// gives 324 through the second formula, and 30 s gives 486.
				spaceWidht = (int) (162 * (Math.round(duration * 0.1) + 1)
						+ DensityUtil.dip2px(context, 60));

			}
			else
			{
				spaceWidht = (int) (162 * (Math.round(duration * 0.02) + 2)
						+ DensityUtil.dip2px(context, 60));
			}
			

			// If the text is wider than the computed width, the width jumps to the cap, which can
			// still be narrower than the text.
			if(spaceWidht < titleWidth)
			{
				spaceWidht = realWith;
			}


			params1.width = spaceWidht;
			holder.llVoiceBg.setLayoutParams(params1);

		}
		else if(cmdType == 1)
		{
			
			spaceWidht = DensityUtil.dip2px(context, 250);
			if(spaceWidht < titleWidth)
			{
				spaceWidht = realWith;
			}
			
			RelativeLayout.LayoutParams  params1 = (android.widget.RelativeLayout.LayoutParams) holder.llChatcontent.getLayoutParams();
			params1.width = spaceWidht;
			holder.llChatcontent.setLayoutParams(params1);
		}
		else if(cmdType == 45 || cmdType == 67)
		{
			
			spaceWidht = DensityUtil.dip2px(context, 220);
			if(spaceWidht < titleWidth)
			{
				spaceWidht = realWith;
			}
			
			RelativeLayout.LayoutParams  params1 = (android.widget.RelativeLayout.LayoutParams) holder.llChatcontent.getLayoutParams();
			params1.width = spaceWidht;
			holder.llChatcontent.setLayoutParams(params1);
		}
	}

	private void handleVoiceMessage(final MsgTemporaryModel msgTemp, final long msgId,
			final BaseViewHolder holder) {

		setParameter(msgTemp);

		final MediaMsgModel smodel = msgTemp.getMediaMsgModel();
		if (smodel == null) {
			return;
		}

		int length = smodel.getDuration();
		holder.tv.setText(smodel.getDuration() + "\"");

		// 长按语音气泡时转交给空白区域处理
		if (holder.llVoiceBg != null) {
			holder.llVoiceBg.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (disableClickItem) {
						return true;
					}
					if (holder.rlBlankClick != null) {
						holder.rlBlankClick.performLongClick();
					}
					return true;
				}
			});
			holder.iv.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					if (disableClickItem) {
						return true;
					}
					if (holder.rlBlankClick != null) {
						holder.rlBlankClick.performLongClick();
					}
					return true;
				}
			});
		}

		// 根据语音时长设置气泡宽度
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder.llVoiceBg.getLayoutParams();
		if (Math.round(length) < 11) {
			params.width = (int) (162 * (Math.round(length * 0.1) + 1)
					+ DensityUtil.dip2px(context, 60));
		} else {
			params.width = (int) (162 * (Math.round(length * 0.02) + 2)
					+ DensityUtil.dip2px(context, 60));
		}
		holder.llVoiceBg.setLayoutParams(params);

		// This runs after the duration-based width and can replace it from the text. With empty
		// text it returns at once and the duration width stays.
		set_Voice_Card_Mini_Position_Wigth(holder, msgTemp.getTextContent(), smodel.getDuration(), 4);

		// Only a registered listener for this message that is playing gets the animation. The cast
		// needs voice_from_icon and voice_to_icon to be AnimationDrawable resources.
		if (FlyVoicePlayClickListener.currentPlayListeners.containsKey(smodel.getMsgId())
				&& FlyVoicePlayClickListener.currentPlayListeners.get(smodel.getMsgId()).isPlaying()) {
			if (directType == 1) {
				holder.iv.setImageResource(R.drawable.voice_from_icon);
			} else {
				holder.iv.setImageResource(R.drawable.voice_to_icon);
			}
			((AnimationDrawable) holder.iv.getDrawable()).start();
		} else {
			if (directType == 1) {
				holder.iv.setImageResource(R.drawable.chatfrom_voice_playing);
			} else {
				holder.iv.setImageResource(R.drawable.chatto_voice_playing);
			}
		}

		FlyVoicePlayClickListener voiceListener = new FlyVoicePlayClickListener(msgTemp, smodel, activity, actName);
		// The first listener registered for a message is kept, so playback state survives
		// rebinding; the one built above is dropped when one already exists.
		if (!FlyVoicePlayClickListener.currentPlayListeners.containsKey(smodel.getMsgId())) {
			FlyVoicePlayClickListener.currentPlayListeners.put(smodel.getMsgId(), voiceListener);
		}

		// 1:接受 0:发送
		if (directType == 1) {
			if (smodel.isListen()) {
				holder.iv_read_status.setVisibility(View.GONE);
			} else {
				holder.iv_read_status.setVisibility(View.VISIBLE);
			}
			System.err.println("it is receive msg");
			if (status == 7) {
				holder.pb.setVisibility(View.GONE);
				System.err.println("!!!! back receive");
			} else {
				holder.pb.setVisibility(View.INVISIBLE);
			}
			// For received voice a download starts on every bind while no local path is stored,
			// without checking the remote path. Sent voice below downloads only when a remote path
			// exists.
			if (TextUtils.isEmpty(smodel.getLocalPath())) {
				IMDownloadManager.getInstance().startDownload(actName, smodel,
						"" + smodel.getMsgId(), smodel.getRawRemotePath());
			}
			return;
		}

		holder.pb.setVisibility(View.GONE);
		if (!TextUtils.isEmpty(smodel.getRawRemotePath())
				&& TextUtils.isEmpty(smodel.getLocalPath())) {
			IMDownloadManager.getInstance().startDownload(actName, smodel,
					"" + smodel.getMsgId(), smodel.getRawRemotePath());
		}

		// As with video, an unlisted status falls to default and sends from inside the bind.
		switch (status) {
		case 7:
			if (holder.pb != null) {
				holder.pb.setVisibility(View.GONE);
			}
			break;
		case 0:
		case 2:
		case 3:
		case 4:
			if (holder.pb != null) {
				holder.pb.setVisibility(View.GONE);
			}
			if (holder.staus_iv != null) {
				holder.staus_iv.setVisibility(View.GONE);
			}
			break;
		case 5:
			if (holder.pb != null) {
				holder.pb.setVisibility(View.GONE);
			}
			if (sendFailType == 0) {
				holder.staus_iv.setVisibility(View.GONE);
			} else {
				hideGroupReadShowRepeatStatus(holder);
			}
			break;
		default:
			sendVoiceMessage(msgTemp, smodel, msgId, holder);
			break;
		}
	}

	private void handleFileMessage(final MsgTemporaryModel passedTempModel,
			final long msgId, BaseViewHolder holder) {

		setParameter(passedTempModel);

		final MediaMsgModel smsgModel = passedTempModel.getMediaMsgModel();
		if (smsgModel == null) {
			return; // 避免错误
		}
		int fileSize = smsgModel.getDuration();  //use duration store file size
		int downFail = smsgModel.getDownFail();
		if (holder.rt_container != null) {
			holder.rt_container.setPadding(0, 0, 0, 0);
		}
		String localPath = smsgModel.getLocalPath();
		String fileName = smsgModel.getFileName();

		holder.tv_file_name.setText(fileName);

		holder.tv_file_size.setText(TextFormater.getDataSize(fileSize));

		if (TextUtils.isEmpty(localPath)) {
			holder.iv_file_icon.setImageResource(FormatUtils.getFileIcon(smsgModel.getFileName()));
			holder.fileVideoPlay.setVisibility(View.GONE);
		} else {
			File localFile = new File(localPath);

			String fileType = FileUtils.getMIMEType(localFile);

			// Only local image or video files get a Glide thumbnail, and only videos get the play
			// overlay. Other files and files with no local path use a type icon chosen from the
			// file name.
			if (fileType.contains("image") || fileType.contains("video")) {
				MyGlideUtil.setImageByGlide(context, localPath,
						R.drawable.file_default, holder.iv_file_icon);
				if (fileType.contains("video")) {
					holder.fileVideoPlay.setVisibility(View.VISIBLE);
				} else {
					holder.fileVideoPlay.setVisibility(View.GONE);
				}
			} else {
				holder.iv_file_icon.setImageResource(FormatUtils.getFileIcon(smsgModel.getFileName()));
				holder.fileVideoPlay.setVisibility(View.GONE);
			}
		}


		String mDownloaded = context
				.getString(R.string.Have_downloaded);
		String mNotDownload = context
				.getString(R.string.Did_not_download);
		String mNotRedownload = context
				.getString(R.string.did_not_redownload);
		
		// 1:接受 0:发送
		if (directType == 1) {

			// For received files, status 7 shows progress with an empty state label. Otherwise the
			// label says downloaded only if the local file exists, and downFail == 1 selects the
			// re-download text.
			if(status==7)
			{
				showRoundCircle(holder, true);
				holder.tv.setVisibility(View.VISIBLE);
				holder.tv_file_download_state.setText("");
			}
			else
			{
				showRoundCircle(holder, false);
				holder.tv.setVisibility(View.GONE);

				if (!TextUtils.isEmpty(localPath)) {
					File localFile = new File(localPath);
					if (localFile.exists()) {
						holder.tv_file_download_state
								.setText(mDownloaded);
					} else {
						if (downFail == 1) {
							holder.tv_file_download_state
									.setText(mNotRedownload);
						} else {
							holder.tv_file_download_state
									.setText(mNotDownload);
						}

					}
				} else {
					if (downFail == 1) {
						holder.tv_file_download_state
								.setText(mNotRedownload);
					} else {
						holder.tv_file_download_state
								.setText(mNotDownload);
					}
				}
			}


			setRoundCircle(holder, smsgModel);
			
			
			return;
		}

		// 文件状态
		if (TextUtils.isEmpty(smsgModel.getLocalPath())) {
			holder.tv_file_download_state.setText(mNotDownload);
		} else {
			holder.tv_file_download_state.setText("");
		}

		switch (status) {
		case 7:
			if (FileTransferManager.uploadFileTasks.containsKey(String
					.valueOf(msgId))) {
				FlyFileSendCallback fileSendCallback = FileTransferManager.uploadFileTasks
						.get(String.valueOf(msgId));
			}
			break;
		case 0:
		case 2:
		case 3:
		case 4:
			showRoundCircle(holder, false);
			holder.tv.setVisibility(View.GONE);
			holder.staus_iv.setVisibility(View.GONE);
			break;
		case 5:
			showRoundCircle(holder, false);
			holder.tv.setVisibility(View.GONE);
			if (sendFailType == 0) {
				holder.staus_iv.setVisibility(View.GONE);
			} else {
				hideGroupReadShowRepeatStatus(holder);
			}
			break;
		case 9:
			showRoundCircle(holder, true);
			holder.tv.setVisibility(View.VISIBLE);
			holder.tv_file_download_state.setText("");

			break;

		case 8:
			showRoundCircle(holder, false);
			holder.tv.setVisibility(View.GONE);
			hideGroupReadShowRepeatStatus(holder);
			ItalkLog.sysOut("file more than max");
			break;
		// An unlisted status starts a background file send on bind.
		default:
			sendFileInBackground(passedTempModel, smsgModel, msgId, holder);
			break;
		}

		setRoundCircle(holder, smsgModel);
	}

    public void sendFileInBackground(final MsgTemporaryModel msgTemporaryModel,MediaMsgModel mediaMsgModel, long clientMsgId,final BaseViewHolder holder) {
        if (!ChatHelper.msgResend(msgTemporaryModel.getStatus(),msgTemporaryModel.getSendFailType()))
            return;
        if (ChatHelper.msgEditStatus(msgTemporaryModel.getDirectType(), msgTemporaryModel.getCmdType31(), msgTemporaryModel.isEditStatus()))
            return;
        // Status 8 hides the progress ring and text and returns before any upload. Otherwise the
        // ring is shown so the progress callbacks have a view to update.
        if (msgTemporaryModel.getStatus()== 8){
            showRoundCircle(holder, false);
            holder.tv.setVisibility(View.GONE);
            hideGroupReadShowRepeatStatus(holder);
            return;
        }   else {
            holder.staus_iv.setVisibility(View.GONE);
            showRoundCircle(holder, true);
            holder.tv.setVisibility(View.VISIBLE);
        }
        /**只有远程路径没有本地路径时直接发消息*/
        if (TextUtils.isEmpty(mediaMsgModel.getLocalPath()) && !TextUtils.isEmpty(mediaMsgModel.getRawRemotePath())) {
            LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
            return;
        }
        File file = new File(mediaMsgModel.getLocalPath());
        // The size check runs before the remote-domain check. An oversized local file is rejected
        // even if a remote copy already exists.
        if (ChatHelper.fileMoreMax100(context, file)) {
            fileMoreMaxFlyAdapterTost(msgTemporaryModel, holder.staus_iv);
            return;
        }
        // A remote path on AppConfig.FILE_DOMAIN means the file is already on the server. The
        // status goes to 4 and no upload starts.
        if (!TextUtils.isEmpty(mediaMsgModel.getRawRemotePath()) && mediaMsgModel.getRawRemotePath().contains(AppConfig.FILE_DOMAIN)) {
            MsgAdapterHelper.updataStatusAndMsg(msgTemporaryModel, msgTemporaryModels, 4, this,true);
            return;
        }
        // When checkNetAndLink returns true, the method stops before the status is set to 7, so the
        // row keeps its status and a later bind tries again.
        if (NetUtils.checkNetAndLink(activity)){
            return;
        }
        MsgAdapterHelper.updataStatusAndMsg(msgTemporaryModel, msgTemporaryModels, 7, this,false);
        String path = file.getAbsolutePath();
        if (!FileTransferManager.uploadFileTasks.containsKey(path)) {
            FlyFileSendCallback callback = new FlyFileSendCallback(this);
            setFlyFileSendCallback(callback, holder, msgTemporaryModel, mediaMsgModel, clientMsgId);
            // Each send method passes its own final type value: 6 here, 4 for voice, 3 for video
            // and 2 for pictures.
            FileTransferManager.getInstance().uploadFileByBreakPoint(actName, path, msgTemporaryModel, mediaMsgModel, file, chatType, Long.valueOf(localId), 6, callback);
        } else {
            FlyFileSendCallback callback = FileTransferManager.uploadFileTasks.get(path);
            if (callback != null) {
                FlyFileSendCallbackModel flyFileSendCallbackModel = callback.getFlyFileSendCallbackModel();
                if (flyFileSendCallbackModel != null) {
                    // The task already belongs to this message, which happens when a recycled or
                    // rebound row shows it again. Only the progress view is swapped, so updates
                    // land on the visible holder.
                    if (flyFileSendCallbackModel.getClientMsgId() == clientMsgId) {
                        flyFileSendCallbackModel.setCircleProgress(holder.circleProgress);
                    } else {
                        List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = flyFileSendCallbackModel.getFlyFileSameAddressSendCallbackModels();
                        boolean flag = false;
                        // An empty or null list skips the duplicate scan and adds the entry
                        // directly. The first joiner always gets added.
                        if (flyFileSameAddressSendCallbackModels != null && flyFileSameAddressSendCallbackModels.size() > 0) {
                            for (FlyFileSameAddressSendCallbackModel fileSameAddressSendCallbackModel : flyFileSameAddressSendCallbackModels) {
                                if (fileSameAddressSendCallbackModel.getMediaMsgModel() != null) {
                                    if (fileSameAddressSendCallbackModel.getMediaMsgModel().getClientMsgId() == clientMsgId) {
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                            if (!flag) {
                                FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                                flyFileSameAddressSendCallbackModel.setMediaMsgModel(mediaMsgModel);
                                flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(msgTemporaryModel);
                                flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                                flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                                MsgAdapterHelper.updataStatus(msgTemporaryModel, 9);
                                callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                            }
                        } else {
                            FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                            flyFileSameAddressSendCallbackModel.setMediaMsgModel(mediaMsgModel);
                            flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(msgTemporaryModel);
                            flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                            flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                            MsgAdapterHelper.updataStatus(msgTemporaryModel, 9);
                            callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                        }
                    }
                    // The current progress is set on the bound view at once, so a rebound row does
                    // not start from zero while it waits for the next callback tick.
                    holder.circleProgress.setProgress(flyFileSendCallbackModel.getCurrentProgress());
                }
            }
        }
    }

    /**
     * This method has no size limit check and no remote-path shortcut. It always goes through the
     * upload or join path once the resend and edit checks pass.
     */
    public void sendVoiceMessage(final MsgTemporaryModel model,MediaMsgModel mediaMsgModel, long clientMsgId,final BaseViewHolder holder) {
        if (!ChatHelper.msgResend(model.getStatus(),model.getSendFailType()))
            return;
        if (ChatHelper.msgEditStatus(model.getDirectType(), model.getCmdType31(), model.isEditStatus()))
            return;
        // The status icon and spinner are null-checked here, because not every row layout passes
        // them in.
        if (holder.staus_iv!=null) holder.staus_iv.setVisibility(View.GONE);
        if (holder.pb!=null)holder.pb.setVisibility(View.GONE);
        if (NetUtils.checkNetAndLink(activity)){
            return;
        }
        MsgAdapterHelper.updataStatus(model, 7);
        File file = new File(mediaMsgModel.getLocalPath());
        String path = file.getAbsolutePath();
        if (!FileTransferManager.uploadFileTasks.containsKey(path)) {
            FlyFileSendCallback callback = new FlyFileSendCallback(this);
            setFlyFileSendCallback(callback, holder, model, mediaMsgModel, clientMsgId);
            FileTransferManager.getInstance().uploadFileByBreakPoint(actName, path, model, mediaMsgModel, file, chatType, Long.valueOf(localId), 4, callback);
        } else {
            FlyFileSendCallback callback = FileTransferManager.uploadFileTasks.get(path);
            if (callback != null) {
                FlyFileSendCallbackModel flyFileSendCallbackModel = callback.getFlyFileSendCallbackModel();
                if (flyFileSendCallbackModel != null) {
                    if (flyFileSendCallbackModel.getClientMsgId() == clientMsgId) {
                        flyFileSendCallbackModel.setCircleProgress(holder.circleProgress);
                    } else {
                        List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = flyFileSendCallbackModel.getFlyFileSameAddressSendCallbackModels();
                        boolean flag = false;
                        if (flyFileSameAddressSendCallbackModels != null && flyFileSameAddressSendCallbackModels.size() > 0) {
                            for (FlyFileSameAddressSendCallbackModel fileSameAddressSendCallbackModel : flyFileSameAddressSendCallbackModels) {
                                if (fileSameAddressSendCallbackModel.getMediaMsgModel() != null) {
                                    if (fileSameAddressSendCallbackModel.getMediaMsgModel().getClientMsgId() == clientMsgId) {
                                        flag = true;
                                        break;
                                    }
                                }
                            }
                            if (!flag) {
                                FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                                flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                                flyFileSameAddressSendCallbackModel.setMediaMsgModel(mediaMsgModel);
                                flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(model);
                                flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                                callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                                MsgAdapterHelper.updataStatus(model, 9);
                            }
                        } else {
                            FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                            flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                            flyFileSameAddressSendCallbackModel.setMediaMsgModel(mediaMsgModel);
                            flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(model);
                            flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                            callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                            MsgAdapterHelper.updataStatus(model, 9);
                        }
                    }
                    holder.circleProgress.setProgress(flyFileSendCallbackModel.getCurrentProgress());
                }
            }
        }
    }

    public void sendVideoMessage(final MsgTemporaryModel model,MediaMsgModel mediaMsgModel, long clientMsgId,final BaseViewHolder holder) {
        String path = mediaMsgModel.getLocalPath();
        // An empty local path ends the method before any view or status change.
        if (TextUtils.isEmpty(path)) return;
        if (!ChatHelper.msgResend(model.getStatus(),model.getSendFailType()))
            return;
        if (ChatHelper.msgEditStatus(model.getDirectType(), model.getCmdType31(), model.isEditStatus()))
            return;
        if (holder!=null){
            holder.staus_iv.setVisibility(View.GONE);
            holder.pb.setVisibility(View.GONE);
            holder.tv.setVisibility(View.VISIBLE);
            holder.tv.setText("0%");
        }
        if (NetUtils.checkNetAndLink(activity)){
            return;
        }
        try {
            File file = new File(path);
            if (ChatHelper.fileMoreMax100(context, file)) {
                fileMoreMaxFlyAdapterTost(model, holder.staus_iv);
                return;
            }
            // In this method the status changes only after the size check passes. An oversized
            // video is marked by fileMoreMaxFlyAdapterTost alone.
            MsgAdapterHelper.updataStatusAndMsg(model, msgTemporaryModels, 7, this,false);
            path = file.getAbsolutePath();
            if (!FileTransferManager.uploadFileTasks.containsKey(path)) {
                FlyFileSendCallback callback = new FlyFileSendCallback(this);
                setFlyFileSendCallback(callback, holder, model, mediaMsgModel, clientMsgId);
                FileTransferManager.getInstance().uploadFileByBreakPoint(actName, path, model, mediaMsgModel, file, chatType, Long.valueOf(localId), 3, callback);
            } else {
                FlyFileSendCallback callback = FileTransferManager.uploadFileTasks.get(path);
                if (callback != null) {
                    FlyFileSendCallbackModel flyFileSendCallbackModel = callback.getFlyFileSendCallbackModel();
                    if (flyFileSendCallbackModel != null) {
                        if (flyFileSendCallbackModel.getClientMsgId() == clientMsgId) {
                            flyFileSendCallbackModel.setCircleProgress(holder.circleProgress);
                        } else {
                            List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = flyFileSendCallbackModel.getFlyFileSameAddressSendCallbackModels();
                            boolean flag = false;
                            if (flyFileSameAddressSendCallbackModels != null && flyFileSameAddressSendCallbackModels.size() > 0) {
                                for (FlyFileSameAddressSendCallbackModel fileSameAddressSendCallbackModel : flyFileSameAddressSendCallbackModels) {
                                    if (fileSameAddressSendCallbackModel.getMediaMsgModel() != null) {
                                        if (fileSameAddressSendCallbackModel.getMediaMsgModel().getClientMsgId() == clientMsgId) {
                                            flag = true;
                                            break;
                                        }
                                    }
                                }
                                if (!flag) {
                                    FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                                    flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                                    flyFileSameAddressSendCallbackModel.setMediaMsgModel(mediaMsgModel);
                                    flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(model);
                                    flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                                    callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                                    MsgAdapterHelper.updataStatus(model, 9);
                                }
                            } else {
                                FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                                flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                                flyFileSameAddressSendCallbackModel.setMediaMsgModel(mediaMsgModel);
                                flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(model);
                                flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                                callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                                MsgAdapterHelper.updataStatus(model, 9);
                            }
                        }
                        holder.circleProgress.setProgress(flyFileSendCallbackModel.getCurrentProgress());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void sendPictureMessage(final MsgTemporaryModel msgTemporaryModel, MediaMsgModel imageMsgModel, long clientMsgId,final BaseViewHolder holder) {
        final String thumbPath = imageMsgModel.getLocalThumbPath();
        // A picture without a thumbnail path is skipped entirely. The size check below uses the
        // full local path, not the thumbnail.
        if (TextUtils.isEmpty(thumbPath)) return;
        if (!ChatHelper.msgResend(msgTemporaryModel.getStatus(),msgTemporaryModel.getSendFailType()))
            return;
        if (ChatHelper.msgEditStatus(msgTemporaryModel.getDirectType(), msgTemporaryModel.getCmdType31(), msgTemporaryModel.isEditStatus()))
            return;
        holder.staus_iv.setVisibility(View.GONE);
        holder.pb.setVisibility(View.GONE);
        holder.tv.setVisibility(View.VISIBLE);
        holder.tv.setText("0%");
        if (NetUtils.checkNetAndLink(activity)){
            return;
        }
        try {
            File file = new File(imageMsgModel.getLocalPath());
            if (ChatHelper.fileMoreMax100(context, file)) {
                fileMoreMaxFlyAdapterTost(msgTemporaryModel, holder.staus_iv);
                return;
            }
            if (!TextUtils.isEmpty(imageMsgModel.getRawRemotePath()) && imageMsgModel.getRawRemotePath().contains(AppConfig.FILE_DOMAIN)) {
                // The picture is already on the server, so the message goes out directly with
                // status 4 instead of being uploaded again.
                updataStatusAndSendMsg(msgTemporaryModel, true);
                return;
            }
            MsgAdapterHelper.updataStatusAndMsg(msgTemporaryModel, msgTemporaryModels, 7, this, false);
            String path = file.getAbsolutePath();
            // If the image was already compressed, the WebP file's path becomes the task key
            // instead of the original's. Both paths must match the key used when the task was
            // first registered, or the join lookup below misses.
            if (!TextUtils.isEmpty(imageMsgModel.getWebPath()) && imageMsgModel.getWebPath().endsWith(".webp")) {
                path = imageMsgModel.getWebPath();
            }
            if (!FileTransferManager.uploadFileTasks.containsKey(path)) {
                FlyFileSendCallback callback = new FlyFileSendCallback(this);
                setFlyFileSendCallback(callback, holder, msgTemporaryModel, imageMsgModel, clientMsgId);
                final String thisKey = path;
                // The key is registered here, before compression starts. While WebP compression
                // runs asynchronously, a second bind for the same path finds this callback and
                // joins it instead of starting a second upload.
                FileTransferManager.uploadFileTasks.put(thisKey, callback);
                if (WebPUtil.isCanCompressToWebP(file.getPath())) {
                    String finalPath = path;
                    WebPUtil.compress(file.getPath(), new WebPUtil.WebpCompassCall() {
                        @Override
                        public void compassBack(String webPath) {
                            // An empty result means compression failed. The user gets a toast and
                            // no upload is started for this callback.
                            if (TextUtils.isEmpty(webPath)) {
                                FileTransferManager.getInstance().removeUploadFileTasks(thisKey);
                                Utils.showShortToast(activity, activity.getString(R.string.image_compress_error));
                                return;
                            }
                            File fileWebp = new File(webPath);
                            if (!fileWebp.exists()) {
                                FileTransferManager.getInstance().removeUploadFileTasks(thisKey);
                                Utils.showShortToast(activity, activity.getString(R.string.file_upload_error));
                                return;
                            }
                            // The WebP path is saved to the database before the upload starts. A
                            // later resend then takes the webPath branch above and uses it as the
                            // task key.
                            imageMsgModel.setWebPath(webPath);
                            DbHelper.getInstance().updateMedia(imageMsgModel);
                            // The upload is keyed by finalPath, the key registered above, but it
                            // sends fileWebp. The key and the bytes sent can therefore be
                            // different files.
                            FileTransferManager.getInstance().uploadFileByBreakPoint(actName, finalPath, msgTemporaryModel, imageMsgModel, fileWebp, chatType, Long.valueOf(localId), 2, callback);
                        }
                    });
                } else {
                    FileTransferManager.getInstance().uploadFileByBreakPoint(actName, path, msgTemporaryModel, imageMsgModel, file, chatType, Long.valueOf(localId), 2, callback);
                }
            } else {
                FlyFileSendCallback callback = FileTransferManager.uploadFileTasks.get(path);
                if (callback != null) {
                    FlyFileSendCallbackModel flyFileSendCallbackModel = callback.getFlyFileSendCallbackModel();
                    if (flyFileSendCallbackModel != null) {
                        if (flyFileSendCallbackModel.getClientMsgId() == clientMsgId) {
                            flyFileSendCallbackModel.setCircleProgress(holder.circleProgress);
                        } else {
                            List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = flyFileSendCallbackModel.getFlyFileSameAddressSendCallbackModels();
                            boolean flag = false;
                            if (flyFileSameAddressSendCallbackModels != null && flyFileSameAddressSendCallbackModels.size() > 0) {
                                for (FlyFileSameAddressSendCallbackModel fileSameAddressSendCallbackModel : flyFileSameAddressSendCallbackModels) {
                                    if (fileSameAddressSendCallbackModel.getMediaMsgModel() != null) {
                                        if (fileSameAddressSendCallbackModel.getMediaMsgModel().getClientMsgId() == clientMsgId) {
                                            flag = true;
                                            break;
                                        }
                                    }
                                }
                                if (!flag) {
                                    FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                                    flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                                    flyFileSameAddressSendCallbackModel.setMediaMsgModel(imageMsgModel);
                                    flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(msgTemporaryModel);
                                    flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                                    MsgAdapterHelper.updataStatus(msgTemporaryModel, 9);
                                    callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                                }
                            } else {
                                FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModel = new FlyFileSameAddressSendCallbackModel();
                                flyFileSameAddressSendCallbackModel.setCircleProgress(holder.circleProgress);
                                flyFileSameAddressSendCallbackModel.setMediaMsgModel(imageMsgModel);
                                flyFileSameAddressSendCallbackModel.setMsgTemporaryModel(msgTemporaryModel);
                                flyFileSendCallbackModel.addFlyFileSameAddressSendCallbackModels(flyFileSameAddressSendCallbackModel);
                                MsgAdapterHelper.updataStatus(msgTemporaryModel, 9);
                                callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
                            }
                        }
                        holder.circleProgress.setProgress(flyFileSendCallbackModel.getCurrentProgress());
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Marks the message failed with status 8 and sendFailType 0x01, and persists that by client
     * id. It then shows the status icon and the size-limit dialog. It runs before any upload is
     * registered for the message.
     */
    public void fileMoreMaxFlyAdapterTost(MsgTemporaryModel msgTemporaryModel, ImageView statusIv) {
        msgTemporaryModel.setStatus(8);
        msgTemporaryModel.setSendFailType(0x01);
        DbHelper.getInstance().updateMsgByClientId(msgTemporaryModel);
        statusIv.setVisibility(View.VISIBLE);
        ChatDialogHelper.showFileMaxDialog(context);
    }

    /**
     * Sets status 4, stores it and sends the message item. The isSendMessage argument does not
     * change what happens.
     */
    private void updataStatusAndSendMsg(MsgTemporaryModel msgTemporaryModel, boolean isSendMessage) {
        msgTemporaryModel.setStatus(4);
        DbHelper.getInstance().updateMsgByClientId(msgTemporaryModel);
        LinkTransportConnector.getInstance().sendMsgItem(msgTemporaryModel);
    }

    private void setFlyFileSendCallback(FlyFileSendCallback callback, BaseViewHolder holder,
                                        MsgTemporaryModel msgTemporaryModel, MediaMsgModel mediaMsgModel, long clientMsgId) {
        // The callback model keeps the value returned by ChatHelper.newMsgTemporaryModel, not the
        // model passed in. It also records clientMsgId, which is what the join branches compare to
        // decide whether a message owns the task.
        MsgTemporaryModel newMsgTemporaryModel = ChatHelper.newMsgTemporaryModel(msgTemporaryModel);
        FlyFileSendCallbackModel flyFileSendCallbackModel = new FlyFileSendCallbackModel();
        flyFileSendCallbackModel.setMsgTemporaryModel(newMsgTemporaryModel);
        flyFileSendCallbackModel.setMediaMsgModel(mediaMsgModel);
        flyFileSendCallbackModel.setClientMsgId(clientMsgId);
        flyFileSendCallbackModel.setCircleProgress(holder.circleProgress);
        callback.setFlyFileSendCallbackModel(flyFileSendCallbackModel);
    }

    /**
     * Shows a local thumbnail when it exists, and otherwise starts a download. A status of 7 on
     * the adapter stops a second download from being started for the same row.
     */
    private void showImageView(BaseViewHolder holder, final MsgTemporaryModel msgTemporaryModel, MediaMsgModel imageMsgModel) {
        holder.tvGif.setVisibility(View.GONE);
        String localThumb = imageMsgModel.getLocalThumbPath();
        File localFile = null;
        if (!TextUtils.isEmpty(localThumb)) {
            localFile = new File(localThumb);
            if (localFile.exists()) {
                if (holder.uploadLoadLayout != null) {
                    showRoundCircle(holder, false);
                    // The adapter's status replaces the message's status, except when that status
                    // is 4. This happens only when the row has an upload layout.
                    if (status != 4)
                        msgTemporaryModel.setStatus(status);//设置正常状态
                }
                MyGlideUtil.setfilletImage(context, imageMsgModel.getLocalThumbPath(), holder.iv);
                ChatMsgAdapterHelper.setGifIcon(holder.tvGif, imageMsgModel, localFile);
            } else {
                // A download is already running, so no new one is started.
                if (status == 7) {
                    ItalkLog.sysOut("Download:status == IMConversationManager.INPROGRESS");
                    return;
                }
                msgTemporaryModel.setStatus(7);//保存下载状态
                ChatMsgAdapterHelper.startDownImage(context, actName, holder.iv, holder.circleProgress, msgTemporaryModel, imageMsgModel);
            }
        } else {
            // For directType 0, when the remote path is on FILE_DOMAIN, the download starts
            // without setting status 7. It also skips the in-progress guard, so that case can
            // start the download again on each bind.
            if (directType != 0 || TextUtils.isEmpty(imageMsgModel.getRawRemotePath())
                    || !imageMsgModel.getRawRemotePath().contains(AppConfig.FILE_DOMAIN)) {
                if (status == 7) return;
                msgTemporaryModel.setStatus(7);//保存下载状态
            }
            ChatMsgAdapterHelper.startDownImage(context, actName, holder.iv, holder.circleProgress, msgTemporaryModel, imageMsgModel);
        }
    }

    private void handleSysMessage(MsgTemporaryModel msgTemporaryModel, final BaseViewHolder holder) {
        // A null text is shown as an empty string, so setText never gets null.
        holder.tv.setText(msgTemporaryModel.getText() == null ? "" : msgTemporaryModel.getText());
        holder.tv.setTextColor(context.getColor(R.color.chat_text_333));
        holder.tv.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The click is forwarded to the row's content view, so system text and the rest of
                // the item react the same way.
                if (disableClickItem)
                    return;
                if (holder.llChatcontent != null)
                    holder.llChatcontent.performClick();
            }
        });
        holder.tv.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                // The long click is always consumed, even when disabled. It is forwarded to the
                // blank-area view only when that view exists.
                if (disableClickItem)
                    return true;
                if (holder.rlBlankClick != null)
                    holder.rlBlankClick.performLongClick();
                return true;
            }
        });
    }

    /**
     * Fills in the sender's name and avatar for a row. The data comes from the local contact
     * store, or else from an async user-info request that also refreshes matching messages in the
     * current conversation.
     */
    private void getFriendInfo(long uid, long l, BaseViewHolder holder) {
        // Local contacts are looked up first, keyed by the uid as a decimal string. When one is
        // found, name and avatar are set right away and no request is made.
        ContactModel user = DbHelper.getInstance().getContactById("" + uid);
        if (user != null) {
            DbHelper.getInstance().setFriendToStranger(user);
            final String showName = ShowNameUtils.showName(user);
            if (holder.tv_userId != null) {
                holder.tv_userId.setText(showName);
                // The name colour comes from the uid, so every row from the same sender gets the
                // same colour.
                holder.tv_userId.setTextColor(Color.parseColor(ImageUtils.getColorByUid(uid)));
            }
            // The avatar is only loaded into a visible head view. Rows showing no avatar skip the
            // image load.
            if (holder.head_iv != null && holder.head_iv.getVisibility() == View.VISIBLE) {
                MyGlideUtil.setImageByGlide(context, user, holder.head_iv);
            }
        } else {
            // The remote lookup only starts when the name view exists and is visible. Rows that
            // hide the name never trigger a fetch.
            if (holder.tv_userId != null && holder.tv_userId.getVisibility() == View.VISIBLE) {
                FriendManager.getUserInfoShowName(activity,actName,String.valueOf(uid),false, new ContactCallBcak() {
                    @Override
                    public void callback(ConversationModel conversationModel, ContactModel user) {
                        if (user == null)
                            return;
                        String showName;
                        // For this flag the contact's own name is not shown. The deleted-user
                        // string is used, and setFriendToStranger is not called.
                        if (user.isCode_80006()) {
                            showName = context.getString(R.string.code_80006_del);
                        } else {
                            DbHelper.getInstance().setFriendToStranger(user);
                            showName = ShowNameUtils.showName(user);
                        }
                        if (holder.head_iv != null && holder.head_iv.getVisibility() == View.VISIBLE) {
                            MyGlideUtil.setImageByGlide(context, user, holder.head_iv);
                        }
                        if (holder.tv_userId != null && holder.tv_userId.getVisibility() == View.VISIBLE) {
                            holder.tv_userId.setTextColor(Color.parseColor(ImageUtils.getColorByUid(uid)));
                            ItalkLog.sysOut("getUserInfoShowNamesetText:" + showName);
                            holder.tv_userId.setText(showName);
                            if (user.isCode_80006()) {
                                // This runs after the uid-based colour above, so for this flag the
                                // name is always shown in red.
                                holder.tv_userId.setTextColor(ContextCompat.getColor(context,R.color.red));
                            }
                        }
                       if (user.isCode_80006()){
                           //刷新聊天列表的头像
                           if (conversation != null && conversation.getMsgTemporaryModels() != null && conversation.getMsgTemporaryModels().size() > 0) {
                               int index = 0;
                               for (MsgTemporaryModel model : conversation.getMsgTemporaryModels()) {
                                   // The !isCode_80006 check skips messages already flagged, so a
                                   // repeated callback for the same sender causes no second
                                   // refresh.
                                   if (model.getSendUid() == uid && model.getIsShowAvatar() == 1 && model.getHttpShowName() == 0 && !model.isCode_80006()) {
                                       // A copy is swapped in instead of changing the model in
                                       // place. msgTemporaryModels holds the same model objects,
                                       // so an in-place change would make the old and new lists
                                       // look identical to the diff, and the row would never be
                                       // rebound.
                                       MsgTemporaryModel newModel = ChatHelper.newMsgTemporaryModel(model);
                                       newModel.setCode_80006(true);
                                       ChatHelper.replaceAll(conversation.getMsgTemporaryModels(), index, newModel);
                                       ItalkLog.sysOut("getUserInfoShowName刷新:80006头像" + uid + showName);
                                       replaceData(conversation.getMsgTemporaryModels());
                                       // Only the first matching message from this sender is
                                       // replaced per callback.
                                       break;
                                   }
                                   index++;
                               }
                           }
                       }else{
                       //有头像时刷新聊天列表的头像
                       if (!TextUtils.isEmpty(user.getAvatar()) && conversation != null && conversation.getMsgTemporaryModels() != null && conversation.getMsgTemporaryModels().size() > 0) {
                           int index = 0;
                           for (MsgTemporaryModel model : conversation.getMsgTemporaryModels()) {
                               // Requiring getHttpShowName() == 0, then setting it to 1 on the
                               // copy, means each message is refreshed at most once after its
                               // sender's data arrives.
                               if (model.getSendUid() == uid && model.getIsShowAvatar() == 1 && model.getHttpShowName() == 0) {
                                   MsgTemporaryModel newModel = ChatHelper.newMsgTemporaryModel(model);
                                   newModel.setHttpShowName(1);
                                   ChatHelper.replaceAll(conversation.getMsgTemporaryModels(), index, newModel);
                                   ItalkLog.sysOut("getUserInfoShowName刷新:头像" + uid + showName);
                                   replaceData(conversation.getMsgTemporaryModels());
                                   break;
                               }
                               index++;
                           }
                       }
                       }
                    }
                });
            }
        }
    }

    /**
     * 是否显示进度条
     */
    private void showRoundCircle(BaseViewHolder holder, boolean isShow) {
        // Both views must be present, otherwise nothing changes. Only VideoViewHolder binds them,
        // so for other holders this is a no-op.
        if (holder.uploadLoadLayout != null && holder.circleProgress != null) {
            if (isShow) {
                holder.uploadLoadLayout.setVisibility(View.VISIBLE);
                holder.circleProgress.setVisibility(View.VISIBLE);
            } else {
                holder.uploadLoadLayout.setVisibility(View.GONE);
                holder.circleProgress.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 进度条动画
     */
    private void setRoundCircle(BaseViewHolder holder, MediaMsgModel mediaMsgModel) {
        if (holder.circleProgress  == null){
            return;
        }
        // With no local, thumbnail, raw or remote path there is nothing to load, so the progress
        // views are hidden instead of spinning.
        if (TextUtils.isEmpty(mediaMsgModel.getLocalPath())
                && TextUtils.isEmpty(mediaMsgModel.getLocalThumbPath()) && TextUtils.isEmpty(mediaMsgModel.getRawRemotePath())
                && TextUtils.isEmpty(mediaMsgModel.getThumbRemotePath())) {//没有任何路径时隐藏
            showRoundCircle(holder, false);
            return;
        }
        // The animation is cleared when the circle is not visible. A recycled holder then does not
        // keep animating a hidden view.
        if (holder.circleProgress.getVisibility() == View.VISIBLE) {
            final Animation animation = AnimationUtils.loadAnimation(context, R.anim.anim_round_circle);
            holder.circleProgress.startAnimation(animation);
        } else {
            holder.circleProgress.clearAnimation();
        }
    }

    /**
     * Returns true when the holder is null, has no binding position (negative, such as while
     * detached), or its position is past the end of the list. With 5 messages, position 4 gives
     * false and position 5 gives true.
     */
    private boolean indexOut(BaseViewHolder holder){
        if (holder != null&& holder.getBindingAdapterPosition() >=0) {
            if (msgTemporaryModels != null && msgTemporaryModels.size() > holder.getBindingAdapterPosition()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Appends without notifying the adapter. The caller must dispatch the insert or refresh the
     * list, or the RecyclerView will be out of step with the data.
     */
    public void add(MsgTemporaryModel msgTemporaryModel) {
        this.msgTemporaryModels.add(msgTemporaryModel);
    }

    @SuppressLint("StaticFieldLeak")
    public void replaceData(final List<MsgTemporaryModel> mlist) {
        final List<MsgTemporaryModel> newList = new ArrayList<>(mlist);
        // The diff runs off the main thread between the adapter's list and a copy of the caller's
        // list, both as they are now. The list itself is only swapped in onPostExecute, on the
        // main thread, so the adapter never sees a half-updated list.
        final List<MsgTemporaryModel> oldList = msgTemporaryModels;
        new AsyncTask<Object, Void, DiffUtil.DiffResult>() {
            @Override
            protected DiffUtil.DiffResult doInBackground(Object... voids) {
                List<MsgTemporaryModel> newDataList = (List<MsgTemporaryModel>) voids[0];
                // Passing true lets DiffUtil report moved items as moves instead of a remove plus
                // an insert.
                DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(new DiffCallBack(oldList, newDataList), true);
                return diffResult;
            }

            @Override
            protected void onPostExecute(DiffUtil.DiffResult diffResult) {
                // The new list must be assigned before the updates are dispatched. Rows rebound
                // during dispatch then read the new data. The copy is kept, so later changes to the
                // caller's list reach the adapter only through another replaceData call.
                boolean stale = msgTemporaryModels != oldList; // an earlier call's list came in meanwhile
                msgTemporaryModels = newList;
                // listUpdateCallback receives the inserts, removes, moves and changes, so it must
                // be set before replaceData is first called.
                if (stale) {
                    notifyDataSetChanged();
                } else {
                    diffResult.dispatchUpdatesTo(listUpdateCallback);
                }
            }
        }.execute(newList);

    }

    /**
     * 语音的
     */
    public class VoiceViewHolder extends BaseViewHolder {
        /**
         * Each holder binds only the views its layout has. Fields it does not look up stay null,
         * and findViewById returns null for ids missing from the layout, which is why the binding
         * code null-checks views before use.
         */
        public VoiceViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = itemView.findViewById(R.id.timestamp);//消息时间
            ivEit = itemView.findViewById(R.id.ivEit);
            llVoiceBg = itemView.findViewById(R.id.ll_bg);//语音背景
            iv = itemView.findViewById(R.id.iv_voice);//语音图标
            head_iv = itemView.findViewById(R.id.iv_userhead);//头像
            mark = itemView.findViewById(R.id.tv_mark);
            tv = itemView.findViewById(R.id.tv_length);//语音时长
            pb= itemView.findViewById(R.id.pb_sending);
            staus_iv = itemView.findViewById(R.id.msg_status);//发送状态
            tv_userId = itemView.findViewById(R.id.tv_userid);
            iv_read_status = itemView.findViewById(R.id.iv_unread_voice);//未读状态
            viewHtml = itemView.findViewById(R.id.viewHtml);
            tvHtmlTitle = itemView.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = itemView.findViewById(R.id.tvHtmlContent);
            ivHtml = itemView.findViewById(R.id.ivHtml);
            llMsgTime = itemView.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = itemView.findViewById(R.id.tvMsgTime);
            ivReadBottom = itemView.findViewById(R.id.ivRead);
            ivLoadBottom = itemView.findViewById(R.id.iv_load);
            tvText = itemView.findViewById(R.id.tvText);
            rlBlankClick = itemView.findViewById(R.id.rl_blank_click);
            tvGroupRead = itemView.findViewById(R.id.tvGroupRead);
            rlEdit = itemView.findViewById(R.id.rlEdit);
            llEdit = itemView.findViewById(R.id.rl_has_edit);
            tvEditContent = itemView.findViewById(R.id.tv_editcontent);
            tvEditTiime = itemView.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = itemView.findViewById(R.id.tvEditStatus);
            ivEditRead = itemView.findViewById(R.id.ivEditRead);
            gvLoadEdit = itemView.findViewById(R.id.iv_load_edit);
            llEditTime = itemView.findViewById(R.id.llEditTime);
            llEditContent = itemView.findViewById(R.id.llEditContent);
            replay = itemView.findViewById(R.id.replay);
            rlReply = itemView.findViewById(R.id.rl_reply);
            ivReference = itemView.findViewById(R.id.iv_content);
            ivStatusBtn = itemView.findViewById(R.id.iv_status_btn);
            flContent = itemView.findViewById(R.id.fl_content);
            tvReferenceName = itemView.findViewById(R.id.tv_user);
            tvnomsgContent = itemView.findViewById(R.id.tv_nomsg);
            tvReferenceContent = itemView.findViewById(R.id.tv_content);
            soundWaveView = itemView.findViewById(R.id.soundWaveView);
        }
    }

    /**
     * Only this holder binds uploadLoadLayout and circleProgress, so the upload progress circle
     * appears only on video rows.
     */
    public class VideoViewHolder extends BaseViewHolder {
        public VideoViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = itemView.findViewById(R.id.timestamp);//消息时间
            ivEit = itemView.findViewById(R.id.ivEit);
            iv = itemView.findViewById(R.id.chatting_content_iv);
            head_iv = itemView.findViewById(R.id.iv_userhead);//头像
            tv = itemView.findViewById(R.id.percentage);
            pb= itemView.findViewById(R.id.progressBar);
            staus_iv = itemView.findViewById(R.id.msg_status);//发送状态
            rt_container =  itemView.findViewById(R.id.ll_click_area);
            timeLength =  itemView.findViewById(R.id.chatting_length_iv);
            playBtn = itemView.findViewById(R.id.chatting_status_btn);
            container_status_btn = itemView.findViewById(R.id.container_status_btn);
            //用户Id
            tv_userId = itemView.findViewById(R.id.tv_userid);
            llMsgTime = itemView.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = itemView.findViewById(R.id.tvMsgTime);
            ivReadBottom = itemView.findViewById(R.id.ivRead);
            ivLoadBottom = itemView.findViewById(R.id.iv_load);
            tvText = itemView.findViewById(R.id.tvText);
            viewHtml =  itemView.findViewById(R.id.viewHtml);
            tvHtmlTitle = itemView.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = itemView.findViewById(R.id.tvHtmlContent);
            ivHtml = itemView.findViewById(R.id.ivHtml);
            // Both ids must exist in the video layout for showRoundCircle and setRoundCircle to
            // have any effect.
            uploadLoadLayout = itemView.findViewById(R.id.circleProgressLayout);
            circleProgress = itemView.findViewById(R.id.circleProgress);
            rlBlankClick = itemView.findViewById(R.id.rl_blank_click);
            rlEdit = itemView.findViewById(R.id.rlEdit);
            llEdit = itemView.findViewById(R.id.rl_has_edit);
            tvEditContent = itemView.findViewById(R.id.tv_editcontent);
            tvEditTiime = itemView.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = itemView.findViewById(R.id.tvEditStatus);
            ivEditRead = itemView.findViewById(R.id.ivEditRead);
            gvLoadEdit = itemView.findViewById(R.id.iv_load_edit);
            llEditTime = itemView.findViewById(R.id.llEditTime);
            llEditContent = itemView.findViewById(R.id.llEditContent);
            rt_bg = itemView.findViewById(R.id.rt_bg);
            tvForwardFrom = itemView.findViewById(R.id.tvForwardFrom);
            tvGroupRead = itemView.findViewById(R.id.tvGroupRead);
            replay = itemView.findViewById(R.id.replay);
            rlReply = itemView.findViewById(R.id.rl_reply);
            ivReference = itemView.findViewById(R.id.iv_content);
            ivStatusBtn = itemView.findViewById(R.id.iv_status_btn);
            flContent = itemView.findViewById(R.id.fl_content);
            tvReferenceName = itemView.findViewById(R.id.tv_user);
            tvnomsgContent = itemView.findViewById(R.id.tv_nomsg);
            tvReferenceContent = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * 文本消息的
     */
    public class TextViewHolder extends BaseViewHolder {
        public TextViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = itemView.findViewById(R.id.timestamp);//消息时间
            ivEit = itemView.findViewById(R.id.ivEit);//是否编辑
            pb = itemView.findViewById(R.id.pb_sending);
            staus_iv = itemView.findViewById(R.id.msg_status);//发送状态
            head_iv = itemView.findViewById(R.id.iv_userhead);//头像
            llChatcontent = itemView.findViewById(R.id.ll_chatcontent);
            tv = itemView.findViewById(R.id.tv_chatcontent);
            mark = itemView.findViewById(R.id.tv_mark);
            //用户Id
            tv_userId = itemView.findViewById(R.id.tv_userid);
            llMsgTime = itemView.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = itemView.findViewById(R.id.tvMsgTime);
            ivReadBottom = itemView.findViewById(R.id.ivRead);
            ivLoadBottom = itemView.findViewById(R.id.iv_load);
            tvText = itemView.findViewById(R.id.tvText);
            rlBlankClick = itemView.findViewById(R.id.rl_blank_click);
            tvText = itemView.findViewById(R.id.tvText);
            tvForwardFrom = itemView.findViewById(R.id.tvForwardFrom);
            viewHtml = itemView.findViewById(R.id.viewHtml);
            tvHtmlTitle = itemView.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = itemView.findViewById(R.id.tvHtmlContent);
            ivHtml = itemView.findViewById(R.id.ivHtml);
            tvGroupRead = itemView.findViewById(R.id.tvGroupRead);
            replay = itemView.findViewById(R.id.replay);
            rlReply = itemView.findViewById(R.id.rl_reply);
            ivReference = itemView.findViewById(R.id.iv_content);
            ivStatusBtn = itemView.findViewById(R.id.iv_status_btn);
            flContent = itemView.findViewById(R.id.fl_content);
            tvReferenceName = itemView.findViewById(R.id.tv_user);
            tvnomsgContent = itemView.findViewById(R.id.tv_nomsg);
            tvReferenceContent = itemView.findViewById(R.id.tv_content);
            rlContent = itemView.findViewById(R.id.rl_content);
            llContent = itemView.findViewById(R.id.ll_content);
        }
    }

    /**
     * 系统消息
     */
    public class SystemMsgViewHolder extends BaseViewHolder {
        /**
         * No avatar, name or send-status views are bound here, so getFriendInfo leaves system rows
         * unchanged.
         */
        public SystemMsgViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = itemView.findViewById(R.id.timestamp);//消息时间
            llChatcontent = itemView.findViewById(R.id.ll_chatcontent);
            rlBlankClick = itemView.findViewById(R.id.rl_blank_click);
            ivEit = itemView.findViewById(R.id.ivEit);//是否编辑
            tv = itemView.findViewById(R.id.tv_chatcontent);
            llMsgTime = itemView.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = itemView.findViewById(R.id.tvMsgTime);
            ivReadBottom = itemView.findViewById(R.id.ivRead);
            ivLoadBottom = itemView.findViewById(R.id.iv_load);
            tvText = itemView.findViewById(R.id.tvText);
        }
    }

    /**
     * Images go into the ninegrid view. rt_container points at the reply background here, not at
     * the click area used by the video layout.
     */
    public class PhotosViewHolder extends BaseViewHolder {
        public PhotosViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = itemView.findViewById(R.id.timestamp);//消息时间
            ivEit = itemView.findViewById(R.id.ivEit);
            head_iv = itemView.findViewById(R.id.iv_userhead);//头像
            ninegrid = itemView.findViewById(R.id.ninegrid);//九宫格
            staus_iv = itemView.findViewById(R.id.msg_status);//发送状态
            //用户Id
            tv_userId = itemView.findViewById(R.id.tv_userid);
            llMsgTime = itemView.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = itemView.findViewById(R.id.tvMsgTime);
            ivReadBottom = itemView.findViewById(R.id.ivRead);
            ivLoadBottom = itemView.findViewById(R.id.iv_load);
            tvText = itemView.findViewById(R.id.tvText);
            rt_container = itemView.findViewById(R.id.llReplyBg);
            rlBlankClick = itemView.findViewById(R.id.rl_blank_click);
            rlEdit = itemView.findViewById(R.id.rlEdit);
            llEdit = itemView.findViewById(R.id.rl_has_edit);
            tvEditContent = itemView.findViewById(R.id.tv_editcontent);
            tvEditTiime = itemView.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = itemView.findViewById(R.id.tvEditStatus);
            ivEditRead = itemView.findViewById(R.id.ivEditRead);
            gvLoadEdit = itemView.findViewById(R.id.iv_load_edit);
            tvForwardFrom = itemView.findViewById(R.id.tvForwardFrom);
            tvGif = itemView.findViewById(R.id.tvGif);
            tvGroupRead = itemView.findViewById(R.id.tvGroupRead);
            viewHtml = itemView.findViewById(R.id.viewHtml);
            tvHtmlTitle = itemView.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = itemView.findViewById(R.id.tvHtmlContent);
            ivHtml = itemView.findViewById(R.id.ivHtml);
            llEditTime = itemView.findViewById(R.id.llEditTime);
            llEditContent = itemView.findViewById(R.id.llEditContent);
            rt_bg = itemView.findViewById(R.id.rt_bg);
            replay = itemView.findViewById(R.id.replay);
            rlReply = itemView.findViewById(R.id.rl_reply);
            ivReference = itemView.findViewById(R.id.iv_content);
            ivStatusBtn = itemView.findViewById(R.id.iv_status_btn);
            flContent = itemView.findViewById(R.id.fl_content);
            tvReferenceName = itemView.findViewById(R.id.tv_user);
            tvnomsgContent = itemView.findViewById(R.id.tv_nomsg);
            tvReferenceContent = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * mixed-type text
     */
    public class MixdeCallViewHolder extends BaseViewHolder {

        /**
         * All lookups run once here, so rebinding a recycled row reuses these references instead
         * of walking the view tree again. findViewById returns null for any id the inflated layout
         * lacks, so a field set here can only be used if this holder's layout contains that id.
         */
        public MixdeCallViewHolder(View view) {
            super(view);
            // Every holder type in this adapter assigns tvNewMsgTip and timestamp, so shared
            // binding code can reach these two for any row.
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            ivEit = view.findViewById(R.id.ivEit);
            pb = view.findViewById(R.id.pb_sending);
            staus_iv = view.findViewById(R.id.msg_status);
            head_iv = view.findViewById(R.id.iv_userhead);
            llChatcontent = view.findViewById(R.id.ll_chatcontent);
            tvTitle = view.findViewById(R.id.tv_title);
            viewHtml = view.findViewById(R.id.viewHtml);
            tvHtmlTitle = view.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = view.findViewById(R.id.tvHtmlContent);
            ivHtml = view.findViewById(R.id.ivHtml);
            tvChatcontent = view.findViewById(R.id.tv_chatcontent);
            mark = view.findViewById(R.id.tv_mark);
            tv_userId = view.findViewById(R.id.tv_userid);
            llMsgTime = view.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = view.findViewById(R.id.tvMsgTime);
            // Here the ivRead id goes into ivReadBottom. LocalCallViewHolder stores the same id in
            // ivRead instead, so code that reads either field must know the holder type.
            ivReadBottom = view.findViewById(R.id.ivRead);
            ivLoadBottom = view.findViewById(R.id.iv_load);
            tvText = view.findViewById(R.id.tvText);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
            tvForwardFrom = view.findViewById(R.id.tvForwardFrom);
            rlEdit = view.findViewById(R.id.rlEdit);
            // The rl_has_edit id is stored in llEdit. rlEdit holds the separate rlEdit view, so
            // the two names do not match their ids one-to-one.
            llEdit = view.findViewById(R.id.rl_has_edit);
            tvEditContent = view.findViewById(R.id.tv_editcontent);
            tvEditTiime = view.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = view.findViewById(R.id.tvEditStatus);
            ivEditRead = view.findViewById(R.id.ivEditRead);
            gvLoadEdit = view.findViewById(R.id.iv_load_edit);
            tvGroupRead = view.findViewById(R.id.tvGroupRead);
            llEditTime = view.findViewById(R.id.llEditTime);
            llEditContent = view.findViewById(R.id.llEditContent);
        }

    }

    /**
     * mini
     */
    public class MiniViewHolder extends BaseViewHolder {


        /**
         * Binds the common text-row views plus the card views (ivCardHeader, tvCardName,
         * tvCardType, tvCardTip). pb is never assigned here, so binding code must not rely on it
         * for this row type.
         */
        public MiniViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            ivEit = view.findViewById(R.id.ivEit);
            head_iv = view.findViewById(R.id.iv_userhead);
            tv_userId = view.findViewById(R.id.tv_userid);
            staus_iv = view.findViewById(R.id.msg_status);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
            llChatcontent = view.findViewById(R.id.ll_chatcontent);
            ivCardHeader = view.findViewById(R.id.ivCardHeader);
            tvCardName = view.findViewById(R.id.tvCardName);
            tvCardType = view.findViewById(R.id.tvCardType);
            tvCardTip = view.findViewById(R.id.tvCardTip);
            llMsgTime = view.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = view.findViewById(R.id.tvMsgTime);
            ivReadBottom = view.findViewById(R.id.ivRead);
            ivLoadBottom = view.findViewById(R.id.iv_load);
            tvText = view.findViewById(R.id.tvText);
            tvForwardFrom = view.findViewById(R.id.tvForwardFrom);
            rlEdit = view.findViewById(R.id.rlEdit);
            llEdit = view.findViewById(R.id.rl_has_edit);
            tvEditContent = view.findViewById(R.id.tv_editcontent);
            tvEditTiime = view.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = view.findViewById(R.id.tvEditStatus);
            ivEditRead = view.findViewById(R.id.ivEditRead);
            gvLoadEdit = view.findViewById(R.id.iv_load_edit);
            tvGroupRead = view.findViewById(R.id.tvGroupRead);
            viewHtml = view.findViewById(R.id.viewHtml);
            tvHtmlTitle = view.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = view.findViewById(R.id.tvHtmlContent);
            ivHtml = view.findViewById(R.id.ivHtml);
            llEditTime = view.findViewById(R.id.llEditTime);
            llEditContent = view.findViewById(R.id.llEditContent);
            // MiniViewHolder, LocaltionViewHolder, ImageViewHolder and FileViewHolder all look up
            // the reply block, from replay to tvReferenceContent, in the same way.
            // MixdeCallViewHolder does not bind it.
            replay =  view.findViewById(R.id.replay);
            rlReply = view.findViewById(R.id.rl_reply);
            ivReference = view.findViewById(R.id.iv_content);
            ivStatusBtn = view.findViewById(R.id.iv_status_btn);
            flContent = view.findViewById(R.id.fl_content);
            tvReferenceName = view.findViewById(R.id.tv_user);
            tvnomsgContent = view.findViewById(R.id.tv_nomsg);
            tvReferenceContent = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * Location sharing {@link BaseViewHolder}
     */
    public class LocaltionViewHolder extends BaseViewHolder {
        /**
         * Location rows add bdmapView, tvMapAddress and tvClick to the common text-row set. Like
         * MiniViewHolder, this holder does not bind pb.
         */
        public LocaltionViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            ivEit = view.findViewById(R.id.ivEit);
            head_iv = view.findViewById(R.id.iv_userhead);
            tv_userId = view.findViewById(R.id.tv_userid);
            llChatcontent = view.findViewById(R.id.ll_chatcontent);
            staus_iv = view.findViewById(R.id.msg_status);
            llMsgTime = view.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = view.findViewById(R.id.tvMsgTime);
            ivReadBottom = view.findViewById(R.id.ivRead);
            ivLoadBottom = view.findViewById(R.id.iv_load);
            tvText = view.findViewById(R.id.tvText);
            bdmapView = view.findViewById(R.id.bdmapView);
            tvMapAddress = view.findViewById(R.id.tvMapAddress);
            tvClick = view.findViewById(R.id.tvClick);
            tvForwardFrom = view.findViewById(R.id.tvForwardFrom);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
            viewHtml = view.findViewById(R.id.viewHtml);
            tvHtmlTitle =view.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent =view.findViewById(R.id.tvHtmlContent);
            ivHtml = view.findViewById(R.id.ivHtml);
            rlEdit = view.findViewById(R.id.rlEdit);
            llEdit = view.findViewById(R.id.rl_has_edit);
            tvEditContent = view.findViewById(R.id.tv_editcontent);
            tvEditTiime = view.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = view.findViewById(R.id.tvEditStatus);
            ivEditRead = view.findViewById(R.id.ivEditRead);
            gvLoadEdit = view.findViewById(R.id.iv_load_edit);
            tvGroupRead = view.findViewById(R.id.tvGroupRead);
            llEditTime = view.findViewById(R.id.llEditTime);
            llEditContent = view.findViewById(R.id.llEditContent);
            replay =  view.findViewById(R.id.replay);
            rlReply = view.findViewById(R.id.rl_reply);
            ivReference = view.findViewById(R.id.iv_content);
            ivStatusBtn = view.findViewById(R.id.iv_status_btn);
            flContent = view.findViewById(R.id.fl_content);
            tvReferenceName = view.findViewById(R.id.tv_user);
            tvnomsgContent = view.findViewById(R.id.tv_nomsg);
            tvReferenceContent = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * voice and video calls
     */
    public class LocalCallViewHolder extends BaseViewHolder {

        /**
         * Call records bind a narrower set. There is no tv_userId, staus_iv, edit block or reply
         * block, so those fields must not be touched for this row type.
         */
        public LocalCallViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            ivEit = view.findViewById(R.id.ivEit);
            head_iv = view.findViewById(R.id.iv_userhead);
            llChatcontent = view.findViewById(R.id.ll_chatcontent);
            tvCallTitle = view.findViewById(R.id.tv_call_title);
            ivCallIconBg = view.findViewById(R.id.ivCallIconBg);
            ivCallIcon = view.findViewById(R.id.ivCallIcon);
            tvTime = view.findViewById(R.id.tv_time);
            // Same id as ivReadBottom in the text, image and file holders, but stored in ivRead
            // here.
            ivRead = view.findViewById(R.id.ivRead);
            ivCallStatus = view.findViewById(R.id.ivCallStatus);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
        }
    }

    /**
     * {@link BaseViewHolder} of live audio and video calls
     */
    public class LiveCallViewHolder extends BaseViewHolder {

        /**
         * Binds the same fields as GroupCallViewHolder except timestampExplain, which only the
         * group variant looks up.
         */
        public LiveCallViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            ivEit = view.findViewById(R.id.ivEit);
            head_iv = view.findViewById(R.id.iv_userhead);
            tv_userId = view.findViewById(R.id.tv_userid);
            llChatcontent = view.findViewById(R.id.ll_chatcontent);
            ivCallIcon = view.findViewById(R.id.ivCallIcon);
            ivCallIconBg = view.findViewById(R.id.ivCallIconBg);
            tvTime = view.findViewById(R.id.tv_time);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
            tvexplain = view.findViewById(R.id.tv_explain);
            tvCallTip = view.findViewById(R.id.tvCallTip);
            // ll_endtime must be a LinearLayout and timestamp_end a TextView in this layout. Any
            // other view type makes the constructor throw ClassCastException.
            llendtime = (LinearLayout) view.findViewById(R.id.ll_endtime);
            timestampend = (TextView) view.findViewById(R.id.timestamp_end);
            tvGroupRead = view.findViewById(R.id.tvGroupRead);
        }
    }

    /**
     * pictured {@link BaseViewHolder}
     */
    public class ImageViewHolder extends BaseViewHolder {

        public ImageViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            ivEit = view.findViewById(R.id.ivEit);
            iv = view.findViewById(R.id.iv_sendPicture);
            head_iv = view.findViewById(R.id.iv_userhead);
            tv = view.findViewById(R.id.percentage);
            // In this holder pb is the progressBar view. MixdeCallViewHolder and FileViewHolder
            // point pb at pb_sending, so the same field names a different view depending on the
            // row type.
            pb = view.findViewById(R.id.progressBar);
            staus_iv = view.findViewById(R.id.msg_status);
            tv_userId = view.findViewById(R.id.tv_userid);
            llMsgTime = view.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = view.findViewById(R.id.tvMsgTime);
            ivReadBottom = view.findViewById(R.id.ivRead);
            ivLoadBottom = view.findViewById(R.id.iv_load);
            tvText = view.findViewById(R.id.tvText);
            viewHtml = view.findViewById(R.id.viewHtml);
            tvHtmlTitle = view.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = view.findViewById(R.id.tvHtmlContent);
            ivHtml = view.findViewById(R.id.ivHtml);
            // In this holder rt_container is the reply background llReplyBg. FileViewHolder points
            // it at rt_file_container, so code using rt_container must account for the row type.
            rt_container = view.findViewById(R.id.llReplyBg);
            uploadLoadLayout = view.findViewById(R.id.circleProgressLayout);
            circleProgress = view.findViewById(R.id.circleProgress);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
            rlEdit = view.findViewById(R.id.rlEdit);
            llEdit = view.findViewById(R.id.rl_has_edit);
            tvEditContent = view.findViewById(R.id.tv_editcontent);
            tvEditTiime = view.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = view.findViewById(R.id.tvEditStatus);
            ivEditRead = view.findViewById(R.id.ivEditRead);
            gvLoadEdit = view.findViewById(R.id.iv_load_edit);
            llEditTime = view.findViewById(R.id.llEditTime);
            llEditContent = view.findViewById(R.id.llEditContent);
            tvForwardFrom = view.findViewById(R.id.tvForwardFrom);
            tvGif = view.findViewById(R.id.tvGif);
            tvGroupRead = view.findViewById(R.id.tvGroupRead);
            rt_bg = view.findViewById(R.id.rt_bg);
            replay =  view.findViewById(R.id.replay);
            rlReply = view.findViewById(R.id.rl_reply);
            ivReference = view.findViewById(R.id.iv_content);
            ivStatusBtn = view.findViewById(R.id.iv_status_btn);
            flContent = view.findViewById(R.id.fl_content);
            tvReferenceName = view.findViewById(R.id.tv_user);
            tvnomsgContent = view.findViewById(R.id.tv_nomsg);
            tvReferenceContent = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * The {@link BaseViewHolder} of the call inside the group
     */
    public class GroupCallViewHolder extends BaseViewHolder {

        public GroupCallViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            ivEit = view.findViewById(R.id.ivEit);
            head_iv = view.findViewById(R.id.iv_userhead);
            tv_userId = view.findViewById(R.id.tv_userid);
            llChatcontent = view.findViewById(R.id.ll_chatcontent);
            ivCallIcon = view.findViewById(R.id.ivCallIcon);
            ivCallIconBg = view.findViewById(R.id.ivCallIconBg);
            tvTime = view.findViewById(R.id.tv_time);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
            tvexplain = view.findViewById(R.id.tv_explain);
            tvCallTip = view.findViewById(R.id.tvCallTip);

            // The same type rule as in LiveCallViewHolder applies. A layout whose ll_endtime or
            // timestamp_end is a different view type throws ClassCastException here.
            llendtime = (LinearLayout) view.findViewById(R.id.ll_endtime);
            timestampend = (TextView) view.findViewById(R.id.timestamp_end);
            // Only this holder binds timestampExplain.
            timestampExplain = view.findViewById(R.id.timestamp_explain);
            tvGroupRead = view.findViewById(R.id.tvGroupRead);
        }
    }

    /**
     * document {@link BaseViewHolder}
     */
    public class FileViewHolder extends BaseViewHolder {

        public FileViewHolder(View view) {
            super(view);
            tvNewMsgTip = view.findViewById(R.id.tvNewMsgTip);
            timestamp = view.findViewById(R.id.timestamp);
            tv_userId = view.findViewById(R.id.tv_userid);
            ivEit = view.findViewById(R.id.ivEit);
            head_iv = view.findViewById(R.id.iv_userhead);
            tv_file_name = view.findViewById(R.id.tv_file_name);
            tv_file_size = view.findViewById(R.id.tv_file_size);
            pb = view.findViewById(R.id.pb_sending);
            staus_iv = view.findViewById(R.id.msg_status);
            tv_file_download_state = view.findViewById(R.id
                    .tv_file_state);
            ll_container = view.findViewById(R.id
                    .ll_file_container);
            // This holder points rt_container at rt_file_container, while ImageViewHolder uses
            // llReplyBg for the same field.
            rt_container = view.findViewById(R.id.rt_file_container);
            fileVideoPlay = view.findViewById(R.id.iv_file_video_play);
            viewHtml = view.findViewById(R.id.viewHtml);
            tvHtmlTitle = view.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = view.findViewById(R.id.tvHtmlContent);
            ivHtml = view.findViewById(R.id.ivHtml);
            // Shares the percentage id with ImageViewHolder, so tv shows the same kind of value in
            // both file and image rows.
            tv = view.findViewById(R.id.percentage);
            iv_file_icon = view.findViewById(R.id.iv_file_icon);
            llMsgTime = view.findViewById(R.id.llMsgTime);
            tvMsgTimeBottom = view.findViewById(R.id.tvMsgTime);
            ivReadBottom = view.findViewById(R.id.ivRead);
            ivLoadBottom = view.findViewById(R.id.iv_load);
            tvText = view.findViewById(R.id.tvText);
            uploadLoadLayout = view.findViewById(R.id.circleProgressLayout);
            circleProgress = view.findViewById(R.id.circleProgress);
            rlBlankClick = view.findViewById(R.id.rl_blank_click);
            rlEdit = view.findViewById(R.id.rlEdit);
            llEdit = view.findViewById(R.id.rl_has_edit);
            tvEditContent = view.findViewById(R.id.tv_editcontent);
            tvEditTiime = view.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = view.findViewById(R.id.tvEditStatus);
            ivEditRead = view.findViewById(R.id.ivEditRead);
            gvLoadEdit = view.findViewById(R.id.iv_load_edit);
            tvForwardFrom = view.findViewById(R.id.tvForwardFrom);

            tvGroupRead = view.findViewById(R.id.tvGroupRead);

            llEditTime = view.findViewById(R.id.llEditTime);
            llEditContent = view.findViewById(R.id.llEditContent);

            replay =  view.findViewById(R.id.replay);
            rlReply = view.findViewById(R.id.rl_reply);
            ivReference = view.findViewById(R.id.iv_content);
            ivStatusBtn = view.findViewById(R.id.iv_status_btn);
            flContent = view.findViewById(R.id.fl_content);
            tvReferenceName = view.findViewById(R.id.tv_user);
            tvnomsgContent = view.findViewById(R.id.tv_nomsg);
            tvReferenceContent = view.findViewById(R.id.tv_content);
        }
    }

    /**
     * Old and new lists are stored by reference and read while the diff runs. Neither list should
     * be changed until the diff is finished.
     */
    private class DiffCallBack extends DiffUtil.Callback {
        private List<MsgTemporaryModel> mOldDatas;
        private List<MsgTemporaryModel> mNewDatas;

        DiffCallBack(List<MsgTemporaryModel> oldDatas, List<MsgTemporaryModel> newDatas) {
            mOldDatas = oldDatas;
            mNewDatas = newDatas;
        }

        //改变之前的数据集size
        @Override
        public int getOldListSize() {
            // A null list counts as empty. A null old list against a new list of 5 gives sizes 0
            // and 5, so every new item is treated as an insertion.
            return mOldDatas != null ? mOldDatas.size() : 0;
        }

        //得到新的数据集的size
        @Override
        public int getNewListSize() {
            return mNewDatas != null ? mNewDatas.size() : 0;
        }

        //如果返回true 才会继续执行areContentsTheSame方法
        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Out-of-range positions are treated as different items. areContentsTheSame instead
            // answers true for the same case, so such a pair is never sent for a partial update.
            if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()) {
                // Items count as the same message when getClientMsgId matches, whatever their list
                // positions are.
                return mOldDatas.get(oldItemPosition).getClientMsgId()
                        == mNewDatas.get(newItemPosition).getClientMsgId();
            } else {
                return false;
            }
        }

        //如果areItemsTheSame方法返回true的时候，也就是两个对象是相同的时候，接着就会调用该方法来判断其内容是否相同
        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()) {
                MsgTemporaryModel oldBean = mOldDatas.get(oldItemPosition);
                MsgTemporaryModel newBean = mNewDatas.get(newItemPosition);
                // gson is created on first use and then shared with getChangePayload, so one
                // instance serves the whole diff.
                if (gson == null) {
                    gson = new MyLitepalGson();
                }
                // Whole-object JSON comparison means a change in any serialized field counts as a
                // content change, including fields that getChangePayload does not flag. In that
                // case the payload Bundle comes back empty, not null.
                if (gson.toJson(oldBean).equals(gson.toJson(newBean))) {
                    //如果内容相同
                    return true;
                }
                //如果内容不相同
                return false;
            }
            // An out-of-range pair reports equal contents, so no change payload is requested for
            // it.
            return true;
        }

        //如果areContentsTheSame方法返回false的时候也就是当两个对象不相同的时候，就会调用该方法来获取该item要改变的内容
        @Override
        public Object getChangePayload(int oldItemPosition, int newItemPosition) {
            // The Bundle is created before the range check, so a position outside either list
            // yields an empty payload rather than null.
            Bundle diffBundle = new Bundle();
            // Each key is set to true only when its field differs, so a bind that reads this
            // Bundle can refresh just those views. Some key strings do not match their getter
            // names, such as callMsg, stranger, setCode_80006 and ShowTime, so any reader must use
            // these exact strings.
            if (oldItemPosition < mOldDatas.size() && newItemPosition < mNewDatas.size()) {
                MsgTemporaryModel oldBean = mOldDatas.get(oldItemPosition);
                MsgTemporaryModel newBean = mNewDatas.get(newItemPosition);
                if (oldBean.getCmdType31() != newBean.getCmdType31()) {
                    diffBundle.putBoolean("cmdType31", true);
                }
                if (oldBean.getMsgReadStatus() != newBean.getMsgReadStatus()) {
                    diffBundle.putBoolean("msgReadStatus", true);
                }
                if (oldBean.getTimesTamp() != newBean.getTimesTamp()) {
                    diffBundle.putBoolean("timesTamp", true);
                }
                if (oldBean.isEditStatus() != newBean.isEditStatus()) {
                    diffBundle.putBoolean("editStatus", true);
                }
                if (oldBean.getStatus() != newBean.getStatus()) {
                    diffBundle.putBoolean("status", true);
                }
                if (oldBean.getSendFailType() != newBean.getSendFailType()) {
                    diffBundle.putBoolean("sendFailType", true);
                }
                if (oldBean.getReferenceMsgType() != newBean.getReferenceMsgType()) {
                    diffBundle.putBoolean("referenceMsgType", true);
                }
                // A null text and an empty text are treated as equal, so a change from null to ""
                // sets no flag.
                String oldTxt = oldBean.getTextContent() == null ? "" : oldBean.getTextContent();
                String newTxt =
                        newBean.getTextContent() == null ? "" : newBean.getTextContent();
                if (!oldTxt.equals(newTxt)) {
                    diffBundle.putBoolean("textContent", true);
                }
                if (oldBean.getIsStranger() != newBean.getIsStranger()) {
                    diffBundle.putBoolean("stranger", true);
                }
                // gson is not null-checked here. DiffUtil calls getChangePayload only after
                // areContentsTheSame returned false for the same pair, and that call has already
                // created gson.
                String oldHtml = oldBean.getHtmlCacheModel() == null ? "" :
                        gson.toJson(oldBean.getHtmlCacheModel());
                String newHtml = newBean.getHtmlCacheModel() == null ? "" :
                        gson.toJson(newBean.getHtmlCacheModel());
                if (!oldHtml.equals(newHtml)) {
                    diffBundle.putBoolean("htmlCacheModel", true);
                }


                // 文本消息
                String oldTextMsg = oldBean.getTextMsgModel() == null ? "" :
                        gson.toJson(oldBean.getTextMsgModel());
                String newTextMsg = newBean.getTextMsgModel() == null ? "" :
                        gson.toJson(newBean.getTextMsgModel());
                if (!oldTextMsg.equals(newTextMsg)) {
                    diffBundle.putBoolean("textMsgModel", true);
                }
                // 媒体文件
                String oldMediaMsg = oldBean.getMediaMsgModel() == null ? "" :
                        gson.toJson(oldBean.getMediaMsgModel());
                String newMediaMsg = newBean.getMediaMsgModel() == null ? "" :
                        gson.toJson(newBean.getMediaMsgModel());
                if (!oldMediaMsg.equals(newMediaMsg)) {
                    diffBundle.putBoolean("mediaMsgModel", true);
                }

                String oldPhotos = oldBean.getPhotos() == null ? "" :
                        gson.toJson(oldBean.getPhotos());
                String newPhotos = newBean.getPhotos() == null ? "" :
                        gson.toJson(newBean.getPhotos());
                // A photo change also logs the message id under the "photos" tag.
                if (!oldPhotos.equals(newPhotos)) {
                    ItalkLog.d("photos", "photos:" + oldBean.getMsgId());
                    diffBundle.putBoolean("photos", true);
                }
                String oldCallMsg = oldBean.getCallMsgModel() == null ? "" :
                        gson.toJson(oldBean.getCallMsgModel());
                String newCallMsg = newBean.getCallMsgModel() == null ? "" :
                        gson.toJson(newBean.getCallMsgModel());
                if (!oldCallMsg.equals(newCallMsg)) {
                    diffBundle.putBoolean("callMsg", true);
                }
                if (oldBean.isSearch() != newBean.isSearch()) {
                    diffBundle.putBoolean("search", true);
                }
                if (oldBean.isSmoothScrollToPosition() != newBean.isSmoothScrollToPosition()) {
                    diffBundle.putBoolean("isSmoothScrollToPosition", true);
                }
                // 选中
                if (oldBean.isSelect() != newBean.isSelect()) {
                    diffBundle.putBoolean("isSelect", true);
                }
                if (oldBean.isEdit() != newBean.isEdit()) {
                    diffBundle.putBoolean("isEdit", true);
                }
                // 是否显示头像
                if (oldBean.getIsShowAvatar() != newBean.getIsShowAvatar()) {
                    diffBundle.putBoolean("showAvatar", true);
                }
                //是否显示昵称
                if (oldBean.getIsShowName() != newBean.getIsShowName()) {
                    diffBundle.putBoolean("showName", true);
                }
                //http 需要显示的名字
                if (oldBean.getHttpShowName() != newBean.getHttpShowName()) {
                    diffBundle.putBoolean("httpShowName", true);
                }
                if (oldBean.isCode_80006() != newBean.isCode_80006()) {
                    diffBundle.putBoolean("setCode_80006", true);
                }
                if (oldBean.getGroupMembers() != newBean.getGroupMembers()) {
                    diffBundle.putBoolean("groupMembers", true);
                }
                //是否显示以下是新消息
                if (oldBean.isShowNewMsgTip() != newBean.isShowNewMsgTip()) {
                    diffBundle.putBoolean("showNewMsgTip", true);
                }
                if (oldBean.isShowTime() != newBean.isShowTime()) {
                    diffBundle.putBoolean("ShowTime", true);
                }
                if (oldBean.isShowGroupLink() != newBean.isShowGroupLink()) {
                    diffBundle.putBoolean("ShowGroupLink", true);
                }

                if (oldBean.isReferenceMsgDel() != newBean.isReferenceMsgDel()) {
                    diffBundle.putBoolean("referenceMsgDel", true);
                }
            }
            return diffBundle;
        }
    }

    /**
     * Card messages look up the card, reply, edit, HTML, time and read-state views. Fields of
     * BaseViewHolder that are not assigned here, such as ninegrid, bdmapView and soundWaveView,
     * stay null.
     */
    public class CardViewHolder extends BaseViewHolder {
        public CardViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = itemView.findViewById(R.id.timestamp);
            //选中
            ivEit = itemView.findViewById(R.id.ivEit);
            // 头像
            head_iv = itemView.findViewById(R.id.iv_userhead);
            tv_userId = itemView.findViewById(R.id.tv_userid);
            staus_iv = itemView.findViewById(R.id.msg_status);
            rlBlankClick = itemView.findViewById(R.id.rl_blank_click);


            llChatcontent = itemView.findViewById(R.id.ll_chatcontent);
            ivCardHeader = itemView.findViewById(R.id.ivCardHeader);
            tvCardName = itemView.findViewById(R.id.tvCardName);
            tvCardType = itemView.findViewById(R.id.tvCardType);
            tvCardTip = itemView.findViewById(R.id.tvCardTip);
            tvCardAccount = itemView.findViewById(R.id.tvCardAccount);

            llMsgTime = itemView.findViewById(R.id.llMsgTime);
            // The bottom time, read and load views are stored in the *Bottom fields, not in ivRead
            // and gvLoad, which this holder leaves null.
            tvMsgTimeBottom = itemView.findViewById(R.id.tvMsgTime);
            ivReadBottom = itemView.findViewById(R.id.ivRead);
            ivLoadBottom = itemView.findViewById(R.id.iv_load);

            tvText = itemView.findViewById(R.id.tvText);
            tvForwardFrom = itemView.findViewById(R.id.tvForwardFrom);

            rlEdit = itemView.findViewById(R.id.rlEdit);
            llEdit = itemView.findViewById(R.id.rl_has_edit);
            tvEditContent = itemView.findViewById(R.id.tv_editcontent);
            tvEditTiime = itemView.findViewById(R.id.tvEditMsgTime);
            tvEditStatus = itemView.findViewById(R.id.tvEditStatus);
            ivEditRead = itemView.findViewById(R.id.ivEditRead);
            gvLoadEdit = itemView.findViewById(R.id.iv_load_edit);
            tvGroupRead = itemView.findViewById(R.id.tvGroupRead);

            viewHtml = itemView.findViewById(R.id.viewHtml);

            tvHtmlTitle = itemView.findViewById(R.id.tvHtmlTitle);
            tvHtmlContent = itemView.findViewById(R.id.tvHtmlContent);

            ivHtml = itemView.findViewById(R.id.ivHtml);


            llEditTime = itemView.findViewById(R.id.llEditTime);
            llEditContent = itemView.findViewById(R.id.llEditContent);
            replay = itemView.findViewById(R.id.replay);
            rlReply = itemView.findViewById(R.id.rl_reply);
            ivReference = itemView.findViewById(R.id.iv_content);
            ivStatusBtn = itemView.findViewById(R.id.iv_status_btn);
            flContent = itemView.findViewById(R.id.fl_content);
            tvReferenceName = itemView.findViewById(R.id.tv_user);
            tvnomsgContent = itemView.findViewById(R.id.tv_nomsg);
            tvReferenceContent = itemView.findViewById(R.id.tv_content);
        }
    }

    /**
     * A single holder type declares the views of every message layout. Each subclass assigns only
     * the ones its layout contains, so code that works with a BaseViewHolder must allow for null
     * views.
     */
    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {
        ImageView fileVideoPlay;
        FrameLayout flContent;
        LinearLayout container_status_btn;
        LinearLayout ll_container;
        RelativeLayout rt_bg;
        LinearLayout rt_container;
        LinearLayout llContent;
        LinearLayout llendtime;
        TextView timestampend;
        TextView timestampExplain;
        RelativeLayout rlNotifyBlack;
        TextView tvexplain;
        TextView timestamp;
        TextView tvNewMsgTip;
        LinearLayout llVoiceBg; // 语音消息的根View
        TextView tvGroupUpdate;
        RelativeLayout rlReplyContent; // 回复消息引用消息的布局
        LinearLayout llEditContent;
        LinearLayout llEditTime;

        RelativeLayout rlContent;
        ImageView playBtn;

        TextView tvTitle;
        TextView tv;
        ImageView head_iv;
        TextView tv_userId;
        ImageView staus_iv;
        RelativeLayout rlBlankClick;
        ProgressBar pb;

        TextView mark;
        MapView bdmapView;
        ImageView ivCallStatus;
        LinearLayout llEdit;
        TextView tvEditContent;
        TextView tvEditTiime;
        TextView tvEditStatus;
        View viewHtml;

        TextView tv_file_name;
        TextView tv_file_size;
        TextView tv_file_download_state;
        TextView tv_system;
        TextView tv_revoke;

        RelativeLayout rlReply;
        TextView tvTime;

        ImageView ivEit;
        RelativeLayout rlEdit;
        ImageView ivReference;

        TextView tvDestroyTime;

        //文本
        TextView tvText;
        TextView tvForwardFrom;
        //已读
        ImageView ivRead;
        ImageView ivEditRead;
        TextView tvGroupRead;
        View replay;
        ImageView ivStatusBtn;

        /**
         * These are plain fields with no setter in the base class and default to 0 until something
         * assigns them.
         */
        int bussinesstype;
        CircularProgressView circleProgress;
        int direct;
        GifImageView gvLoad;
        GifImageView gvLoadEdit;
        RoundImageView iv;
        ImageView ivCallIcon;
        View ivCallIconBg;
        ImageView ivCardHeader;
        ImageView ivHtml;
        GifImageView ivLoadBottom;
        ImageView ivReadBottom;
        ImageView iv_file_icon;
        ImageView iv_read_status;
        LinearLayout llChatcontent;
        RelativeLayout llMsgTime;
        NineGridView ninegrid;
        SoundWaveView soundWaveView;
        TextView timeLength;
        TextView tvCallTip;
        TextView tvCallTitle;
        TextView tvCardAccount;
        TextView tvCardName;
        TextView tvCardTip;
        TextView tvCardType;
        TextView tvChatcontent;
        TextView tvClick;
        TextView tvGif;
        TextView tvHtmlContent;
        TextView tvHtmlTitle;
        TextView tvMapAddress;
        TextView tvMsgTimeBottom;
        TextView tvReferenceContent;
        TextView tvReferenceName;
        TextView tvnomsgContent;
        View uploadLoadLayout;

        /**
         * The base constructor looks up no views. All lookups happen in the subclasses.
         */
        public BaseViewHolder(View itemView) {
            super(itemView);
        }
    }

}
