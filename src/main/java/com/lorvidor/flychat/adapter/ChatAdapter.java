package com.lorvidor.flychat.adapter;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.HtmlCacheModel;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyLitepalGson;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.view.SlideRecyclerView;
import com.lorvidor.flychat.view.dialog.ChatMsgDialog;
import com.lorvidor.flychat.view.dialog.ChatRepeatResendDialog;
import com.lorvidor.italk.R;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Timer;

public class ChatAdapter extends RecyclerView.Adapter<ChatAdapter.BaseViewHolder> {
    private static final String TAG = "ChatAdapter";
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
    private int chatType;
    private String actName;
    private Activity context;

    private String localId;

    private List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();
    private ConversationModel conversation;
    private String title;
    private Long showChatDialogMsgid;
    private ChatMsgDialog chatMsgDialogshow;
    private SlideRecyclerView recyclerView;
    private String searchStr;
    private long timesTamp;
    private boolean disableClickItem = false;
    private boolean isivCallMenushow = true;
    /**
     * Hashtable is synchronized and rejects null keys and null values.
     */
    private Map<String, Timer> timers = new Hashtable<>();
    private boolean isEdit = false;

    private String text = "";
    private HtmlCacheModel htmlCacheModel = null;
    private boolean isEditStatus = false;
    private int directType = 0;
    private int status = 0;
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
    private List<MsgTemporaryModel> checkMsgTemporaryList = new ArrayList<>();

    private LayoutInflater inflater;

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

    public interface OnItemLiveCallDialogListener {
        void onItemLiveDialogCall(MsgTemporaryModel msgTemporaryModel);
    }

    public void setOnItemLiveCallDialogListener(OnItemLiveCallDialogListener onItemLiveCallDialogListener) {
        this.onItemLiveCallDialogListener = onItemLiveCallDialogListener;
    }

    //群组语音视频回调
    private OnItemGroupCallDialogListener onItemGroupCallDialogListener;

    public interface OnItemGroupCallDialogListener {
        void onItemGroupDialogCall(MsgTemporaryModel msgTemporaryModel);
    }

    public void setOnItemGroupCallDialogListener(OnItemGroupCallDialogListener onItemGroupCallDialogListener) {
        this.onItemGroupCallDialogListener = onItemGroupCallDialogListener;
    }

    private OnItemGroudReadDialogListener onItemGroudReadDialogListener;

    public interface OnItemGroudReadDialogListener {
        void onItemGroudRead(long first, long second);
    }

    public void setOnItemGroudReadDialogListener(OnItemGroudReadDialogListener onItemGroudReadDialogListener) {
        this.onItemGroudReadDialogListener = onItemGroudReadDialogListener;
    }

    private OnChatDialogItemClickListener onChatDialogItemClickListener;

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

    public interface OnItemSelectedListener {
        void onItemSelected(MsgTemporaryModel msgTemporaryModel);
    }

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
     */
    public class FriendMsgViewHolder extends BaseViewHolder {

        public FriendMsgViewHolder(View itemView) {
            super(itemView);
            tvNewMsgTip = (TextView) itemView.findViewById(R.id.tvNewMsgTip);
            timestamp = (TextView) itemView.findViewById(R.id.timestamp);
            tv_system = (TextView) itemView.findViewById(R.id.system_text);
        }
    }


}
