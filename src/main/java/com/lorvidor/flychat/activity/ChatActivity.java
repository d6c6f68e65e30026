package com.lorvidor.flychat.activity;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.adapter.ChatAdapter;
import com.lorvidor.flychat.album.activity.ImagePickerFragment;
import com.lorvidor.flychat.album.manager.ConfigManager;
import com.lorvidor.flychat.album.manager.SelectionManager;
import com.lorvidor.flychat.event.ChatMsgReadEvent;
import com.lorvidor.flychat.event.ChatRefreshAddEvent;
import com.lorvidor.flychat.event.ChooseFileEvent;
import com.lorvidor.flychat.event.Msg31Event;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.DeleteMsgEvent;
import com.lorvidor.flychat.event.EitPicEvent;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.event.StickerEvent;
import com.lorvidor.flychat.event.ResendFailMsgsEvent;
import com.lorvidor.flychat.framework.base.BaseActivity;
import com.lorvidor.flychat.framework.base.BaseFragment;
import com.lorvidor.flychat.framework.common.RecMsgManager;
import com.lorvidor.flychat.https.http.HttpUtils;
import com.lorvidor.flychat.https.http.Response;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.https.http.BaseResponse;
import com.lorvidor.flychat.listener.HttpsGetRequestListener.GroupCallStateCallBack;
import com.lorvidor.flychat.manager.ChatDialogHelper;
import com.lorvidor.flychat.manager.CloudMsgHelper;
import com.lorvidor.flychat.manager.ChatHelper;
import com.lorvidor.flychat.manager.ChatMsgSearchHelper;
import com.lorvidor.flychat.manager.ChatRequestHelper;
import com.lorvidor.flychat.manager.ChatSendMsgHelper;
import com.lorvidor.flychat.manager.DestroyMsgManager;
import com.lorvidor.flychat.manager.EventBusHelper;
import com.lorvidor.flychat.manager.StickerManager;
import com.lorvidor.flychat.manager.HttpCallCancelHelper;
import com.lorvidor.flychat.manager.HttpErrorManager;
import com.lorvidor.flychat.manager.HttpsGetRequestHelper;
import com.lorvidor.flychat.manager.MsgHelper;
import com.lorvidor.flychat.manager.StickMsgHelper;
import com.lorvidor.flychat.manager.StringHelper;
import com.lorvidor.flychat.event.RightsEvent;
import com.lorvidor.flychat.event.LiveEvent;
import com.lorvidor.flychat.event.MultiCallEvent;
import com.lorvidor.flychat.event.PhotoMediaEven;
import com.lorvidor.flychat.manager.UCManager;
import com.lorvidor.flychat.model.AtMenberModel;
import com.lorvidor.flychat.model.GroupCallState;
import com.lorvidor.flychat.model.LiveModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.SendMediaModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.GroupReadModel;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;
import com.lorvidor.flychat.model.litepalmodel.StickMessageModel;
import com.lorvidor.flychat.model.litepalmodel.StickerModel;
import com.lorvidor.flychat.utils.AnimationUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.view.PasteEditText;
import com.lorvidor.flychat.view.SlideRecyclerView;
import com.lorvidor.flychat.view.dialog.ChatGroupSearch;
import com.lorvidor.flychat.view.dialog.GroupReadDialog;
import com.lorvidor.flychat.view.dialog.LiveDialog;
import com.lorvidor.flychat.view.dialog.PickerDialog;
import com.lorvidor.flychat.view.emotion.EmotionMainFragment;
import com.lorvidor.flychat.viewModel.ChatViewModel;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The chat screen. It shows one conversation (single, group, private or the cloud "saved
 * messages"), hosts the input bar {@link EmotionMainFragment} and the message list
 * {@link ChatAdapter}, and hands the work to ChatHelper, ChatSendMsgHelper, ChatRequestHelper,
 * ChatMsgSearchHelper and ChatDialogHelper. Views are bound by ButterKnife
 * (ChatActivity_ViewBinding) from activity_chat_new.
 */
public class ChatActivity extends BaseActivity implements ChatAdapter.OnItemSelectedListener,
        ChatAdapter.OnItemLiveCallDialogListener, ChatAdapter.OnItemGroupCallListener,
        ChatAdapter.OnItemGroupCallDialogListener, ChatAdapter.OnChatDialogItemClickListener,
        ChatAdapter.OnItemGroudReadDialogListener {

    /**
     * Also matched against the activity name in ResendFailMsgsEvent, and given to
     * HttpCallCancelHelper and each request so they are tied to this page.
     */
    public static final String ACT_NAME = "ChatActivity";
    private static final String TAG = ACT_NAME;
    /** Messages loaded per page from the database. */
    private static final int PAGE_SIZE = 30;
    /**
     * Its result goes to addAltData with fromInput true, which replaces the typed "@" with the
     * picked member.
     */
    private static final int REQUEST_AT_MEMBER = 26;
    /**
     * Passed to CalendarActivity; the picked day's timesTamp extra comes back and drives
     * searchNoMsgs.
     */
    private static final int REQUEST_CALENDAR = 28;
    /** The album the sticker page's "+" opens (CustomEmoticonsFragment asks with 27). */
    private static final int REQUEST_STICKER = 27;
    /**
     * Its result carries "path", "strCaption" and "dur"; a duration above 0 is sent as a video,
     * otherwise as a picture.
     */
    private static final int REQUEST_CAMERA = 23;
    /**
     * Checked against both the request code and the result code in onActivityResult.
     */
    private static final int REQUEST_LOCATION = 4;
    /** The call permission asked by DetailsActivityDialogHelper before dialling a number. */
    private static final int REQUEST_CALL_PHONE = 106;
    /** The album permission asked by the input bar's picture and file tools. */
    private static final int REQUEST_ALBUM = 117;
    /** The full-screen album that ImagePickerFragment opens. */
    private static final int REQUEST_PICKER = 19;

    /** Set once the user was removed from a group, so the leave cleanup runs only once. */
    public static boolean leaveGroup = false;
    /** True while a call or live screen is running. */
    private static boolean calling = false;
    /** The clientId of the call message that started the running call. */
    private static long italkMindMessageMsgId = 0L;
    /** Result of the last album permission request. */
    private static boolean pic_PermissionsResult = true;

    @BindView(R.id.rlRoot)
    public RelativeLayout rlRoot;
    @BindView(R.id.rlContent)
    public RelativeLayout rlContent;
    /**
     * The message list; its layout manager stacks from the end so the newest rows sit above the
     * input bar.
     */
    @BindView(R.id.list)
    public SlideRecyclerView recyclerView;
    @BindView(R.id.tvTopFloatDate)
    public TextView tvTopFloatDate;
    @BindView(R.id.mic_image)
    public ImageView micImage;
    @BindView(R.id.layout_title)
    public RelativeLayout rlTop;
    @BindView(R.id.ll_call)
    public LinearLayout llCall;
    @BindView(R.id.ll_group_call)
    public LinearLayout llGroupCall;
    @BindView(R.id.ll_live_call)
    public LinearLayout llLiveCall;
    @BindView(R.id.top_bar)
    public LinearLayout llTopBar;
    @BindView(R.id.rt_title)
    public RelativeLayout rtTitle;
    @BindView(R.id.ll_name)
    public LinearLayout llName;
    @BindView(R.id.iv_userhead)
    public ImageView ivUserhead;
    @BindView(R.id.ivCallMenu)
    public ImageView ivCallMenu;
    @BindView(R.id.ivSearchMenu)
    public ImageView ivSearchMenu;
    @BindView(R.id.ivDetailMenu)
    public ImageView ivDetailMenu;
    @BindView(R.id.tv_name)
    public TextView tvName;
    /**
     * Shows the member count in a group and is cleared for the cloud chat; isContactOnline reads
     * its text to decide the online flag sent with messages.
     */
    @BindView(R.id.tv_count)
    public TextView tvCount;
    @BindView(R.id.iv_lock)
    public ImageView ivLock;
    @BindView(R.id.tvTitleLinkStatus)
    public TextView tvTitleLinkStatus;
    @BindView(R.id.rl_edit_bar)
    public RelativeLayout rlEditBar;
    @BindView(R.id.ll_edit_bottom)
    public LinearLayout llEditBottom;
    @BindView(R.id.tv_close)
    public TextView tvClose;
    @BindView(R.id.tv_clear)
    public TextView tvClear;
    @BindView(R.id.tv_msg_count)
    public TextView tvMsgCount;
    @BindView(R.id.iv_reply)
    public LinearLayout ivReply;
    @BindView(R.id.iv_share)
    public LinearLayout ivshare;
    @BindView(R.id.iv_copy)
    public LinearLayout ivCopy;
    @BindView(R.id.iv_forward)
    public LinearLayout ivForward;
    @BindView(R.id.iv_delete)
    public LinearLayout ivDelete;
    @BindView(R.id.img_right_bg)
    public ImageView imgRightBg;
    @BindView(R.id.iv_left_bg)
    public ImageView ivLeftBg;
    @BindView(R.id.rlTopSearch)
    public RelativeLayout rlTopSearch;
    @BindView(R.id.tvSearchCancel)
    public TextView tvSearchCancel;
    @BindView(R.id.rt_bottom_search)
    public RelativeLayout rtBottomSearch;
    @BindView(R.id.sv_search)
    public EditText svSearch;
    @BindView(R.id.iv_search_date)
    public ImageView ivSearchDate;
    @BindView(R.id.iv_search_user)
    public ImageView ivSearchUser;
    @BindView(R.id.iv_search_bottom)
    public ImageView ivSearchBottom;
    @BindView(R.id.iv_search_top)
    public ImageView ivSearchTop;
    @BindView(R.id.tv_search_position)
    public TextView tvSearchPosition;
    /**
     * Holds "/" plus the match count, shown after tvSearchPosition.
     */
    @BindView(R.id.tv_search_total)
    public TextView tvSearchTotal;
    @BindView(R.id.unread_msg_number)
    public TextView unreadMsgNumber;
    @BindView(R.id.unread_msg_number2)
    public TextView unreadMsgNumber2;
    @BindView(R.id.group_number_name)
    public TextView groupNumberName;
    @BindView(R.id.iv_clear)
    public ImageView ivClear;
    @BindView(R.id.rt_limit)
    public RelativeLayout rtLimit;
    @BindView(R.id.tvTip)
    public TextView tvTip;
    @BindView(R.id.txt_title)
    public TextView txt_title;
    @BindView(R.id.img_right)
    public ImageView img_right;
    @BindView(R.id.img_back)
    public ImageView imgBack;
    @BindView(R.id.pb_load_more)
    public ProgressBar loadmorePB;
    /**
     * The jump-to-newest button, shown by the scroll listener only while the list can still scroll
     * down.
     */
    @BindView(R.id.rlScrollBottom)
    public RelativeLayout rlScrollBottom;
    @BindView(R.id.tvScrollBottom_number)
    public TextView tvScrollBottomNumber;
    @BindView(R.id.ivScrollReply)
    public ImageView ivScrollReply;
    @BindView(R.id.tvScrollReplyTime)
    public TextView tvScrollReplyTime;
    /**
     * The stranger banner, shown by showBanners for single chats flagged as stranger.
     */
    @BindView(R.id.rlStranger)
    public RelativeLayout rlStranger;
    @BindView(R.id.ivStrangerClose)
    public ImageView ivStrangerClose;
    @BindView(R.id.tvAddStrangerBlack)
    public TextView tvAddStrangerBlack;
    @BindView(R.id.tvAddStrangerContact)
    public TextView tvAddStrangerContact;
    /**
     * The banner offering to take the peer off the blacklist, shown for single chats flagged
     * blackFriend.
     */
    @BindView(R.id.rlMoveBalck)
    public RelativeLayout rlMoveBalck;
    @BindView(R.id.ivMoveBlackClose)
    public ImageView ivMoveBlackClose;
    @BindView(R.id.tvMoveBlack)
    public TextView tvMoveBlack;
    @BindView(R.id.view_talk)
    public View recordingContainer;
    @BindView(R.id.rt_voice_tip)
    public RelativeLayout rtVoiceTip;
    @BindView(R.id.recording_hint)
    public TextView recordingHint;
    /**
     * Shown only for a private conversation that has no messages yet; refreshAdd hides it.
     */
    @BindView(R.id.rt_private_hint)
    public RelativeLayout rtPrivateHint;
    @BindView(R.id.tv_friend_name)
    public TextView tvFriendName;
    @BindView(R.id.rl_chat_bg)
    public ImageView rlChatBg;
    @BindView(R.id.llInput)
    public LinearLayout llInput;
    @BindView(R.id.tvInput)
    public TextView tvInput;
    @BindView(R.id.ivInput)
    public ImageView ivInput;
    @BindView(R.id.ivListUp)
    public ImageView ivListUp;
    @BindView(R.id.rlReplyRoot)
    public RelativeLayout rlReplyRoot;
    @BindView(R.id.llNewMsg)
    public LinearLayout llNewMsg;
    @BindView(R.id.tvNewMsg)
    public TextView tvNewMsg;
    @BindView(R.id.rt_loading)
    public LinearLayout rtLoading;
    /**
     * The empty-cloud hint, shown only when the saved-messages chat is still empty after the cloud
     * fetch.
     */
    @BindView(R.id.rt_cloud)
    public LinearLayout rtCloud;
    /**
     * The pinned-message bar, driven by showStickBar.
     */
    @BindView(R.id.layout_chat_stick)
    public RelativeLayout layoutChatStick;
    /**
     * Pulling down loads the next older page through loadMoreMsgs; loading at the bottom is turned
     * off.
     */
    @BindView(R.id.smartRefreshLayout)
    public SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.rlNodataBack)
    public RelativeLayout rlNodataBack;
    @BindView(R.id.iv_NodataInput)
    public ImageView ivNodataInput;

    /** The conversation's id: the friend's uid or the group id. */
    public long localId;
    /** 1 for a hidden (private) conversation, 0 otherwise. */
    public int isPrivate;
    /** 1 single chat, 2 group chat. */
    private int chatType = 1;
    /**
     * Null when the intent carries no localId: initView then finishes and most handlers return
     * early. Its message list is the single list every part of the screen reads and edits.
     */
    public ConversationModel conversation;
    /** My admin record in this group, null outside groups. */
    public GroupAdminModel myInfo;
    /**
     * Set only for groups; refreshGroupInfo replaces it from the server and onRightsEvent re-reads
     * it from the database.
     */
    public GroupProfile mGroupProfile;
    /**
     * Group rights, null outside groups; re-read on each RightsEvent for this group.
     */
    private GroupRightsModel curGroupRights;
    /** The group's pinned message, null when none. */
    public StickMessageModel stickMessageModel;
    /** The msgId of the voice message now playing, 0 when none. */
    public long voiceMsgPlayMsgId = 0;

    /**
     * Built anew by every loadConversation, so a conversation opened through onNewIntent gets its
     * own adapter.
     */
    private ChatAdapter adapter;
    /**
     * The input bar fragment, created once in initView and kept across onNewIntent.
     */
    private EmotionMainFragment emotionMainFragment;
    /**
     * Handed over by the input bar through setmEditTextContent; until then the draft and mention
     * code does nothing.
     */
    private PasteEditText mEditTextContent;
    /**
     * Mentions in the text being written, each with its start and end offsets; a copy goes out
     * with sendText and the list is emptied once the send completes.
     */
    private final List<AtMenberModel> atMenberModelList = new ArrayList<>();
    /**
     * Empty outside groups; group code reads it for the title count, call lists, read lists and
     * the pinned sender's name.
     */
    private List<GroupMemberModel> members = new ArrayList<>();
    /**
     * Created in loadConversation; getSendGroupParam refreshes every field of it before each send.
     */
    private ChatSendMsgHelper.ChatSendMsgParams sendGroupParam;
    /**
     * The text to search for on opening, taken from the intent.
     */
    private String searchStr;
    /**
     * Lets the back key close the search before leaving the screen.
     */
    private boolean isSearch = false;
    private boolean fromFirebase = false;
    /**
     * Created on first use and reused for later member searches.
     */
    private ChatGroupSearch chatGroupSearch;
    /**
     * Makes onStart's input bar setup run once per activity, not on every start.
     */
    private boolean emotionReady = false;
    /**
     * Kept while the call permission is asked, so the number can be dialled from the permission
     * result.
     */
    private String autoLinkNum;
    /**
     * Any callbacks still queued on it are dropped in onDestroy.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    // ------------------------------------------------------------------ starting the screen

    public static void startChatActivity(Context context, String localId) {
        // The type of an already stored conversation decides single or group. A conversation
        // that is not stored yet opens as a single chat.
        int chatType = 1;
        // Only the non-private record (flag 0) is looked up, and the chat opens as non-private.
        ConversationModel stored = DbHelper.getInstance().getConversationByLocalId(localId, 0);
        if (stored != null) {
            chatType = stored.getChatType();
        }
        // Not stored: chatType stays 1 and a single chat opens.
        startChatActivity(context, localId, 0, chatType);
    }

    public static void startChatActivity(Context context, String localId, int chatType) {
        startChatActivity(context, localId, 0, chatType);
    }

    public static void startChatActivity(Context context, String localId, int isPrivate, int chatType) {
        startChatActivity(context, localId, isPrivate, chatType, null);
    }

    /**
     * @param searchStr text searched from the conversation search; the chat opens with it searched.
     */
    public static void startChatActivity(Context context, String localId, int isPrivate, int chatType, String searchStr) {
        // A null context or an empty id starts nothing.
        if (context == null || TextUtils.isEmpty(localId)) {
            return;
        }
        context.startActivity(getChatIntent(context, localId, isPrivate, chatType, searchStr));
    }

    public static void startChatActivityFromFirebase(Activity activity, String localId, int isPrivate, int chatType) {
        if (activity == null || TextUtils.isEmpty(localId)) {
            return;
        }
        Intent intent = getChatIntent(activity, localId, isPrivate, chatType, null);
        // readIntent reads this flag back into fromFirebase.
        intent.putExtra("fromFirebase", true);
        activity.startActivity(intent);
    }

    private static Intent getChatIntent(Context context, String localId, int isPrivate, int chatType, String searchStr) {
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("localId", localId);
        intent.putExtra("isPrivate", isPrivate);
        intent.putExtra("chatType", chatType);
        // An empty search is left out of the intent, so readIntent sees null and initData opens no
        // search.
        if (!TextUtils.isEmpty(searchStr)) {
            intent.putExtra("searchStr", searchStr);
        }
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    public static boolean getCalling() {
        return calling;
    }

    /**
     * Static, so the flag is shared by every instance of this screen and readable while none
     * exists.
     */
    public static void setCalling(boolean isCalling) {
        calling = isCalling;
    }

    public static long getItalkMindMessageMsgId() {
        return italkMindMessageMsgId;
    }

    /**
     * Static like calling, and readable while no chat screen exists.
     */
    public static void setItalkMindMessageMsgId(long msgId) {
        italkMindMessageMsgId = msgId;
    }

    public static boolean isPic_PermissionsResult() {
        return pic_PermissionsResult;
    }

    /**
     * Set from the album permission result in onRequestPermissionsResult.
     */
    public static void setPic_PermissionsResult(boolean result) {
        pic_PermissionsResult = result;
    }

    // ------------------------------------------------------------------ life cycle

    @Override
    protected int setContentView() {
        return R.layout.activity_chat_new;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Another conversation reuses this screen: reload everything for it.
        setIntent(intent);
        // The draft is saved under the old conversation's key before readIntent replaces
        // conversation and isPrivate, which getDrafKey reads.
        saveDraft();
        readIntent();
        // A new intent without a localId leaves conversation null and nothing is reloaded.
        if (conversation != null) {
            // initData registers again, so the earlier registration is dropped first.
            EventBusHelper.unregister(this);
            loadConversation();
            initData();
            // The new conversation's own draft and reply replace the text of the previous one.
            restoreDraft();
        }
    }

    @Override
    protected void initView() {
        // Marked before any request of this page can start.
        HttpCallCancelHelper.getInstance().markPageAlive(ACT_NAME);
        // Each new chat screen starts with the flag cleared.
        leaveGroup = false;
        readIntent();
        // Without a conversation the screen closes before any view is wired.
        if (conversation == null) {
            finish();
            return;
        }
        // The call bars show only while a group call or live runs.
        llGroupCall.setVisibility(View.GONE);
        // Both bars start hidden; the call and live handlers show them.
        llLiveCall.setVisibility(View.GONE);
        ScrollLinearLayoutManager layoutManager = new ScrollLinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        // Stacking from the end keeps a short conversation at the bottom, next to the input bar.
        layoutManager.setStackFromEnd(true);
        recyclerView.setLayoutManager(layoutManager);
        // Only pull-down paging is used.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> loadMoreMsgs());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (rv.canScrollVertically(1)) { // offered only while the newest messages are out of sight
                    ChatHelper.visibleIvScrollBottom(conversation, rlScrollBottom, tvScrollBottomNumber);
                } else {
                    rlScrollBottom.setVisibility(View.GONE);
                }
            }
        });
        // Scrolls to the newest message and hides the button.
        rlScrollBottom.setOnClickListener(v -> scrollMyRecyclerViewToBottom());
        imgBack.setOnClickListener(v -> onBackPressed());
        llName.setOnClickListener(v -> ChatHelper.startDetail(this, conversation, mGroupProfile, myInfo, false));
        ivUserhead.setOnClickListener(v -> ChatHelper.startDetail(this, conversation, mGroupProfile, myInfo, false));
        // The name, the avatar and the details icon all open the same details screen.
        ivDetailMenu.setOnClickListener(v -> ChatHelper.startDetail(this, conversation, mGroupProfile, myInfo, false));
        // Shows the voice and video call choices for this chat.
        ivCallMenu.setOnClickListener(v -> ChatHelper.showAudioVideo(this, llCall, conversation, chatType, members, mGroupProfile, myInfo, true));
        ivSearchMenu.setOnClickListener(v -> changeSearch(true));
        tvSearchCancel.setOnClickListener(v -> changeSearch(false));
        ivClear.setOnClickListener(v -> clearSearch());
        // The picked day returns through onActivityResult under REQUEST_CALENDAR.
        ivSearchDate.setOnClickListener(v -> CalendarActivity.startCalendarActivity(this, conversation.getLocalId(), isPrivate, chatType, 0, 0, 0, REQUEST_CALENDAR));
        ivSearchUser.setOnClickListener(v -> showGroupSearch());
        // -1 moves to the previous entry of searchMsgIds and +1 to the next; searchStep ignores a
        // step past either end.
        ivSearchTop.setOnClickListener(v -> searchStep(-1));
        ivSearchBottom.setOnClickListener(v -> searchStep(1));
        // Any editor action runs the search with the current text; returning true consumes it.
        svSearch.setOnEditorActionListener((v, actionId, event) -> {
            searchMsgs(svSearch.getText().toString(), null);
            return true;
        });
        tvClose.setOnClickListener(v -> closeEditBar());
        // A copy of the checked list is handed over, so later changes to the adapter's list do not
        // reach the dialog; the dialog's callback closes the edit bar.
        ivForward.setOnClickListener(v -> ChatDialogHelper.showForwardDialog(this, new ArrayList<>(adapter.getCheckMsgTemporaryList()), false, this::closeEditBar));
        ivCopy.setOnClickListener(v -> {
            // The copied text comes from the checked messages, then the selection is closed.
            copyText(ChatHelper.moreMsgsCopy(adapter));
            closeEditBar();
        });
        // The delete dialog also gets a copy of the checked messages and closes the edit bar
        // through its callback.
        ivDelete.setOnClickListener(v -> ChatDialogHelper.showMoreMsgsDeleteDialog(this, ACT_NAME, new ArrayList<>(adapter.getCheckMsgTemporaryList()), conversation, myInfo, this::closeEditBar));
        ivshare.setOnClickListener(v -> ChatHelper.shareChatFile(this, "", new ArrayList<>(adapter.getCheckMsgTemporaryList()), rtLoading));
        // Reply is offered only for exactly one checked message; the edit bar closes before the
        // reply starts, with position -1 and type 1.
        ivReply.setOnClickListener(v -> {
            List<MsgTemporaryModel> checked = adapter.getCheckMsgTemporaryList();
            if (checked != null && checked.size() == 1) {
                MsgTemporaryModel msg = checked.get(0);
                closeEditBar();
                OnMessageReply(msg, -1, 1);
            }
        });
        ivStrangerClose.setOnClickListener(v -> rlStranger.setVisibility(View.GONE));
        tvAddStrangerContact.setOnClickListener(v -> ChatRequestHelper.addStrangerToContact(this, ACT_NAME, conversation, rlStranger));
        tvAddStrangerBlack.setOnClickListener(v -> ChatDialogHelper.addStrangerToBlack(this, ACT_NAME, conversation, rlStranger, rlMoveBalck));
        ivMoveBlackClose.setOnClickListener(v -> rlMoveBalck.setVisibility(View.GONE));
        tvMoveBlack.setOnClickListener(v -> ChatDialogHelper.moveBlack(this, ACT_NAME, conversation, code -> {
            // 1: removed from the blacklist on the server; other codes (cancel, failure) keep the bar.
            if (code == 1) {
                rlMoveBalck.setVisibility(View.GONE);
            }
        }));
        // The conversation is loaded before the input bar fragment is added, so the fragment's
        // later setup finds a conversation to work on.
        loadConversation();
        initEmotionMainFragment();
    }

    private void readIntent() {
        Intent intent = getIntent();
        // A missing or empty localId clears conversation, which initView and onNewIntent both
        // test.
        String localIdStr = intent.getStringExtra("localId");
        if (TextUtils.isEmpty(localIdStr)) {
            conversation = null;
            return;
        }
        // The id must be numeric text; " 42 " is trimmed and parsed to 42.
        localId = Long.parseLong(localIdStr.trim());
        // Missing extras default to non-private (0) and single chat (1).
        isPrivate = intent.getIntExtra("isPrivate", 0);
        chatType = intent.getIntExtra("chatType", 1);
        searchStr = intent.getStringExtra("searchStr");
        fromFirebase = intent.getBooleanExtra("fromFirebase", false);
        // The stored conversation is looked up under the same private flag it was opened with.
        conversation = DbHelper.getInstance().getConversationByLocalId(localIdStr, isPrivate);
        if (conversation == null) {
            // A conversation not stored yet is created through RecMsgManager.
            conversation = RecMsgManager.getInstance().createConversation(ACT_NAME, localIdStr, isPrivate, chatType);
        }
        if (conversation != null) {
            // The stored type wins over the intent's: an intent saying 1 for a stored group still
            // opens a group chat.
            chatType = conversation.getChatType();
            // Guarantees a non-null message list for the size, addAll and clear calls made on it
            // later.
            if (conversation.getMsgTemporaryModels() == null) {
                conversation.setMsgTemporaryModels(new ArrayList<>());
            }
        }
    }

    /**
     * Reads the stored messages and the group records of the conversation and shows them.
     */
    private void loadConversation() {
        String localIdStr = conversation.getLocalId();
        // Group records are read only for chatType 2.
        if (chatType == 2) {
            mGroupProfile = DbHelper.getInstance().getGroupProfile(localIdStr);
            curGroupRights = DbHelper.getInstance().getGroupRights(localIdStr);
            myInfo = DbHelper.getInstance().getmyInfoInGroup(localIdStr);
            // Members are looked up by the numeric id, the other group records by its text form.
            List<GroupMemberModel> stored = DbHelper.getInstance().getMembersByGId(localId);
            members = stored == null ? new ArrayList<>() : stored;
            // The conversation carries the same member list that the adapter and call code use.
            conversation.setGroupMembers(members);
            stickMessageModel = DbHelper.getInstance().getStickMessage(localIdStr);
            // Runs after members are loaded, because the pinned bar looks up the sender's name
            // among them.
            showStickBar();
        } else {
            // Clears group state a previous conversation may have left when onNewIntent reuses the
            // screen.
            mGroupProfile = null;
            curGroupRights = null;
            myInfo = null;
            members = new ArrayList<>();
            stickMessageModel = null;
        }
        // The first page: offset 0, PAGE_SIZE (30) rows; an empty or null result becomes an empty
        // list.
        List<MsgTemporaryModel> stored = DbHelper.getInstance().getMsgItemsOffset(localIdStr, 0, PAGE_SIZE, isPrivate, chatType);
        conversation.setMsgTemporaryModels(stored == null ? new ArrayList<>() : stored);
        // Sorted once before the adapter sees the list.
        ChatHelper.msgSort(conversation);
        // The online flag is read from tvCount at this moment; getSendGroupParam reads it again
        // before each send.
        sendGroupParam = new ChatSendMsgHelper.ChatSendMsgParams(conversation, mGroupProfile, curGroupRights, myInfo, isContactOnline(), null);

        // A fresh adapter per loaded conversation, wired to this activity for every list action.
        adapter = new ChatAdapter(this, ACT_NAME, conversation);
        adapter.setRecyclerView(recyclerView);
        adapter.setOnItemSelectedListener(this);
        adapter.setOnItemLiveCallDialogListener(this);
        adapter.setOnItemGroupCallListener(this);
        adapter.setOnItemGroupCallDialogListener(this);
        adapter.setOnChatDialogItemClickListener(this);
        adapter.setOnItemGroudReadDialogListener(this);
        adapter.setStranger(conversation.getStranger());
        if (chatType == 2) {
            adapter.setMembers(members);
        }
        recyclerView.setAdapter(adapter);
        // The conversation is handed to the adapter after the adapter is attached to the list.
        adapter.setConversation(conversation, true);
        // The title comes after the group profile and members are loaded, since it shows the
        // profile name and member count.
        showTitle();
        showBanners();
        // The saved-messages (cloud) chat with nothing stored reads its messages from the cloud.
        rtCloud.setVisibility(View.GONE);
        // Only the saved-messages chat (conType 5) with nothing stored asks the cloud; fetched
        // messages are put before the loaded ones and the list scrolls to the bottom, and the
        // empty hint shows only if it is still empty.
        if (conversation.getConType() == 5 && conversation.getMsgTemporaryModels().isEmpty()) {
            CloudMsgHelper.getCloudDisk(this, ACT_NAME, 0, true, (type, dataList) -> {
                if (Utils.isDestroy(this)) {
                    return;
                }
                if (dataList != null && !dataList.isEmpty()) {
                    conversation.getMsgTemporaryModels().addAll(0, dataList);
                    refreshData(true);
                }
                rtCloud.setVisibility(conversation.getMsgTemporaryModels().isEmpty() ? View.VISIBLE : View.GONE);
            });
        }
        // The private hint shows only for a private chat with no messages.
        rtPrivateHint.setVisibility(isPrivate == 1 && conversation.getMsgTemporaryModels().isEmpty() ? View.VISIBLE : View.GONE);
        if (isPrivate == 1) {
            // Reads tvName, which showTitle filled just above.
            tvFriendName.setText(getString(R.string.private_hint_0, tvName.getText().toString()));
        }
    }

    private void initEmotionMainFragment() {
        Bundle bundle = new Bundle();
        // The input bar is created with BIND_TO_EDITTEXT set to true.
        bundle.putBoolean(EmotionMainFragment.BIND_TO_EDITTEXT, true);
        emotionMainFragment = BaseFragment.newInstance(EmotionMainFragment.class, bundle);
        // The fragment is given rlContent, the view that holds the message list.
        emotionMainFragment.bindToContentView(rlContent);
        // commitNow adds the fragment at once rather than later, so its view can exist when
        // onStart checks for it.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fl_emotionview_main, emotionMainFragment)
                .commitNow();
    }

    /**
     * The input bar's views exist once the fragment has started: its tools and the saved draft
     * and reply are set up then.
     */
    @Override
    protected void onStart() {
        super.onStart();
        // If the fragment's view does not exist yet, the setup waits for a later onStart; once
        // done, emotionReady stops it repeating.
        if (!emotionReady && emotionMainFragment != null && emotionMainFragment.getView() != null) {
            emotionReady = true;
            // The reply and link-preview bars are part of the input bar's layout (layout_reply_edit).
            emotionMainFragment.initReplyView(emotionMainFragment.getView());
            // restoreDraft needs the text field that the input bar hands over through
            // setmEditTextContent; until then it does nothing.
            emotionMainFragment.initChatTools(this);
            restoreDraft();
        }
    }

    @Override
    protected void initData() {
        // Nothing is registered or sent when initView found no conversation.
        if (conversation == null) {
            return;
        }
        // Registering here means onNewIntent must unregister before calling initData again.
        EventBusHelper.register(this);
        markConversationRead();
        shareAesKey();
        if (chatType == 2) {
            refreshGroupInfo();
            // Type 0 only refreshes the group call bar from the server's call state.
            getGroupCallInfo(null, false, false, false, 0);
        }
        // A search passed in the intent opens the search bar with its text filled in and matched.
        if (!TextUtils.isEmpty(searchStr)) {
            changeSearch(true);
            svSearch.setText(searchStr);
            searchMsgs(searchStr, null);
        }
    }

    /** The title bar: name, avatar, member count or online state. */
    private void showTitle() {
        String name = conversation.getUsername();
        // A group shows its profile name when it has one, otherwise the conversation's username; a
        // null name shows as "".
        if (chatType == 2 && mGroupProfile != null && !TextUtils.isEmpty(mGroupProfile.getName())) {
            name = mGroupProfile.getName();
        }
        tvName.setText(name == null ? "" : name);
        txt_title.setText(name == null ? "" : name);
        if (chatType == 2 && mGroupProfile != null) {
            // A group's avatar comes from its profile; otherwise the conversation's.
            MyGlideUtil.setImageByGlide(this, mGroupProfile, ivUserhead);
        } else {
            MyGlideUtil.setImageByGlide(this, conversation, ivUserhead);
        }
        ivLock.setVisibility(isPrivate == 1 ? View.VISIBLE : View.GONE);
        // A group shows its member count and the call menu, the cloud chat clears the count and
        // hides the call menu, and a single chat leaves both as they are.
        if (chatType == 2) {
            tvCount.setText(String.valueOf(members.size()));
            ivCallMenu.setVisibility(View.VISIBLE);
        } else if (conversation.getConType() == 5) {
            tvCount.setText("");
            ivCallMenu.setVisibility(View.GONE);
        }
    }

    /** The stranger and move-out-of-blacklist banners. */
    private void showBanners() {
        // The banners apply only to single chats that are not the saved-messages chat (conType 5).
        boolean single = chatType == 1 && conversation.getConType() != 5;
        rlStranger.setVisibility(single && conversation.getStranger() == 1 ? View.VISIBLE : View.GONE);
        rlMoveBalck.setVisibility(single && conversation.getBlackFriend() == 1 ? View.VISIBLE : View.GONE);
    }

    /** Clears the unread count (and tells the Messages tab) and sends the read receipt of the last received message. */
    private void markConversationRead() {
        // The stored conversation is written only when it had unread messages.
        if (conversation.getUnreadMsgCount() > 0) {
            conversation.setUnreadMsgCount(0);
            DbHelper.getInstance().updateConversation(conversation);
        }
        // the receipt writes the shown messages back as they were loaded (unread), so they are marked read after it
        ChatSendMsgHelper.sendLastReceiveHasReaded(this, conversation, DbHelper.getInstance().getPrivactSetting(UCManager.getInstance().getUserId()));
        // Marks the loaded messages read after the receipt, as the comment above requires.
        ChatHelper.updateConersationMsgHasReaded(conversation);
        DbHelper.getInstance().updateConversationUnread(conversation.getLocalId(), isPrivate, chatType);
        // Tells listeners of "event_update_conversation" that this conversation's row changed.
        EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", localId, isPrivate, chatType));
    }

    /**
     * End-to-end encryption: without a stored AES key for this chat one is made and shared with
     * the devices of the peer (or of the group's members) through ChatViewModel.
     */
    private void shareAesKey() {
        // ViewModelProvider on this activity returns the same ChatViewModel for the activity's
        // lifetime, so onNewIntent's second initData reuses it.
        ChatViewModel viewModel = new ViewModelProvider(this).get(ChatViewModel.class);
        if (chatType == 2) {
            viewModel.fetchGroupUsersPublicKeyAndShareAesKey(this, conversation, false);
        } else {
            viewModel.fetchUserPublicKeyAndShareAesKey(this, conversation);
        }
    }

    /** Reloads the group's members, profile and pinned message from the server. */
    private void refreshGroupInfo() {
        // Both replies can arrive after the screen is gone or without data; then they are dropped.
        // New members replace the list in the conversation, the adapter and the count.
        RecMsgManager.getInstance().getMemberList(localId, true, list -> {
            if (Utils.isDestroy(this) || list == null) {
                return;
            }
            members = list;
            conversation.setGroupMembers(members);
            adapter.setMembers(members);
            tvCount.setText(String.valueOf(members.size()));
        });
        // A fetched profile goes into the send parameters and the title.
        RecMsgManager.getInstance().getGroupProfile(ACT_NAME, localId, groupProfile -> {
            if (Utils.isDestroy(this) || groupProfile == null) {
                return;
            }
            mGroupProfile = groupProfile;
            sendGroupParam.setGroupProfile(groupProfile);
            showTitle();
        });
        // No callback is passed, so nothing here waits for the pinned-message fetch.
        StickMsgHelper.getStickMessage(this, ACT_NAME, conversation.getLocalId(), null);
    }

    private void loadMoreMsgs() {
        // The offset is how many rows are already loaded: with 30 loaded, the next 30 older rows
        // are read and put in front.
        int offset = conversation.getMsgTemporaryModels().size();
        List<MsgTemporaryModel> older = DbHelper.getInstance().getMsgItemsOffset(conversation.getLocalId(), offset, PAGE_SIZE, isPrivate, chatType);
        if (older != null && !older.isEmpty()) {
            conversation.getMsgTemporaryModels().addAll(0, older);
            ChatHelper.replaceData(adapter, conversation.getMsgTemporaryModels());
        }
        // The refresh spinner stops even when no older rows exist.
        smartRefreshLayout.finishRefresh();
    }

    // ------------------------------------------------------------------ drafts

    private String getDrafKey() {
        // One key per conversation and private flag, so the private and normal chats with the same
        // id keep separate drafts.
        return ChatHelper.getDrafKeyByCon(conversation.getLocalId(), isPrivate);
    }

    private void restoreDraft() {
        if (mEditTextContent == null) {
            return;
        }
        // The stored value is used only when it is a non-empty String; anything else clears the
        // field.
        Object draft = SharedPreferencesUtils.getParam(this, getDrafKey(), "");
        if (draft instanceof String && !TextUtils.isEmpty((String) draft)) {
            mEditTextContent.setText((String) draft);
            mEditTextContent.setSelection(mEditTextContent.getText().length());
        } else {
            // Clearing matters when onNewIntent switches chats: the previous conversation's text
            // would stay otherwise.
            mEditTextContent.setText("");
        }
        // The reply being written when the draft was saved is set up again from its own keys.
        ChatHelper.setReplyMsg(this, conversation, mEditTextContent, getDrafKey());
    }

    private void saveDraft() {
        if (conversation == null || mEditTextContent == null) {
            return;
        }
        // The text, the reply's msgId and its type are saved under three keys; without an input
        // bar the reply values are 0.
        SharedPreferencesUtils.setParam(this, getDrafKey(), mEditTextContent.getText().toString());
        long replyId = emotionMainFragment == null ? 0 : emotionMainFragment.getReplyMsgId();
        int replyType = emotionMainFragment == null ? 0 : emotionMainFragment.getReplyType();
        SharedPreferencesUtils.setParam(this, ChatHelper.getMsgIdKeyByCon(conversation.getLocalId(), isPrivate), replyId);
        SharedPreferencesUtils.setParam(this, ChatHelper.getTypeKeyByCon(conversation.getLocalId(), isPrivate), replyType);
    }

    // ------------------------------------------------------------------ members used by the helpers

    public ConversationModel getConversation() {
        return conversation;
    }

    public long getLocalId() {
        return localId;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public ChatAdapter getAdapter() {
        return adapter;
    }

    public ChatAdapter getCurAdapter() {
        return adapter;
    }

    public EmotionMainFragment getEmotionMainFragment() {
        return emotionMainFragment;
    }

    public GroupRightsModel getCurGroupRights() {
        return curGroupRights;
    }

    public List<AtMenberModel> getAtMenberModelList() {
        return atMenberModelList;
    }

    /** The send parameters of this conversation, with the reply being written if any. */
    public ChatSendMsgHelper.ChatSendMsgParams getSendGroupParam() {
        // Every field is refreshed because refreshGroupInfo and onRightsEvent may have replaced
        // the profile, rights and admin record since the parameters were made.
        sendGroupParam.setConversation(conversation);
        sendGroupParam.setGroupProfile(mGroupProfile);
        sendGroupParam.setGroupRights(curGroupRights);
        sendGroupParam.setMyInfo(myInfo);
        sendGroupParam.setOnline(isContactOnline());
        MsgTemporaryModel replyMsg = null;
        // A reply msgId of 0 means no reply; otherwise the message is read from the database
        // again, giving null if it is gone.
        if (emotionMainFragment != null && emotionMainFragment.getReplyMsgId() != 0) {
            replyMsg = DbHelper.getInstance().getMsgByMsgId(emotionMainFragment.getReplyMsgId(), isPrivate, chatType);
        }
        sendGroupParam.setMsgTemporaryModel(replyMsg);
        return sendGroupParam;
    }

    /** 1 while a reply is being written (messages are sent as quotes), else 0. */
    public int getBottomBarType() {
        // Type 1 with a reply msgId gives 1; an edit or no reply gives 0.
        if (emotionMainFragment != null && emotionMainFragment.getReplyMsgId() != 0 && emotionMainFragment.getReplyType() == 1) {
            return 1;
        }
        return 0;
    }

    public int getCurDestroyTimeSendAndRec() {
        // The stored destroy time is narrowed to int.
        return (int) conversation.getDestroyTime();
    }

    public boolean isContactOnline() {
        // True only when tvCount shows exactly the setting_online text; a group's member count
        // such as "12" gives false.
        return tvCount != null && getString(R.string.setting_online).equals(tvCount.getText().toString());
    }

    public List<MsgTemporaryModel> getSendFailMsgs(boolean isEditStatus) {
        // Collects this conversation's unsent messages through ChatSendMsgHelper.
        return ChatSendMsgHelper.getSendFailMsgs(conversation, isEditStatus);
    }

    public void resendFailMsgs(List<MsgTemporaryModel> failMsgs, boolean isCheckRight) {
        // Resends with this chat's group profile, rights and admin record.
        ChatSendMsgHelper.resendFailMsgs(this, conversation, mGroupProfile, curGroupRights, myInfo, failMsgs, isCheckRight);
    }

    public ImageView getMicImage() {
        return micImage;
    }

    public View getRecordContainer() {
        return recordingContainer;
    }

    public TextView getRecordingHint() {
        return recordingHint;
    }

    public RelativeLayout getRtVoiceTip() {
        return rtVoiceTip;
    }

    public RelativeLayout getRtBottomSearch() {
        return rtBottomSearch;
    }

    public LinearLayout getLlEditBottom() {
        return llEditBottom;
    }

    public TextView getTvCount() {
        return tvCount;
    }

    public RelativeLayout getrlTopView() {
        return rlTop;
    }

    public void setmEditTextContent(PasteEditText editText) {
        this.mEditTextContent = editText;
        // In a group, typing "@" opens the member picker; the picked member returns with request 26.
        editText.addTextChangedListener(new android.text.TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a single typed character with nothing replaced counts, so pasting "@name"
                // opens no picker; typing "@" at index 5 of a group message does.
                if (chatType == 2 && count == 1 && before == 0 && s.charAt(start) == '@') {
                    ChatHelper.goAtMemberSelect(ChatActivity.this, members, atMenberModelList);
                }
            }

            @Override
            public void afterTextChanged(android.text.Editable s) {
            }
        });
    }

    /** A phone number tapped in a message, dialled once the call permission is granted. */
    public void setAutoLinkNum(String num) {
        this.autoLinkNum = num;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Without permission or result arrays nothing is decided.
        if (permissions == null || grantResults == null) {
            return;
        }
        // Granted needs at least one result and every result granted; an empty result array, as
        // from a cancelled request, counts as denied.
        boolean granted = grantResults.length > 0;
        for (int result : grantResults) {
            granted &= result == android.content.pm.PackageManager.PERMISSION_GRANTED;
        }
        switch (requestCode) {
            case REQUEST_CALL_PHONE:
                // Dials only when granted and a number was kept by setAutoLinkNum.
                if (granted && !TextUtils.isEmpty(autoLinkNum)) {
                    com.lorvidor.flychat.manager.DetailsActivityDialogHelper.phoneCall(this, autoLinkNum);
                }
                break;
            case REQUEST_ALBUM:
                // ImagePickerFragment reads this to decide whether the album can be shown.
                setPic_PermissionsResult(granted);
                break;
            default:
                break;
        }
    }

    public boolean liftView() {
        // False when there is no input bar.
        return emotionMainFragment != null && emotionMainFragment.liftView();
    }

    public void setEmotionKeyboardDefault(boolean hideKeyboard) {
        if (emotionMainFragment != null) {
            // The input bar returns to its default state; the keyboard is hidden only when asked.
            emotionMainFragment.setEmotionKeyboardDefault();
        }
        if (hideKeyboard) {
            hiddenKeyboard(mEditTextContent);
        }
    }

    /** The reply or edit banner was closed: the pending reply is dropped and the bar reset. */
    public void closeBottomBar(boolean hideKeyboard) {
        // The pending reply is cleared first, then the banner is hidden and the input bar reset.
        replayMsgHandleUi();
        if (emotionMainFragment != null && emotionMainFragment.getLlReply() != null) {
            emotionMainFragment.getLlReply().setVisibility(View.GONE);
        }
        setEmotionKeyboardDefault(hideKeyboard);
    }

    public void fouseStopVoice() {
        // Asks the input bar to stop its voice handling; nothing happens without it.
        if (emotionMainFragment != null) {
            emotionMainFragment.fouseStopVoice();
        }
    }

    /** Re-reads the conversation list into the adapter. */
    public void refreshData(boolean scrollToBottom) {
        if (adapter == null) {
            return;
        }
        // The whole conversation list is handed to the adapter.
        ChatHelper.replaceData(adapter, conversation.getMsgTemporaryModels());
        int rows = conversation.getMsgTemporaryModels().size();
        // When the adapter already holds every row the scroll runs at once; otherwise an observer
        // waits for the rows to arrive.
        if (scrollToBottom && adapter.getItemCount() < rows) {
            // the adapter takes the new rows once its diff is done (ChatAdapter.replaceData): scroll to them then
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    // Earlier changes with fewer rows are ignored: after a send making 31 rows, a
                    // change still showing 30 waits for the next one.
                    if (adapter.getItemCount() >= rows) {
                        // Removed on first success, so each refresh scrolls once.
                        adapter.unregisterAdapterDataObserver(this);
                        scrollMyRecyclerViewToBottom();
                    }
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    // Inserted ranges go through the same row count check.
                    onChanged();
                }
            });
        } else if (scrollToBottom) {
            scrollMyRecyclerViewToBottom();
        }
    }

    /** Shows a message just added to the conversation list and scrolls to it. */
    public void refreshAdd() {
        // The private hint goes once a message is shown.
        rtPrivateHint.setVisibility(View.GONE);
        refreshData(true);
    }

    /** The link dropped: the messages received meanwhile are pulled again. */
    public void UpdateReceiveMsgs() {
        // Pulls messages again for the default uid.
        RecMsgManager.getInstance().getMsgList(UCManager.getInstance().getDefaultUid());
    }

    public void scrollMyRecyclerViewToBottom() {
        if (adapter != null) {
            // Scrolls only when an adapter exists, then hides the jump button either way.
            ChatHelper.smoothMoveToBottom(recyclerView, adapter);
        }
        rlScrollBottom.setVisibility(View.GONE);
    }

    public void scrollMyRecyclerViewViewToLocation(int position) {
        // Used by search and by jumps to pinned, quoted or dated messages.
        ChatHelper.smoothMoveToPosition(recyclerView, position);
    }

    /** The reply or edit banner was used: the bar returns to plain input. */
    public void replayMsgHandleUi() {
        if (emotionMainFragment != null) {
            // The input bar drops its reply and banner, and the send parameters lose the quoted
            // message.
            emotionMainFragment.clearReplyMsg(true);
            if (emotionMainFragment.getLlReply() != null) {
                emotionMainFragment.getLlReply().setVisibility(View.GONE);
            }
        }
        sendGroupParam.setMsgTemporaryModel(null);
    }

    /**
     * Starts replying to or editing msg (type 1 reply, other values edit) from the list at
     * position, or from the saved draft when position is -2.
     */
    public void OnMessageReply(MsgTemporaryModel msg, int position, int type) {
        // Without an input bar or a message nothing starts.
        if (emotionMainFragment == null || msg == null) {
            return;
        }
        emotionMainFragment.OnMessageReply(msg, type);
        // The reply banner slides in over 500 ms.
        AnimationUtils.showBottomAnimation(emotionMainFragment.getLlReply(), 500);
        // Later sends carry this message as their quoted or edited one.
        sendGroupParam.setMsgTemporaryModel(msg);
    }

    /** Adds a member picked for an @mention to the input (from SearchGroupMemberActivity). */
    public void addAltData(Intent data, boolean fromInput) {
        if (data == null || mEditTextContent == null) {
            return;
        }
        // The member's uid, display name and content come back as extras under
        // SearchGroupMemberActivity's keys.
        String uid = data.getStringExtra(SearchGroupMemberActivity.ALT_MEMBER_ID);
        String name = data.getStringExtra(SearchGroupMemberActivity.ALT_MEMBER_NAME);
        String content = data.getStringExtra(SearchGroupMemberActivity.ALT_CONTENT);
        // A result without uid or name adds nothing.
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(name)) {
            return;
        }
        // The mention goes in at the cursor.
        int start = mEditTextContent.getSelectionStart();
        // Typed "@" that opened the picker is replaced by the mention.
        if (fromInput && start > 0 && mEditTextContent.getText().charAt(start - 1) == '@') {
            // Example: with "hi @" and the cursor at 4, the "@" at 3 is removed and "@Ann" is
            // inserted at 3, giving "hi @Ann", start 3 and end 7.
            mEditTextContent.getText().delete(start - 1, start);
            start -= 1;
        }
        mEditTextContent.getText().insert(start, name);
        AtMenberModel model = new AtMenberModel();
        model.setUid(Long.parseLong(uid.trim()));
        // The stored name drops the first character of the trimmed name: "@Ann" is kept as "Ann".
        model.setName(name.trim().substring(1));
        model.setCurStart(start);
        // The end offset counts the name as inserted, untrimmed.
        model.setCurEnd(start + name.length());
        model.setContent(content);
        atMenberModelList.add(model);
        // The cursor ends just after the mention.
        mEditTextContent.setSelection(start + name.length());
    }

    /** Sends the typed text (as a quote or an edit when one is pending). */
    public void sendText(String text) {
        // Blank text, including spaces only, is not sent.
        if (TextUtils.isEmpty(text) || TextUtils.isEmpty(text.trim())) {
            return;
        }
        // 0 plain text, 1 a reply, 2 an edit of the pending message.
        int type = 0;
        ChatSendMsgHelper.ChatSendMsgParams params = getSendGroupParam();
        if (params.getMsgTemporaryModel() != null) {
            type = emotionMainFragment.getReplyType() == 1 ? 1 : 2;
        }
        // A copy of the mentions is sent; the mention list, the field, the saved draft and the
        // reply are cleared only when the helper runs its callback.
        ChatSendMsgHelper.sendText(text, type, new ArrayList<>(atMenberModelList), params, 0, () -> {
            atMenberModelList.clear();
            if (mEditTextContent != null) {
                mEditTextContent.setText("");
            }
            SharedPreferencesUtils.setParam(this, getDrafKey(), "");
            replayMsgHandleUi();
        });
    }

    /** Sends the pictures and videos picked in the album strip. */
    public void sendPictureOrvideo(ArrayList<String> paths, List<SendMediaModel> mediaModels, String caption) {
        // No paths means nothing is sent.
        if (paths == null || paths.isEmpty()) {
            return;
        }
        // The reply state is read before the reply is cleared, so the media go out quoting it.
        ChatSendMsgHelper.sendLocalSelectPhotos(this, caption, mediaModels, paths, getSendGroupParam(), getBottomBarType());
        replayMsgHandleUi();
    }

    /** The picker of the self-destroy time; the chosen time is set on the server and announced. */
    public void showSetDestroyDialog() {
        // Each entry is a destroy time in seconds, as text; cur is the entry matching the
        // conversation's current time.
        List<String> times = ChatHelper.getDestroyTime(this);
        int cur = ChatHelper.getIndexByDestroyTime((int) conversation.getDestroyTime(), times);
        new PickerDialog(this, cur, index -> {
            // An index outside the list sends nothing.
            if (index < 0 || index >= times.size()) {
                return;
            }
            String value = times.get(index);
            ChatRequestHelper.setDestroySeconds(this, ACT_NAME, value, conversation, msgId -> {
                // The entry is parsed as seconds, e.g. "30" gives 30; each entry must be numeric
                // text.
                int seconds = Integer.parseInt(value);
                // The notice is stamped in Unix seconds, with a fresh client id.
                long timestamp = System.currentTimeMillis() / 1000L;
                long clientId = ClientTools.getId();
                MsgTemporaryModel msg = MsgHelper.newSendTemporaryMsg(localId, isPrivate, chatType, 0, msgId, clientId, 0, UCManager.getInstance().getUserId(), timestamp);
                // The notice is built as a message of type 17 carrying the new seconds and status
                // 1.
                msg.setMsgType(17);
                msg.setText(StringHelper.CHAT_PRIVATE_DES_CANCEL); // as RecMsgManagerHelper.setDestructionTime: the adapter words it by time and side
                msg.setDestroyTime(seconds);
                msg.setStatus(1);
                // Hands the notice and the seconds to ChatHelper.
                ChatHelper.sendSetDestroyTime(this, msg, seconds);
                // The conversation is saved after the notice is handed over.
                DbHelper.getInstance().updateConversation(conversation);
                EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", localId, isPrivate, chatType)); // its row shows the notice
                // The input bar's tools learn the new time.
                if (emotionMainFragment.getChatToolAdapter() != null) {
                    emotionMainFragment.getChatToolAdapter().setCurDestroyTimeSendAndRec(seconds);
                }
            });
        }).show();
    }

    // ------------------------------------------------------------------ edit (multi-select) bar

    public void closeEditBar() {
        // Nothing to close before an adapter exists.
        if (adapter == null) {
            return;
        }
        // Clears the checks, leaves edit mode, brings back the title bar and redraws without
        // scrolling.
        ChatHelper.clearCheckMs(adapter);
        adapter.setEdit(false);
        rlEditBar.setVisibility(View.GONE);
        llEditBottom.setVisibility(View.GONE);
        rlTop.setVisibility(View.VISIBLE);
        refreshData(false);
    }

    /** The text of a text message: the edited text, else the stored text. */
    private static String textOf(MsgTemporaryModel msg) {
        // The edited text comes first, then the text model's text, then the stored text; with all
        // three empty the result is "".
        String text = msg.getTextContent();
        if (TextUtils.isEmpty(text) && msg.getTextMsgModel() != null) {
            text = msg.getTextMsgModel().getText();
        }
        if (TextUtils.isEmpty(text)) {
            text = msg.getText();
        }
        return text == null ? "" : text;
    }

    private void copyText(String text) {
        // Empty text copies nothing and shows no toast.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Utils.showShortToast(this, getString(R.string.message_copy));
    }

    // ------------------------------------------------------------------ search

    private final List<Long> searchMsgIds = new ArrayList<>();
    /**
     * -1 means no match is selected.
     */
    private int searchIndex = -1;

    public void changeSearch(boolean show) {
        isSearch = show;
        // The search flag is also kept in ChatHelper; onDestroy clears it.
        ChatHelper.setSearchStatus(show);
        adapter.setSearch(show);
        rlTopSearch.setVisibility(show ? View.VISIBLE : View.GONE);
        rtBottomSearch.setVisibility(show ? View.VISIBLE : View.GONE);
        // Search by sender is offered only in groups.
        ivSearchUser.setVisibility(show && chatType == 2 ? View.VISIBLE : View.GONE);
        if (show) {
            // The input panels and keyboard are put away before the search field takes focus.
            setEmotionKeyboardDefault(true);
            svSearch.requestFocus();
        } else {
            // Closing the search also clears its text and every match mark.
            clearSearch();
        }
    }

    /** The search's text and its matches are cleared (its clear button, or the search closed). */
    private void clearSearch() {
        svSearch.setText("");
        searchMsgIds.clear();
        searchIndex = -1;
        tvSearchPosition.setText("");
        tvSearchTotal.setText("");
        // Every loaded message loses its match mark before the list is redrawn.
        for (MsgTemporaryModel msg : conversation.getMsgTemporaryModels()) {
            msg.setSearch(false);
        }
        refreshData(false);
    }

    /** Marks the matches of str (from memberUid only when given) and jumps to the newest one. */
    private void searchMsgs(String str, String memberUid) {
        // Old matches are dropped first, even when the search then returns early on empty text and
        // member.
        searchMsgIds.clear();
        if (TextUtils.isEmpty(str) && TextUtils.isEmpty(memberUid)) {
            return;
        }
        // Text search runs when no member is given; a member turns it into a search by sender.
        if (TextUtils.isEmpty(memberUid)) {
            ChatMsgSearchHelper.searchMsgByStr(this, conversation.getMsgTemporaryModels(), searchMsgIds, str, memberUid, false);
        } else {
            ChatMsgSearchHelper.searchMsgByMember(this, conversation.getMsgTemporaryModels(), searchMsgIds, str, memberUid, false);
        }
        tvSearchTotal.setText("/" + searchMsgIds.size()); // position of total, "0/0" with no match
        refreshData(false);
        // The last entry is selected first; with no match the index becomes -1 and the position
        // shows "0".
        searchIndex = searchMsgIds.size() - 1;
        showSearchPosition();
    }

    private void searchStep(int step) {
        if (searchMsgIds.isEmpty()) {
            return;
        }
        int next = searchIndex + step;
        // Steps past either end are ignored, so there is no wrap from the last match back to the
        // first.
        if (next < 0 || next >= searchMsgIds.size()) {
            return;
        }
        searchIndex = next;
        showSearchPosition();
    }

    private void showSearchPosition() {
        if (searchIndex < 0 || searchIndex >= searchMsgIds.size()) {
            tvSearchPosition.setText("0");
            return;
        }
        // Shown one-based: index 2 of 5 matches reads "3" and "/5".
        tvSearchPosition.setText(String.valueOf(searchIndex + 1));
        // The match's row is looked up in the loaded list; -1 means it is not loaded and nothing
        // scrolls.
        int position = ChatMsgSearchHelper.getPositionByMsgId(conversation.getMsgTemporaryModels(), searchMsgIds.get(searchIndex));
        if (position >= 0) {
            scrollMyRecyclerViewViewToLocation(position);
        }
    }

    /** Search by sender in a group: the member picker of ChatGroupSearch. */
    private void showGroupSearch() {
        if (chatGroupSearch == null) {
            // The picked member's name fills the search field and a sender search runs with empty
            // text and the uid as text.
            chatGroupSearch = new ChatGroupSearch(this, (name, uid) -> {
                svSearch.setText(name);
                searchMsgs("", String.valueOf(uid));
            });
        }
        chatGroupSearch.show();
        // The member list is loaded for this group each time the picker is shown.
        chatGroupSearch.notifyData(localId);
    }

    /**
     * A message to show (a quoted or pinned message, or the first of a date) is not loaded yet:
     * older pages are read until it is found, then the list jumps to it.
     */
    public void searchNoMsgs(String type, String str, String memberUid, int position, long timesTamp, MsgTemporaryModel target) {
        // Needs a target message or a timestamp; with neither nothing happens.
        if (target == null && timesTamp == 0) {
            return;
        }
        // Each pass looks in the loaded list; if the message is not there, the next older page of
        // 30 is put in front and re-sorted. It ends when found, or with a toast when the database
        // has no older rows.
        while (true) {
            if (target != null) {
                // found is set only if the helper calls back before returning; otherwise another
                // page is loaded.
                final boolean[] found = {false};
                ChatMsgSearchHelper.hasReplayOrStickMsg(conversation.getMsgTemporaryModels(), target, index -> {
                    found[0] = true;
                    refreshData(false);
                    scrollMyRecyclerViewViewToLocation(index);
                    // The found row is shaken to mark it.
                    ChatMsgSearchHelper.setItemShake(conversation.getMsgTemporaryModels().get(index), adapter, true);
                });
                if (found[0]) {
                    return;
                }
            } else {
                // A date jump uses the first row the helper finds for the timestamp.
                int index = ChatHelper.getPositionByTimesTamp(conversation.getMsgTemporaryModels(), timesTamp);
                if (index >= 0) {
                    refreshData(false);
                    scrollMyRecyclerViewViewToLocation(index);
                    return;
                }
            }
            int offset = conversation.getMsgTemporaryModels().size();
            List<MsgTemporaryModel> older = DbHelper.getInstance().getMsgItemsOffset(conversation.getLocalId(), offset, PAGE_SIZE, isPrivate, chatType);
            if (older == null || older.isEmpty()) {
                Utils.showShortToast(this, getString(R.string.message_does_not_exist));
                return;
            }
            conversation.getMsgTemporaryModels().addAll(0, older);
            ChatHelper.msgSort(conversation);
        }
    }

    // ------------------------------------------------------------------ ChatAdapter listeners

    @Override
    public void onItemSelected(MsgTemporaryModel msgTemporaryModel) {
        List<MsgTemporaryModel> checked = adapter.getCheckMsgTemporaryList();
        // A null checked list counts as nothing checked.
        int count = checked == null ? 0 : checked.size();
        // Unchecking the last message leaves edit mode.
        if (count == 0) {
            closeEditBar();
            return;
        }
        // The keyboard and panels close while messages are being picked.
        setEmotionKeyboardDefault(true);
        rlEditBar.setVisibility(View.VISIBLE);
        llEditBottom.setVisibility(View.VISIBLE);
        tvMsgCount.setText(String.valueOf(count));
        // Reply works on one message only.
        ivReply.setVisibility(count == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onItemLiveDialogCall(MsgTemporaryModel msgTemporaryModel) {
        // Type 2 with isStart starts or joins a live.
        getGroupCallInfo(msgTemporaryModel, true, true, false, 2);
    }

    @Override
    public void onItemGroupCall(MsgTemporaryModel msgTemporaryModel, boolean join, boolean isVideo) {
        // Type 1 with isStart starts or joins a group call with the given video flag.
        getGroupCallInfo(msgTemporaryModel, true, true, isVideo, 1);
    }

    @Override
    public void onItemGroupDialogCall(MsgTemporaryModel msgTemporaryModel) {
        // The dialog's answer 1 means video.
        ChatDialogHelper.showCallVideoDialog(this, video -> getGroupCallInfo(msgTemporaryModel, true, true, video == 1, 1));
    }

    @Override
    public void onItemStick(MsgTemporaryModel msgTemporaryModel) {
        // A message that is already pinned offers unpinning; success clears the local pin and
        // hides the bar. Any other message is pinned.
        boolean isStuck = stickMessageModel != null && stickMessageModel.getMsgId() == msgTemporaryModel.getMsgId();
        if (isStuck) {
            ChatDialogHelper.showStickMsgDialog(this, ACT_NAME, conversation.getLocalId(), myInfo, () -> {
                stickMessageModel = null;
                layoutChatStick.setVisibility(View.GONE);
            });
        } else {
            StickMsgHelper.OnMessageStick(this, ACT_NAME, msgTemporaryModel, conversation.getLocalId());
        }
    }

    @Override
    public void onItemEdit(MsgTemporaryModel msgTemporaryModel, int position) {
        // Type 2 puts the input bar in edit mode, then the field is filled with the message's text
        // and the cursor set at the end.
        OnMessageReply(msgTemporaryModel, position, 2);
        if (mEditTextContent != null) {
            String text = textOf(msgTemporaryModel);
            mEditTextContent.setText(text);
            mEditTextContent.setSelection(mEditTextContent.getText().length());
        }
    }

    @Override
    public void onItemReply(MsgTemporaryModel msgTemporaryModel, int position) {
        OnMessageReply(msgTemporaryModel, position, 1);
    }

    /**
     * Who read message msgId of group groupId: the members with a stored read record, and the
     * others except myself.
     */
    @Override
    public void onItemGroudRead(long groupId, long msgId) {
        // Read records stored for this group and message.
        List<GroupReadModel> reads = DbHelper.getInstance().getGroupReads(groupId, msgId);
        List<GroupMemberModel> readMembers = new ArrayList<>();
        List<GroupMemberModel> noReadMembers = new ArrayList<>();
        long me = UCManager.getInstance().getUserId();
        for (GroupMemberModel member : members) {
            if (member.getUid() == me) {
                continue;
            }
            // A member with a read record goes to the read list, every other member to the unread
            // one.
            boolean read = false;
            if (reads != null) {
                for (GroupReadModel readModel : reads) {
                    if (readModel.getUid() == member.getUid()) {
                        read = true;
                        break;
                    }
                }
            }
            (read ? readMembers : noReadMembers).add(member);
        }
        // The group id is passed as text together with the adapter.
        new GroupReadDialog(this, readMembers, noReadMembers, String.valueOf(groupId), adapter).show();
    }

    // ------------------------------------------------------------------ group call and live

    /**
     * Reads the group's call state from the server.
     *
     * @param msg               the call message tapped, or null (a live's message: watch it while it runs)
     * @param isRequestProgress show the progress dialog
     * @param isStart           start or join a call (type 1) or a live (type 2); false only
     *                          refreshes the call bar
     * @param isVideo           video rather than voice
     * @param type              0 refresh, 1 call, 2 live
     */
    public void getGroupCallInfo(MsgTemporaryModel msg, boolean isRequestProgress, boolean isStart, boolean isVideo, int type) {
        // Only groups have a call state.
        if (conversation == null || chatType != 2) {
            return;
        }
        // Starting a live is decided here without asking the server.
        if (type == 2 && isStart) {
            com.lorvidor.flychat.model.litepalmodel.CallMsgModel running = msg == null ? null : msg.getCallMsgModel();
            if (running != null && running.getCallState() != 2) {
                // the message of a live that has not ended: watch it
                LiveModel live = new LiveModel();
                live.setGid(localId);
                live.setUserId(running.getInitiatorId());
                live.setLiveId(running.getLiveId());
                live.setPlaybackUrl(running.getPlaybackUrl());
                live.setCloud(running.getCloud());
                live.setStartTime(running.getTimesTamp());
                startLive(live, null);
                return;
            }
            // Otherwise a dialog asks first; only the sure button starts a new live.
            new LiveDialog(this, getString(R.string.group_live_start), code -> {
                if (code == LiveDialog.COMMON_DIALOG_SURE) {
                    startLive(null, null);
                }
            }).show();
            return;
        }
        // Every other case asks the server for the group's call state.
        HttpsGetRequestHelper.getGroupCallInfo(this, ACT_NAME, conversation.getLocalId(), isRequestProgress, (isSuccess, t, state) -> {
            if (Utils.isDestroy(this)) {
                return;
            }
            // A call counts as running only when the state has a non-empty room id.
            boolean running = state != null && !TextUtils.isEmpty(state.getRoomId());
            // ChatHelper keeps the running state, or null when there is none.
            ChatHelper.setMgroupCallState(running ? state : null);
            // Starting a call joins the running one; with none running and a successful request,
            // an outgoing call rings every member except me. The call path returns without
            // touching the bar.
            if (type == 1 && isStart) {
                if (running) {
                    CallUtils.startIncomingGroupCall(isPrivate, localId, state);
                } else if (isSuccess) {
                    List<Long> uids = new ArrayList<>();
                    long me = UCManager.getInstance().getUserId();
                    for (GroupMemberModel member : members) {
                        if (member.getUid() != me) {
                            uids.add(member.getUid());
                        }
                    }
                    CallUtils.startOutgoingCall(this, isPrivate, isVideo, uids, 1, localId, new GroupCallState(), null);
                }
                return;
            }
            if (running) {
                // Compared as text, so the member is matched whatever type the initiator id has.
                GroupMemberModel initiator = null;
                for (GroupMemberModel member : members) {
                    if (String.valueOf(member.getUid()).equals(String.valueOf(state.getInitiatorId()))) {
                        initiator = member;
                        break;
                    }
                }
                // the bar's heads and "N in the call": the members the server names in the call
                List<GroupMemberModel> inCall = new ArrayList<>();
                // A state without uids gives an empty in-call list.
                for (GroupMemberModel member : members) {
                    if (state.getUids() != null && state.getUids().contains(member.getUid())) {
                        inCall.add(member);
                    }
                }
                // The bar gets the initiator (null if not a loaded member), the members in the
                // call and the group's member count as text.
                ChatHelper.showGroupCall(this, llGroupCall, initiator, inCall, String.valueOf(members.size()), state, conversation, mGroupProfile, myInfo);
            } else {
                // No running call: ChatHelper.hasShowGroupCall gets the bar.
                ChatHelper.hasShowGroupCall(llGroupCall);
            }
        });
    }

    /** Opens the live screen: for liveModel, or a new live of this group started by me. */
    public void startLive(LiveModel liveModel, com.lorvidor.flychat.view.dialog.DataCallback callback) {
        // A live passed in is opened as given.
        LiveModel live = liveModel;
        if (live == null) {
            live = new LiveModel();
            live.setGid(localId);
            live.setUserId(UCManager.getInstance().getUserId());
            live.setInitiator(true);
            // LiveAvtivity builds the host's push engine from this cloud: the AWS IVS kit, which
            // streams on the server's live/startLive addresses.
            live.setCloud("amazon");
        }
        // The callback goes to the live screen unchanged.
        LiveAvtivity.startLiveActivity(this, live, callback);
    }

    /**
     * This group's live (LiveFragment, LiveAvtivity, RecMsgManagerHelper): the live bar shows while one runs
     * and goes when it ends; a start the server refused is told and its live screen closes, back to this chat.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLiveEvent(LiveEvent event) {
        // Events for other groups, single chats or no conversation are ignored.
        if (event == null || event.getType() == null || conversation == null || chatType != 2 || event.getGid() != localId) {
            return;
        }
        // A start shows the live bar with a live built from the event and returns before the code
        // below.
        if (LiveEvent.TYPE_LIVE_START.equals(event.getType())) {
            LiveModel live = new LiveModel();
            live.setGid(localId);
            live.setUserId(event.getUid());
            live.setLiveId(event.getLiveId());
            live.setPlaybackUrl(event.getPlaybackUrl());
            live.setCloud(event.getCloud());
            live.setStartTime(event.getStartTime());
            ChatHelper.showLiveCall(this, llLiveCall, conversation, live, String.valueOf(members.size()), mGroupProfile, myInfo);
            return;
        }
        // A refused start is toasted and the open live screen, if any, is ended.
        if (LiveEvent.TYPE_LIVE_HTTP_ERROR.equals(event.getType())) {
            Utils.showShortToast(this, getString(R.string.livepusher_error1));
            if (LiveAvtivity.getInstance() != null) {
                LiveAvtivity.getInstance().liveEnd(false);
            }
        }
        if (LiveEvent.TYPE_LIVE_END.equals(event.getType())) {
            // the live's rows take the ended record RecMsgManagerHelper stored
            ChatHelper.onUpdateLiveOrGroupCallMsg(conversation, event.getCallMsgModel(), changed -> {
                // The list is redrawn only when the helper reports a change (1).
                if (changed == 1) {
                    refreshData(false);
                }
            });
        }
        // Every event type other than start reaches ChatHelper.hasLiveCall with the live bar.
        ChatHelper.hasLiveCall(llLiveCall);
    }

    /**
     * This group's call (RecMsgManagerHelper, the call handlers): on its start, a join or a leave the bar shows as the
     * chat's opening shows it; on its end its rows take the ended record stored there and the bar goes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMultiCallEvent(MultiCallEvent event) {
        // a leave names its room only: a bar shown asks again
        boolean left = MultiCallEvent.TYPE_REMOVE_MENBER.equals(event.getType()) && llGroupCall.getVisibility() == View.VISIBLE;
        // A leave also passes when the bar is shown, even when its localId is not this group's.
        if (conversation == null || chatType != 2 || !(left || String.valueOf(localId).equals(event.getLocalId()))) {
            return;
        }
        // Start, join and leave all refresh the bar from the server's state.
        if (left || MultiCallEvent.TYPE_CALL_START.equals(event.getType()) || MultiCallEvent.TYPE_ADD_MENBER.equals(event.getType())) {
            getGroupCallInfo(null, false, false, false, 0);
        } else if (MultiCallEvent.TYPE_CALL_END.equals(event.getType())) {
            // An end updates the call's rows, redrawing only on a change, and the bar is passed to
            // hasShowGroupCall.
            ChatHelper.onUpdateLiveOrGroupCallMsg(conversation, event.getCallMsgModel(), changed -> {
                if (changed == 1) {
                    refreshData(false);
                }
            });
            ChatHelper.hasShowGroupCall(llGroupCall);
        }
    }

    // ------------------------------------------------------------------ events

    /** A message this screen sent was stored: show it. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatRefreshAddEvent(ChatRefreshAddEvent event) {
        MsgTemporaryModel msg = event.getMsgTemporaryModel();
        // ChatHelper.noChat filters out messages of other chats by id and private flag.
        if (msg == null || conversation == null || ChatHelper.noChat(localId, isPrivate, msg.getLocalId(), msg.getIsPrivate())) {
            return;
        }
        refreshAdd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFlyMsgEvent(FlyMsgEvent event) {
        if (event == null || event.getType() == null || conversation == null) {
            return;
        }
        MsgTemporaryModel msg = event.getMsgTemporaryModel();
        switch (event.getType()) {
            case FlyMsgEvent.EVENT_UPDATE_CHAT:
            case FlyMsgEvent.EVENT_UPDATE_CHAT_:
                // After the helper adds the message, the list scrolls when it is already at the
                // bottom or the message's directType is 0; for directType 1 a read receipt goes
                // out at once.
                ChatHelper.onRecNewMsg(conversation, msg, () -> {
                    refreshData(ChatHelper.isVisBottom(recyclerView) || msg.getDirectType() == 0);
                    if (msg.getDirectType() == 1) {
                        ChatSendMsgHelper.sendHasReadMsg(msg.getMsgId(), msg.getClientMsgId(), conversation);
                    }
                });
                break;
            case FlyMsgEvent.EVENT_UPDATE_MSG_STATUS:
            case FlyMsgEvent.IMDOWNLOADMANAGER_UPDATE_MSG: // a download IMDownloadManager finished (status 4, its local path)
                // A status update is matched by message when the event carries one, otherwise by
                // its media record.
                if (msg != null) {
                    ChatHelper.onUpdateMsgStatusByMsgTemporary(conversation, event, () -> refreshData(false));
                } else if (event.getMediaMsgModel() != null) {
                    ChatHelper.onUpdateMsgStatusByMediaMsg(conversation, event, () -> refreshData(false));
                }
                break;
            case FlyMsgEvent.EVENT_UPDATE_CHAT_REVOKE:
                // The list is redrawn only when the revoke changed a row (1).
                ChatHelper.onRecRevoke(conversation, event, changed -> {
                    if (changed == 1) {
                        refreshData(false);
                    }
                });
                break;
            case FlyMsgEvent.TYPE_CHAT_REVOKE:
                // Carries out a revoke asked for from the list.
                ChatSendMsgHelper.revokeMsg(this, ACT_NAME, conversation, event, 0);
                break;
            case FlyMsgEvent.TYPE_CHAT_DELETE:
                if (msg != null) {
                    // A delete without a message does nothing.
                    ChatSendMsgHelper.deleteMessage(this, ACT_NAME, conversation, msg);
                }
                break;
            case FlyMsgEvent.TYPE_CHAT_COPY:
                if (msg != null) {
                    copyText(textOf(msg));
                }
                break;
            case FlyMsgEvent.TYPE_CHAT_FARWORD:
                if (event.getMsgTemporaryModels() != null) {
                    // Forwards the messages the event carries, with true as the dialog's flag.
                    ChatDialogHelper.showForwardDialog(this, event.getMsgTemporaryModels(), true, null);
                }
                break;
            case FlyMsgEvent.EVENT_UPDATE_CHAT_GROUP:     // members joined or left (GroupChangeManager)
            case FlyMsgEvent.EVENT_UPDATE_CHAT_GOUP_INFO: // the group's name, owner, notice or avatar changed
                // Group events refresh only when they belong to this group.
                if (chatType == 2 && msg != null && msg.getLocalId() == localId) {
                    refreshGroupInfo();
                }
                break;
            case FlyMsgEvent.EVENT_DELETE_OTHER:
                // Clears the loaded messages when the event names this chat.
                if (!ChatHelper.noChat(localId, isPrivate, event.getParamLong(), event.getIsPrivate())) {
                    conversation.getMsgTemporaryModels().clear();
                    refreshData(false);
                }
                break;
            default:
                break;
        }
    }

    /** The stickers were added, deleted, topped or fetched (StickerManager): the sticker page reads them again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStickerEvent(StickerEvent event) {
        if (emotionMainFragment != null) {
            // Rebuilt from the database on every sticker event.
            List<StickerModel> stickers = DbHelper.getInstance().getStickers();
            // a delete is told before its request (StickerManager.deleteSticker): the database still holds the sticker
            if (event.getActionType() == StickerManager.ACTION_STICKER_DELETE) {
                // Walks backwards so removing an entry skips none.
                for (int i = stickers.size() - 1; i >= 0; i--) {
                    if (stickers.get(i).getStickerId() == event.getStickerModel().getStickerId()) {
                        stickers.remove(i);
                    }
                }
            }
            // The sticker page gets the new list.
            emotionMainFragment.notifyDataCustomEmoticonsFragment(stickers);
        }
    }

    /** The server's acknowledgement of a sent message: it takes the server's id and status. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMsg31Event(Msg31Event event) {
        if (event != null && conversation != null) {
            // ChatHelper matches the acknowledgement and the list is redrawn through the callback.
            ChatHelper.onUpdateMsgStatusByMsgTemporary31(conversation, event, () -> refreshData(false));
        }
    }

    /** The link is back: unsent messages of this chat are sent again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResendFailMsgsEvent(ResendFailMsgsEvent event) {
        // Only events naming this screen resend.
        if (event == null || !ACT_NAME.equals(event.getActivityName())) {
            return;
        }
        // Collects the unsent messages outside edit mode and resends them with rights checked.
        resendFailMsgs(getSendFailMsgs(false), true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMsgReadEvent(ChatMsgReadEvent event) {
        if (conversation != null) {
            // ChatHelper updates the read marks in the conversation and adapter.
            ChatHelper.updataReadStatus(conversation, adapter, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteMsgEvent(DeleteMsgEvent event) {
        if (conversation != null) {
            // ChatHelper removes the listed messages from the conversation and adapter.
            ChatHelper.clearBatchMsg(conversation, adapter, event);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCommentEvent(CommentEvent event) {
        if (event == null || event.getMessage() == null || conversation == null) {
            return;
        }
        // Only "clear_message" is handled here.
        if ("clear_message".equals(event.getMessage())) {
            ChatHelper.clearChat(conversation, event);
            refreshData(false);
        }
    }

    /** Files picked in ChooseActivity for this chat: each is sent as a file message. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChooseFileEvent(ChooseFileEvent event) {
        // Only events addressed to this chat with a file list are sent.
        if (event == null || conversation == null || !ChooseFileEvent.CHATACTIVITY.equals(event.getName()) || event.getFilePaths() == null) {
            return;
        }
        // Each file is sent on its own with fresh parameters; the reply is cleared only after the
        // loop, so every file quotes it.
        for (String path : new ArrayList<>(event.getFilePaths())) {
            ChatSendMsgHelper.sendFile(this, path, getSendGroupParam(), getBottomBarType());
        }
        replayMsgHandleUi();
    }

    /** Pictures edited in the browser (ImageVideoBrowserActivity) are sent to this chat like picked ones. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEitPicEvent(EitPicEvent event) {
        if (event == null || conversation == null) {
            return;
        }
        // Sent as picked media would be, with their captions.
        sendPictureOrvideo(event.getPcis(), event.getmSelectImagePathsCaption(), event.getCaption());
    }

    /** The media store changed (FlyMainActivity's observer): the album strip scans again, its list replaced (getData(true)). */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPhotoMediaEven(PhotoMediaEven event) {
        // Sticky, so the event posted before this screen registered is still delivered.
        if (event == null) {
            return;
        }
        ImagePickerFragment strip = emotionMainFragment == null ? null : emotionMainFragment.getImagePickerFragment();
        // A strip whose view exists rescans at once.
        if (strip != null && strip.getView() != null) {
            strip.getData(true);
        } else { // a strip not made yet scans as it is made, from all media, not the list or folder of an earlier scan
            ConfigManager.getInstance().setmMediaFileList(null);
            SelectionManager.getInstance().setLastPicPosition(0);
        }
        // Removed so the same change is not handled again by the next registration.
        EventBus.getDefault().removeStickyEvent(event);
    }

    /** Group rights, admins or the pinned message changed: the stored records are read again. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRightsEvent(RightsEvent event) {
        // Only this group's events are handled.
        if (event == null || conversation == null || chatType != 2 || event.getGid() != localId) {
            return;
        }
        String localIdStr = conversation.getLocalId();
        // Rights, admin record and profile are re-read from the database; getSendGroupParam copies
        // them into the send parameters at the next send.
        curGroupRights = DbHelper.getInstance().getGroupRights(localIdStr);
        myInfo = DbHelper.getInstance().getmyInfoInGroup(localIdStr);
        mGroupProfile = DbHelper.getInstance().getGroupProfile(localIdStr);
        // Only a pin change replaces the pinned message and redraws its bar.
        if (RightsEvent.STICK_MESSAGE.equals(event.getType())) {
            stickMessageModel = event.getStickMessageModel();
            showStickBar();
        }
    }

    /** The pinned-message bar of a group. */
    private void showStickBar() {
        // The bar hides with no pin, a pin of type 0 or one dismissed.
        if (stickMessageModel == null || stickMessageModel.getType() == 0 || stickMessageModel.isHasDismiss()) {
            layoutChatStick.setVisibility(View.GONE);
            return;
        }
        // A pinned message missing from the database hides the bar.
        MsgTemporaryModel stuck = DbHelper.getInstance().getMsgByMsgId(stickMessageModel.getMsgId(), isPrivate, chatType);
        if (stuck == null) {
            layoutChatStick.setVisibility(View.GONE);
            return;
        }
        GroupMemberModel sender = null;
        // A sender not among the loaded members gets an empty name.
        for (GroupMemberModel member : members) {
            if (member.getUid() == stuck.getSendUid()) {
                sender = member;
                break;
            }
        }
        String userName = sender == null ? "" : ShowNameUtils.showName(sender);
        layoutChatStick.setVisibility(View.VISIBLE);
        ChatHelper.showStickBar(this, conversation.getLocalId(), userName, stuck, layoutChatStick, val -> {
            // Tapping the bar jumps to the pinned message, loading older pages as needed; close
            // only hides the bar and keeps stickMessageModel.
            if ("container".equals(val)) {
                searchNoMsgs("stick", "", "", 0, 0L, stuck);
            } else if ("close".equals(val)) {
                layoutChatStick.setVisibility(View.GONE);
            }
        });
    }

    // ------------------------------------------------------------------ results

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without a conversation no result is used.
        if (conversation == null) {
            return;
        }
        // A contact card is told by its result code whatever the request was.
        if (resultCode == ContactSelectActivity.RESULT_CODE && data != null) {
            ContactModel contact = (ContactModel) data.getSerializableExtra(ContactSelectActivity.RESULT_KEY);
            ChatSendMsgHelper.sendCardMessage(this, contact, conversation, getSendGroupParam(), getBottomBarType());
            return;
        }
        // GoogleMapActivity answers the picked place with result code 4.
        if (requestCode == REQUEST_LOCATION && resultCode == REQUEST_LOCATION) {
            // Checked before the RESULT_OK test because this result uses its own code.
            ChatSendMsgHelper.sendLocationMsg(data, getSendGroupParam(), getBottomBarType());
            return;
        }
        // Every other result needs RESULT_OK and data.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_AT_MEMBER:
                // fromInput true removes the typed "@" that opened the picker.
                addAltData(data, true);
                break;
            case REQUEST_CALENDAR:
                // A day picked in CalendarActivity: jump to its first message.
                changeSearch(false);
                // The search is closed first, clearing its matches, then the day's first message
                // is found, loading older pages as needed.
                searchNoMsgs("date", "", "", 0, data.getLongExtra("timesTamp", 0L), null);
                break;
            case REQUEST_CAMERA: {
                String path = data.getStringExtra("path");
                String caption = data.getStringExtra("strCaption");
                // A missing duration reads as 0 and is sent as a picture.
                int duration = data.getIntExtra("dur", 0);
                if (TextUtils.isEmpty(path)) {
                    break;
                }
                if (duration > 0) {
                    // The video goes out with a thumbnail made from its file.
                    ChatSendMsgHelper.sendVideo(caption, path, ChatSendMsgHelper.getVideoThumb(this, path), duration, getSendGroupParam(), getBottomBarType());
                } else {
                    ChatSendMsgHelper.sendPicture(caption, path, getSendGroupParam(), getBottomBarType());
                }
                break;
            }
            case REQUEST_PICKER: {
                // The photos picked in the full album are sent as the strip's own send sends them.
                List<SendMediaModel> mediaModels = (List<SendMediaModel>) data.getSerializableExtra("mSelectImagePathsCaption");
                // Without the caption list extra, the one kept by ConfigManager is used.
                sendPictureOrvideo(data.getStringArrayListExtra("selectItems"),
                        mediaModels != null ? mediaModels : ConfigManager.getInstance().getmSelectImagePathsCaption(),
                        data.getStringExtra("selectCaption"));
                // The input bar returns to its default state after sending.
                emotionMainFragment.setEmotionKeyboardDefault();
                break;
            }
            case REQUEST_STICKER:
                // The picture picked for the sticker page is uploaded and added as StickerManager does.
                StickerManager.addStickersByLocalUrls(this, ACT_NAME, data.getStringArrayListExtra("selectItems"),
                        (sticker, action) -> EventBus.getDefault().post(new StickerEvent(sticker, action)));
                // Each uploaded sticker is posted as a StickerEvent, which reaches onStickerEvent.
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back closes, in this order, the edit mode, the search and the open input panel before
        // leaving the screen.
        if (adapter != null && adapter.isEdit()) {
            closeEditBar();
            return;
        }
        if (isSearch) {
            changeSearch(false);
            return;
        }
        if (emotionMainFragment != null && emotionMainFragment.isInterceptBackPress()) {
            emotionMainFragment.setEmotionKeyboardDefault();
            return;
        }
        super.onBackPressed();
    }

    /** While the chat is open, its own sweep destroys the read self-destroying messages and takes them off the list. */
    @Override
    protected void onResume() {
        super.onResume();
        if (conversation == null) {
            return;
        }
        // This chat's own sweep replaces the app-wide one while it is open.
        DestroyMsgManager.getInstance().stopTimer(); // the app-wide sweep would delete the rows unseen
        // Destroyed messages are removed through ChatHelper, which hands back the checked list;
        // the adapter takes it and the list is redrawn.
        DestroyMsgManager.getInstance().initDestroyTimerByConversation(conversation.getLocalId(), isPrivate, chatType,
                destroyed -> ChatHelper.destroyMsg(this, conversation, adapter, destroyed, checked -> {
                    adapter.setCheckMsgTemporaryList(checked);
                    refreshData(false);
                }));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The draft and reply are saved each time the screen leaves the foreground.
        saveDraft();
        fouseStopVoice();
        // This chat's sweep stops before the app-wide one starts again.
        DestroyMsgManager.getInstance().stopConversationTimer();
        DestroyMsgManager.getInstance().startTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        HttpCallCancelHelper.getInstance().markPageDestroy(ACT_NAME);
        // Drops any callbacks still queued on the handler.
        handler.removeCallbacksAndMessages(null);
        if (emotionMainFragment != null) {
            // The input bar's result receiver is cleared with the screen.
            emotionMainFragment.clearResultReceiver();
        }
        // The search flag kept in ChatHelper is cleared, so it does not carry over to the next
        // chat.
        ChatHelper.setSearchStatus(false);
    }
}
