/*
 * Keeps an open chat screen's in-memory message list in step with incoming events, the local
 * database and the list adapter, and also drives the chat screen's sharing, multi-select, top bars
 * and scrolling. Event handlers (onRec*, onUpdate*, clear*) first check that the event belongs to
 * the open conversation, mostly through noChat. They then find the affected item by clientMsgId or
 * msgId and store a model rebuilt by newMsgTemporaryModel at the same index through replaceAll.
 * replaceData is the shared refresh path: it sorts, reapplies selection, recomputes the display
 * flags, reconciles media paths with the database and hands the list to the adapter. The top bars
 * share static view references and animations across calls, so the show methods, slideUp and
 * setTopNnreadMsgNumber depend on the order they run in. Only the timer methods and hasMsgByMsgId
 * need the single instance from getInstance.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.gms.common.util.CollectionUtils;
import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.ChatExcessActivity;
import com.lorvidor.flychat.activity.ChooseActivity;
import com.lorvidor.flychat.activity.ContactSelectActivity;
import com.lorvidor.flychat.activity.EditUserInfoActivity;
import com.lorvidor.flychat.activity.FriendDetailActivity;
import com.lorvidor.flychat.activity.GroupDetailsActivity;
import com.lorvidor.flychat.activity.SearchGroupMemberActivity;
import com.lorvidor.flychat.activity.TakePicVideoActivity;
import com.lorvidor.flychat.adapter.ChatAdapter;
import com.lorvidor.flychat.adapter.GroupheadshowAdapter;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.ChatMsgReadEvent;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.DeleteMsgEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.event.Msg31Event;
import com.lorvidor.flychat.listener.CallBack;
import com.lorvidor.flychat.listener.CommonCallBack;
import com.lorvidor.flychat.listener.ConversationCallBack;
import com.lorvidor.flychat.listener.DestroyMsgCallback;
import com.lorvidor.flychat.listener.ImageVideoBrowserCallBack;
import com.lorvidor.flychat.listener.IntegerCallBack;
import com.lorvidor.flychat.listener.StringCallBack;
import com.lorvidor.flychat.model.AtMenberModel;
import com.lorvidor.flychat.model.GroupCallState;
import com.lorvidor.flychat.model.LiveModel;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;
import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import com.lorvidor.flychat.model.litepalmodel.GroupReadModel;
import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MiniProgramModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MsgDefaultModel;
import com.lorvidor.flychat.model.litepalmodel.MsgGroupModel;
import com.lorvidor.flychat.model.litepalmodel.MsgHasReadedModel;
import com.lorvidor.flychat.model.litepalmodel.MsgPrivateModel;
import com.lorvidor.flychat.model.litepalmodel.TextMsgModel;
import com.lorvidor.flychat.utils.AnimationUtils;
import com.lorvidor.flychat.utils.CallUtils;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.flychat.utils.DensityUtil;
import com.lorvidor.flychat.utils.GMSettingUtil;
import com.lorvidor.flychat.utils.ImageUtils;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.MyGlideUtil;
import com.lorvidor.flychat.utils.MyLitepalGson;
import com.lorvidor.flychat.utils.RecyclerViewUtils;
import com.lorvidor.flychat.utils.SharedPreferencesUtils;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.flychat.utils.SmileUtils;
import com.lorvidor.flychat.utils.Utils;
import com.lorvidor.flychat.utils.myLayoutManager.ScrollLinearLayoutManager;
import com.lorvidor.flychat.utils.share.FShare;
import com.lorvidor.flychat.view.LinearTopSmoothScroller;
import com.lorvidor.flychat.view.PasteEditText;
import com.lorvidor.flychat.view.dialog.CommonDialog;
import com.lorvidor.italk.R;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

public class ChatHelper {
    /**
     * Minimum gap in milliseconds between two calls of isFastGoAtMemberSelect for the second call
     * to count as valid.
     */
    private static final int MIN_CLICK_DELAY_TIME = 500;
    /**
     * Created lazily by getInstance; it carries only the per-instance timer state declared further
     * down.
     */
    private static ChatHelper instance;
    /**
     * Prefix of the per-user preference key built by getChatTextFontSize.
     */
    public final static String CHAT_TEXT_FONT_SIZE = "chat_text_font_size_";
    /**
     * Member-count and initiator labels of the group-call bar. showGroupCall assigns them, and
     * updatallGroupCall rewrites the count while the bar is visible.
     */
    public static TextView tvnum;
    public static TextView tvleader;
    private static long lastClickTime;
    /**
     * Target adapter position recorded by smoothMoveToPosition when the target lies beyond the
     * last visible row; mShouldScroll is raised at the same moment.
     */
    public static int mToPosition;
    public static boolean mShouldScroll;
    private static boolean searchStatus;
    /**
     * Whether the audio and video buttons of the call bar are expanded. It is set from
     * showAudioVideo's argument and flipped by the first tap on the call icon.
     */
    private static boolean mShowAudioBut;
    /**
     * Pulsing scale animations on the group-call and live icons; each showGroupCall or
     * showLiveCall replaces its own one.
     */
    private static ScaleAnimation groupAnimation;
    private static ScaleAnimation LiveAnimation;
    /**
     * Unread-count badges of the three top bars. The show methods fill them in,
     * setTopNnreadMsgNumber updates each one while it is non-null, and the end of any slideUp
     * animation sets all three to null.
     */
    private static TextView llCallNnreadMsgNumber;
    private static TextView llGroupCallNnreadMsgNumber;
    private static TextView llLiveCallNnreadMsgNumber;
    /**
     * Call icons that carry the pulsing animations. hideGroupCall and hideLiveCall clear them, so
     * the matching show method must have assigned them first.
     */
    private static ImageView IvGroupCall;
    private static ImageView IvLiveCall;
    /**
     * Group call state last shown or updated. The join button of the group-call bar reads it when
     * tapped, so a later setMgroupCallState changes which call is joined.
     */
    public static GroupCallState mgroupCallState;
    /**
     * Head-list adapters of the group-call bar and of the call bar. They are kept so the update
     * methods can swap member data without rebuilding the bars.
     */
    public static GroupheadshowAdapter headshowadapter;
    public static GroupheadshowAdapter groupheadshowadapter;
    //-----------------------timer
    private Timer pullMsgTimer;
    /**
     * Period in milliseconds between timer callbacks after the first one.
     */
    private int TIME_PULLMSG = 1000;
    /**
     * Dialog last built by showBlackDialog. It is kept so that a second call while the dialog is
     * on screen does nothing.
     */
    public static CommonDialog showBlackDialog;

    /**
     * Synchronized so that two first calls racing each other cannot create two instances.
     */
    public static synchronized ChatHelper getInstance() {
        if (instance == null) {
            instance = new ChatHelper();
        }
        return instance;
    }

    private ChatHelper() {

    }

    // 是否在 联系限制状态下 发消息会弹框；
    public static void showBlackDialog() {
        // Returns at once while the previous dialog is still showing, so repeated send attempts do
        // not stack dialogs.
        if (showBlackDialog != null && showBlackDialog.isShowing()) {
            return;
        }
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        // The dialog is built on whichever activity MyActivityManager reports as current, not on a
        // caller-supplied one. A callback code of 100 finishes that activity; other codes are
        // ignored here.
        showBlackDialog = new CommonDialog(activity, activity.getResources().getString(R.string.commondialog_title), activity.getString(R.string.send_black_msg_hint), "", "hide", false, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int msgType) {
                if (msgType == 100) {
                    activity.finish();
                }
            }
        });

        showBlackDialog.show();
    }

    /**
     * Acts only on single chats (chatType 1). The contact is read from the database by the
     * conversation's userId and must exist there. Its uid becomes the localId of the chat to open,
     * and a friend conversation is created first when none is stored for that localId.
     */
    public static void gotoPrivateConveration(ConversationModel conversation) {
        //单聊
        if (conversation.getChatType() == 1) {
            ContactModel contactModel = DbHelper.getInstance().getContactById(conversation.getUserId());
            //单聊
            String localId = contactModel.getUid() + "";
            //查询是否存在会话
            ConversationModel conversationModel2 = DbHelper.getInstance().getConversationByLocalId(localId, 1);
            if (conversationModel2 == null) {
                DbHelper.getInstance().foundFriendsConversation(localId, 1, ShowNameUtils.showName(contactModel), contactModel.getAvatar(), contactModel.getStar(), true);
            }
            // Opens the chat from the current activity with chat type 1.
            ChatExcessActivity.startChatExcess(MyActivityManager.getInstance().getCurrentActivity(), localId, 1, 1);
        }
    }

    /**
     * Builds expression resource names for the indexes 0 through getSum inclusive. Each name is
     * "f_static_0" followed by the decimal index, so getSum 12 yields 13 names, from f_static_00
     * to f_static_012.
     */
    public static List<String> getExpressionRes(int getSum) {
        List<String> reslist = new ArrayList<String>();
        for (int x = 0; x <= getSum; x++) {
            String filename = "f_static_0";
            if (x <= 9) {
                filename = filename + x;
            } else {
                filename = filename + x;
            }

            reslist.add(filename);

        }
        return reslist;

    }

    /**
     * Debounce check shared by all callers through the static lastClickTime. It returns true when
     * more than 500 ms have passed since the previous call, and every call moves the reference
     * time whether it was valid or not. Calls at 1000 ms and 1300 ms give false for the second; a
     * third at 1900 ms gives true, because 600 ms passed since 1300.
     */
    public static boolean isFastGoAtMemberSelect() {
        long curClickTime = System.currentTimeMillis();
        long mClickTime = curClickTime - lastClickTime;
        boolean isVaild = mClickTime > MIN_CLICK_DELAY_TIME;
        lastClickTime = curClickTime;
        return isVaild;
    }

    /**
     * 跳转@群成员选择界面
     *
     * @param activity
     * @param groupMemberList
     */
    public static void goAtMemberSelect(Activity activity, List<GroupMemberModel> groupMemberList,List<AtMenberModel> atMenberModels) {
        // Opens the member picker only when the debounce check passes, with type "type_at", and
        // the result returns under request code 26. The member list is cast to Serializable, so
        // its runtime class must implement it.
        if (isFastGoAtMemberSelect()) {
            Intent intent = new Intent(activity, SearchGroupMemberActivity.class);
            intent.putExtra("MEMBER_LIST", (Serializable) groupMemberList);
            intent.putExtra("type", "type_at");
            activity.startActivityForResult(intent, 26);
        }
    }

    /**
     * Arrays.asList returns a fixed-size view of the resource array, so callers must not add
     * entries to the returned list or remove them.
     */
    public static List<String> getDestroyTime(Context context) {
        String destroySet[] = context.getResources().getStringArray(R.array.destroy_time_data);
        List<String> destroyList = Arrays.asList(destroySet);
        return destroyList;
    }

    /**
     * Returns the index of the first entry whose integer value equals timeValue, or 0 when nothing
     * matches, so an unknown time selects the first option. Entries up to the match must parse as
     * integers or Integer.valueOf throws. For entries 0, 5 and 10, a timeValue of 10 gives 2 and a
     * timeValue of 7 gives 0.
     */
    public static int getIndexByDestroyTime(int timeValue, List<String> listValue) {
        int showIndex = 0;
        for (int a = 0; a < listValue.size(); a++) {
            int tempValue = Integer.valueOf(listValue.get(a));
            if (timeValue == tempValue) {
                showIndex = a;
                break;
            }
        }
        return showIndex;
    }

    /**
     * Group conversations (chatType 2) open the group details with the profile, the caller's admin
     * record and an "expanded" flag in a Bundle. Every other chat type opens the contact detail of
     * the conversation's userId.
     */
    public static void startDetail(Activity activity, ConversationModel conversationModel, GroupProfile mGroupProfile, GroupAdminModel myInfo, boolean autoToexpand) {
        Intent intent;

        if (conversationModel.getChatType() == 2) {
            String groupId = conversationModel.getLocalId();

            intent = new Intent(activity, GroupDetailsActivity.class);
            intent.putExtra("GROUP_ID", groupId);
            intent.putExtra("mGroupProfile", mGroupProfile);
            intent.putExtra("myInfo", myInfo);
            Bundle bundle = new Bundle();
            bundle.putBoolean("expanded", autoToexpand);
            intent.putExtras(bundle);
            activity.startActivity(intent);
        } else {
            FriendDetailActivity.startContactDetail(activity, conversationModel.getUserId(), true, conversationModel.getIsPrivate());

        }

    }

    /**
     * Opens the contact picker in "card" mode; the selection returns under request code 6666.
     */
    public static void startCardSelect(Activity activity) {
        ContactSelectActivity.startContactSelect(activity, activity.getResources().getString(R.string.send_card_title), "card", 6666);
    }

    /**
     * Refuses with a toast when no external storage is present. videoTime travels under the "type"
     * extra, and the result returns under the caller's requestCode.
     */
    public static void selectVideoFromCamera(Activity activity, int videoTime, int requestCode) {
        if (!Utils.isExitsSdcard()) {
            Utils.showShortToast(activity, activity.getResources().getString(R.string.sd_card_does_not_exist));
            return;
        }
        Intent intent = new Intent(activity, TakePicVideoActivity.class);
        intent.putExtra("type", videoTime);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void selectFileFromLocal(Activity activity) {
        // Started without a request code, so no result comes back through onActivityResult.
        Intent intent = new Intent(activity, ChooseActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Messages are de-duplicated by clientMsgId, scanning from the newest end. A message that is
     * really new is shown in the open chat, so the chat's unread count in the database is cleared
     * and the message is kept as read.
     */
    public static void onRecNewMsg(ConversationModel conversationModel, MsgTemporaryModel msgTemporaryModel, CommonCallBack back) {
        if (msgTemporaryModel == null) {
            return;
        }
        // Long.valueOf throws NumberFormatException when the conversation's localId is not
        // numeric, so only numeric chat ids reach the duplicate scan.
        long localId = Long.valueOf(conversationModel.getLocalId());
        int isPrivate = conversationModel.getIsPrivate();
        if (noChat(localId, isPrivate, msgTemporaryModel.getLocalId(), msgTemporaryModel.getIsPrivate())) {
            return;
        }
        boolean hasMsg = false;
        for (int index = conversationModel.getMsgTemporaryModels().size() - 1; index >= 0; index--) {
            if (msgTemporaryModel.getClientMsgId() == conversationModel.getMsgTemporaryModels().get(index).getClientMsgId()) {
                ItalkLog.e("ShowEventMessage:", "已经存在消息列表中 ");
                hasMsg = true;
                break;
            }
        }
        if (!hasMsg) {
            DbHelper.getInstance().updateConversationUnread(conversationModel.getLocalId(), conversationModel.getIsPrivate(), conversationModel.getChatType());
            msgTemporaryModel.setUnread(false);
            conversationModel.getMsgTemporaryModels().add(msgTemporaryModel);
            //监听到构造有效的消息
            if (back != null) {
                // The callback fires only when the message was appended; duplicates and messages
                // for other chats return silently.
                back.callback();
            }
        }
    }

    /**
     * Applies a delete or revoke event to the item with the same msgId, scanning from the newest
     * end and stopping at the first match. oprType 1 removes the item; any other oprType keeps its
     * position and stores a rebuilt model carrying the event's type, text and timestamp. Once the
     * chat matches, the callback always runs and receives 1 when an item changed, 0 otherwise.
     */
    public static void onRecRevoke(ConversationModel conversationModel, FlyMsgEvent event, IntegerCallBack back) {
        boolean addrefresh = false;
        MsgTemporaryModel msgTemporaryModel = event.getMsgTemporaryModel();
        if (msgTemporaryModel == null) {
            return;
        }

        if (noChat(Long.valueOf(conversationModel.getLocalId()), conversationModel.getIsPrivate(), msgTemporaryModel.getLocalId(), msgTemporaryModel.getIsPrivate())) {
            return;
        }
        MsgTemporaryModel MsgModel;
        for (int position = conversationModel.getMsgTemporaryModels().size() - 1; position >= 0; position--) {
            MsgModel = conversationModel.getMsgTemporaryModels().get(position);
            if (msgTemporaryModel.getMsgId() == MsgModel.getMsgId()) {
                if (msgTemporaryModel.getOprType() == 1) {//删除
                    // The loop breaks right after this removal, so the shifted indexes are never
                    // read.
                    conversationModel.getMsgTemporaryModels().remove(position);
                } else { //撤回
                    MsgTemporaryModel temporaryModel = newMsgTemporaryModel(MsgModel);
                    temporaryModel.setMsgType(msgTemporaryModel.getMsgType());
                    temporaryModel.setText(msgTemporaryModel.getText());
                    temporaryModel.setTimesTamp(msgTemporaryModel.getTimesTamp());
                    replaceAll(conversationModel.getMsgTemporaryModels(), position, temporaryModel);
                }
                addrefresh = true;
                break;
            }
        }

        if (back != null) {
            back.callback(addrefresh ? 1 : 0);
        }
    }

    /**
     * Marks messages whose quoted message is gone. A message is checked only when it quotes
     * another one (referenceMsgId above 0 and not its own msgId) and is not yet marked. The quote
     * counts as gone when the database has no reply record for it or that record has msgType 5.
     * With showOnly the flag is set on the item itself; otherwise the item is replaced at its
     * index by a rebuilt model with the flag set and referenceMsgType 0.
     */
    public static void setReferenceMsgDel(List<MsgTemporaryModel> datalist, boolean showOnly) {
        int a = 0;
        for (MsgTemporaryModel msg : datalist) {
            long replyMsgId = msg.getReferenceMsgId();
            long msgId = msg.getMsgId();

            if (!msg.isReferenceMsgDel() && replyMsgId > 0 && replyMsgId != msgId) {
                MsgTemporaryModel msgModel = DbHelper.getInstance().getReplyMsg(msg.getIsPrivate(), msg.getChatType(), replyMsgId, msg.getLocalId());
                if (msgModel == null || msgModel.getMsgType() == 5) {
                    if (showOnly) {
                        msg.setReferenceMsgDel(true);
                    } else {
                        MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msg);
                        temporaryModel.setReferenceMsgDel(true);
                        temporaryModel.setReferenceMsgType(0);
                        ItalkLog.d("setReferenceMsgDel:", "i:" + a);
                        // List.set neither adds nor removes elements, so the enclosing for-each
                        // keeps going. Index a follows the loop because the loop variable cannot
                        // give the position.
                        replaceAll(datalist, a, temporaryModel);
                    }
                }
            }
            a++;
        }
    }

    /**
     * Every item with the same clientMsgId receives the new text, since the loop does not stop at
     * the first match. The message is appended only when nothing matched. Either way it is saved
     * or updated in the database by clientMsgId and the callback fires.
     */
    public static void onRecChatGroupMember(ConversationModel conversationModel, MsgTemporaryModel msgTemporaryModel, CommonCallBack back) {
        //群聊 更新
        boolean update = false;
        for (int index = conversationModel.getMsgTemporaryModels().size() - 1; index >= 0; index--) {
            if (msgTemporaryModel.getClientMsgId() == conversationModel.getMsgTemporaryModels().get(index).getClientMsgId()) {
                conversationModel.getMsgTemporaryModels().get(index).setText(msgTemporaryModel.getText());
                //更新
                update = true;
            }
        }
        if (!update) {
            //添加的有效的消息
            conversationModel.getMsgTemporaryModels().add(msgTemporaryModel);
        }
        DbHelper.getInstance().saveOrUpdateMsgByClientId(msgTemporaryModel);
        if (back != null) {
            back.callback();
        }
    }

    /**
     * Handles a group-wide delete: the event's paramLong is the group id and must equal this
     * conversation's localId. delType 1 removes the listed msgIds and calls back only if something
     * was removed; delType 3 clears the whole list and always calls back; other delTypes change
     * nothing. The callback receives the delType.
     */
    public static void onRecDeleteMsg(ConversationModel conversationModel, FlyMsgEvent event, IntegerCallBack back) {
        MsgTemporaryModel msgTemporaryModel = event.getMsgTemporaryModel();
        int delType = msgTemporaryModel.getMsgContent().getDelType();
        String groupId = String.valueOf(event.getParamLong());
        if (conversationModel.getLocalId().equals(groupId)) {
            if (delType == 1) {
                List<Long> msgIds = msgTemporaryModel.getMsgContent().getMsgIds();
                if (msgIds == null || msgIds.size() == 0) {
                    return;
                }
                // Matches are collected first and removed afterwards, because removing from a list
                // such as ArrayList inside its own for-each makes the iteration fail.
                List<MsgTemporaryModel> tempList = new ArrayList<>();
                for (MsgTemporaryModel temporaryModel : conversationModel.getMsgTemporaryModels()) {
                    for (long msgId : msgIds) {
                        if (temporaryModel.getMsgId() == msgId) {
                            tempList.add(temporaryModel);
                        }
                    }
                }
                if (tempList.size() > 0) {
                    conversationModel.getMsgTemporaryModels().removeAll(tempList);
                    if (back != null) {
                        back.callback(delType);
                    }
                }
            } else if (delType == 3) {
                conversationModel.getMsgTemporaryModels().clear();
                if (back != null) {
                    back.callback(delType);
                }
            }
        }

    }

    /**
     * 处理文字表情的输入
     *
     * @param activity
     * @param emojiName
     * @param index
     * @param spValue
     * @param et_sendmessage
     */
    public static void onInputEmojHandle(Activity activity, String emojiName, int index, int spValue, PasteEditText et_sendmessage, IntegerCallBack back) {
        try {
            // The delete key is recognised by its name or by its grid cell: every 35th cell (index
            // 34, 69, 104 and so on) counts as delete, whatever its name.
            if ("f_static_0143".equals(emojiName) || (index + 1) % 35 == 0) {
                //删除按钮
                if (!TextUtils.isEmpty(et_sendmessage.getText())) {

                    // Only text before the cursor is examined, and a cursor at 0 does nothing. If
                    // the last "[" before the cursor starts a known smiley key that ends at the
                    // cursor, the whole token is deleted. Otherwise the callback receives the
                    // cursor position and the caller decides what to delete. For "hi[x]" with the
                    // cursor at 5, i is 2 and "[x]" is tested as a key.
                    int selectionStart = et_sendmessage.getSelectionStart();// 获取光标的位置
                    if (selectionStart > 0) {
                        String body = et_sendmessage.getText().toString();
                        String tempStr = body.substring(0, selectionStart);
                        int i = tempStr.lastIndexOf("[");// 获取最后一个表情的位置
                        if (i != -1) {
                            CharSequence cs = tempStr.substring(i, selectionStart);
                            if (SmileUtils.containsKey(cs.toString())) {
                                et_sendmessage.getEditableText().delete(i, selectionStart);
                            } else {
                                if (back != null) {
                                    back.callback(selectionStart);
                                }
                            }
                        } else {
                            if (back != null) {
                                back.callback(selectionStart);
                            }
                        }

                    }
                }

            } else {
                // Reads the public static field of SmileUtils named exactly emojiName and appends
                // its string value as smiley-spanned text at size spValue. An unknown name throws
                // NoSuchFieldException, which the empty catch below absorbs, so nothing is
                // inserted.
                Class<SmileUtils> cls = (Class<SmileUtils>) Class.forName("com.lorvidor.flychat.utils.SmileUtils");
                Field field = cls.getField(emojiName);
                String face = (String) field.get(null);
                et_sendmessage.append(SmileUtils.getSmiledText(activity, face, spValue));

            }

        } catch (Exception e) {
        }

    }

    /**
     * 重置聊天列表位置
     *
     * @param ivListUp
     * @param recyclerView
     */
    public static void afterResetChatListView(RecyclerView recyclerView, ImageView ivListUp) {
        // Runs one second later on the calling thread's Looper, so the caller must be on a thread
        // that has one. It then hides the scroll-up arrow and shows the list, touching each view
        // only if it is not already in that state.
        new Handler(Looper.myLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ivListUp.getVisibility() != View.GONE) {
                    ivListUp.setVisibility(View.GONE);
                }
                if (recyclerView.getVisibility() != View.VISIBLE) {
                    recyclerView.setVisibility(View.VISIBLE);
                }

            }
        }, 1000);
    }

    /**
     * 判断文件是否大于200MB
     *
     * @param file
     * @return 返回true 文件大于200M 反之则反
     */
    public static boolean fileMoreMax100(Context context, File file) {
        // The limit is 200 × 1024 × 1024 = 209,715,200 bytes, and only a larger file shows the
        // size dialog and returns true. A null file returns false; File.length() reports 0 for a
        // missing file, so a missing file also passes.
        if (file == null) {
            return false;
        }
        long totalSize = file.length();

        if (totalSize > 200 * 1024 * 1024) {
            ChatDialogHelper.showFileMaxDialog(context);
            return true;
        }
        return false;
    }

    /**
     * 是否超过指定单位M
     *
     * @param file
     * @param count 单位M
     * @return
     */
    public static boolean fileMoreMaxSize(File file, int count) {
        // count is in mebibytes: count 5 sets the limit at 5 × 1024 × 1024 = 5,242,880 bytes, and
        // a file of exactly that size returns false. A null file also returns false.
        if (file == null) {
            return false;
        }
        long totalSize = file.length();

        if (totalSize > count * 1024 * 1024) {
            return true;
        }
        return false;
    }

    /**
     * Returns the bottom strip of the bitmap, 14 dp tall, at full width. With a height of 200 px
     * and 14 dp = 42 px, the strip starts at y = 158 and is 42 px tall. A bitmap shorter than the
     * strip gives a negative y, which Bitmap.createBitmap rejects with IllegalArgumentException.
     */
    public static Bitmap cropBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth(); // 得到图片的宽，高
        int h = bitmap.getHeight();
        ItalkLog.sysOut("crop-width:" + w);
        ItalkLog.sysOut("crop-height:" + h);
        int cropH = DensityUtil.dip2px(App.getInstance(), 14);
        int wh = h - cropH;
        return Bitmap.createBitmap(bitmap, 0, wh, w, h - wh, null, false);
    }

    /**
     * 更新消息阅读状态
     *
     * @param conversationModel
     */
    public static void updateConersationMsgHasReaded(ConversationModel conversationModel) {
        if (CollectionUtils.isEmpty(conversationModel.getMsgTemporaryModels())) {
            return;
        }
        // Nothing happens when the conversation has no loaded messages, when no last sent message
        // is stored, or when that message already has read status 1.
        MsgTemporaryModel msgTemporaryModel = DbHelper.getInstance().getLastSendMsg(conversationModel.getLocalId(), conversationModel.getIsPrivate(), conversationModel.getChatType());
        if (msgTemporaryModel == null) {
            return;
        }
        if (msgTemporaryModel.getMsgReadStatus() == 1) {
            return;
        }
        // The stored read marker supplies the reader uid and the msgId up to which that reader has
        // read; updateMsgHasReaded then applies it.
        MsgHasReadedModel msgHasReadedModel = DbHelper.getInstance().getMsgHasReaded(conversationModel.getLocalId(), conversationModel.getIsPrivate());
        if (msgHasReadedModel != null) {
            //其他人阅读了该条消息
            updateMsgHasReaded(msgHasReadedModel.getUid(), msgHasReadedModel.getIndexMsgId(), conversationModel.getIsPrivate(), conversationModel.getChatType());
        }
    }

    /**
     * Marks msgId as read by userId in the database and posts a ChatMsgReadEvent whose uid, index
     * and isPrivate are what updataReadStatus later matches against an open conversation. It stops
     * early when the message is not stored, when a single-chat message already has read status 1,
     * or when MsgHelper.ignoreMsgType excludes its type. Group messages are updated again even
     * when already read.
     */
    public static void updateMsgHasReaded(long userId, long msgId, int isPrivate, int chatType) {
        //判断消息是否存在
        MsgTemporaryModel msgTemporaryModel = DbHelper.getInstance().getMsgByMsgId(msgId, isPrivate, chatType);
        if (msgTemporaryModel == null) {
            return;
        }
        if (msgTemporaryModel.getChatType() == 1 && msgTemporaryModel.getMsgReadStatus() == 1) {
            return;
        }
        if (MsgHelper.ignoreMsgType(msgTemporaryModel.getMsgType())) {
            return;
        }
        DbHelper.getInstance().updateMsgRead(userId, msgId, isPrivate, chatType, 1);

        //通知聊天页面 更新UI
        ChatMsgReadEvent chatMsgReadEvent = new ChatMsgReadEvent();
        chatMsgReadEvent.setUid(userId);
        chatMsgReadEvent.setIndex(msgId);
        chatMsgReadEvent.setIsPrivate(isPrivate);
        EventBus.getDefault().post(chatMsgReadEvent);
    }

    //SharedPreferences缓存区别 单聊和群聊的草稿
    public static String getDrafKeyByCon(String localId, int isPrivate) {
        // Builds the draft key from the prefix, then "1_" for private or "0_" for any other
        // isPrivate value, then the localId, with no separator after the prefix. localId 42 with
        // isPrivate 1 gives "sharekey_cache_edit1_42".
        StringBuffer buffer = new StringBuffer("sharekey_cache_edit");
        if (isPrivate == 1) {
            buffer.append("1_");
        } else {
            buffer.append("0_");
        }
        buffer.append(localId);
        return buffer.toString();
    }

    //SharedPreferences缓存区别 单聊和群聊的草稿@
    public static String getAtUidsKeyByCon(String localId, int isPrivate) {
        // Same layout as getDrafKeyByCon with its own prefix: a non-private chat 42 gives
        // "sharekey_cache_edit_at_uids0_42".
        StringBuffer buffer = new StringBuffer("sharekey_cache_edit_at_uids");
        if (isPrivate == 1) {
            buffer.append("1_");
        } else {
            buffer.append("0_");
        }
        buffer.append(localId);
        return buffer.toString();
    }

    //SharedPreferences缓存区别 单聊和群聊的草稿@前
    public static String getAtUidsSatrtKeyByCon(String localId, int isPrivate) {
        // Same layout again: a private chat 42 gives "sharekey_cache_edit_at_uids_start1_42",
        // which differs from the plain at-uids key.
        StringBuffer buffer = new StringBuffer("sharekey_cache_edit_at_uids_start");
        if (isPrivate == 1) {
            buffer.append("1_");
        } else {
            buffer.append("0_");
        }
        buffer.append(localId);
        return buffer.toString();
    }

    //SharedPreferences缓存区别 单聊和群聊的草稿@后
    public static String getAtUidsEndKeyByCon(String localId, int isPrivate) {
        // Same layout: a private chat 42 gives "sharekey_cache_edit_at_uids_end1_42".
        StringBuffer buffer = new StringBuffer("sharekey_cache_edit_at_uids_end");
        if (isPrivate == 1) {
            buffer.append("1_");
        } else {
            buffer.append("0_");
        }
        buffer.append(localId);
        return buffer.toString();
    }

    //SharedPreferences缓存区别 单聊和群聊的回复msgId
    public static String getMsgIdKeyByCon(String localId, int isPrivate) {
        // Also appends REPLYMSGID at the end: localId 42 with isPrivate 1 gives
        // "sharekey_cache_reply_msgid1_42_replymsgid". setReplyMsg reads the stored reply msgId
        // under this key.
        StringBuffer buffer = new StringBuffer("sharekey_cache_reply_msgid");
        if (isPrivate == 1) {
            buffer.append("1_");
        } else {
            buffer.append("0_");
        }
        buffer.append(localId);
        buffer.append(ChatHelper.REPLYMSGID);
        return buffer.toString();
    }

    //SharedPreferences缓存区别 单聊和群聊的回复回复类型
    public static String getTypeKeyByCon(String localId, int isPrivate) {
        // Built like getMsgIdKeyByCon but ending with REPLYTYPE; setReplyMsg reads the stored
        // reply type under this key.
        StringBuffer buffer = new StringBuffer("sharekey_cache_reply_type");
        if (isPrivate == 1) {
            buffer.append("1_");
        } else {
            buffer.append("0_");
        }
        buffer.append(localId);
        buffer.append(ChatHelper.REPLYTYPE);
        return buffer.toString();
    }

    /**
     * Suffixes for the two reply keys above. Static final String constants are set before any
     * method runs, so declaring them after the methods changes nothing.
     */
    public final static String REPLYMSGID = "_replymsgid";
    public final static String REPLYTYPE = "_replytype";

    /**
     * 晚间模式
     *
     * @param context
     * @return
     */
    public static boolean isAppNightModel(Context context) {
        //是否跟随系统模式
        int model = 0;
        // A stored share_night_model_system of 0, which is also the default, means the app follows
        // the device. Any other value switches to the app's own choice stored under
        // share_night_model, where 1 means night. Each value is read a second time for the cast to
        // int, which fails if something other than an Integer was stored under the key.
        Object obtainSystem = SharedPreferencesUtils.getParam(context, "share_night_model_system", 0);
        if (obtainSystem != null) {
            model = (int) SharedPreferencesUtils.getParam(context, "share_night_model_system", 0);
        }
        if (model == 0) {
            int nightModeFlags =
                    App.getInstance2().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            // Only the night bits of uiMode are compared, so the ui mode type does not matter.
            return nightModeFlags == Configuration.UI_MODE_NIGHT_YES;
        }

        int nightModeFlags = 0;
        Object nightModeO = SharedPreferencesUtils.getParam(context, "share_night_model", 0);
        if (nightModeO != null) {
            nightModeFlags = (int) SharedPreferencesUtils.getParam(context, "share_night_model", 0);
        }
        return nightModeFlags == 1;
    }

    /**
     * 是否有消息
     *
     * @param msgPrivateModel
     * @return
     */
    public static boolean hasMsg(MsgPrivateModel msgPrivateModel) {
        // A null model counts as no message; otherwise otherSituation decides from the type and
        // status.
        if (msgPrivateModel == null) {
            return false;
        }
        return otherSituation(msgPrivateModel.getMsgType(), msgPrivateModel.getStatus());
    }

    public static boolean hasMsg(MsgDefaultModel msgDefaultModel) {
        // Same rule for the default message-table model.
        if (msgDefaultModel == null) {
            return false;
        }
        return otherSituation(msgDefaultModel.getMsgType(), msgDefaultModel.getStatus());
    }

    public static boolean hasMsg(MsgGroupModel msgGroupModel) {
        // Same rule for the group message-table model.
        if (msgGroupModel == null) {
            return false;
        }
        return otherSituation(msgGroupModel.getMsgType(), msgGroupModel.getStatus());
    }

    /**
     * 更改msg状态（从本端获取消息的设置）
     *
     * @param msgTemporaryModels
     * @param conversationModel
     */
    public static void setInprogressStatusMsg(List<MsgTemporaryModel> msgTemporaryModels, ConversationModel conversationModel) {
        if (msgTemporaryModels == null || msgTemporaryModels.size() == 0) {
            return;
        }
        ItalkLog.sysOut("----contype:" + conversationModel.getConType());
        // Conversations with conType 2 keep every status unchanged.
        if (conversationModel != null && conversationModel.getConType() == 2) {
            return;
        }
        // Only outgoing items (directType 0) change: status 7 becomes 6, and every other status
        // stays as it is.
        for (MsgTemporaryModel msgTemporaryModel : msgTemporaryModels) {
            if (msgTemporaryModel.getDirectType() == 0) {
                ItalkLog.sysOut("msg status:" + msgTemporaryModel.getStatus());
                if (msgTemporaryModel.getStatus() == 7) {
                    msgTemporaryModel.setStatus(6);
                }
            }
        }
    }

    /**
     * Returns the candidates whose msgId is not yet in the conversation's loaded list, in input
     * order; it does not add them. Each candidate scans the whole loaded list, so the cost grows
     * as candidates times loaded messages.
     */
    public static List<MsgTemporaryModel> handleAddMsg(List<MsgTemporaryModel> msgTemporaryModels, ConversationModel conversationModel) {
        List<MsgTemporaryModel> addData = new ArrayList<>();
        if (msgTemporaryModels == null || msgTemporaryModels.size() == 0) {
            return addData;
        }
        ItalkLog.sysOut("----contype:" + conversationModel.getConType());
        List<MsgTemporaryModel> allData = conversationModel.getMsgTemporaryModels();

        for (MsgTemporaryModel msgTemporaryModel : msgTemporaryModels) {
            boolean hasData = hasMsg(msgTemporaryModel, allData);
            if (!hasData) {
                //添加不在列表中的数据
                addData.add(msgTemporaryModel);
            }
        }
        return addData;
    }

    /**
     * Linear search by msgId that returns true on the first match.
     */
    public static boolean hasMsg(MsgTemporaryModel msgTemporaryModel, List<MsgTemporaryModel> allData) {
        boolean hasData = false;
        for (MsgTemporaryModel mtModel : allData) {
            if (msgTemporaryModel.getMsgId() == mtModel.getMsgId()) {
                hasData = true;
                break;
            }
        }
        return hasData;
    }


    /**
     * Same conversion as setInprogressStatusMsg, applied to the conversation's own loaded list:
     * outgoing status 7 becomes 6 unless conType is 2.
     */
    public static void setInprogressStatus(ConversationModel conversationModel) {
        if (conversationModel == null) {
            return;
        }
        List<MsgTemporaryModel> msgTemporaryModels = conversationModel.getMsgTemporaryModels();
        if (msgTemporaryModels == null || msgTemporaryModels.size() == 0) {
            return;
        }
        ItalkLog.sysOut("----contype:" + conversationModel.getConType());
        if (conversationModel != null && conversationModel.getConType() == 2) {
            return;
        }
        for (MsgTemporaryModel msgTemporaryModel : msgTemporaryModels) {
            if (msgTemporaryModel.getDirectType() == 0) {
                ItalkLog.sysOut("msg status:" + msgTemporaryModel.getStatus());
                if (msgTemporaryModel.getStatus() == 7) {
                    msgTemporaryModel.setStatus(6);
                }
            }
        }
    }

    /**
     * 排序
     *
     * @param conversationModel
     */
    public static void msgSort(ConversationModel conversationModel) {
        // Sorts the conversation's list in place with Collections.sort, so every holder of that
        // same list object sees the new order.
        Collections.sort(conversationModel.getMsgTemporaryModels(), (o1, o2) -> {
            if (o1.getMsgId() > o2.getMsgId()) {
                return 1;
            }
            if (o1.getTimesTamp() == o2.getTimesTamp()) {
                return 0;
            }
            return -1;
        });
    }

    public static void msgSort(List<MsgTemporaryModel> msgTemporaryModels) {
        // Same ordering for a bare list. replaceData calls this before the display flags are
        // computed, because those flags compare each item with its neighbours.
        Collections.sort(msgTemporaryModels, (o1, o2) -> {
            if (o1.getMsgId() > o2.getMsgId()) {
                return 1;
            }
            if (o1.getTimesTamp() == o2.getTimesTamp()) {
                return 0;
            }
            return -1;
        });
    }

    /**
     * Recomputes the per-item display flags, one pass per kind. upMsg is the stored message just
     * before the loaded window, found at offset datas.size(), so the first loaded item is compared
     * with its real predecessor. With firstChange true the flags are written into the items; with
     * false an item is replaced by a rebuilt model only when a flag actually changes. A null or
     * empty list is returned untouched.
     */
    public static List<MsgTemporaryModel> setShowDateHeadNameRead(ConversationModel conversationModel, List<MsgTemporaryModel> datas, List<GroupMemberModel> members, boolean firstChange) {
        if (datas == null || datas.size() <= 0) {
            return datas;
        }
        int chatType = conversationModel.getChatType();
        int dataSize = datas.size();
        MsgTemporaryModel upMsg = DbHelper.getInstance().getUpMsgsByOffset(conversationModel.getIsPrivate(), conversationModel.getChatType(), conversationModel.getLocalId(), dataSize, 1);

        //------------------------- 处理时间显示
        setDateShow(datas, upMsg, firstChange);
        //------------------------- 处理头像显示
        setHeadShow(datas, chatType, dataSize, firstChange);

        //---------------------- 处理名称显示
        setNameShow(datas, upMsg, chatType, firstChange);

        //---------------------- 处理已读显示
        setReadShow(datas, members, conversationModel.getLocalId(), chatType, firstChange);

        return datas;
    }

    /**
     * 更新已读
     *
     * @param datas
     * @param members
     * @param localId
     * @param chatType
     * @param firstChange
     */
    public static void setReadShow(List<MsgTemporaryModel> datas, List<GroupMemberModel> members, String localId, int chatType, boolean firstChange) {
        // Group chats only. For each outgoing message not excluded by ignoreMsgType, the stored
        // read count decides: a single reader is enough to mark the message read. The read marker
        // is saved and status 1 is set in memory and in the database, unless the message already
        // has status 1.
        if (chatType == 2 && members != null && datas != null) {
            for (int id = 0; id < datas.size(); id++) {
                MsgTemporaryModel msgTemporaryModel = datas.get(id);
                if (MsgHelper.ignoreMsgType(msgTemporaryModel.getMsgType())) {
                    continue;
                }
                if (msgTemporaryModel.getDirectType() == 0) {
                    int displayValue = DbHelper.getInstance().countGroupReadByMsg(Long.valueOf(localId), msgTemporaryModel.getMsgId());
                    if (displayValue > 0 && msgTemporaryModel.getMsgReadStatus() != 1) {
                        DbHelper.getInstance().updateMsgHasReaded(new MsgHasReadedModel(msgTemporaryModel.getLocalId(), msgTemporaryModel.getMsgId(), 0), 0);
                        msgTemporaryModel.setMsgReadStatus(1);
                        DbHelper.getInstance().updateMsgRead(msgTemporaryModel.getLocalId(), msgTemporaryModel.getMsgId(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType(), 1);
                    }
                    // First load shows the raw stored count. Later refreshes recount only readers
                    // still in members, so someone who left the group stops counting: stored
                    // readers 1, 2 and 9 with members 1, 2 and 3 give readNum 2.
                    if (firstChange) {
                        msgTemporaryModel.setGroupMembers(displayValue);
                    } else {
                        List<GroupReadModel> readlist = DbHelper.getInstance().getGroupReads(Long.valueOf(localId), msgTemporaryModel.getMsgId());
                        // With no stored read records the count shown stays as it was.
                        if (readlist != null && readlist.size() > 0) {
                            int readNum = 0;
                            for (GroupReadModel readModel : readlist) {
                                for (GroupMemberModel groupMemberModel : members) {
                                    if (readModel.getUid() == groupMemberModel.getUid()) {
                                        readNum += 1;
                                    }
                                }
                            }
                            replaceItemGroupMembers(datas, msgTemporaryModel, id, msgTemporaryModel.getGroupMembers(), readNum);
                        }
                    }
                }
            }
        }
    }

    /**
     * 处理名称显示
     *
     * @param datas
     * @param upMsg
     * @param chatType
     * @param firstChange
     */
    public static void setNameShow(List<MsgTemporaryModel> datas, MsgTemporaryModel upMsg, int chatType, boolean firstChange) {
        // Group chats show the sender's name on the first message of a run. An item hides its name
        // only when the previous item is incoming (directType 1) from the same sender; for item 0
        // the previous item is upMsg, compared by sender alone. Senders A, A, B after an upMsg
        // from C give shown, hidden, shown. Single chats always hide names, and other chat types
        // are left unchanged.
        for (int id = 0; id < datas.size(); id++) {
            MsgTemporaryModel msgTemporaryModel = datas.get(id);
            if (chatType == 2) {
                //群聊
                if (MsgHelper.ignoreMsgType(msgTemporaryModel.getMsgType())) {
                    continue;
                }
                if (id == 0) {
                    if (firstChange) {
                        if (upMsg != null) {
                            if (msgTemporaryModel.getSendUid() == upMsg.getSendUid()) {
                                //同一个发送人显示隐藏
                                msgTemporaryModel.setIsShowName(0);
                            } else {
                                //显示名称
                                msgTemporaryModel.setIsShowName(1);
                            }
                        } else {
                            msgTemporaryModel.setIsShowName(1);
                        }
                    } else {
                        int isShowName = msgTemporaryModel.getIsShowName();
                        if (upMsg != null) {
                            if (msgTemporaryModel.getSendUid() == upMsg.getSendUid()) {
                                replaceItemShowName(datas, msgTemporaryModel, id, isShowName, 0);
                            } else {
                                replaceItemShowName(datas, msgTemporaryModel, id, isShowName, 1);
                            }
                        } else {
                            replaceItemShowName(datas, msgTemporaryModel, id, isShowName, 1);
                        }
                    }
                } else {
                    MsgTemporaryModel upMsgTemporaryModel = datas.get(id - 1); //上一个数据模型
                    if (upMsgTemporaryModel.getDirectType() == 1) {
                        if (upMsgTemporaryModel.getSendUid() == msgTemporaryModel.getSendUid()) {
                            //同一个发送人显示隐藏
                            if (firstChange) {
                                msgTemporaryModel.setIsShowName(0);
                            } else {
                                int isShowName = msgTemporaryModel.getIsShowName();
                                replaceItemShowName(datas, msgTemporaryModel, id, isShowName, 0);
                            }
                        } else {
                            if (firstChange) {
                                msgTemporaryModel.setIsShowName(1);
                            } else {
                                int isShowName = msgTemporaryModel.getIsShowName();
                                replaceItemShowName(datas, msgTemporaryModel, id, isShowName, 1);
                            }
                        }
                    } else {
                        if (firstChange) {
                            msgTemporaryModel.setIsShowName(1);
                        } else {
                            int isShowName = msgTemporaryModel.getIsShowName();
                            replaceItemShowName(datas, msgTemporaryModel, id, isShowName, 1);
                        }
                    }

                }
            } else if (chatType == 1) {
                //单聊 隐藏
                msgTemporaryModel.setIsShowName(0);
            }
        }
    }

    /**
     * 头像显示隐藏处理；
     *
     * @param datas
     * @param chatType
     * @param dataSize
     * @param firstChange
     */
    public static void setHeadShow(List<MsgTemporaryModel> datas, int chatType, int dataSize, boolean firstChange) {
        // Group chats show an avatar on the last message of a run. An item hides its avatar when
        // the following item (id + 1, despite the local variable's name) is incoming from the same
        // sender, and the final item always shows it: senders A, A, B give hidden, shown, shown.
        // The bound uses dataSize, which must equal datas.size(). Items excluded by ignoreMsgType
        // keep their flags but still act as neighbours, and single chats always hide avatars.
        for (int id = 0; id < datas.size(); id++) {
            MsgTemporaryModel msgTemporaryModel = datas.get(id);
            if (chatType == 2) {
                //群聊
                if (MsgHelper.ignoreMsgType(msgTemporaryModel.getMsgType())) {
                    continue;
                }
                if (id + 1 < dataSize) {
                    MsgTemporaryModel upMsgTemporaryModel = datas.get(id + 1); //下一个数据模型
                    if (upMsgTemporaryModel.getDirectType() == 1) {
                        if (upMsgTemporaryModel.getSendUid() == msgTemporaryModel.getSendUid()) {
                            //同一个发送人显示隐藏
                            if (firstChange) {
                                msgTemporaryModel.setIsShowAvatar(0);
                            } else {
                                int isShowAvatar = msgTemporaryModel.getIsShowAvatar();
                                replaceItemAvatar(datas, msgTemporaryModel, id, isShowAvatar, 0);
                            }
                        } else {
                            //不同发送人 头像显示
                            if (firstChange) {
                                msgTemporaryModel.setIsShowAvatar(1);
                            } else {
                                int isShowAvatar = msgTemporaryModel.getIsShowAvatar();
                                replaceItemAvatar(datas, msgTemporaryModel, id, isShowAvatar, 1);
                            }
                        }
                    } else {
                        if (firstChange) {
                            msgTemporaryModel.setIsShowAvatar(1);
                        } else {
                            int isShowAvatar = msgTemporaryModel.getIsShowAvatar();
                            replaceItemAvatar(datas, msgTemporaryModel, id, isShowAvatar, 1);
                        }
                    }
                } else {
                    if (firstChange) {
                        msgTemporaryModel.setIsShowAvatar(1);
                    } else {
                        int isShowAvatar = msgTemporaryModel.getIsShowAvatar();
                        replaceItemAvatar(datas, msgTemporaryModel, id, isShowAvatar, 1);
                    }
                }
            } else if (chatType == 1) {
                //单聊 隐藏
                msgTemporaryModel.setIsShowAvatar(0);
            }
        }
    }

    /**
     * 处理时间显示
     *
     * @param datas
     * @param upMsg
     */
    public static void setDateShow(List<MsgTemporaryModel> datas, MsgTemporaryModel upMsg, boolean firstChange) {
        // An item shows its time only when it falls on a different day from the item before it.
        // For item 0 that is upMsg, and with no upMsg the time is shown. Timestamps are stored in
        // seconds and multiplied by 1000 for DateUtils.isSameData: items at 1,000,000 s and
        // 1,003,600 s are one hour apart, so the second hides its time unless the two fall on
        // different days.
        for (int id = 0; id < datas.size(); id++) {
            MsgTemporaryModel msgTemporaryModel = datas.get(id);
            if (id == 0) {
                if (upMsg != null) {
                    long upTime = upMsg.getTimesTamp();
                    if (DateUtils.isSameData(msgTemporaryModel.getTimesTamp() * 1000, upTime * 1000)) {
                        //同一个日期 隐藏
                        if (firstChange) {
                            msgTemporaryModel.setShowTime(false);
                        } else {
                            boolean isShowTime = msgTemporaryModel.isShowTime();
                            replaceItemShowTime(datas, msgTemporaryModel, id, isShowTime, false);
                        }
                    } else {
                        if (firstChange) {
                            msgTemporaryModel.setShowTime(true);
                        } else {
                            boolean isShowTime = msgTemporaryModel.isShowTime();
                            replaceItemShowTime(datas, msgTemporaryModel, id, isShowTime, true);
                        }
                    }
                } else {
                    if (firstChange) {
                        msgTemporaryModel.setShowTime(true);
                    } else {
                        boolean isShowTime = msgTemporaryModel.isShowTime();
                        replaceItemShowTime(datas, msgTemporaryModel, id, isShowTime, true);
                    }
                }
            } else {
                MsgTemporaryModel upMsgModel = datas.get(id - 1);
                long upTime = upMsgModel.getTimesTamp();
                if (DateUtils.isSameData(msgTemporaryModel.getTimesTamp() * 1000, upTime * 1000)) {
                    if (firstChange) {
                        msgTemporaryModel.setShowTime(false);
                    } else {
                        boolean isShowTime = msgTemporaryModel.isShowTime();
                        replaceItemShowTime(datas, msgTemporaryModel, id, isShowTime, false);
                    }
                } else {
                    if (firstChange) {
                        msgTemporaryModel.setShowTime(true);
                    } else {
                        boolean isShowTime = msgTemporaryModel.isShowTime();
                        replaceItemShowTime(datas, msgTemporaryModel, id, isShowTime, true);
                    }
                }
            }
        }
    }

    /**
     * 更新时间显示
     *
     * @param datas
     * @param msgTemporaryModel
     * @param id
     * @param showTime
     * @param b
     */
    public static void replaceItemShowTime(List<MsgTemporaryModel> datas, MsgTemporaryModel msgTemporaryModel, int id, boolean showTime, boolean b) {
        //替换数据
        if (showTime != b) {
            MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel);
            temporaryModel.setShowTime(b);
            replaceAll(datas, id, temporaryModel);
        }
    }

    public static void replaceItemAvatar(List<MsgTemporaryModel> datas, MsgTemporaryModel msgTemporaryModel, int id, int isShowAvatar, int newAvatar) {
        //替换数据
        if (isShowAvatar != newAvatar) {
            MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel);
            temporaryModel.setIsShowAvatar(newAvatar);
            replaceAll(datas, id, temporaryModel);
        }
    }

    public static void replaceItemShowName(List<MsgTemporaryModel> datas, MsgTemporaryModel msgTemporaryModel, int id, int isShowAvatar, int newAvatar) {
        //替换数据
        if (isShowAvatar != newAvatar) {
            MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel);
            temporaryModel.setIsShowName(newAvatar);
            replaceAll(datas, id, temporaryModel);
        }
    }

    public static void replaceItemGroupMembers(List<MsgTemporaryModel> datas, MsgTemporaryModel msgTemporaryModel, int id, int groupMembers, int newNum) {
        //替换数据
        if (groupMembers != newNum) {
            MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel);
            temporaryModel.setGroupMembers(newNum);
            temporaryModel.setMsgReadStatus(msgTemporaryModel.getMsgReadStatus());
            replaceAll(datas, id, temporaryModel);
        }
    }

    /**
     * Drives the multi-select bars from the adapter's checked list. With any item checked, the top
     * bar slides down, the bottom bar appears and the count is shown. Reply needs exactly one item
     * that hideIvReply accepts, copy needs a text-like type (0, 21 or 18), and the forward row is
     * hidden outright for types 4, 100, 61 or 63. With nothing checked both bars hide, and a
     * visible search row turns the search status back on.
     */
    public static void msgSelectCallback(Activity activity, ConversationModel conversationModel, ChatAdapter adapter, RelativeLayout rlTopCheck, LinearLayout llBottomBar, TextView tvTopCheck, LinearLayout llBottomFwd, LinearLayout llBottomCopy, LinearLayout llBottomSend, LinearLayout layout_forward, RelativeLayout rv_search_type_search) {
        if (adapter.getCheckMsgTemporaryList() != null && adapter.getCheckMsgTemporaryList().size() > 0) {
            //显示头部信息栏和底部信息栏
            slideDown(activity, rlTopCheck, true, false, 100);
            AnimationUtils.showBottomAnimation(llBottomBar, 100);
            tvTopCheck.setText(activity.getString(R.string.chat_select_eit, String.valueOf(adapter.getCheckMsgTemporaryList().size())));
            //回复
            if (adapter.getCheckMsgTemporaryList().size() > 1) {
                //当多条消息 隐藏
                llBottomFwd.setVisibility(View.GONE);
            } else {
                //单条消息回复
                llBottomFwd.setVisibility(View.VISIBLE);
                if (hideIvReply(adapter)) {
                    llBottomFwd.setVisibility(View.GONE);
                }
            }
            //复制
            if (hasTextModel(adapter)) {
                llBottomCopy.setVisibility(View.VISIBLE);
            } else {
                llBottomCopy.setVisibility(View.GONE);
            }
            //转发
            if (displayIvForward(adapter)) {
                llBottomSend.setVisibility(View.GONE);
                layout_forward.setVisibility(View.GONE);
            } else {
                llBottomSend.setVisibility(View.VISIBLE);
                layout_forward.setVisibility(View.VISIBLE);
                if (showIvForward(adapter)) {
                    llBottomSend.setVisibility(View.VISIBLE);
                } else {
                    llBottomSend.setVisibility(View.GONE);
                }
            }
            // Private conversations never offer the send action, whatever the checks above
            // decided.
            if (conversationModel.getIsPrivate() == 1) {
                llBottomSend.setVisibility(View.GONE);
            }
        } else {
            AnimationUtils.hideBottomAnimation(llBottomBar, 200);
            if (rv_search_type_search.getVisibility() == View.VISIBLE) {
                setSearchStatus(true);
            }
            slideUp(activity, rlTopCheck, 200);

        }
    }

    /**
     * 是否有文字消息体
     *
     * @param adapter
     * @return
     */
    private static boolean hasTextModel(ChatAdapter adapter) {
        // True when any checked item has type 0, 21 or 18; the loop does not stop early.
        boolean hasTextModel = false;
        for (MsgTemporaryModel item : adapter.getCheckMsgTemporaryList()) {

            if (item.getMsgType() == 0 || item.getMsgType() == 21 || item.getMsgType() == 18) {
                hasTextModel = true;
            }
        }
        return hasTextModel;
    }

    /**
     * True when any checked item has type 4, 100, 61 or 63, the types for which msgSelectCallback
     * hides the forward row.
     */
    private static boolean displayIvForward(ChatAdapter adapter) {

        boolean fileOrVideoOrMsgGroup = false;
        for (MsgTemporaryModel item : adapter.getCheckMsgTemporaryList()) {
            if (item.getMsgType() == 4 || item.getMsgType() == 100 || item.getMsgType() == 61 || item.getMsgType() == 63) {
                fileOrVideoOrMsgGroup = true;
            }
        }
        return fileOrVideoOrMsgGroup;
    }


    /**
     * False when a checked file or video (types 6 and 3) has no remote raw path yet, or when an
     * image-and-video group (type 60) holds a video part (videoType 3) without one. Those types
     * must carry a media model, or the call on it fails.
     */
    private static boolean showIvForward(ChatAdapter adapter) {
        boolean showIvForward = true;
        for (MsgTemporaryModel item : adapter.getCheckMsgTemporaryList()) {
            if (item.getMsgType() == 6 || item.getMsgType() == 3) {
                if (TextUtils.isEmpty(item.getMediaMsgModel().getRawRemotePath())) {
                    showIvForward = false;
                }
            }
            if (item.getMsgType() == 60) {
                List<MediaMsgModel> mediaMsgModels = item.getPhotos();
                for (MediaMsgModel mediaMsgModel : mediaMsgModels) {
                    if (mediaMsgModel.getVideoType() == 3) {
                        if (TextUtils.isEmpty(mediaMsgModel.getRawRemotePath())) {
                            showIvForward = false;
                        }
                    }
                }
            }
        }

        return showIvForward;
    }

    /**
     * True at once for types 100, 61, 63 and 18; otherwise the result is noRawRemotePath of the
     * item. msgSelectCallback calls this only with exactly one checked item, so that single item
     * decides.
     */
    private static boolean hideIvReply(ChatAdapter adapter) {
        boolean exceptMsgGoupHasNoVideo = false;
        for (MsgTemporaryModel item : adapter.getCheckMsgTemporaryList()) {
            if (item.getMsgType() == 100 || item.getMsgType() == 61 || item.getMsgType() == 63 || item.getMsgType() == 18) {
                exceptMsgGoupHasNoVideo = true;
                break;
            }

            exceptMsgGoupHasNoVideo = noRawRemotePath(item.getMediaMsgModel());
        }
        return exceptMsgGoupHasNoVideo;
    }

    /**
     * A model without media, such as plain text, can always be replied to. Images (type 2) need
     * both remote raw and remote thumbnail paths, videos and files (3 and 6) need the remote raw
     * path, and other media types pass.
     */
    private static boolean noRawRemotePath(MediaMsgModel mediaMsgModel) {
        if (mediaMsgModel == null) {
            //文字消息
            return false;
        }
        if (mediaMsgModel.getMsgType() == 2) {
            if (TextUtils.isEmpty(mediaMsgModel.getRawRemotePath()) || TextUtils.isEmpty(mediaMsgModel.getThumbRemotePath())) {
                //需要远程地址都存在才可以
                return true;
            }
        } else if (mediaMsgModel.getMsgType() == 3 || mediaMsgModel.getMsgType() == 6) {
            if (TextUtils.isEmpty(mediaMsgModel.getRawRemotePath())) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasLocalPath(MediaMsgModel mediaMsgModel) {
        if (mediaMsgModel == null) {
            //文字消息
            return false;
        }
        return TextUtils.isEmpty(mediaMsgModel.getLocalPath());
    }

    private static boolean hasVideoInMsgGroup(List<MediaMsgModel> photosByclientId) {
        for (MediaMsgModel mediaMsgModel : photosByclientId) {
            if (mediaMsgModel.getVideoType() == 3) {
                return true;
            } else if (mediaMsgModel.getVideoType() == 2) {
                //需要远程地址都存在才可以
                if (TextUtils.isEmpty(mediaMsgModel.getRawRemotePath()) || TextUtils.isEmpty(mediaMsgModel.getThumbRemotePath())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 多条消息复制
     *
     * @param adapter
     * @return
     */
    public static String moreMsgsCopy(ChatAdapter adapter) {
        StringBuilder builder = new StringBuilder();
        // Each checked item adds its text followed by a blank line, and the last two characters
        // are cut at the end, so "hi" and "yo" produce "hi\n\nyo". Items with nothing to copy add
        // nothing.
        for (MsgTemporaryModel msgTemporaryModel : adapter.getCheckMsgTemporaryList()) {
            builder = stringBuilder(builder, msgTemporaryModel.getMsgType(), msgTemporaryModel.getTextContent(), msgTemporaryModel.getText(), msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getIsPrivate(), msgTemporaryModel.getChatType());


        }
        // The length check keeps an empty builder from being cut.
        if (builder.length() >= 2) {
            builder = new StringBuilder(builder.substring(0, builder.length() - 2));
        }
        return builder.toString();
    }

    /**
     * For non-text types the edited textContent is used, or else the text stored in the database
     * for the clientMsgId when that text is not empty. For plain text (type 0), text wins over
     * textContent when both exist.
     */
    private static StringBuilder stringBuilder(StringBuilder builder, int msgType, String textContent, String text, long clientMsgId, int isPrivate, int chatType) {
        if (msgType != 0) {
            if (textContent != null) {
                builder.append(textContent);
                builder.append("\n");
                builder.append("\n");
            } else {
                TextMsgModel textMsgModel = DbHelper.getInstance().getTextMsgByClientId(clientMsgId, isPrivate, chatType);
                if (textMsgModel != null) {
                    if (!textMsgModel.getText().isEmpty()) {
                        builder.append(textMsgModel.getText());
                        builder.append("\n");
                        builder.append("\n");

                    }
                }
            }
        } else {
            //文本消息
            if (textContent != null || text != null) {
                builder.append(text != null ? text : textContent);
                builder.append("\n");
                builder.append("\n");
            }
        }
        return builder;
    }

    /**
     * 是否有失败的消息
     *
     * @param msgTemporaryModels
     * @return
     */
    public static boolean failMsg(Activity activity, List<MsgTemporaryModel> msgTemporaryModels) {
        // A null or empty list returns true without a toast.
        if (msgTemporaryModels == null || msgTemporaryModels.size() == 0) {
            return true;
        }
        // Any outgoing item whose status is not 4 shows the toast and returns true; incoming items
        // are not checked.
        for (MsgTemporaryModel item : msgTemporaryModels) {
            if (item.getDirectType() == 0) {
                if (item.getStatus() != 4) {
                    Utils.showShortToastCenter(activity, activity.getString(R.string.fail_msg_tip));
                    return true;
                }
            }
        }
        return false;
    }


    public static void ShareFile(FragmentActivity activity, String drafContent) {
        // Hands drafContent to the system share sheet through FShare, with an empty subject and no
        // extra callback.
        FShare.FShareBuilder fShareBuilder = new FShare.FShareBuilder(activity, null);
        fShareBuilder.setShareContent(drafContent).setShareSubject("");
        FShare fShare = fShareBuilder.build();
        fShare.shareBySystem();
    }


    public static void shareImage(FragmentActivity activity, String fileMsgPath) {
        if (!TextUtils.isEmpty(fileMsgPath)) {
            shareMedia(activity, fileMsgPath, "image/*");
        } else {
            Utils.showShortToast(activity, activity.getResources().getString(R.string.share_fail));
        }
    }

    /**
     * 跳转到分享文件
     *
     * @param activity
     * @param drafContent
     * @param loadingDialog
     */
    public static void shareChatFile(FragmentActivity activity, String drafContent, List<MsgTemporaryModel> msgTemporaryModels, LinearLayout loadingDialog) {
        // An empty or null selection does nothing, which lets shareFile assume at least one item.
        if (msgTemporaryModels != null && msgTemporaryModels.size() != 0) {
            shareFile(activity, drafContent, msgTemporaryModels, loadingDialog);
        }
    }

    /**
     * One selected message is shared according to its type. Text-like types go out as text, an
     * image as a file, and a video or file from local storage or else after a download prompt; an
     * image-and-video group goes out as several images. Several messages go out as images when any
     * is an image or a group, otherwise as one text joined from their text-like parts, and a
     * selection made only of videos is refused.
     */
    public static void shareFile(FragmentActivity activity, String drafContent, List<MsgTemporaryModel> msgTemporaryModels, LinearLayout loadingDialog) {
        //单条消息
        if (msgTemporaryModels.size() == 1) {
            MsgTemporaryModel msgTemporaryModel = msgTemporaryModels.get(0);
            int msgType = msgTemporaryModel.getMsgType();
            if (msgType == 0 || msgType == 1 || msgType == 45 || msgType == 21 || msgType == 19 || msgType == 67 || msgType == 18) {//文字消息
                String content = "";
                if (msgType == 0) {
                    // Plain text uses the edited textContent when the message was edited,
                    // otherwise the original text.
                    if (msgTemporaryModel.isEditStatus()) {
                        if (!TextUtils.isEmpty(msgTemporaryModel.getTextContent())) {
                            content = msgTemporaryModel.getTextContent();
                        }
                    } else {
                        if (!TextUtils.isEmpty(msgTemporaryModel.getText())) {
                            content = msgTemporaryModel.getText();
                        }
                    }

                } else if (msgType == 1) {//定位
                    if (msgTemporaryModel.getPositionMsgModel() != null && !TextUtils.isEmpty(msgTemporaryModel.getPositionMsgModel().getAddress())) {
                        content = msgTemporaryModel.getPositionMsgModel().getAddress();
                    }

                } else if (msgType == 45) {//名片
                    if (msgTemporaryModel.getCadeMsgModel() != null && !TextUtils.isEmpty(msgTemporaryModel.getCadeMsgModel().getCardName())) {
                        content = msgTemporaryModel.getCadeMsgModel().getCardName();
                    }
                } else if (msgType == 21) {
                    if (msgTemporaryModel.getTextContent() != null) {
                        content = msgTemporaryModel.getTextContent();
                    }
                } else if (msgType == 19) {//混合消息
                    if (!TextUtils.isEmpty(msgTemporaryModel.getTitle())) {
                        content = msgTemporaryModel.getTitle();
                    }
                } else if (msgType == 18) {
                    if (!TextUtils.isEmpty(msgTemporaryModel.getText())) {
                        content = msgTemporaryModel.getText();
                    }
                } else if (msgType == 67) {//小程序
                    if (msgTemporaryModel.getMiniProgramModel() != null && !TextUtils.isEmpty(msgTemporaryModel.getMiniProgramModel().getProgramName())) {
                        content = msgTemporaryModel.getMiniProgramModel().getProgramName();
                    }
                }
                if (!TextUtils.isEmpty(content)) {
                    shareText(activity, content);
                } else {
                    Utils.showShortToastCenter(activity, activity.getString(R.string.file_share_fail2));
                }

            } else if (msgType == 2) {//单图片
                shareImage(activity, msgTemporaryModel.getMediaMsgModel());
            } else if (msgType == 3) { //视频
                shareFileOrVideoMsg(activity, drafContent, true, msgTemporaryModel.getMediaMsgModel(), loadingDialog, msgTemporaryModels);
            } else if (msgType == 6) {//文件
                shareFileOrVideoMsg(activity, drafContent, false, msgTemporaryModel.getMediaMsgModel(), loadingDialog, msgTemporaryModels);
            } else if (msgType == 60) { //图片和视频组合消息
                ArrayList<Uri> uris = new ArrayList<>();
                sharMsgGroup(activity, msgTemporaryModel.getPhotos(), uris, true);
            }
        } else {
            //多个媒体
            List<Integer> mediaType = new ArrayList<>();
            StringBuffer buffer = new StringBuffer();
            // Each text-like part is followed by ":", so "a" and "b" give "a:b:". Type 18 is not
            // among the text-like types in this branch.
            for (MsgTemporaryModel item : msgTemporaryModels) {
                int msgType = item.getMsgType();
                mediaType.add(msgType);
                if (msgType == 0 || msgType == 1 || msgType == 45 || msgType == 21 || msgType == 19 || msgType == 67) {
                    String content = "";
                    if (msgType == 0) {
                        if (item != null && item.getText() != null) {
                            content = item.getText();
                        }
                    } else if (msgType == 1) {//定位
                        if (item.getPositionMsgModel() != null && !TextUtils.isEmpty(item.getPositionMsgModel().getAddress())) {
                            content = item.getPositionMsgModel().getAddress();
                        }
                    } else if (msgType == 45) {//名片
                        if (item.getCadeMsgModel() != null && !TextUtils.isEmpty(item.getCadeMsgModel().getCardName())) {
                            content = item.getCadeMsgModel().getCardName();
                        }
                    } else if (msgType == 21) {
                        if (!TextUtils.isEmpty(item.getTextContent())) {
                            content = item.getTextContent();
                        }
                    } else if (msgType == 19) {//混合消息
                        if (!TextUtils.isEmpty(item.getTitle())) {
                            content = item.getTitle();
                        }
                    } else if (msgType == 67) {//小程序
                        if (item.getMiniProgramModel() != null && !TextUtils.isEmpty(item.getMiniProgramModel().getProgramName())) {
                            content = item.getMiniProgramModel().getProgramName();
                        }
                    }
                    if (!TextUtils.isEmpty(content)) {
                        buffer.append(content);
                        buffer.append(":");
                    }
                }
            }
            // Refuses the share when every selected message is a video (type 3).
            if (onlyVideo(mediaType)) {
                Utils.showShortToast(activity, activity.getResources().getString(R.string.Multiple_files_only_support_picture_format));
                return;
            }

            // 文字和图片
            if (mediaType.contains(2) || mediaType.contains(60)) {
                sharMoreImgs(activity, msgTemporaryModels);
            } else {
                if (!TextUtils.isEmpty(buffer.toString())) {
                    shareText(activity, buffer.toString());
                } else {
                    Utils.showShortToastCenter(activity, activity.getString(R.string.file_share_fail2));
                }
            }
        }
    }

    /**
     * True when every entry equals 3; an empty list also gives true.
     */
    private static boolean onlyVideo(List<Integer> mediaType) {
        for (Integer integer : mediaType) {
            if (integer != 3) {
                return false;
            }
        }
        return true;
    }

    /**
     * 单图片分享
     *
     * @param activity
     * @param mediaMsgModel
     */
    private static void shareImage(FragmentActivity activity, MediaMsgModel mediaMsgModel) {
        // Prefers the original local file and falls back to the local thumbnail; with neither, the
        // failure toast is shown.
        String fileMsgPath = mediaMsgModel.getLocalPath();

        String localThumb = mediaMsgModel.getLocalThumbPath();

        if (TextUtils.isEmpty(fileMsgPath)) {
            if (TextUtils.isEmpty(fileMsgPath) && !TextUtils.isEmpty(localThumb)) {
                //没有原图 使用缩略图
                fileMsgPath = localThumb;
            } else {
                fileMsgPath = "";
            }
        }

        if (!TextUtils.isEmpty(fileMsgPath)) {
            shareMedia(activity, fileMsgPath, "image/*");
        } else {
            Utils.showShortToast(activity, activity.getResources().getString(R.string.share_fail));
        }
    }

    /**
     * 分享文件或视频
     */
    private static void shareFileOrVideoMsg(FragmentActivity activity, String drafContent, boolean isVideo, MediaMsgModel mediaMsgModel, LinearLayout loadingDialog, List<MsgTemporaryModel> msgTemporaryModels) {
        String filePath = mediaMsgModel.getLocalPath();
        if (isVideo) {
            //检查本地文件
            if (!TextUtils.isEmpty(filePath)) {
                shareMedia(activity, filePath, "video/*");
            } else {
                if (hasOther(mediaMsgModel)) {
                    // hasOther has just written the found path into the model, so getLocalPath now
                    // returns it.
                    shareMedia(activity, mediaMsgModel.getLocalPath(), "video/*");
                    return;
                }
                List<MediaMsgModel> mediaMsgModels = new ArrayList<>();
                mediaMsgModels.add(mediaMsgModel);
                //下载
                shareDialog(activity, drafContent, mediaMsgModels, loadingDialog, msgTemporaryModels);
            }
        } else {
            //检查本地文件
            if (!TextUtils.isEmpty(filePath)) {
                shareMedia(activity, filePath, "file/*");
            } else {
                if (hasOther(mediaMsgModel)) {
                    shareMedia(activity, mediaMsgModel.getLocalPath(), "file/*");
                    return;
                }
                List<MediaMsgModel> mediaMsgModels = new ArrayList<>();
                mediaMsgModels.add(mediaMsgModel);
                //下载
                shareDialog(activity, drafContent, mediaMsgModels, loadingDialog, msgTemporaryModels);
            }
        }
    }

    //查找数据库 media缓存是否有本地文件
    public static boolean hasOther(MediaMsgModel mediaMsgModel) {
        //分享文件的真实地址验证
        String localPathByRawRemotePath = DbHelper.getInstance().getLocalPathByRawRemotePath(mediaMsgModel.getRawRemotePath());
        // A cached path counts only while the file still exists on disk. The path is then written
        // into the model and saved, to the photos table for a group entry (position above -1) or
        // the media table otherwise. An "imdownloadmanager_update_msg" event carrying the model's
        // isPrivate is then posted on EventBus.
        if (!TextUtils.isEmpty(localPathByRawRemotePath) && new File(localPathByRawRemotePath).exists()) {
            //更新
            mediaMsgModel.setLocalPath(localPathByRawRemotePath);

            if (mediaMsgModel.getPosition() > -1) {
                //混合消息
                DbHelper.getInstance().updatePhonos(mediaMsgModel);
            } else {
                DbHelper.getInstance().updateMedia(mediaMsgModel);
            }
            FlyMsgEvent flyMsgEvent = new FlyMsgEvent("imdownloadmanager_update_msg", mediaMsgModel);
            flyMsgEvent.setIsPrivate(mediaMsgModel.getIsPrivate());
            EventBus.getDefault().post(flyMsgEvent);
            return true;
        }
        return false;
    }

    /**
     * 分享图片和视频组合
     *
     * @param activity
     * @param mediaMsgModels
     * @param uris
     * @param showChooser
     * @return
     */
    public static List<Uri> sharMsgGroup(FragmentActivity activity, List<MediaMsgModel> mediaMsgModels, ArrayList<Uri> uris, boolean showChooser) {
        boolean hasFile = false;
        // Only entries with videoType 2 become content URIs, using the local file or else the
        // local thumbnail; entries with neither path are skipped. Any other videoType sets hasFile
        // instead.
        for (MediaMsgModel msgTemporaryModel : mediaMsgModels) {
            if (msgTemporaryModel.getVideoType() == 2) {
                String filePath = "";
                if (TextUtils.isEmpty(msgTemporaryModel.getLocalPath()) && TextUtils.isEmpty(msgTemporaryModel.getLocalThumbPath())) {
                    continue;
                }
                String rawFile = msgTemporaryModel.getLocalPath();
                String rawThum = msgTemporaryModel.getLocalThumbPath();
                if (rawFile != null && (!"".equals(rawFile))) {
                    filePath = rawFile;
                } else if (rawThum != null && (!"".equals(rawThum))) {
                    filePath = rawThum;
                }
                File clientFile = new File(filePath);
                // The authority is the package name plus ".fileProvider" and must match the app's
                // declared provider; FileProvider.getUriForFile throws IllegalArgumentException
                // for a file outside the provider's configured paths.
                Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", clientFile);
                uris.add(photoURI);
            } else {
                hasFile = true;
            }
        }
        // With showChooser, the share sheet opens only when every entry produced an image. Without
        // it the collected URIs go back to the caller, sharMoreImgs in this class, and a toast
        // warns when entries were left out.
        if (showChooser) {
            if (!hasFile) {
                Intent shareIntent = new Intent();
                shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
                shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                shareIntent.setType("image/*");
                activity.startActivity(Intent.createChooser(shareIntent, "Here is the title of Select box"));
            } else {
                //只能选择图片文件
                Utils.showShortToast(activity, activity.getResources().getString(R.string.Multiple_files_only_support_picture_format));
            }
        } else {
            if (hasFile) {
                //只能选择图片文件
                Utils.showShortToast(activity, activity.getResources().getString(R.string.Multiple_files_only_support_picture_format));
            } else {
                return uris;
            }
        }
        // Returns the same list that was passed in, with the new URIs appended.
        return uris;
    }

    public static void shareText(FragmentActivity activity, String shareText) {
        // The text travels through setFilePath with mime type "Text", and the sheet title is the
        // text followed by the file_share_title string. An empty text shows the pictures-only
        // toast.
        if (!TextUtils.isEmpty(shareText)) {
            FShare.FShareBuilder fShareBuilder = new FShare.FShareBuilder(activity, null);
            fShareBuilder.setFilePath(shareText).setDefaultMimeType("Text").setShareSubject("").setTopTitle(shareText + activity.getResources().getString(R.string.file_share_title));
            FShare fShare = fShareBuilder.build();
            fShare.shareBySystem();
        } else {
            Utils.showShortToast(activity, activity.getResources().getString(R.string.Multiple_files_only_support_picture_format));
        }
    }

    /**
     * 分享媒体文件
     *
     * @param activity
     * @param filePath
     * @param mimeType 视频：video/*  文件：file/*
     */
    public static void shareMedia(FragmentActivity activity, String filePath, String mimeType) {
        // Every media share in this class ends here, with the mime type chosen by the caller and
        // an empty subject.
        FShare.FShareBuilder fShareBuilder = new FShare.FShareBuilder(activity, null);
        fShareBuilder.setFilePath(filePath).setDefaultMimeType(mimeType).setShareSubject("");
        FShare fShare = fShareBuilder.build();
        fShare.shareBySystem();
    }

    /**
     * 多图分享
     *
     * @param activity
     * @param msgTemporaryModels
     */
    private static void sharMoreImgs(FragmentActivity activity, List<MsgTemporaryModel> msgTemporaryModels) {
        // imageSize counts the pictures expected, one per image message and one per group entry,
        // and the share happens only when every one produced a URI. AddUris skips files no longer
        // on disk and sharMsgGroup skips entries without paths. So with two images and one missing
        // file, imageSize is 2, uris holds 1, and nothing is shared, with no toast.
        int imageSize = 0;
        ArrayList<Uri> uris = new ArrayList<>();
        for (MsgTemporaryModel model : msgTemporaryModels) {
            if (model.getMsgType() == 2) {
                imageSize += 1;
                MediaMsgModel mediaMsgModel = model.getMediaMsgModel();
                AddUris(activity, uris, mediaMsgModel);
            } else if (model.getMsgType() == 60) {
                imageSize += model.getPhotos().size();
                sharMsgGroup(activity, model.getPhotos(), uris, false);
            }
        }
        if (imageSize == uris.size()) {
            shareMoreByUris(activity, uris);
        }
    }

    /**
     * 添加数据
     *
     * @param activity
     * @param uris
     * @param mediaMsgModel
     * @return
     */
    private static List<Uri> AddUris(FragmentActivity activity, ArrayList<Uri> uris, MediaMsgModel mediaMsgModel) {
        // Picks the local file, else the local thumbnail. When the chosen file does not exist,
        // including when both paths are empty, nothing is added.
        String filePath = "";
        String rawFile = mediaMsgModel.getLocalPath();
        String rawThum = mediaMsgModel.getLocalThumbPath();
        if (rawFile != null && (!"".equals(rawFile))) {
            filePath = rawFile;
        } else if (rawThum != null && (!"".equals(rawThum))) {
            filePath = rawThum;
        }
        File clientFile = new File(filePath);
        if (!clientFile.exists()) {
            return uris;
        }
        Uri photoURI = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", clientFile);
        uris.add(photoURI);
        return uris;
    }

    /**
     * 分享多图
     *
     * @param activity
     * @param uris
     */
    private static void shareMoreByUris(FragmentActivity activity, ArrayList<Uri> uris) {
        // An empty list opens nothing.
        if (uris.size() > 0) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            shareIntent.setType("image/*");
            activity.startActivity(Intent.createChooser(shareIntent, "Here is the title of Select box"));
        }
    }

    /**
     * Asks before downloading. On confirm, the loading view is shown if it was hidden and each
     * media item is passed to ChatMsgAdapterHelper.startLocalVideo with drafContent; the share
     * itself is not started here.
     */
    private static void shareDialog(FragmentActivity activity, String drafContent, List<MediaMsgModel> mediaMsgModels, LinearLayout rtLoading, List<MsgTemporaryModel> msgTemporaryModels) {
        new CommonDialog(activity, activity.getResources().getString(R.string.commondialog_title), activity.getResources().getString(R.string.share_hint), "", "", false, new CommonDialog.ComommonItemClick() {
            @Override
            public void callback(int position) {
                if (position == CommonDialog.COMMON_DIALOG_SURE) {
                    if (rtLoading != null && rtLoading.getVisibility() == View.GONE) {
                        rtLoading.setVisibility(View.VISIBLE);
                    }
                    for (MediaMsgModel mediaMsgModel : mediaMsgModels) {
                        ChatMsgAdapterHelper.startLocalVideo(mediaMsgModel, drafContent, null, null, true, true);
                    }
                }
            }
        }).show();
    }


    public static void clearCheckMs(ChatAdapter adapter) {

        // Clears the select flag on every checked item before emptying the checked list, so rows
        // that stay in the chat do not remain marked.
        for (MsgTemporaryModel temporaryModel : adapter.getCheckMsgTemporaryList()) {
            temporaryModel.setSelect(false);
        }
        if (adapter.getCheckMsgTemporaryList() != null && adapter.getCheckMsgTemporaryList().size() > 0) {
            adapter.getCheckMsgTemporaryList().clear();
        }
    }

    public static void clearChat(ConversationModel conversationModel, CommentEvent event) {
        //判断是不是与当前的会话相同
        if (noChat(Long.valueOf(conversationModel.getLocalId()), conversationModel.getIsPrivate(), event.getParamLong(), event.getIsPrivate())) {
            return;
        }
        conversationModel.getMsgTemporaryModels().clear();
    }

    /**
     * 批量删除消息
     *
     * @param conversationModel
     * @param event
     */
    public static void clearBatchMsg(ConversationModel conversationModel, ChatAdapter adapter, DeleteMsgEvent event) {
        List<MsgTemporaryModel> msgTemporaryModels = event.getMsgTemporaryModels();
        if (msgTemporaryModels == null || msgTemporaryModels.size() == 0) {
            return;
        }

        //判断是不是与当前的会话相同
        if (noChat(Long.valueOf(conversationModel.getLocalId()), conversationModel.getIsPrivate(), msgTemporaryModels.get(0).getLocalId(), msgTemporaryModels.get(0).getIsPrivate())) {
            return;
        }
        List<MsgTemporaryModel> delDamsgTemporaryModels = new ArrayList<>();
        // Matching is by clientMsgId, and the adapter is refreshed only when something was
        // removed.
        for (MsgTemporaryModel myMsg : conversationModel.getMsgTemporaryModels()) {
            //将删除的data添加集合
            for (MsgTemporaryModel msgTarget : msgTemporaryModels) {
                if (msgTarget.getClientMsgId() == myMsg.getClientMsgId()) {
                    delDamsgTemporaryModels.add(myMsg);
                    break;
                }
            }
        }
        if (delDamsgTemporaryModels.size() > 0) {
            //批量删除
            conversationModel.getMsgTemporaryModels().removeAll(delDamsgTemporaryModels);
            replaceData(adapter, conversationModel.getMsgTemporaryModels());
        }
    }

    /**
     * Consumes the ChatMsgReadEvent posted by updateMsgHasReaded: its uid is compared with the
     * conversation's localId, and its index is a msgId. Every outgoing item with a msgId up to and
     * including index that is not yet read gets a rebuilt model with read status 1. With index 50,
     * unread outgoing items 48 and 50 change and 51 does not.
     */
    public static void updataReadStatus(ConversationModel conversationModel, ChatAdapter adapter, ChatMsgReadEvent event) {
        if (event == null) {
            return;
        }
        //判断是不是与当前的会话相同
        if (noChat(Long.valueOf(conversationModel.getLocalId()), conversationModel.getIsPrivate(), event.getUid(), event.getIsPrivate())) {
            return;
        }
        int a = 0;
        int hasread = 0;
        for (MsgTemporaryModel msgTemporaryModel : conversationModel.getMsgTemporaryModels()) {
            if (msgTemporaryModel.getDirectType() == 0 && event.getIndex() >= msgTemporaryModel.getMsgId() && msgTemporaryModel.getMsgReadStatus() != 1) {
                MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel);
                temporaryModel.setMsgReadStatus(1);
                //替换数据
                replaceAll(conversationModel.getMsgTemporaryModels(), a, temporaryModel);
                hasread += 1;
            }
            a++;
        }
        // Group chats always refresh, so read counts are recomputed by replaceData even when no
        // flag changed here. Single chats refresh only when something was marked.
        if (conversationModel.getChatType() == 2) {
            //群聊 更新
            ItalkLog.d("hasread- 群聊", "groupId:" + conversationModel.getLocalId());
            replaceData(adapter, conversationModel.getMsgTemporaryModels());
        } else {
            //确定是否有修改的数据
            if (hasread > 0) {
                ItalkLog.d("hasread-单聊", "userId:" + conversationModel.getLocalId());
                replaceData(adapter, conversationModel.getMsgTemporaryModels());
            }
        }

    }

    /**
     * 混合消息子项更新
     *
     * @param conversationModel
     * @param mixModel
     * @param adapter
     */
    public static void showMixedMsgListItemModel(ConversationModel conversationModel, ChatAdapter adapter, MixMsgModel mixModel) {
        // The sub-item is updated in place, and the adapter is refreshed once after the loop when
        // anything matched.
        boolean updated = false;
        for (MsgTemporaryModel msgTemporaryModel : conversationModel.getMsgTemporaryModels()) {
            //判断是不是与当前的会话相同且为混合消息
            if (msgTemporaryModel.getClientMsgId() == mixModel.getParentClientMsgId() && msgTemporaryModel.getMsgType() == 19) {
                List<MixMsgModel> mixMsgModelList = msgTemporaryModel.getMsgList();
                for (MixMsgModel mixMsg : mixMsgModelList) {
                    if (mixMsg.getClientMsgId() == mixModel.getClientMsgId()) {
                        mixMsg.setLocalpath(mixModel.getLocalpath());
                        updated = true;
                    }
                }
            }
        }
        if (updated) {
            replaceData(adapter, conversationModel.getMsgTemporaryModels());
        }
    }

    public static void addEmptyData(ConversationModel conversationModel) {
        // Gives the conversation a fresh empty list instead of clearing the old one, so other
        // holders of the old list keep their items.
        conversationModel.setMsgTemporaryModels(new ArrayList<MsgTemporaryModel>());
    }

    /**
     * 即使消息销毁
     *
     * @param chatActivity
     * @param conversationModel
     * @param msgTemporaryModels
     */
    public static void destroyMsg(ChatActivity chatActivity, ConversationModel conversationModel, ChatAdapter adapter, List<MsgTemporaryModel> msgTemporaryModels, DestroyMsgCallback callBack) {
        List<MsgTemporaryModel> msgItems = conversationModel.getMsgTemporaryModels();
        if (msgItems != null && msgItems.size() > 0) {
            List<MsgTemporaryModel> needDesItems = new ArrayList<>();
            // Matches are collected by clientMsgId on the calling thread; the removal itself is
            // posted to the UI thread.
            for (int a = 0; a < msgTemporaryModels.size(); a++) {
                MsgTemporaryModel temporaryModel = msgTemporaryModels.get(a);
                for (int pos = msgItems.size() - 1; pos >= 0; pos--) {
                    MsgTemporaryModel msgTemporaryModel = msgItems.get(pos);
                    if (msgTemporaryModel.getClientMsgId() == temporaryModel.getClientMsgId()) {
                        needDesItems.add(msgTemporaryModel);
                    }
                }
            }
            //此方法用于刷新UI界面
            chatActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (needDesItems.size() > 0) {
                        msgItems.removeAll(needDesItems);

                        // 更新选中列表项
                        List<MsgTemporaryModel> tempList = new ArrayList<>();
                        if (conversationModel.getMsgTemporaryModels() != null && conversationModel.getMsgTemporaryModels().size() > 0) {
                            for (MsgTemporaryModel item : adapter.getCheckMsgTemporaryList()) {
                                for (MsgTemporaryModel msgTemporaryModel : conversationModel.getMsgTemporaryModels()) {
                                    if (item.getMsgId() == msgTemporaryModel.getMsgId()) {
                                        msgTemporaryModel.setSelect(true);
                                        tempList.add(msgTemporaryModel);
                                    }
                                }
                            }
                        }
                        if (callBack != null) {
                            callBack.destroyMsg(tempList);
                        }
                    }
                }
            });
        }

    }

    /**
     * Applies only the first message of a delivery to the open chat. clientMsgIds is the caller's
     * record of clientMsgIds already handled here, and this method adds to it. A repeated id only
     * refreshes an incoming item with status 4 (its status and local media paths). A new type 5
     * message turns the stored item with that msgId into type 5 and refreshes the adapter; any
     * other new message updates the status of the item with the same clientMsgId. The callback
     * fires only on the new-message path, and exceptions are printed and swallowed.
     */
    public static void onRecChatMsg(List<MsgTemporaryModel> msgTemporaryModels, ConversationModel conversationModel, ChatAdapter adapter, List<Long> clientMsgIds, CommonCallBack back) {
        if (msgTemporaryModels == null || msgTemporaryModels.size() == 0) {
            return;
        }
        if (conversationModel == null || adapter == null) {
            return;
        }
        if (TextUtils.isEmpty(conversationModel.getLocalId())) {
            return;
        }
        if (!conversationModel.getLocalId().equals(String.valueOf(msgTemporaryModels.get(0).getLocalId()))) {
            return;
        }
        try {
            MsgTemporaryModel messageTemModel = msgTemporaryModels.get(0);
            boolean hasData = clientMsgIds.contains(messageTemModel.getClientMsgId());
            if (hasData) {
                //已处理过的消息 只更新接收成功的媒体地址和状态
                if (messageTemModel.getDirectType() == 1 && messageTemModel.getStatus() == 4) {
                    List<MsgTemporaryModel> msgItems = conversationModel.getMsgTemporaryModels();
                    if (msgItems == null || msgItems.size() == 0) {
                        return;
                    }
                    for (int pos = msgItems.size() - 1; pos >= 0; pos--) {
                        MsgTemporaryModel msgTemporaryModel = msgItems.get(pos);
                        if (msgTemporaryModel.getClientMsgId() == messageTemModel.getClientMsgId()) {
                            MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel);
                            ItalkLog.sysOut("image-msg-status:" + messageTemModel.getStatus()
                                    + " msgId:" + messageTemModel.getMsgId());
                            if (temporaryModel.getStatus() != messageTemModel.getStatus()) {
                                if (messageTemModel.getMsgType() == 2 || messageTemModel.getMsgType() == 6 || messageTemModel.getMsgType() == 3 || messageTemModel.getMsgType() == 4) {
                                    temporaryModel.setStatus(messageTemModel.getStatus());
                                    //媒体消息
                                    MediaMsgModel mediaMsgModelTemp = temporaryModel.getMediaMsgModel();
                                    MediaMsgModel mediaMsgModel = messageTemModel.getMediaMsgModel();
                                    if (mediaMsgModelTemp != null && mediaMsgModel != null) {
                                        mediaMsgModelTemp.setLocalPath(mediaMsgModel.getLocalPath());
                                        mediaMsgModelTemp.setLocalThumbPath(mediaMsgModel.getLocalThumbPath());
                                    }
                                } else if (messageTemModel.getMsgType() == 60) {
                                    //混合消息
                                    temporaryModel.setStatus(messageTemModel.getStatus());
                                    List<MediaMsgModel> phontosList = temporaryModel.getPhotos();
                                    List<MediaMsgModel> recphontos = messageTemModel.getPhotos();
                                    if (phontosList != null && recphontos != null) {
                                        // Local paths are copied entry by entry by index, and only
                                        // when both photo lists hold the same number of entries.
                                        if (phontosList.size() == recphontos.size()) {
                                            for (int a = 0; a < recphontos.size(); a++) {
                                                phontosList.get(a).setLocalPath(recphontos.get(a).getLocalPath());
                                                phontosList.get(a).setLocalThumbPath(recphontos.get(a).getLocalThumbPath());
                                            }
                                        }
                                    }
                                }
                                //修改消息
                                replaceAll(conversationModel.getMsgTemporaryModels(), pos, temporaryModel);
                            }
                            break;
                        }
                    }
                }
                return;
            }
            // The id is recorded before processing, so a second delivery of the same message takes
            // the repeat path even if this one throws.
            clientMsgIds.add(msgTemporaryModels.get(0).getClientMsgId());
            if (msgTemporaryModels.get(0).getMsgType() == 5) {
                List<MsgTemporaryModel> msgItems = conversationModel.getMsgTemporaryModels();
                for (int pos = msgItems.size() - 1; pos >= 0; pos--) {
                    if (msgItems.get(pos).getMsgId() == msgTemporaryModels.get(0).getMsgId()) {
                        MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgItems.get(pos));
                        temporaryModel.setMsgType(5);
                        //修改消息
                        replaceAll(conversationModel.getMsgTemporaryModels(), pos, temporaryModel);
                        break;
                    }
                }
                replaceData(adapter, conversationModel.getMsgTemporaryModels());
            } else {
                List<MsgTemporaryModel> msgItems = conversationModel.getMsgTemporaryModels();
                for (int pos = msgItems.size() - 1; pos >= 0; pos--) {
                    MsgTemporaryModel msgTemporaryModel = msgItems.get(pos);
                    if (msgTemporaryModel.getClientMsgId() == msgTemporaryModels.get(0).getClientMsgId()) {
                        if (msgTemporaryModel.getStatus() != msgTemporaryModels.get(0).getStatus()) {
                            MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel);
                            temporaryModel.setStatus(msgTemporaryModels.get(0).getStatus());
                            //修改消息
                            replaceAll(conversationModel.getMsgTemporaryModels(), pos, temporaryModel);
                        }
                        break;
                    }
                }
            }
            if (back != null) {
                back.callback();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 数据默认前一段显示
     */
    public static void visibleIvScrollBottom(ConversationModel conversationModel, RelativeLayout ivScrollBottom, TextView msgNum) {
        // With no loaded messages, the button and badge are hidden and the count is reset to 0.
        if (conversationModel == null || conversationModel.getMsgTemporaryModels() == null || conversationModel.getMsgTemporaryModels().size() <= 0) {
            ivScrollBottom.setVisibility(View.GONE);
            msgNum.setVisibility(View.GONE);
            msgNum.setText("0");
            return;
        }
        ivScrollBottom.setVisibility(View.VISIBLE);
        msgNum.setVisibility(View.VISIBLE);
        // Each call adds one to the badge and caps the display: "98" becomes "99", "99" becomes
        // "99+", and "99+" stays. The text must be a number or "99+", or Integer.valueOf throws.
        String numValue = msgNum.getText().toString();
        if ("99+".equals(numValue)) {
            return;
        }
        int num = Integer.valueOf(msgNum.getText().toString());
        num = num + 1;
        String nextNum = String.valueOf(num);
        if (num > 99) {
            nextNum = "99+";
        }
        msgNum.setText(nextNum);
    }


    /**
     * 拍摄完成处理
     */
    public static void onUpdateVideoRemote(ConversationModel conversationModel, FlyMsgEvent event, CommonCallBack back) {
        int a = 0;
        MediaMsgModel mediaMsg = event.getMediaMsgModel();
        // Events for other conversations are ignored by comparing localId and isPrivate. The first
        // item with the media's clientMsgId gets a rebuilt model carrying the new local path, and
        // the callback fires; that item must have a media model.
        if (mediaMsg == null || !String.valueOf(mediaMsg.getLocalId()).equals(conversationModel.getLocalId()) || mediaMsg.getIsPrivate() != conversationModel.getIsPrivate()) {
            return;
        }
        List<MsgTemporaryModel> msgItems = conversationModel.getMsgTemporaryModels();
        for (MsgTemporaryModel msgTemporaryModel : msgItems) {
            if (msgTemporaryModel.getClientMsgId() == mediaMsg.getClientMsgId()) {
                MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel);
                temporaryModel.getMediaMsgModel().setLocalPath(mediaMsg.getLocalPath());
                //修改消息
                replaceAll(conversationModel.getMsgTemporaryModels(), a, temporaryModel);
                if (back != null) {
                    back.callback();
                }
                break;
            }
            a++;
        }
    }

    /**
     * 恢复缓存的回复消息，消息不存在时清除回复
     */
    public static void setReplyMsg(ChatActivity activity, ConversationModel conversationModel, PasteEditText et_sendmessage, String drafKey) {
        // A reply is restored only when both the stored msgId and the stored type are non-zero. If
        // the message is no longer in the database, or the activity has no emotion fragment yet,
        // the input box and draft are cleared instead; otherwise the activity shows the reply with
        // position -2. The stored msgId must be a Long for the cast to succeed.
        long replymsgID = 0;//回复msgid
        String msgIdKeyByCon = getMsgIdKeyByCon(conversationModel.getLocalId(), conversationModel.getIsPrivate());
        Long defMsgid = Long.valueOf("0");
        Object obMsgid = SharedPreferencesUtils.getParam(activity, msgIdKeyByCon, defMsgid);

        if (obMsgid != null) {
            replymsgID = (Long) SharedPreferencesUtils.getParam(activity, getMsgIdKeyByCon(conversationModel.getLocalId(), conversationModel.getIsPrivate()), defMsgid);
        }
        int replytype = 0;//回复msg类型

        String obTypeKeyByCon = getTypeKeyByCon(conversationModel.getLocalId(), conversationModel.getIsPrivate());
        int defType = 0;
        Object obType = SharedPreferencesUtils.getParam(activity, obTypeKeyByCon, defType);

        if (obType != null) {
            Object obtainType = SharedPreferencesUtils.getParam(activity, getTypeKeyByCon(conversationModel.getLocalId(), conversationModel.getIsPrivate()), defType);
            if (obtainType != null) {
                replytype = (int) SharedPreferencesUtils.getParam(activity, getTypeKeyByCon(conversationModel.getLocalId(), conversationModel.getIsPrivate()), defType);
            }
        }

        if (replymsgID != 0 && replytype != 0) {
            //显示回复消息发送
            MsgTemporaryModel msg = DbHelper.getInstance().getMsgByMsgId(replymsgID, conversationModel.getIsPrivate(), conversationModel.getChatType());
            if (msg == null || activity.getEmotionMainFragment() == null) {
                //清除回复数据
                clearEditTextContent(activity, et_sendmessage, drafKey);
            } else {
                //显示回复
                activity.OnMessageReply(msg, -2, replytype);
            }
        }
    }

    /**
     * 清除输入框内容
     *
     * @param activity
     * @param et_sendmessage
     * @param drafKey
     */
    private static void clearEditTextContent(ChatActivity activity, PasteEditText et_sendmessage, String drafKey) {
        // Clears both the visible text and the saved draft under drafKey, so the draft is not
        // restored on the next visit.
        et_sendmessage.setText("");
        SharedPreferencesUtils.setParam(activity, drafKey, "");
    }


    /**
     * 发送修改销毁时间
     *
     * @param activity
     * @param msgTemporaryModel
     * @param destroyTime
     */
    public static void sendSetDestroyTime(ChatActivity activity, MsgTemporaryModel msgTemporaryModel, int destroyTime) {
        // Reuses the activity's send parameters. The new destroy time is written onto the
        // conversation held in the params before the message is sent, and the activity then
        // refreshes.
        ChatSendMsgHelper.ChatSendMsgParams params = activity.getSendGroupParam();
        params.setSendMsgTemporaryModel(msgTemporaryModel);
        params.getConversation().setDestroyTime(destroyTime);
        ChatSendMsgHelper.sendMessageCommonConfig(params);
        activity.refreshAdd();

    }


    /**
     * 重发消息
     *
     * @param index
     */
    public static void resendMessage(ChatActivity activity, ConversationModel conversationModel, int index) {
        // Sets status 6 on the item in place and lets refreshData(false) redraw; index must be a
        // valid position in the loaded list.
        MsgTemporaryModel temporaryModel = conversationModel.getMsgTemporaryModels().get(index);
        temporaryModel.setStatus(6);
        activity.refreshData(false);
    }

    /**
     * 更新消息的状态
     * 底层数据以item形式缓存，方便修改
     *
     * @param conversationModel
     * @param event1
     */
    public static void onUpdateMsgStatusByMsgTemporary(ConversationModel conversationModel, FlyMsgEvent event1, CommonCallBack back) {
        MsgTemporaryModel msgTemporaryModel = event1.getMsgTemporaryModel();
        if (msgTemporaryModel == null) {
            return;
        }
        // Events for other chats, and types filtered by ignoreMsgType, stop here; the rest go to
        // onUpdateMsgStatus.
        if (noChat(Long.valueOf(conversationModel.getLocalId()), conversationModel.getIsPrivate(), msgTemporaryModel.getLocalId(), msgTemporaryModel.getIsPrivate())) {
            return;
        }
        if (MsgHelper.ignoreMsgType(msgTemporaryModel.getMsgType())) {
            //是数据库消息类型的筛选出来
            return;
        }
        onUpdateMsgStatus(msgTemporaryModel, conversationModel, back);
    }

    /**
     * 更新混合消息的状态
     *
     * @param conversationModel
     * @param event1
     */
    public static void onUpdateMsgStatusByMsgTemporary31(ConversationModel conversationModel, Msg31Event event1, CommonCallBack back) {
        MsgTemporaryModel msgTemporaryModel = event1.getMsgTemporaryModel();
        if (msgTemporaryModel == null) {
            return;
        }
        // Same filters as onUpdateMsgStatusByMsgTemporary, for Msg31Event.
        if (noChat(Long.valueOf(conversationModel.getLocalId()), conversationModel.getIsPrivate(), msgTemporaryModel.getLocalId(), msgTemporaryModel.getIsPrivate())) {
            return;
        }
        if (MsgHelper.ignoreMsgType(msgTemporaryModel.getMsgType())) {
            return;
        }
        onUpdateMsgStatus(msgTemporaryModel, conversationModel, back);
    }

    /**
     * Merges a status update into the loaded list. The item with the same clientMsgId takes the
     * update's status, ids, text, media, call data and type. Other items with status 9 are also
     * refreshed when they share the update's media: outgoing ones by equal local path (of the
     * whole media or of one group photo), incoming ones by equal remote raw path. The callback
     * always fires, even when nothing matched.
     */
    public static void onUpdateMsgStatus(MsgTemporaryModel msgTemporaryModel, ConversationModel conversationModel, CommonCallBack back) {
        //更新消息
        String userId = msgTemporaryModel.getLocalId() + "";
        int a = 0;
        for (MsgTemporaryModel myMsg : conversationModel.getMsgTemporaryModels()) {
            if (myMsg.getClientMsgId() == msgTemporaryModel.getClientMsgId()) {
                MsgTemporaryModel temporaryModel = newMsgTemporaryModel(myMsg);
                //修改消息状体
                temporaryModel.setStatus(msgTemporaryModel.getStatus());
                temporaryModel.setReadStatus(msgTemporaryModel.getReadStatus());
                temporaryModel.setDestroyTime(msgTemporaryModel.getDestroyTime());
                temporaryModel.setMsgId(msgTemporaryModel.getMsgId());
                temporaryModel.setEditStatus(msgTemporaryModel.isEditStatus());
                temporaryModel.setText(msgTemporaryModel.getText());
                temporaryModel.setTextContent(msgTemporaryModel.getTextContent());
                temporaryModel.setTimesTamp(msgTemporaryModel.getTimesTamp());
                temporaryModel.setSendFailType(msgTemporaryModel.getSendFailType());
                temporaryModel.setMediaMsgModel(msgTemporaryModel.getMediaMsgModel());
                temporaryModel.setCallMsgModel(msgTemporaryModel.getCallMsgModel());
                temporaryModel.setMsgType(msgTemporaryModel.getMsgType());
                temporaryModel.setReferenceMsgId(msgTemporaryModel.getReferenceMsgId());
                temporaryModel.setCmdType31(msgTemporaryModel.getCmdType31());
                // An update with status 4 is not written to the database here. It only moves a
                // conType 2 conversation to conType 0, both in memory and in the database. Any
                // other status is saved by clientMsgId.
                if (temporaryModel.getStatus() == 4) {
                    if (conversationModel.getConType() == 2) {
                        conversationModel.setConType(0);
                        DbHelper.getInstance().updateConversationContype(userId, 0, temporaryModel.getIsPrivate());
                    }
                } else {
                    DbHelper.getInstance().updateMsgByClientId(temporaryModel);
                }
                //修改消息
                replaceAll(conversationModel.getMsgTemporaryModels(), a, temporaryModel);
            } else {
                if (myMsg.getStatus() == 9) {
                    if (myMsg.getDirectType() == 0) {
                        if (msgTemporaryModel.getMediaMsgModel() != null) {
                            if (!TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getLocalPath())) {
                                MediaMsgModel adapterMediaModel = myMsg.getMediaMsgModel();
                                MediaMsgModel queueMediaModel = msgTemporaryModel.getMediaMsgModel();
                                if (adapterMediaModel != null && !TextUtils.isEmpty(
                                        adapterMediaModel.getLocalPath())
                                        && msgTemporaryModel.getMediaMsgModel().getLocalPath().equals(
                                        adapterMediaModel.getLocalPath())) {
                                    //修改消息
                                    MsgTemporaryModel tempModel = newMsgTemporaryModel(myMsg);
                                    tempModel.setStatus(msgTemporaryModel.getStatus());
                                    tempModel.setMediaMsgModel(msgTemporaryModel.getMediaMsgModel());
                                    DbHelper.getInstance().updateMsgByClientId(tempModel);
                                    replaceAll(conversationModel.getMsgTemporaryModels(), a, tempModel);
                                } else if (myMsg.getPhotos() != null) {
                                    for (MediaMsgModel phontos : myMsg.getPhotos()) {
                                        if (!TextUtils.isEmpty(phontos.getLocalPath())) {
                                            // queueMediaModel is the update's media, so each group
                                            // photo's local path is compared with the updated
                                            // file's path. A match copies the remote thumbnail
                                            // path into the stored photo, then rebuilds the
                                            // message with the photos reread from the database.
                                            if (queueMediaModel.getLocalPath().equals(phontos.getLocalPath())) {
                                                //找到图片组中对应本地地址的图片 赋值远程缩略图
                                                MediaMsgModel temporaryModel1 = newMediaMsgModel(phontos);
                                                if (temporaryModel1 != null) {
                                                    temporaryModel1.setThumbRemotePath(queueMediaModel.getThumbRemotePath());
                                                    //更新图片组中的phontos
                                                    DbHelper.getInstance().updatePhonos(temporaryModel1);
                                                }
                                                List<MediaMsgModel> photosByclientId = DbHelper.getInstance().getPhotosByclientId(myMsg.getClientMsgId(), myMsg.getIsPrivate(), myMsg.getChatType());
                                                MsgTemporaryModel tempModel = newMsgTemporaryModel(myMsg);
                                                tempModel.setStatus(msgTemporaryModel.getStatus());
                                                tempModel.setPhotos(photosByclientId);
                                                DbHelper.getInstance().updateMsgByClientId(tempModel);
                                                replaceAll(conversationModel.getMsgTemporaryModels(), a, tempModel);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        if (msgTemporaryModel.getMediaMsgModel() != null && !TextUtils.isEmpty(msgTemporaryModel.getMediaMsgModel().getRawRemotePath())) {
                            if (myMsg.getMediaMsgModel() != null) {
                                if (!TextUtils.isEmpty(myMsg.getMediaMsgModel().getRawRemotePath())) {
                                    if (msgTemporaryModel.getMediaMsgModel().getRawRemotePath().equals(myMsg.getMediaMsgModel().getRawRemotePath())) {
                                        //修改消息
                                        MsgTemporaryModel tempModel = newMsgTemporaryModel(myMsg);
                                        tempModel.setStatus(msgTemporaryModel.getStatus());
                                        tempModel.setMediaMsgModel(msgTemporaryModel.getMediaMsgModel());
                                        DbHelper.getInstance().updateMsgByClientId(tempModel);
                                        replaceAll(conversationModel.getMsgTemporaryModels(), a, tempModel);
                                    }
                                }

                            }


                        }
                    }

                }
            }
            a++;
        }


        if (back != null) {
            back.callback();
        }
    }

    /**
     * Applies a media status change. Media with position -1 belongs to a single-media message
     * found by clientMsgId. A position above -1 is one entry of a group message found by
     * fatherClientMsgId, and its photo list comes from the event or else from the database. Every
     * item, matched or not, then goes to updataOtherMedia with the event's remote and local
     * thumbnail paths, and the callback fires at the end.
     */
    public static void onUpdateMsgStatusByMediaMsg(ConversationModel conversationModel, FlyMsgEvent event1, CommonCallBack back) {
        MediaMsgModel mediaMsgModel = event1.getMediaMsgModel();
        if (mediaMsgModel == null) {
            return;
        }
        //判断是不是与当前的会话相同
        if (!String.valueOf(mediaMsgModel.getLocalId()).equals(conversationModel.getLocalId()) || conversationModel.getIsPrivate() != mediaMsgModel.getIsPrivate()) {
            return;
        }
        //更新消息列表
        int a = 0;
        String thumrawAddress = mediaMsgModel.getThumbRemotePath();
        List<MsgTemporaryModel> msgItems = conversationModel.getMsgTemporaryModels();

        for (MsgTemporaryModel msgTemporaryModel1 : msgItems) {
            MsgTemporaryModel adappsmsgtemporary = null;
            if (mediaMsgModel.getPosition() == -1) {
                if (msgTemporaryModel1.getClientMsgId() == mediaMsgModel.getClientMsgId()) {
                    //判断消息是否需要重读
                    if (mediaMsgModel.getMsgType() == 2 || mediaMsgModel.getMsgType() == 60) {
                        MsgAdapterHelper.setMessageReadStatus(msgTemporaryModel1);
                    }
                    MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel1);
                    if (temporaryModel != null) {
                        // The status is copied in every case but one: when the stored item has a
                        // non-zero fromId and sendFailType 1 and the new status is 4, the old
                        // status is kept.
                        if (temporaryModel.getFromId() == 0 || temporaryModel.getSendFailType() != 1 || mediaMsgModel.getStatus() != 4) {
                            temporaryModel.setStatus(mediaMsgModel.getStatus());
                        }
                        temporaryModel.setMediaMsgModel(mediaMsgModel);
                        DbHelper.getInstance().updateMsgByClientId(temporaryModel);
                        replaceAll(conversationModel.getMsgTemporaryModels(), a, temporaryModel);
                        adappsmsgtemporary = temporaryModel;
                    }

                }
            } else if (mediaMsgModel.getPosition() > -1 && msgTemporaryModel1.getClientMsgId() == mediaMsgModel.getFatherClientMsgId()) {
                //子消息修改 同时需要修改父类的消息状态
                MsgAdapterHelper.setMessageReadStatus(msgTemporaryModel1);
                //混合消息组消息
                List<MediaMsgModel> phontos = new ArrayList<>();
                if (event1.getPhotos() == null) {
                    phontos = DbHelper.getInstance().getPhotosByclientId(mediaMsgModel.getFatherClientMsgId(), mediaMsgModel.getIsPrivate(), mediaMsgModel.getChatType());
                } else {
                    //避免从数据库查询父类的数据
                    phontos = event1.getPhotos();
                }
                MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel1);
                if (temporaryModel != null) {
                    if (temporaryModel.getFromId() == 0 || temporaryModel.getSendFailType() != 1 || mediaMsgModel.getStatus() != 4) {
                        temporaryModel.setStatus(mediaMsgModel.getStatus());
                    }
                    temporaryModel.setPhotos(phontos);
                    DbHelper.getInstance().updateMsgByClientId(temporaryModel);
                    replaceAll(conversationModel.getMsgTemporaryModels(), a, temporaryModel);
                    adappsmsgtemporary = temporaryModel;
                }

            }
            // Unmatched items are checked against the shared thumbnail with their current model.
            if (adappsmsgtemporary == null) {
                adappsmsgtemporary = msgTemporaryModel1;
            }
            updataOtherMedia(conversationModel.getMsgTemporaryModels(), adappsmsgtemporary, thumrawAddress, mediaMsgModel.getLocalThumbPath(), mediaMsgModel.getStatus(), a);
            a++;
        }
        if (back != null) {
            back.callback();
        }
    }


    /**
     * Same steps as onUpdateMsgStatusByMediaMsg. The difference is the callback: it receives the
     * conversation, and it is also called when the event has no media or belongs to another chat.
     */
    public static void onUpdateMsgStatusByQueueMediaMsg(ConversationModel conversationModel, FlyMsgEvent event1, ConversationCallBack back) {
        MediaMsgModel mediaMsgModel = event1.getMediaMsgModel();
        if (mediaMsgModel == null) {
            if (back != null) {
                back.callback(conversationModel);
            }
            return;
        }
        //判断是不是与当前的会话相同
        if (!String.valueOf(mediaMsgModel.getLocalId()).equals(conversationModel.getLocalId()) || conversationModel.getIsPrivate() != mediaMsgModel.getIsPrivate()) {
            if (back != null) {
                back.callback(conversationModel);
            }
            return;
        }
        //更新消息列表
        int a = 0;
        String thumrawAddress = mediaMsgModel.getThumbRemotePath();
        List<MsgTemporaryModel> msgItems = conversationModel.getMsgTemporaryModels();

        for (MsgTemporaryModel msgTemporaryModel1 : msgItems) {
            MsgTemporaryModel adappsmsgtemporary = null;
            if (mediaMsgModel.getPosition() == -1) {
                if (msgTemporaryModel1.getClientMsgId() == mediaMsgModel.getClientMsgId()) {
                    //判断消息是否需要重读
                    if (mediaMsgModel.getMsgType() == 2 || mediaMsgModel.getMsgType() == 60) {
                        MsgAdapterHelper.setMessageReadStatus(msgTemporaryModel1);
                    }
                    MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel1);
                    if (temporaryModel != null) {
                        // Same status rule as in onUpdateMsgStatusByMediaMsg: only a non-zero
                        // fromId with sendFailType 1 and new status 4 keeps the old status.
                        if (temporaryModel.getFromId() == 0 || temporaryModel.getSendFailType() != 1 || mediaMsgModel.getStatus() != 4) {
                            temporaryModel.setStatus(mediaMsgModel.getStatus());
                        }
                        temporaryModel.setMediaMsgModel(mediaMsgModel);
                        DbHelper.getInstance().updateMsgByClientId(temporaryModel);
                        replaceAll(conversationModel.getMsgTemporaryModels(), a, temporaryModel);
                        adappsmsgtemporary = temporaryModel;
                    }

                }
            } else if (mediaMsgModel.getPosition() > -1 && msgTemporaryModel1.getClientMsgId() == mediaMsgModel.getFatherClientMsgId()) {
                //子消息修改 同时需要修改父类的消息状态
                MsgAdapterHelper.setMessageReadStatus(msgTemporaryModel1);
                //混合消息组消息
                List<MediaMsgModel> phontos = new ArrayList<>();
                if (event1.getPhotos() == null) {
                    phontos = DbHelper.getInstance().getPhotosByclientId(mediaMsgModel.getFatherClientMsgId(), mediaMsgModel.getIsPrivate(), mediaMsgModel.getChatType());
                } else {
                    //避免从数据库查询父类的数据
                    phontos = event1.getPhotos();
                }
                MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel1);
                if (temporaryModel != null) {
                    if (temporaryModel.getFromId() == 0 || temporaryModel.getSendFailType() != 1 || mediaMsgModel.getStatus() != 4) {
                        temporaryModel.setStatus(mediaMsgModel.getStatus());
                    }
                    temporaryModel.setPhotos(phontos);
                    DbHelper.getInstance().updateMsgByClientId(temporaryModel);
                    replaceAll(conversationModel.getMsgTemporaryModels(), a, temporaryModel);
                    adappsmsgtemporary = temporaryModel;
                }

            }
            if (adappsmsgtemporary == null) {
                adappsmsgtemporary = msgTemporaryModel1;
            }
            updataOtherMedia(conversationModel.getMsgTemporaryModels(), adappsmsgtemporary, thumrawAddress, mediaMsgModel.getLocalThumbPath(), mediaMsgModel.getStatus(), a);
            a++;
        }
        if (back != null) {
            back.callback(conversationModel);
        }
    }


    /**
     * 更新其他显示位置控件
     *
     * @param msgTemporaryModel1
     * @param thumrawAddress
     * @param localThumbPath
     * @param status
     * @param a
     */
    private static void updataOtherMedia(List<MsgTemporaryModel> datas, MsgTemporaryModel msgTemporaryModel1, String thumrawAddress, String localThumbPath, int status, int a) {
        //地址为单图片 消息修改
        MediaMsgModel localMediaMsgModel = msgTemporaryModel1.getMediaMsgModel();
        // A single-media item qualifies when its remote thumbnail path equals the event's and it
        // has no local thumbnail yet. Its media is then reread from the database, given the
        // event's local thumbnail and saved, and the item is rebuilt with the event's status. An
        // item whose database media is missing is left alone.
        if (localMediaMsgModel != null) {
            String locarawAddress = TextUtils.isEmpty(localMediaMsgModel.getThumbRemotePath()) ? "" : localMediaMsgModel.getThumbRemotePath();
            //判断地址是否相同
            if (localMediaMsgModel != null && locarawAddress.equals(thumrawAddress) && TextUtils.isEmpty(localMediaMsgModel.getLocalThumbPath())) {

                MediaMsgModel fromDbMedia = DbHelper.getInstance().getMediaMsgByClientId(localMediaMsgModel.getClientMsgId(), localMediaMsgModel.getIsPrivate(), localMediaMsgModel.getChatType(), localMediaMsgModel.getMsgType(), -1);
                MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel1);
                if (temporaryModel != null && fromDbMedia != null) {
                    //消息
                    fromDbMedia.setLocalThumbPath(localThumbPath);
                    //更新media表
                    DbHelper.getInstance().updateMedia(fromDbMedia);
                    MsgAdapterHelper.setMessageReadStatus(msgTemporaryModel1);
                    //修改localThumbPath
                    temporaryModel.setStatus(status);
                    temporaryModel.setMediaMsgModel(fromDbMedia);
                    DbHelper.getInstance().updateMsgByClientId(temporaryModel);
                    replaceAll(datas, a, temporaryModel);
                }

            }
        }
        //混合消息组 单个图片的发送
        List<MediaMsgModel> phontos = msgTemporaryModel1.getPhotos();
        // Group entries qualify on the same test. The entry is saved with the new local thumbnail,
        // and the item is rebuilt with its photos reread from the database, once for every
        // matching entry.
        if (phontos != null) {
            for (MediaMsgModel mediaMsgModel : phontos) {
                String localRawAddress = TextUtils.isEmpty(mediaMsgModel.getThumbRemotePath()) ? "" : mediaMsgModel.getThumbRemotePath();
                if (localRawAddress.equals(thumrawAddress) && TextUtils.isEmpty(mediaMsgModel.getLocalThumbPath())) {
                    //修改数据库缓存
                    MediaMsgModel temporaryModel1 = newMediaMsgModel(mediaMsgModel);
                    if (temporaryModel1 != null) {
                        temporaryModel1.setStatus(mediaMsgModel.getStatus());
                        temporaryModel1.setLocalThumbPath(localThumbPath);
                        DbHelper.getInstance().updatePhonos(temporaryModel1);
                    }
                    List<MediaMsgModel> photosByclientId = DbHelper.getInstance().getPhotosByclientId(msgTemporaryModel1.getClientMsgId(), msgTemporaryModel1.getIsPrivate(), msgTemporaryModel1.getChatType());
                    MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel1);
                    //修改数据库缓存
                    if (temporaryModel != null && photosByclientId != null) {
                        MsgAdapterHelper.setMessageReadStatus(msgTemporaryModel1);
                        temporaryModel.setStatus(status);
                        temporaryModel.setPhotos(photosByclientId);
                        DbHelper.getInstance().updateMsgByClientId(temporaryModel);
                        replaceAll(datas, a, temporaryModel);
                    }
                }

            }
        }
    }


    /**
     * 更新分享，定位的原图地址、数据库
     *
     * @param msgImages
     * @param mediaMsgModel
     * @param back
     */
    public static void updataLoaclPath(List<MediaMsgModel> msgImages, MediaMsgModel mediaMsgModel, ImageVideoBrowserCallBack back) {

        List<String> msgOthers = new ArrayList<>();
        String rawAddress = TextUtils.isEmpty(mediaMsgModel.getRawRemotePath()) ? "" : mediaMsgModel.getRawRemotePath();
        boolean hasImage = false;
        List<MediaMsgModel> datas = new ArrayList<>();
        // Updates the entry with the same clientMsgId and position, and also every other entry
        // showing the same remote raw file, so one download fills all copies. Each updated entry
        // takes the new status, local path and duration, is saved to the photos table (position
        // above -1) or the media table, and has its otherViewId collected. The callback reports
        // whether anything changed, the changed entries and their view ids.
        for (MediaMsgModel msgImage : msgImages) {
            if (msgImage.getClientMsgId() == mediaMsgModel.getClientMsgId() && msgImage.getPosition() == mediaMsgModel.getPosition()) {
                msgImage.setStatus(mediaMsgModel.getStatus());
                msgImage.setLocalPath(mediaMsgModel.getLocalPath());
                msgImage.setDuration(mediaMsgModel.getDuration());
                if (msgImage.getPosition() > -1) {
                    //混合消息
                    DbHelper.getInstance().updatePhonos(msgImage);
                } else {
                    DbHelper.getInstance().updateMedia(msgImage);
                }
                msgOthers.add(msgImage.getOtherViewId());
                datas.add(msgImage);
                hasImage = true;
            } else {
                //检查同类型的多个
                String picRawAddress = TextUtils.isEmpty(msgImage.getRawRemotePath()) ? "" : msgImage.getRawRemotePath();
                if (picRawAddress.equals(rawAddress)) {
                    msgImage.setStatus(mediaMsgModel.getStatus());
                    msgImage.setLocalPath(mediaMsgModel.getLocalPath());
                    msgImage.setDuration(mediaMsgModel.getDuration());
                    if (msgImage.getPosition() > -1) {
                        //混合消息
                        DbHelper.getInstance().updatePhonos(msgImage);
                    } else {
                        DbHelper.getInstance().updateMedia(msgImage);
                    }
                    msgOthers.add(msgImage.getOtherViewId());
                    datas.add(msgImage);
                    hasImage = true;
                }
            }
        }
        if (back != null) {
            back.callBack(hasImage, datas, msgOthers);
        }
    }

    /**
     * 更新通話部分的UI界面
     */
    public static void onUpdateLiveOrGroupCallMsg(ConversationModel conversationModel, CallMsgModel callMsgModel, IntegerCallBack back) {
        // Updates the call message (type 61) with the same roomId, or the live message (type 63)
        // with the same liveId; only the first match is replaced. Items without call data are
        // skipped but still counted, so a stays aligned with list positions. The callback gets 1
        // when an item was replaced, 0 otherwise.
        if (callMsgModel == null) {
            return;
        }
        //判断是不是与当前的会话相同
        if (!String.valueOf(callMsgModel.getLocalId()).equals(conversationModel.getLocalId()) || conversationModel.getIsPrivate() != callMsgModel.getIsPrivate()) {
            return;
        }
        int a = 0;
        boolean hasData = false;
        for (MsgTemporaryModel msgTemporaryModel : conversationModel.getMsgTemporaryModels()) {
            if (msgTemporaryModel.getCallMsgModel() == null) {
                a++;
                continue;
            }
            String roomId = TextUtils.isEmpty(msgTemporaryModel.getCallMsgModel().getRoomId()) ? "" : msgTemporaryModel.getCallMsgModel().getRoomId();
            String liveId = TextUtils.isEmpty(msgTemporaryModel.getCallMsgModel().getLiveId()) ? "" : msgTemporaryModel.getCallMsgModel().getLiveId();
            if (msgTemporaryModel.getMsgType() == 61 && msgTemporaryModel.getCallMsgModel() != null && roomId.equals(callMsgModel.getRoomId())) {
                //语音、视频通話
                MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel);
                //修改数据
                temporaryModel.setCallMsgModel(callMsgModel);
                //替换数据
                replaceAll(conversationModel.getMsgTemporaryModels(), a, temporaryModel);
                hasData = true;
                break;
            } else if (msgTemporaryModel.getMsgType() == 63 && msgTemporaryModel.getCallMsgModel() != null && liveId.equals(callMsgModel.getLiveId())) {
                //直播
                MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msgTemporaryModel);
                //修改数据
                temporaryModel.setCallMsgModel(callMsgModel);
                //替换数据
                replaceAll(conversationModel.getMsgTemporaryModels(), a, temporaryModel);
                hasData = true;
                break;
            }
            a++;
        }

        if (back != null) {
            back.callback(hasData ? 1 : 0);
        }
    }

    public static void setSearchStatus(boolean b) {
        searchStatus = b;
    }

    /**
     * Slides the view up by its own height over duration ms and hides it at the end; a view that
     * is already gone is left alone. The end handler also stops both call-icon animations and
     * drops all three unread-badge references, whichever bar is being hidden. After that,
     * setTopNnreadMsgNumber updates no badge until a show method assigns the references again.
     */
    public static void slideUp(Activity activity, final View view, long duration) {
        if (view.getVisibility() == View.GONE) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1);
        animation.setRepeatMode(Animation.REVERSE);
        animation.setDuration(duration);
        view.startAnimation(animation);

        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (IvGroupCall != null) {
                    IvGroupCall.clearAnimation();
                }
                if (IvLiveCall != null) {
                    IvLiveCall.clearAnimation();
                }
                if (llCallNnreadMsgNumber != null) {
                    llCallNnreadMsgNumber = null;
                }
                if (llGroupCallNnreadMsgNumber != null) {
                    llGroupCallNnreadMsgNumber = null;
                }
                if (llLiveCallNnreadMsgNumber != null) {
                    llLiveCallNnreadMsgNumber = null;
                }
                // GONE is set only when the animation ends, so the view stays visible while it
                // slides.
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    public static void slideDown(Activity activity, final View view, boolean gone, boolean animation, long duration) {
        // Makes the view visible at once and slides it in from one height above; a view that is
        // already visible is left alone.
        if (view.getVisibility() == View.VISIBLE) {
            return;
        }
        TranslateAnimation animation2 = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, -1, Animation.RELATIVE_TO_SELF
                , 0);
        animation2.setRepeatMode(Animation.REVERSE);
        animation2.setDuration(duration);
        view.startAnimation(animation2);
        view.setVisibility(View.VISIBLE);
    }

    public static void hasShowllCall(View llCall) {
        // Hides the call bar at once, without animation.
        if (llCall.getVisibility() == View.VISIBLE) {
            llCall.setVisibility(View.GONE);
        }
    }

    public static void hidellCall(Activity activity, View llCall, long duration) {
        // Animated counterpart of hasShowllCall: slides the bar up only while it is visible.
        if (llCall.getVisibility() == View.VISIBLE) {
            slideUp(activity, llCall, duration);
        }

    }

    /**
     * 更新顶部栏的群成员头像
     *
     * @param llCall
     */
    public static void updatashowAudioVideo(View llCall, List<GroupMemberModel> listData) {
        // Swaps in new member heads only while the bar is visible and after showAudioVideo has
        // created the adapter.
        if (llCall.getVisibility() == View.VISIBLE) {
            if (groupheadshowadapter != null) {
                groupheadshowadapter.setNewData(listData);
            }
        }

    }

    /**
     * Fills in and opens the call bar for the current chat. Group chats get a member count, a head
     * list and a live button, and tapping a head opens that member's detail under the group's
     * rights. Other chats open the contact detail or, for conType 5, the user's own profile
     * editor. The audio, video and live buttons first go through HttpErrorManager's network check
     * and start only when it reports a non-zero code.
     */
    public static void showAudioVideo(Activity activity, View llCall, ConversationModel conversationModel, int chatType, List<GroupMemberModel> memberCount, GroupProfile mGroupProfile, GroupAdminModel myInfo, boolean showAudioBut) {
        mShowAudioBut = showAudioBut;

        ImageView top_vi_userhead = llCall.findViewById(R.id.top_vi_userhead);
        TextView top_tv_name = llCall.findViewById(R.id.top_tv_name);
        TextView top_tv_count = llCall.findViewById(R.id.top_tv_count);
        llCallNnreadMsgNumber = llCall.findViewById(R.id.unread_msg_number);
        setNnreadMsgNumber();
        top_tv_name.setText(conversationModel.getUsername());
        MyGlideUtil.setImageByGlide(activity, conversationModel, top_vi_userhead);
        LinearLayout llAudio = llCall.findViewById(R.id.llAudio);
        LinearLayout llVideo = llCall.findViewById(R.id.llVideo);
        LinearLayout llLive = llCall.findViewById(R.id.llLive);
        LinearLayout ll_Audio_But = llCall.findViewById(R.id.ll_Audio_But);
        LinearLayout ll_vi_userhead = llCall.findViewById(R.id.ll_vi_userhead);
        LinearLayout ll_recyclerview = llCall.findViewById(R.id.ll_recyclerview);
        RecyclerView recyclerview = llCall.findViewById(R.id.recyclerview);
        ImageView iv_right = llCall.findViewById(R.id.iv_right);
        ImageView iv_back = llCall.findViewById(R.id.iv_back);
        LinearLayout ll_right = llCall.findViewById(R.id.ll_right);
        ImageView ll_iv_call = llCall.findViewById(R.id.ll_iv_call);
        ImageView ll_iv_find = llCall.findViewById(R.id.ll_iv_find);
        ImageView ll_iv_Menu = llCall.findViewById(R.id.ll_iv_Menu);
        if (chatType == 2) {
            ll_iv_call.setVisibility(View.GONE);
        }
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidellCall(activity, llCall, 100);
            }
        });
        ll_iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first tap expands the audio and video buttons and removes the member-search
                // shortcut; a tap while expanded hides the whole bar.
                if (!mShowAudioBut) {
                    mShowAudioBut = true;
                    AnimationUtils.showTopAnimation(ll_Audio_But, 100);
                    ll_right.setVisibility(View.GONE);
                    ll_right.setOnClickListener(null);
                    ll_recyclerview.setGravity(Gravity.CENTER);
                } else {
                    hidellCall(activity, llCall, 100);
                }
            }
        });

        ll_iv_find.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hidellCall(activity, llCall, 100);

                //等收起动画结束后再打开搜索
                new Handler(Looper.myLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((ChatActivity) activity).changeSearch(true);
                    }
                }, 200);
            }
        });


        if (chatType == 2) {
            ll_vi_userhead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slideUp(activity, llCall, 100);
                    startDetail(activity, conversationModel, mGroupProfile, myInfo, false);
                }
            });
            ll_iv_Menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slideUp(activity, llCall, 100);
                    startDetail(activity, conversationModel, mGroupProfile, myInfo, true);
                }
            });
            top_tv_count.setVisibility(View.VISIBLE);
            // The member list wins; otherwise the stored comma-separated members string is
            // counted, so "1,2,3" shows 3.
            if (memberCount != null) {
                top_tv_count.setText(activity.getResources().getString(R.string.group_chat_members, String.valueOf(memberCount.size())));
            } else if (!TextUtils.isEmpty(conversationModel.getMembers())) {
                String[] membersStr = conversationModel.getMembers().split(",");
                if (membersStr != null) {
                    top_tv_count.setText(activity.getResources().getString(R.string.group_chat_members, String.valueOf(membersStr.length)));
                }
            }
            llLive.setVisibility(View.VISIBLE);
            ll_recyclerview.setVisibility(View.VISIBLE);
            ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(activity);
            linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
            recyclerview.setLayoutManager(linearLayoutManager);
            groupheadshowadapter = new GroupheadshowAdapter(R.layout.group_heart_item, memberCount);
            recyclerview.setAdapter(groupheadshowadapter);
            RecyclerViewUtils.HDHeadItemDecoration itemDecoration = new RecyclerViewUtils.HDHeadItemDecoration(DensityUtil.px2dip(activity, -60));
            // The decoration is added only when the list has none, or its first slot reports null,
            // so reopening the bar does not stack spacing.
            if (recyclerview.getItemDecorationCount() > 0) {
                if (recyclerview.getItemDecorationAt(0) == null) {
                    recyclerview.addItemDecoration(itemDecoration);
                }
            } else {
                recyclerview.addItemDecoration(itemDecoration);
            }
            if (mShowAudioBut) {
                ll_Audio_But.setVisibility(View.VISIBLE);
                ll_recyclerview.setGravity(Gravity.CENTER);
                ll_right.setVisibility(View.GONE);
                ll_right.setOnClickListener(null);
            } else {
                ll_Audio_But.setVisibility(View.GONE);
                ll_right.setVisibility(View.VISIBLE);
                ll_right.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent searchGroupIntent = new Intent(activity, SearchGroupMemberActivity.class);
                        searchGroupIntent.putExtra("MEMBER_LIST", (Serializable) memberCount);
                        searchGroupIntent.putExtra("type", "type_number");
                        activity.startActivity(searchGroupIntent);
                    }
                });

            }
            if (groupheadshowadapter != null) {
                groupheadshowadapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                    @Override
                    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                        int groupRights = -1;
                        GroupRightsModel groupRightsModel = DbHelper.getInstance().getGroupRights(conversationModel.getLocalId());
                        if (groupRightsModel != null) {
                            groupRights = groupRightsModel.getRights();
                        }
                        // memberCount must be non-null here, because the tapped position indexes
                        // into it.
                        gotoFriendDetail(activity, Long.valueOf(conversationModel.getLocalId()),
                                memberCount.get(position).getUid(), 2, 0, groupRights);
                    }
                });
            }
        } else {
            ll_vi_userhead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slideUp(activity, llCall, 100);
                    if (conversationModel.getConType() == 5) {
                        Utils.startActivity(activity, EditUserInfoActivity.class);
                    } else {
                        startDetail(activity, conversationModel, mGroupProfile, myInfo, true);
                    }

                }
            });
            ll_iv_Menu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    slideUp(activity, llCall, 100);
                    if (conversationModel.getConType() == 5) {
                        Utils.startActivity(activity, EditUserInfoActivity.class);
                    } else {
                        startDetail(activity, conversationModel, mGroupProfile, myInfo, true);
                    }
                }
            });
        }
        //拨打语音
        llAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (chatType == 1) {
                    HttpErrorManager.showNetWorkCallAlert(activity, new HttpErrorManager.NetCallback() {
                        @Override
                        public void callResult(int code) {
                            // A single-chat audio call starts with the conversation's localId as
                            // the target, no video and no member list.
                            if (code != 0) {
                                CallUtils.startOutgoingCall(activity, conversationModel.getIsPrivate(), false, null, 0, Long.parseLong(conversationModel.getLocalId()));
                            }
                        }

                    });
                } else {
                    HttpErrorManager.showNetWorkCallAlert(activity, new HttpErrorManager.NetCallback() {
                        @Override
                        public void callResult(int code) {
                            if (code != 0) {
                                ((ChatActivity) activity).getGroupCallInfo(null, true, true, false, 1);
                            }
                        }

                    });
                }
                slideUp(activity, llCall, 100);
            }
        });
        //拨打视频
        llVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (chatType == 1) {
                    HttpErrorManager.showNetWorkCallAlert(activity, new HttpErrorManager.NetCallback() {
                        @Override
                        public void callResult(int code) {
                            if (code != 0) {
                                CallUtils.startOutgoingCall(activity, conversationModel.getIsPrivate(), true, Collections.singletonList(Long.parseLong(conversationModel.getLocalId())), 0, Long.parseLong(conversationModel.getUserId()));
                            }
                        }

                    });
                } else {
                    HttpErrorManager.showNetWorkCallAlert(activity, new HttpErrorManager.NetCallback() {
                        @Override
                        public void callResult(int code) {
                            if (code != 0) {
                                ((ChatActivity) activity).getGroupCallInfo(null, true, true, true, 1);
                            }
                        }

                    });
                }

                slideUp(activity, llCall, 100);
            }
        });
        //直播
        llLive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpErrorManager.showNetWorkCallAlert(activity, new HttpErrorManager.NetCallback() {
                    @Override
                    public void callResult(int code) {
                        if (code != 0) {
                            ((ChatActivity) activity).getGroupCallInfo(null, true, true, false, 2);
                        }
                    }

                });
                slideUp(activity, llCall, 100);
            }
        });

        slideDown(activity, llCall, true, false, 100);

    }


    public static void setMgroupCallState(GroupCallState mgroupCallState) {
        ChatHelper.mgroupCallState = mgroupCallState;
    }

    /**
     * 加群 引导
     */
    public static void showGroupCall(Activity activity, View llGroupCall, GroupMemberModel foundMember, List<GroupMemberModel> groupMEmberList, String memberCount, GroupCallState mgroupCallState, ConversationModel conversationModel
            , GroupProfile mGroupProfile, GroupAdminModel myInfo) {
        // When the bar is already visible only its heads, count and call state are updated, so
        // listeners and the animation are set up once per opening.
        if (llGroupCall.getVisibility() == View.VISIBLE) {
            updatallGroupCall(activity, llGroupCall, groupMEmberList, mgroupCallState);
            return;
        }
        ImageView top_vi_userhead = llGroupCall.findViewById(R.id.top_vi_userhead);
        TextView top_tv_name = llGroupCall.findViewById(R.id.top_tv_name);
        TextView top_tv_count = llGroupCall.findViewById(R.id.top_tv_count);

        if (!TextUtils.isEmpty(memberCount)) {
            top_tv_count.setVisibility(View.VISIBLE);
            top_tv_count.setText(activity.getResources().getString(R.string.group_chat_members, memberCount));
        }
        ImageView iv_back = llGroupCall.findViewById(R.id.iv_back);
        ImageView ll_iv_call = llGroupCall.findViewById(R.id.ll_iv_call);
        ImageView ll_iv_find = llGroupCall.findViewById(R.id.ll_iv_find);
        ImageView ll_iv_Menu = llGroupCall.findViewById(R.id.ll_iv_Menu);
        LinearLayout ll_vi_userhead = llGroupCall.findViewById(R.id.ll_vi_userhead);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        //隐藏功能
        ll_iv_call.setOnClickListener(null);
        ll_iv_find.setOnClickListener(null);
        ll_vi_userhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDetail(activity, conversationModel, mGroupProfile, myInfo, true);
            }
        });
        ll_iv_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDetail(activity, conversationModel, mGroupProfile, myInfo, true);
            }
        });
        //未读消息数
        llGroupCallNnreadMsgNumber = llGroupCall.findViewById(R.id.unread_msg_number);
        setNnreadMsgNumber();

        top_tv_name.setText(conversationModel.getUsername());
        MyGlideUtil.setImageByGlide(activity, conversationModel, top_vi_userhead);
        //图片闪动
        IvGroupCall = llGroupCall.findViewById(R.id.ll_iv_call);
        // Scales the call icon from full size down to nothing around its centre and back every 900
        // ms, until hideGroupCall or slideUp clears it.
        groupAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        groupAnimation.setDuration(900);//动画播放时间
        groupAnimation.setRepeatCount(Animation.INFINITE);//播放次数
        groupAnimation.setRepeatMode(Animation.REVERSE);//反方播放
        IvGroupCall.startAnimation(groupAnimation);
        IvGroupCall.setImageResource(R.drawable.detail_call);
        ChatHelper.mgroupCallState = mgroupCallState;
        RecyclerView recyclerview = llGroupCall.findViewById(R.id.recyclerview);
        ScrollLinearLayoutManager linearLayoutManager = new ScrollLinearLayoutManager(activity);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerview.setLayoutManager(linearLayoutManager);
        headshowadapter = new GroupheadshowAdapter(R.layout.group_heart_item, groupMEmberList);
        recyclerview.setAdapter(headshowadapter);
        if (recyclerview.getItemDecorationCount() == 0) {
            recyclerview.addItemDecoration(new RecyclerViewUtils.HDHeadItemDecoration(DensityUtil.px2dip(activity, -40)));
        }
        ImageView img_add = llGroupCall.findViewById(R.id.img_add);
        tvnum = llGroupCall.findViewById(R.id.tv_num);
        tvnum.setText(activity.getString(R.string.group_people_are_talking, "" + groupMEmberList.size()));
        tvleader = llGroupCall.findViewById(R.id.tv_leader);
        if (ChatHelper.mgroupCallState.isVideoChat()) {//视频
            tvleader.setText(activity.getString(R.string.group_open_group_voice_call2, ShowNameUtils.showName(foundMember)));
            img_add.setImageResource(R.drawable.detail_video);
        } else {//语音
            tvleader.setText(activity.getString(R.string.group_open_group_voice_call, ShowNameUtils.showName(foundMember)));
            img_add.setImageResource(R.drawable.detail_call);
        }
        LinearLayout ll_add = llGroupCall.findViewById(R.id.ll_add);
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HttpErrorManager.showNetWorkCallAlert(activity, new HttpErrorManager.NetCallback() {
                    @Override
                    public void callResult(int code) {
                        // Only code 2 joins; code 0 and any other code do nothing. The state used
                        // is whatever the static field holds at tap time.
                        switch (code) {
                            case 0:
                                break;
                            case 2:
                                //加入群聊
                                CallUtils.startIncomingGroupCall(conversationModel.getIsPrivate(), Long.parseLong(conversationModel.getLocalId()), ChatHelper.mgroupCallState);
                                break;
                        }
                    }
                });
            }
        });

        slideDown(activity, llGroupCall, true, false, 500);
    }

    public static void updatallGroupCall(Activity activity, View llGroupCall, List<GroupMemberModel> groupMEmberList, GroupCallState mgroupCallState) {
        // Refreshes only a visible bar, and a null state keeps the current one.
        if (llGroupCall.getVisibility() == View.VISIBLE) {
            if (headshowadapter != null) {
                headshowadapter.setNewData(groupMEmberList);
            }
            if (tvnum != null) {
                tvnum.setText(activity.getString(R.string.group_people_are_talking, "" + groupMEmberList.size()));
            }
            if (mgroupCallState != null) {
                //视频语音类型
                setMgroupCallState(mgroupCallState);
            }
        }
    }

    public static void hideGroupCall(View llGroupCall) {
        // Hides the bar without animation and stops the pulsing icon. IvGroupCall is assigned only
        // in showGroupCall, which must have run first.
        llGroupCall.setVisibility(View.GONE);
        IvGroupCall.clearAnimation();
    }

    public static void hasShowGroupCall(View llGroupCall) {
        if (llGroupCall.getVisibility() == View.VISIBLE) {
            hideGroupCall(llGroupCall);
        }

    }

    /**
     * Works like showGroupCall for a running live session, but is rebuilt on every call. It names
     * the initiator from the group member stored for the live's gid and userId and pulses the live
     * icon, and its join button starts the live through the chat activity, so activity must be a
     * ChatActivity.
     */
    public static void showLiveCall(Activity activity, View llLiveCall, ConversationModel conversationModel, LiveModel liveModel, String memberCount, GroupProfile mGroupProfile, GroupAdminModel myInfo) {
        ImageView top_vi_userhead = llLiveCall.findViewById(R.id.top_vi_userhead);
        TextView top_tv_name = llLiveCall.findViewById(R.id.top_tv_name);
        //未读消息数
        llLiveCallNnreadMsgNumber = llLiveCall.findViewById(R.id.unread_msg_number);
        setNnreadMsgNumber();
        top_tv_name.setText(conversationModel.getUsername());
        TextView top_tv_count = llLiveCall.findViewById(R.id.top_tv_count);
        if (!TextUtils.isEmpty(memberCount)) {
            top_tv_count.setVisibility(View.VISIBLE);
            top_tv_count.setText(activity.getResources().getString(R.string.group_chat_members, memberCount));
        }
        ImageView iv_back = llLiveCall.findViewById(R.id.iv_back);
        ImageView ll_iv_call = llLiveCall.findViewById(R.id.ll_iv_call);
        ImageView ll_iv_find = llLiveCall.findViewById(R.id.ll_iv_find);
        ImageView ll_iv_Menu = llLiveCall.findViewById(R.id.ll_iv_Menu);
        LinearLayout ll_vi_userhead = llLiveCall.findViewById(R.id.ll_vi_userhead);

        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });

        //隐藏功能
        ll_iv_call.setOnClickListener(null);
        ll_iv_find.setOnClickListener(null);
        ll_vi_userhead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDetail(activity, conversationModel, mGroupProfile, myInfo, true);
            }
        });
        ll_iv_Menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDetail(activity, conversationModel, mGroupProfile, myInfo, true);
            }
        });
        MyGlideUtil.setImageByGlide(activity, conversationModel, top_vi_userhead);
        //图片闪动
        IvLiveCall = llLiveCall.findViewById(R.id.ll_iv_call);
        LiveAnimation = new ScaleAnimation(1, 0, 1, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        LiveAnimation.setDuration(900);//动画播放时间
        LiveAnimation.setRepeatCount(Animation.INFINITE);//播放次数
        LiveAnimation.setRepeatMode(Animation.REVERSE);//反方播放
        IvLiveCall.startAnimation(LiveAnimation);
        IvLiveCall.setImageResource(R.drawable.icon_live);
        ImageView img_heart = llLiveCall.findViewById(R.id.img_heart);
        TextView tv_initiator = llLiveCall.findViewById(R.id.tv_initiator);
        LinearLayout ll_add = llLiveCall.findViewById(R.id.ll_add);
        GroupMemberModel memberModel = DbHelper.getInstance().getMemberByGidByUid(liveModel.getGid(), liveModel.getUserId());
        MyGlideUtil.setImageByGlide(activity, memberModel, img_heart, true);
        tv_initiator.setText(activity.getString(R.string.group_live_broadcast, ShowNameUtils.showName(memberModel)));
        ll_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ChatActivity) activity).startLive(liveModel, null);
            }
        });

        slideDown(activity, llLiveCall, true, false, 500);
    }

    public static void hideLiveCall(View llLiveCall) {
        // Like hideGroupCall for the live bar; showLiveCall must have assigned IvLiveCall first.
        llLiveCall.setVisibility(View.GONE);
        IvLiveCall.clearAnimation();
    }

    public static void hasLiveCall(View llLiveCall) {
        if (llLiveCall.getVisibility() == View.VISIBLE) {
            hideLiveCall(llLiveCall);
        }

    }

    private static void setNnreadMsgNumber() {
        // Reads the total unread count from the database and caps it: 150 becomes "99+", and 0
        // becomes "0", which hides the badges.
        int unreadMsgCount = DbHelper.getInstance().getUnreadMsgCount();
        if (unreadMsgCount > 0) {
            ChatHelper.setTopNnreadMsgNumber(unreadMsgCount > 99 ? "99+" : String.valueOf(unreadMsgCount));
        } else {
            ChatHelper.setTopNnreadMsgNumber("0");
        }
    }

    /**
     * 设置群通话和语音未读消息数
     */
    public static void setTopNnreadMsgNumber(String number) {
        // Updates whichever badges are currently attached. "0" hides the call-bar badge with GONE
        // but the group-call and live badges with INVISIBLE, so those two keep their space in the
        // layout.
        if (llCallNnreadMsgNumber != null) {
            if ("0".equals(number)) {
                llCallNnreadMsgNumber.setVisibility(View.GONE);
            } else {
                llCallNnreadMsgNumber.setVisibility(View.VISIBLE);
                llCallNnreadMsgNumber.setText(number);
            }
        }
        if (llGroupCallNnreadMsgNumber != null) {
            if ("0".equals(number)) {
                llGroupCallNnreadMsgNumber.setVisibility(View.INVISIBLE);
            } else {
                llGroupCallNnreadMsgNumber.setVisibility(View.VISIBLE);
                llGroupCallNnreadMsgNumber.setText(number);
            }
        }
        if (llLiveCallNnreadMsgNumber != null) {
            if ("0".equals(number)) {
                llLiveCallNnreadMsgNumber.setVisibility(View.INVISIBLE);
            } else {
                llLiveCallNnreadMsgNumber.setVisibility(View.VISIBLE);
                llLiveCallNnreadMsgNumber.setText(number);
            }
        }
    }

    /**
     * Fills the reply bar with a short preview of item chosen by its type, then slides the bar
     * down over 500 ms. Text shows the edited textContent when edited, else the original text,
     * with mentions turned into display form. Images and videos show a thumbnail from the local
     * file when it exists on disk, else from the remote thumbnail, and cards without a stored name
     * are fetched asynchronously. Taps report "container" or "close" to the callback.
     */
    public static void showStickBar(Activity activity, String groupId, String userName, MsgTemporaryModel item, RelativeLayout rlTopReply, StringCallBack callBack) {
        RelativeLayout rlContainer = rlTopReply.findViewById(R.id.rl_container);
        ImageView ivContent = rlTopReply.findViewById(R.id.iv_content);
        TextView tvContent = rlTopReply.findViewById(R.id.tv_content);
        ImageView ivCloseReply = rlTopReply.findViewById(R.id.iv_close_reply);
        TextView tvUser = rlTopReply.findViewById(R.id.tv_user);
        FrameLayout flContent = rlTopReply.findViewById(R.id.fl_content);
        ImageView ivStatusBtn = rlTopReply.findViewById(R.id.iv_status_btn);

        tvUser.setText(userName);
        if (item.getMsgType() == 0) {
            String drafContent = TextUtils.isEmpty(item.getTextContent()) ? "" : item.getTextContent();
            String replay = TextUtils.isEmpty(item.getText()) ? "" : item.getText();
            drafContent = item.isEditStatus() ? drafContent : replay;
            List<AtMenberModel> atvalues = ChatAltHelper.getInstance().matchAtContent(drafContent);
            if (atvalues.size() > 0) {
                tvContent.setText(SmileUtils.getSmiledText(activity, ChatAltHelper.getInstance().atString(atvalues), 15), TextView.BufferType.SPANNABLE);
            } else {
                tvContent.setText(SmileUtils.getSmiledText(activity, drafContent, 15), TextView.BufferType.SPANNABLE);
            }
            ivContent.setVisibility(View.GONE);
        } else if (item.getMsgType() == 4) {//语音消息类型
            tvContent.setText(R.string.voice_msg);
            ivContent.setVisibility(View.GONE);


        } else if (item.getMsgType() == 2) {//图片啊消息类型
            tvContent.setText(R.string.picture);

            if (item.getMediaMsgModel() != null) {
                ivContent.setVisibility(View.VISIBLE);
                flContent.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(item.getMediaMsgModel().getLocalThumbPath())) {
                    if (new File(item.getMediaMsgModel().getLocalThumbPath()).exists()) {
                        MyGlideUtil.setImageByGlide(activity, item.getMediaMsgModel().getLocalThumbPath(), ivContent);
                    } else {
                        //设置缩略图显示
                        MyGlideUtil.setLocalImageByGlideCircle(activity, ImageUtils.getGlideUrl(item.getMediaMsgModel().getThumbRemotePath()), ivContent, false);
                    }
                } else {
                    //设置缩略图显示
                    MyGlideUtil.setLocalImageByGlideCircle(activity, ImageUtils.getGlideUrl(item.getMediaMsgModel().getThumbRemotePath()), ivContent, false);
                }
            } else {
                ivContent.setVisibility(View.GONE);
                flContent.setVisibility(View.GONE);
            }
        } else if (item.getMsgType() == 3) { //视频消息类型
            tvContent.setText(R.string.video);


            if (item.getMediaMsgModel() != null) {
                if (!TextUtils.isEmpty(item.getMediaMsgModel().getLocalThumbPath())) {
                    if (new File(item.getMediaMsgModel().getLocalThumbPath()).exists()) {
                        MyGlideUtil.setImageByGlide(activity, item.getMediaMsgModel().getLocalThumbPath(), ivContent);
                    } else {
                        //设置缩略图显示
                        MyGlideUtil.setLocalImageByGlideCircle(activity, ImageUtils.getGlideUrl(item.getMediaMsgModel().getThumbRemotePath()), ivContent, false);
                    }
                } else {
                    //设置缩略图显示
                    MyGlideUtil.setLocalImageByGlideCircle(activity, ImageUtils.getGlideUrl(item.getMediaMsgModel().getThumbRemotePath()), ivContent, false);
                }
                ivContent.setVisibility(View.VISIBLE);
                flContent.setVisibility(View.VISIBLE);
                ivStatusBtn.setVisibility(View.VISIBLE);
            } else {
                ivContent.setVisibility(View.GONE);
                flContent.setVisibility(View.GONE);
                ivStatusBtn.setVisibility(View.GONE);
            }


        } else if (item.getMsgType() == 6) { //文件类型
            tvContent.setText(activity.getString(R.string.file));
            if (item.getMediaMsgModel() != null) {
                String filename = item.getMediaMsgModel().getFileName() != null ? item.getMediaMsgModel().getFileName() : "";
                if (!TextUtils.isEmpty(filename)) {
                    tvContent.setText(activity.getString(R.string.file) + ":" + filename);
                }
            }

            ivContent.setVisibility(View.GONE);

        } else if (item.getMsgType() == 21) {
            tvContent.setText(item.getTextContent());
            ivContent.setVisibility(View.GONE);
        } else if (item.getMsgType() == 60) {
            //图片组合
            tvContent.setText(R.string.group_message);
            ivContent.setVisibility(View.GONE);

        } else if (item.getMsgType() == 1) {
            //定位消息
            tvContent.setText(activity.getString(R.string.position_message));
            if (item.getPositionMsgModel() != null) {
                String address = item.getPositionMsgModel().getAddress() != null ? item.getPositionMsgModel().getAddress() : "";
                if (!TextUtils.isEmpty(address)) {
                    tvContent.setText(activity.getString(R.string.position_message) + ":" + address);
                }
            }
            ivContent.setVisibility(View.GONE);
        } else if (item.getMsgType() == 45) { //名片消息类型
            // Card messages must carry a card model, since its name and id are read without a null
            // check.
            if (TextUtils.isEmpty(item.getCadeMsgModel().getCardName())) {

                CardHelper.getCardInfo(activity, groupId, item.getCadeMsgModel().getCardId(), new CardHelper.CardInfoCall() {
                    @Override
                    public void backInfo(ContactModel contactModel) {
                        if (contactModel.isCode_80006()) {
                            tvContent.setText(activity.getString(R.string.card_message) + ":" + activity.getString(R.string.code_80006_del));
                        } else {
                            String displayName = ShowNameUtils.showName(contactModel);
                            tvContent.setText(activity.getString(R.string.card_message) + ":" + displayName);
                        }
                    }
                });

            } else {
                String cardName = item.getCadeMsgModel().getCardName();
                tvContent.setText(activity.getString(R.string.card_message) + ":" + cardName);
            }

            ivContent.setVisibility(View.GONE);
        } else if (item.getMsgType() == 19) {//混合消息类型
            tvContent.setText(activity.getString(R.string.mixed_msg) + ":" + activity.getString(R.string.mixedmsg_title_default));

            ivContent.setVisibility(View.GONE);
        } else if (item.getMsgType() == 67) {//小程序消息类型
            MiniProgramModel miniProgramModel = item.getMiniProgramModel();
            if (miniProgramModel == null) {
                // A mini-program model missing from the item is looked up in the database by
                // clientMsgId; with none found, only the plain label is shown.
                miniProgramModel = DbHelper.getInstance().getMiniMsgByClientId(item.getClientMsgId(), item.getIsPrivate(), item.getChatType());
            }
            if (miniProgramModel != null) {
                tvContent.setText(activity.getString(R.string.applet) + ":" + miniProgramModel.getProgramName());
            } else {
                tvContent.setText(activity.getString(R.string.applet));
            }
            ivContent.setVisibility(View.GONE);
        }

        rlContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    AnimationUtils.starSpringbackAnimation(rlContainer);
                    callBack.callback("container");
                }
            }
        });
        ivCloseReply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.callback("close");
                }
            }
        });

        slideDown(activity, rlTopReply, false, true, 500);
    }

    /**
     * rv移动到指定位置
     **/
    public static void smoothMoveToPosition(RecyclerView mRecyclerView, int position) {
        // Three cases by the visible range. Above the first visible row it scrolls to the
        // position; inside the range it scrolls by the row's top offset so the row lands at the
        // top; below the last visible row it scrolls there and records the target in mToPosition
        // and mShouldScroll. With rows 10 to 20 visible and position 14, the fifth child's top
        // offset is scrolled away.
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        int lastItem = mRecyclerView.getChildLayoutPosition(
                mRecyclerView.getChildAt(
                        mRecyclerView.getChildCount() - 1));
        if (position < firstItem) {//第一种可能:跳转位置在第一个可见位置之前
            mRecyclerView.smoothScrollToPosition(position);
        } else if (position <= lastItem) { //第二种可能：跳转位置在第一个可见位置之后

            int movePosition = position - firstItem;
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {//第三种可能：跳转位置在最后可见项之后
            mRecyclerView.smoothScrollToPosition(position);
            mToPosition = position;
            mShouldScroll = true;
        }
    }

    public static void recyclerViewScrollByHight(Activity activity, RecyclerView recyclerView) {
        if (Utils.isDestroy(activity)) {
            return;
        }
        if (recyclerView == null) {
            return;
        }

        // Scrolls the list by a fixed 30 dp; a destroyed activity or a null list does nothing.
        recyclerView.scrollBy(0, DensityUtil.dip2px(activity, 30));
    }

    public static void smoothMoveToBottom(RecyclerView recyclerView, ChatAdapter adapter) {
        if (adapter == null) {
            return;
        }
        ItalkLog.sysOut("adapter.getItemCount():" + adapter.getItemCount() + "   adapter.getMsgTemporaryModels():" + adapter.getMsgTemporaryModels().size());
        // Jumps without animation to the last item, or to position 0 for an empty adapter.
        recyclerView.scrollToPosition(adapter.getItemCount() == 0 ? 0 : adapter.getItemCount() - 1);
    }
    /**
     * 是否滑动到底部
     *
     * @return true-底部 false-不是底部
     */
    public static boolean isSlideToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) return false;
        // The list is at the bottom when the visible extent plus the scroll offset reaches the
        // full range: extent 800, offset 1200 and range 2000 give true, offset 1100 gives false.
        if (recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset()
                >= recyclerView.computeVerticalScrollRange())
            return true;
        return false;
    }
    /**
     * 是否可见底部
     *
     * @return
     */
    public static boolean isVisBottom(RecyclerView recyclerView) {

        // The layout manager must be a LinearLayoutManager, or the cast throws. The result is true
        // only when at least one row is laid out, the last visible row is the adapter's last item,
        // and the list is not scrolling.
        LinearLayoutManager layoutManager = (LinearLayoutManager)
                recyclerView.getLayoutManager();
        //屏幕中最后一个可见子项的position
        int lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition();
        //当前屏幕所看到的子项个数
        int visibleItemCount = layoutManager.getChildCount();
        //当前RecyclerView的所有子项个数
        int totalItemCount = layoutManager.getItemCount();
        //RecyclerView的滑动状态
        int state = recyclerView.getScrollState();
        if (visibleItemCount > 0 && lastVisibleItemPosition == totalItemCount - 1 && state == RecyclerView.SCROLL_STATE_IDLE) {
            return true;
        } else {
            return false;
        }
    }

    public static void scrollItemToTop(Context context, int itemPostion, LinearLayoutManager layoutManager) {
        LinearTopSmoothScroller linearSmoothScroller =
                new LinearTopSmoothScroller(context,false);
        linearSmoothScroller.setTargetPosition(itemPostion);
        layoutManager.startSmoothScroll(linearSmoothScroller);
    }

    public static boolean isRvBottom(RecyclerView recyclerView) {
        // canScrollVertically(1) asks about scrolling down, so false from it means the end is
        // reached; -1 asks about scrolling up.
        return !recyclerView.canScrollVertically(1);
    }
    public static boolean isRvTop(RecyclerView recyclerView) {
        return !recyclerView.canScrollVertically(-1);
    }

    public static void editItems(ChatAdapter adapter, List<MsgTemporaryModel> models, MsgTemporaryModel temporaryModel, boolean isEdit, int topStatus, boolean isVis) {
        int a = 0;
        // When isVis is false and topStatus is not 0, only the item with the target clientMsgId
        // has its select flag set to isEdit, in the live list.
        if (!isVis && topStatus != 0) {
            for (MsgTemporaryModel msg : models) {
                if (temporaryModel != null && temporaryModel.getClientMsgId() == msg.getClientMsgId()) {
                    MsgTemporaryModel temporaryModel1 = newMsgTemporaryModel(msg);
                    temporaryModel1.setSelect(isEdit);
                    //修改消息
                    replaceAll(models, a, temporaryModel1);
                }
                a++;
            }
            replaceData(adapter, models);
        } else {
            // Otherwise a rebuilt list is used. topStatus 0 leaves edit mode and clears every
            // selection; any other value enters edit mode and selects only the target, or every
            // item when no target is given.
            List<MsgTemporaryModel> adapterMsgTemporary = newMsgTemporaryModels(models);
            for (MsgTemporaryModel msg : adapterMsgTemporary) {
                if (topStatus == 0) {
                    msg.setEdit(false);
                    msg.setSelect(false);
                } else {
                    msg.setEdit(true);
                    if (temporaryModel != null) {
                        if (temporaryModel.getClientMsgId() == msg.getClientMsgId()) {
                            msg.setSelect(isEdit);
                        } else {
                            msg.setSelect(false);
                        }
                    } else {
                        msg.setSelect(isEdit);
                    }

                }
            }
            // replaceData reapplies edit flags from adapter.isEdit() and select flags from the
            // adapter's checked list, so the adapter's own state must already agree with the flags
            // set here.
            replaceData(adapter, adapterMsgTemporary);
        }

    }

    /**
     * 获取消息的position
     *
     * @param mtLocalList
     * @param msgTemporaryModel
     * @return
     */
    public static int checkMsgPosition(List<MsgTemporaryModel> mtLocalList, MsgTemporaryModel msgTemporaryModel) {
        // Returns the first index with the same clientMsgId, or -1.
        int a = 0;
        for (MsgTemporaryModel msg : mtLocalList) {
            if (msg.getClientMsgId() == msgTemporaryModel.getClientMsgId()) {
                return a;
            }
            a++;
        }
        return -1;
    }

    public static void updateConversationDate(List<MsgTemporaryModel> checkMsgTemporaryList, List<MsgTemporaryModel> adapterMsgTemporary) {
        // An empty checked list takes every item out of edit mode. Otherwise every item enters
        // edit mode and only those in the checked list, matched by clientMsgId, are selected.
        for (MsgTemporaryModel msg : adapterMsgTemporary) {
            if (checkMsgTemporaryList.size() == 0) {
                msg.setEdit(false);
                msg.setSelect(false);
            } else {
                msg.setEdit(true);
                msg.setSelect(false);
                for (MsgTemporaryModel checkMs : checkMsgTemporaryList) {
                    if (msg.getClientMsgId() == checkMs.getClientMsgId()) {
                        msg.setSelect(true);
                    }
                }

            }

        }
    }

    public static void localDateStatus(List<MsgTemporaryModel> adapterMsgTemporary, ChatAdapter adapter) {
        // Copies the adapter's edit mode onto every item and sets select on checked ones. It never
        // clears select, so an item keeps a true value it already had.
        for (MsgTemporaryModel msg : adapterMsgTemporary) {
            msg.setEdit(adapter.isEdit());
            for (MsgTemporaryModel checkMs : adapter.getCheckMsgTemporaryList()) {
                if (msg.getClientMsgId() == checkMs.getClientMsgId()) {
                    msg.setSelect(true);
                }
            }

        }
    }


    public static void setStranger(ChatAdapter adapter, List<MsgTemporaryModel> adapterMsgTemporary, int isStranger, boolean over) {
        // With over, the flag goes onto a rebuilt list that replaces the adapter's data. Without
        // it the given items are changed in place and nothing is redrawn.
        if (over) {
            List<MsgTemporaryModel> newChildList1 = ChatHelper.newMsgTemporaryModels(adapterMsgTemporary);
            for (MsgTemporaryModel msg : newChildList1) {
                msg.setIsStranger(isStranger);
            }
            ChatHelper.replaceData(adapter, newChildList1);
        } else {
            for (MsgTemporaryModel msg : adapterMsgTemporary) {
                msg.setIsStranger(isStranger);
            }
        }

    }

    public static void groupLinkShow(ChatAdapter adapter, ConversationModel conversationModel, boolean isshowGroupLink) {
        // Group chats only. The first item's flag stands for the whole list: when it already
        // equals isshowGroupLink nothing changes; otherwise every item is rebuilt with the new
        // flag and the adapter is refreshed.
        if (adapter != null && conversationModel != null && conversationModel.getChatType() == 2) {
            if (conversationModel.getMsgTemporaryModels() != null && conversationModel.getMsgTemporaryModels().size() > 0) {
                List<MsgTemporaryModel> datas = conversationModel.getMsgTemporaryModels();
                if (datas != null && conversationModel.getMsgTemporaryModels().size() > 0
                        && conversationModel.getMsgTemporaryModels().get(0).isShowGroupLink() == isshowGroupLink) {
                    //相同不进行修改
                    return;
                }
                datas = conversationModel.getMsgTemporaryModels();
                int a = 0;

                for (MsgTemporaryModel msg : datas) {
                    MsgTemporaryModel temporaryModel = newMsgTemporaryModel(msg);
                    temporaryModel.setShowGroupLink(isshowGroupLink);
                    //替换数据
                    replaceAll(datas, a, temporaryModel);
                    a++;
                }
                ChatHelper.replaceData(adapter, datas);
            }

        }
    }

    public static void replaceData(ChatAdapter adapter, List<MsgTemporaryModel> newMsgTemporaryModels) {
        // The list passed in is sorted and changed in place before the adapter gets it, so callers
        // passing the conversation's own list see the changes there too. Sorting comes first
        // because the date, avatar and name flags compare neighbours. A null adapter or list does
        // nothing.
        if (adapter == null || newMsgTemporaryModels == null) {
            return;
        }
        //进行排序处理 然后添加到列表中进行显示
        ChatHelper.msgSort(newMsgTemporaryModels);
        ChatHelper.localDateStatus(newMsgTemporaryModels, adapter);
        //根据设置 显示头像、时间、日期
        ChatHelper.setShowDateHeadNameRead(adapter.getConversation(), newMsgTemporaryModels, adapter.getMembers(), false);
        //处理引用消息
        setReferenceMsgDel(newMsgTemporaryModels, false);
        //判断消息体是否有更新
        checkMediaMsgModel(newMsgTemporaryModels);
        adapter.replaceData(newMsgTemporaryModels);
    }

    /**
     * Brings in-memory media paths in line with the database for image, video, voice and file
     * messages (types 2, 3, 4 and 6). When any of the four paths differs, the item is rebuilt with
     * the database paths but keeps its in-memory status; items with no stored media are skipped.
     * For group messages (type 60) the photo lists are compared as JSON, and on any difference the
     * database list replaces the in-memory one, each entry taking the in-memory status of the
     * entry with the same msgId and position.
     */
    public static void checkMediaMsgModel(List<MsgTemporaryModel> updataMsgs) {
        MyLitepalGson gson = new MyLitepalGson();
        int a = 0;
        for (MsgTemporaryModel msg : updataMsgs) {
            MediaMsgModel mediaMsgModel;
            MsgTemporaryModel temporaryModel;
            if (msg.getMsgType() == 2 || msg.getMsgType() == 3 || msg.getMsgType() == 4 || msg.getMsgType() == 6) {
                mediaMsgModel = msg.getMediaMsgModel();
                MediaMsgModel fromaDdb = DbHelper.getInstance().getMediaMsgByClientId(msg.getClientMsgId(), msg.getIsPrivate(), msg.getChatType(), msg.getMsgType(), -1);
                if (fromaDdb == null) {
                    a++;
                    continue;
                }
                //本地地址
                String mediaMsgModelLocalThumPath = TextUtils.isEmpty(mediaMsgModel.getLocalThumbPath()) ? "" : mediaMsgModel.getLocalThumbPath();
                String mediaMsgModelRemoThumPath = TextUtils.isEmpty(mediaMsgModel.getThumbRemotePath()) ? "" : mediaMsgModel.getThumbRemotePath();
                String mediaMsgModelLocalPath = TextUtils.isEmpty(mediaMsgModel.getLocalPath()) ? "" : mediaMsgModel.getLocalPath();
                String mediaMsgModelRawPath = TextUtils.isEmpty(mediaMsgModel.getRawRemotePath()) ? "" : mediaMsgModel.getRawRemotePath();

                String fromDbMediaMsgModelLocalThumPath = TextUtils.isEmpty(fromaDdb.getLocalThumbPath()) ? "" : fromaDdb.getLocalThumbPath();
                String fromDbMediaMsgModelReThumPath = TextUtils.isEmpty(fromaDdb.getThumbRemotePath()) ? "" : fromaDdb.getThumbRemotePath();
                String fromDbMediaMsgModelLocalPath = TextUtils.isEmpty(fromaDdb.getLocalPath()) ? "" : fromaDdb.getLocalPath();
                String fromDbMediaMsgModelRemoPath = TextUtils.isEmpty(fromaDdb.getRawRemotePath()) ? "" : fromaDdb.getRawRemotePath();

                if (!mediaMsgModelLocalThumPath.equals(fromDbMediaMsgModelLocalThumPath) || !mediaMsgModelRemoThumPath.equals(fromDbMediaMsgModelReThumPath) || !mediaMsgModelLocalPath.equals(fromDbMediaMsgModelLocalPath) || !mediaMsgModelRawPath.equals(fromDbMediaMsgModelRemoPath)) {
                    //检测更新数据模型
                    temporaryModel = newMsgTemporaryModel(msg);
                    MediaMsgModel mediaMsgModel1 = newMediaMsgModel(mediaMsgModel);
                    mediaMsgModel1.setStatus(mediaMsgModel.getStatus());
                    mediaMsgModel1.setLocalThumbPath(fromDbMediaMsgModelLocalThumPath);
                    mediaMsgModel1.setLocalPath(fromDbMediaMsgModelLocalPath);
                    mediaMsgModel1.setThumbRemotePath(fromDbMediaMsgModelReThumPath);
                    mediaMsgModel1.setRawRemotePath(fromDbMediaMsgModelRemoPath);
                    temporaryModel.setMediaMsgModel(mediaMsgModel1);
                    //替换数据
                    replaceAll(updataMsgs, a, temporaryModel);
                }

            }
            if (msg.getMsgType() == 60) {
                List<MediaMsgModel> adapterPhonts = msg.getPhotos();
                List<MediaMsgModel> fromaDda = DbHelper.getInstance().getPhotosByclientId(msg.getClientMsgId(), msg.getIsPrivate(), msg.getChatType());
                //比较是否混合消息组媒体是否需要修改
                String adapterPhontString;
                String fromDbString;
                if (adapterPhonts == null) {
                    adapterPhontString = "";
                } else {
                    adapterPhontString = gson.toJson(adapterPhonts);
                }
                if (fromaDda == null) {
                    fromDbString = "";
                } else {
                    fromDbString = gson.toJson(fromaDda);
                }


                if (!adapterPhontString.equals(fromDbString)) {
                    temporaryModel = newMsgTemporaryModel(msg);
                    //数据库检验media数据
                    for (MediaMsgModel mediaMsgModel2 : fromaDda) {
                        for (MediaMsgModel mediaMsgModel1 : adapterPhonts) {
                            if (mediaMsgModel1.getMsgId() == mediaMsgModel2.getMsgId() && mediaMsgModel1.getPosition() == mediaMsgModel2.getPosition()) {
                                mediaMsgModel2.setStatus(mediaMsgModel1.getStatus());
                            }
                        }
                    }
                    temporaryModel.setPhotos(fromaDda);
                    replaceAll(updataMsgs, a, temporaryModel);
                }
            }

            a++;
        }
    }

    /**
     * 复制list数据
     *
     * @param msgTemporaryModels
     * @return
     */
    public static List<MsgTemporaryModel> newMsgTemporaryModels(List<MsgTemporaryModel> msgTemporaryModels) {
        // Null or empty input gives a new empty list, never null.
        List<MsgTemporaryModel> newChildList1 = new ArrayList<>();
        if (msgTemporaryModels == null || msgTemporaryModels.size() == 0) {
            return newChildList1;
        }
        newChildList1 = MsgHelper.newTemporarysByTemporary(msgTemporaryModels);
        return newChildList1;
    }

    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        // Copies through Java serialization, so the list and every element must be Serializable or
        // writeObject throws NotSerializableException. The result is a new list of new objects
        // that shares no references with src.
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        out.writeObject(src);
        ByteArrayInputStream byteIn = new ByteArrayInputStream(byteOut.toByteArray());
        ObjectInputStream in = new ObjectInputStream(byteIn);
        return (List<T>) in.readObject();
    }

    public static MsgTemporaryModel newMsgTemporaryModel(MsgTemporaryModel msgTemporaryModel) {
        // Every rebuilt item stored by this class comes from this MsgHelper call.
        return MsgHelper.newTemporaryByTemporary(msgTemporaryModel);
    }

    public static MediaMsgModel newMediaMsgModel(MediaMsgModel msgTemporaryModel) {
        return MsgHelper.newMediaMsgModel(msgTemporaryModel);
    }

    public static <E> void replaceAll(List<E> list, int id, E oel) {
        // Stores oel at index id with List.set; id must lie between 0 and size - 1, or
        // IndexOutOfBoundsException is thrown. The size never changes, which is why the for-each
        // loops in this class can call it.
        list.set(id, oel);
    }

    public static <E> void replaceOne(List<E> dataList, E oElement, E nElement) {

        // Replaces every element equal to oElement, not only the first, as Collections.replaceAll
        // does.
        Collections.replaceAll(dataList, oElement, nElement);


    }

    public static void deleteMsgs(List<MsgTemporaryModel> adapterData, List<MsgTemporaryModel> delMsgTemporaryModelList) {
        // Collects every item whose clientMsgId appears in the delete list, then removes them all
        // at once.
        List<MsgTemporaryModel> tempList = new ArrayList<>();
        for (MsgTemporaryModel msgTemporaryModel : adapterData) {

            //将删除的data添加集合
            for (MsgTemporaryModel msgTarget : delMsgTemporaryModelList) {
                if (msgTarget.getClientMsgId() == msgTemporaryModel.getClientMsgId()) {
                    tempList.add(msgTemporaryModel);
                }
            }
        }
        if (tempList != null) {
            adapterData.removeAll(tempList);
        }
    }

    public static void deleteMsg(List<MsgTemporaryModel> adapterData, MsgTemporaryModel delmsgTemporaryModel) {
        // Removes every item that shares the clientMsgId of delmsgTemporaryModel.
        List<MsgTemporaryModel> tempList = new ArrayList<>();
        //将删除的data添加集合
        for (MsgTemporaryModel msgTarget : adapterData) {
            if (delmsgTemporaryModel.getClientMsgId() == msgTarget.getClientMsgId()) {
                tempList.add(msgTarget);
            }
        }
        if (tempList != null) {
            adapterData.removeAll(tempList);
        }
    }

    /**
     * 监听列表布局完成，超时后也回调
     */
    public static void monitorRecyclerView(RecyclerView mRecyclerView, CommonCallBack commonCallBack) {
        // Calls back once, on the first global layout after registration or after 300 ms,
        // whichever comes first. The one-element array is a flag both anonymous classes can
        // change, since captured locals must be effectively final; whichever path runs first sets
        // it and removes the listener. The timeout Handler uses the calling thread's Looper, so
        // this must be called on a thread that has one.
        if (mRecyclerView == null) {
            return;
        }
        ItalkLog.sysOut("monitorRecyclerView：:开始");
        boolean[] callBack = new boolean[1];
        callBack[0] = false;
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (commonCallBack != null) {
                    ItalkLog.sysOut("monitorRecyclerView：:addOnGlobalLayoutListener");
                    callBack[0] = true;
                    commonCallBack.callback();
                }

            }
        };
        ViewTreeObserver viewTreeObserver = mRecyclerView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);


        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!callBack[0]) {
                    if (onGlobalLayoutListener != null) {
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                    }
                    ItalkLog.sysOut("monitorRecyclerView：:延迟");
                    if (commonCallBack != null) {
                        callBack[0] = true;
                        commonCallBack.callback();
                    }
                }


            }
        }, 300);
    }

    /**
     * 监听列表布局完成，超时后在主线程回调
     */
    public static void monitorRecyclerViewInThread(RecyclerView mRecyclerView, CommonCallBack commonCallBack) {
        // Same as monitorRecyclerView, except that the 300 ms fallback is posted to the main
        // Looper, so it runs on the main thread whatever thread called this.
        if (mRecyclerView == null) {
            return;
        }
        ItalkLog.sysOut("monitorRecyclerView：:开始");
        boolean[] callBack = new boolean[1];
        callBack[0] = false;
        ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                if (commonCallBack != null) {
                    ItalkLog.sysOut("monitorRecyclerView：:addOnGlobalLayoutListener");
                    callBack[0] = true;
                    commonCallBack.callback();
                }

            }
        };
        ViewTreeObserver viewTreeObserver = mRecyclerView.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(onGlobalLayoutListener);


        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!callBack[0]) {
                    if (onGlobalLayoutListener != null) {
                        mRecyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(onGlobalLayoutListener);
                    }
                    ItalkLog.sysOut("monitorRecyclerView：:延迟");
                    if (commonCallBack != null) {
                        callBack[0] = true;
                        commonCallBack.callback();
                    }
                }


            }
        }, 300);
    }

    /**
     * Applies a remote edit. Every loaded item whose msgId equals the edited msgId in
     * msgTemporaryModel1's content takes edit status, the new textContent and the edit's
     * timestamp, and is saved through MsgHelper. Items change in place and the adapter is not
     * refreshed.
     */
    public static void setCloudEditMg(List<MsgTemporaryModel> datas, MsgTemporaryModel msgTemporaryModel1) {
        for (MsgTemporaryModel msgTemporaryModel : datas) {
            long msgId = msgTemporaryModel1.getMsgContent().getMsgId();
            String edittext = msgTemporaryModel1.getMsgContent().getTextContent();
            long editime = msgTemporaryModel1.getTimesTamp();
            if (msgTemporaryModel.getMsgId() == msgId) {
                //修改消息状体
                msgTemporaryModel.setEditStatus(true);
                msgTemporaryModel.setTextContent(edittext);
                msgTemporaryModel.setTimesTamp(editime);
                //存入数据库
                MsgHelper.addSpecificMsg(msgTemporaryModel, msgTemporaryModel.getMsgContent());
                MsgHelper.saveMsgItem(msgTemporaryModel, false, true);
            }
        }

    }

    /**
     * 好友详情 通讯录好友界面
     */
    public static void gotoFriendDetail(Activity mContext, long localId, long uid, int chatType, int isPrivate, int groupRigth) {
        // Resolves where tapping a user leads. The current user opens the profile editor whatever
        // isPrivate is, and a uid that FriendManager.hasContact_80006 reports gets a toast and
        // nothing else. In group chats where right 1024 is set, read first from the ChatActivity's
        // current rights and otherwise from groupRigth, a detail page opens only if the viewer or
        // the viewed member has a non-zero roleLevel. Every other case opens the detail page.
        if (uid == UCManager.getInstance().getUserId()) {
            if (isPrivate == 1) {

                mContext.startActivity(new Intent(mContext, EditUserInfoActivity.class));

            } else {
                mContext.startActivity(new Intent(mContext, EditUserInfoActivity.class));
            }
            return;
        }
        //拜访权限
        if (FriendManager.hasContact_80006(String.valueOf(uid)) != null) {
            Utils.showShortToast(mContext, mContext.getString(R.string.yx_at_none));
            return;
        }
        if (chatType == 2 && mContext instanceof ChatActivity) {
            ChatActivity chatActivity = (ChatActivity) mContext;
            if (chatActivity != null && chatActivity.getCurGroupRights() != null
                    && GMSettingUtil.getBoolByRight(1024
                    , chatActivity.getCurGroupRights().getRights())) {
                GroupMemberModel currentGroupMemberModel = DbHelper.getInstance().getMemberByGidByUid(localId, UCManager.getInstance().getUserId());
                GroupMemberModel chatGroupMemberModel = DbHelper.getInstance().getMemberByGidByUid(localId, uid);
                if (currentGroupMemberModel == null || chatGroupMemberModel == null) {
                    Utils.showShortToast(chatActivity, mContext.getString(R.string.group_the_administrator_opened_all_private_chat));
                } else {
                    if (currentGroupMemberModel.getRoleLevel() != 0 || chatGroupMemberModel.getRoleLevel() != 0) {
                        FriendDetailActivity.startContactDetail(mContext, String.valueOf(uid), chatType, false, isPrivate);
                    } else {
                        //当拜访方和被拜访方都为群普通成员，则不能拜访
                        ItalkLog.sysOut("当前群权限：" + chatActivity.getCurGroupRights().getRights());
                        Utils.showShortToast(chatActivity, mContext.getString(R.string.group_the_administrator_opened_all_private_chat));
                    }
                }
                return;
            }
        }
        if (chatType == 2 && groupRigth != -1 && GMSettingUtil.getBoolByRight(1024
                , groupRigth)) {
            GroupMemberModel currentGroupMemberModel = DbHelper.getInstance().getMemberByGidByUid(localId, UCManager.getInstance().getUserId());
            GroupMemberModel chatGroupMemberModel = DbHelper.getInstance().getMemberByGidByUid(localId, uid);
            if (currentGroupMemberModel == null || chatGroupMemberModel == null) {
                Utils.showShortToast(mContext, mContext.getString(R.string.group_the_administrator_opened_all_private_chat));
            } else {
                if (currentGroupMemberModel.getRoleLevel() != 0 || chatGroupMemberModel.getRoleLevel() != 0) {
                    FriendDetailActivity.startContactDetail(mContext, String.valueOf(uid), false, isPrivate);
                } else {
                    //当拜访方和被拜访方都为群普通成员，则不能拜访
                    Utils.showShortToast(mContext, mContext.getString(R.string.group_the_administrator_opened_all_private_chat));
                }
            }
            return;
        }

        String userId = String.valueOf(uid);
        if (!Utils.isDestroy(mContext)) {
            // The flag passed is true only when the caller is a ChatActivity and the uid equals
            // the chat's localId.
            FriendDetailActivity.startContactDetail(mContext, userId, mContext.getLocalClassName().contains("ChatActivity") && localId == uid, isPrivate);
        }
    }


    public static List<MsgTemporaryModel> delEqualMsgs(List<MsgTemporaryModel> msgTemporaryModelList1, List<MsgTemporaryModel> msgTemporarys) {

        // Returns the entries of msgTemporarys whose clientMsgId is absent from
        // msgTemporaryModelList1, keeping their order.
        List<MsgTemporaryModel> msgTemporaryModels = new ArrayList<>();
        for (MsgTemporaryModel msgTemporaryModel : msgTemporarys) {
            boolean hasData = noEqualMsgs(msgTemporaryModelList1, msgTemporaryModel);
            if (hasData) {
                msgTemporaryModels.add(msgTemporaryModel);
            }
        }

        return msgTemporaryModels;
    }

    public static boolean noEqualMsgs(List<MsgTemporaryModel> msgTemporaryModelList, MsgTemporaryModel msgTemporaryModel1) {
        // True when no item in the list shares the clientMsgId.
        boolean hasData = true;
        for (MsgTemporaryModel msgTemporaryModelLocal : msgTemporaryModelList) {
            if (msgTemporaryModelLocal.getClientMsgId() == msgTemporaryModel1.getClientMsgId()) {
                hasData = false;
                break;
            }
        }
        return hasData;
    }

    /**
     * 查找消息id的位置
     *
     * @return
     */
    public static int getPositionByMsgId(List<MsgTemporaryModel> adaptermsgTemporariesLocal, long msgId) {
        // Returns the first index with that msgId, or -1.
        int a = 0;
        for (MsgTemporaryModel msgTemporary : adaptermsgTemporariesLocal) {
            if (msgTemporary.getMsgId() == msgId) {
                return a;
            }
            a++;
        }
        return -1;
    }

    /**
     * 根据时间戳位置
     *
     * @param adaptermsgTemporariesLocal
     * @param timestamp
     * @return
     */
    public static int getPositionByTimesTamp(List<MsgTemporaryModel> adaptermsgTemporariesLocal, long timestamp) {
        // Finds the earliest message on the same day as timestamp, then returns the index of the
        // first item with exactly that timestamp; timestamps are in seconds. With same-day
        // timestamps 1000, 900 and 1100 the earliest is 900, at index 1. A tempTimes of 0 means
        // nothing found yet, so with no same-day message the second loop searches for timestamp 0.
        long tempTimes = 0;
        for (MsgTemporaryModel msgTemporary : adaptermsgTemporariesLocal) {
            if (DateUtils.isSameData(msgTemporary.getTimesTamp() * 1000, timestamp * 1000)) {
                //同一天需要找到最早的那一条
                if (tempTimes == 0) {
                    tempTimes = msgTemporary.getTimesTamp();
                } else {
                    if (tempTimes > msgTemporary.getTimesTamp()) {
                        tempTimes = msgTemporary.getTimesTamp();
                    }
                }
            }
        }
        int a = 0;
        for (MsgTemporaryModel msgTemporary : adaptermsgTemporariesLocal) {
            if (msgTemporary.getTimesTamp() == tempTimes) {
                return a;
            }
            a++;
        }
        return -1;
    }

    public static String getChatTextFontSize() {
        // User 123 gets the key "chat_text_font_size_123".
        return CHAT_TEXT_FONT_SIZE + UCManager.getInstance().getUserId();
    }

    public static int getIvSize(Context context, int scaledDensity, int size) {
        // Scales size dp by the ratio of the chosen text size to 15 sp, in integer arithmetic.
        // With both conversion factors at 2, size 40 and scaledDensity 18 give 80 px × 36 px / 30
        // px = 96 px. The multiplication runs before the division, so only the final division and
        // the unit conversions round.
        return DensityUtil.dip2px(context, size) * DensityUtil.sp2px(context, scaledDensity) / DensityUtil.sp2px(context, 15);
    }

    public Timer getPullMsgTimer() {
        return pullMsgTimer;
    }

    /**
     * Stops any earlier timer first, so at most one runs per instance. The callback runs on the
     * Timer's own background thread, first after 1000 ms and then every TIME_PULLMSG ms, so it
     * must not touch views directly.
     */
    public void pullMsgTimer(CallBack callBack) {
        stopPullMsgTimer();
        pullMsgTimer = new Timer();
        pullMsgTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                callBack.callBack();
            }
        }, 1000, TIME_PULLMSG);
    }

    /**
     * Cancels and drops the timer, so the next pullMsgTimer creates a fresh one; a cancelled Timer
     * cannot be scheduled again.
     */
    public void stopPullMsgTimer() {
        ItalkLog.sysOut("destroy-timer:stopPullMsgTimer");
        try {
            if (pullMsgTimer != null) {
                pullMsgTimer.cancel();
                pullMsgTimer = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when any item has this msgId; a null or empty list gives false.
     */
    public boolean hasMsgByMsgId(List<MsgTemporaryModel> datas, long msgId) {
        boolean noMsgId = false;
        if (datas == null || datas.size() == 0) {
            return noMsgId;
        }
        for (MsgTemporaryModel msgTemporaryModel : datas) {
            if (msgTemporaryModel.getMsgId() == msgId) {
                noMsgId = true;
                break;
            }
        }
        return noMsgId;
    }

    public static boolean msgEditStatus(int msgType, int mStatus, boolean isFromMe) {
        //文字消息、状态正常且是自己发的才可编辑
        return msgType == 0 && mStatus == 1 && isFromMe;
    }

    /**
     * Only type 5 with status 1 is refused; every other pair may be resent.
     */
    public static boolean msgResend(int msgType, int status) {
        if (msgType == 5 && status == 1) {
            return false;
        }
        return true;
    }

    /**
     * True when the two ids or the two isPrivate values differ, meaning the event belongs to
     * another conversation; the event handlers above return early on true.
     */
    public static boolean noChat(long localId1, int isPrivate1, long localId2, int isPrivate2) {
        if (localId1 != localId2 || isPrivate1 != isPrivate2) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Types 100, 61 and 63 never count. For every other type the result is true for any status
     * other than 0, status 4 included.
     */
    public static boolean otherSituation(int msgType, int status) {
        if (msgType == 100 || msgType == 61 || msgType == 63) {
            return false;
        }
        return status == 4 || status != 0;
    }


}
