/*
 * Turns messages pushed over the link connection into local database changes and EventBus
 * notifications. Each public static entry point takes one decoded protocol body. Sent-message
 * acknowledgements and send errors find the stored outgoing message by its client id, in the table
 * chosen by ChatTypeHelper's callback. They change that message, copy it into a MsgTemporaryModel,
 * then persist and broadcast the copy. Read receipts, pins, typing, online-state and block
 * messages become database writes or events, while call messages act on the current Activity from
 * MyActivityManager or go to MessageHelper's per-type handlers. The static curUid is reloaded by
 * Msg31 before its callbacks compare against it.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.CallActivity;
import com.lorvidor.flychat.activity.ChatActivity;
import com.lorvidor.flychat.activity.MultiCallActivity;
import com.lorvidor.flychat.base.App;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.CallEvent;
import com.lorvidor.flychat.event.CommentEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.event.InputEvent;
import com.lorvidor.flychat.event.Msg31Event;
import com.lorvidor.flychat.event.RightsEvent;
import com.lorvidor.flychat.https.http.ResponseErrorException;
import com.lorvidor.flychat.listener.ChatTypeCallBcak;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.MsgDefaultModel;
import com.lorvidor.flychat.model.litepalmodel.MsgGroupModel;
import com.lorvidor.flychat.model.litepalmodel.MsgHasReadedModel;
import com.lorvidor.flychat.model.litepalmodel.MsgPrivateModel;
import com.lorvidor.flychat.model.litepalmodel.StickMessageModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.italk.R;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.protocol.link.body.PushMessage;
import com.network.protocol.link.body.SystemMessage;
import com.network.protocol.link.handler.MessageHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能描述：link发过来的消息的处理类
 */

public class LinkMsgProcessHelper {
    private static final int SET_MSG_ID = 1;
    private static final int SET_MSG_STATUS = 2;

    /**
     * Refreshed at the start of each acknowledgement, so every comparison below uses the user id
     * current at that moment.
     */
    static long curUid = UCManager.getInstance().getUserId();

    private static long msg31Timestamp = 0;
    private static long msg31Num = 0;

    /**
     * 服务端对已发送消息的确认回执
     */
    public static void Msg31(final int isPrivate,final long clientId, final PushMessage.MsgAckMessage body) {
        // recType, together with isPrivate, decides which of the three callbacks ChatTypeHelper
        // runs, and so which table is searched for clientId.
        int chatType = body.getRecType();
        final long sendTimestamp = body.getTimestamp();
        curUid = UCManager.getInstance().getUserId();
        ItalkLog.d("msg-pull Msg31", " MsgI:" + body.getMsgId() + " clientId:" + clientId+" imestamp:"+body.getTimestamp());
        ChatTypeHelper.getChatType(isPrivate, chatType, new ChatTypeCallBcak() {
            @Override
            public void defaultChat() {
                // The lookup is by the client-side id the message was sent with; if no stored
                // message matches, the acknowledgement changes nothing and no event is posted.
                MsgDefaultModel model = DbHelper.getInstance().getMsgDefaulByClientId(clientId);
                if (null != model) {
                    boolean isEdit = model.isEditStatus();
                    // msgReadStatus becomes 1 when the message's localId equals the user id loaded
                    // into curUid at the start of Msg31, and 0 otherwise.
                    if (curUid == model.getLocalId()) {
                        model.setMsgReadStatus(1);
                    } else {
                        model.setMsgReadStatus(0);
                    }
                    model.setStatus(4);
                    if (model.getMsgType() != 4 &&
                            model.getMsgType() != 3 &&
                            model.getMsgType() != 2 &&
                            model.getMsgType() != 6 &&
                            model.getMsgType() != 60){
                        model.setReadStatus(1);
                    }else{
                        model.setReadStatus(1);
                    }
                    // Destroy time is stored in whole seconds, so 1700000000123 ms becomes
                    // 1700000000 after the integer division.
                    model.setDestroyTime(System.currentTimeMillis()/1000);
                    model.setCmdType31(1);
                    // A message that was not edited always takes the server's msgId. An edited one
                    // takes it only while its msgId still equals clientMsgId. For example,
                    // clientMsgId 500 with msgId 500 takes the body's id, but msgId 8000 is kept
                    // as it is.
                    if(!isEdit) {
                        model.setMsgId(body.getMsgId());
                    }else{
                        if(model.getClientMsgId() == model.getMsgId()){
                            model.setMsgId(body.getMsgId());
                        }
                    }
                    // The changes above reach storage through this temporary copy, which the next
                    // two calls write and the event then carries.
                    MsgTemporaryModel modelTemp = MsgHelper.newTemporaryByDefault(model);
                    DbHelper.getInstance().updateMsgByClientId(modelTemp);
                    DbHelper.getInstance().updateMsgSpecific31(modelTemp,clientId,isPrivate,chatType);
                    Msg31Event event = new Msg31Event(modelTemp);
                    EventBus.getDefault().post(event);
                    // Records the server msgId as the latest request message for the conversation
                    // keyed by localId and chatType; the private branch below makes no such call.
                    DbHelper.getInstance().saveRequestLastMsg(model.getLocalId(),body.getMsgId(),model.getChatType());
                }
            }

            @Override
            public void privateChat() {
                // Follows the same steps as the default branch, but reads the private table and
                // converts with newTemporaryByPrivate.
                MsgPrivateModel model = DbHelper.getInstance().getMsgPrivateByClientId(clientId);
                if (null != model) {
                    boolean isEdit = model.isEditStatus();
                    if (curUid == model.getLocalId()) {
                        model.setMsgReadStatus(1);
                    } else {
                        model.setMsgReadStatus(0);
                    }
                    model.setStatus(4);
                    if (model.getMsgType() != 4 &&
                            model.getMsgType() != 3 &&
                            model.getMsgType() != 2 &&
                            model.getMsgType() != 6 &&
                            model.getMsgType() != 60){
                        model.setReadStatus(1);
                    }else{
                        model.setReadStatus(1);
                    }
                    model.setDestroyTime(System.currentTimeMillis()/1000);
                    model.setCmdType31(1);
                    if(!isEdit) {
                        model.setMsgId(body.getMsgId());
                    }else{
                        if(model.getClientMsgId() == model.getMsgId()){
                            model.setMsgId(body.getMsgId());
                        }
                    }
                    MsgTemporaryModel modelTemp = MsgHelper.newTemporaryByPrivate(model);
                    DbHelper.getInstance().updateMsgByClientId(modelTemp);
                    DbHelper.getInstance().updateMsgSpecific31(modelTemp,clientId,isPrivate,chatType);
                    Msg31Event event = new Msg31Event(modelTemp);
                    EventBus.getDefault().post(event);
                }
            }

            @Override
            public void groupChat() {
                // Unlike the other two branches, the group branch leaves destroy time unchanged.
                MsgGroupModel model = DbHelper.getInstance().getMsgGroupByClientId(clientId);
                if (null != model) {
                    boolean isEdit = model.isEditStatus();
                    if (curUid == model.getLocalId()) {
                        model.setMsgReadStatus(1);
                    } else {
                        model.setMsgReadStatus(0);
                    }
                    model.setStatus(4);
                    if (model.getMsgType() != 4 &&
                            model.getMsgType() != 3 &&
                            model.getMsgType() != 2 &&
                            model.getMsgType() != 6 &&
                            model.getMsgType() != 60){
                        model.setReadStatus(1);
                    }else{
                        model.setReadStatus(1);
                    }
                    model.setCmdType31(1);
                    if(!isEdit) {
                        model.setMsgId(body.getMsgId());
                    }else{
                        if(model.getClientMsgId() == model.getMsgId()){
                            model.setMsgId(body.getMsgId());
                        }
                    }
                    MsgTemporaryModel modelTemp = MsgHelper.newTemporaryByGroup(model);
                    DbHelper.getInstance().updateMsgByClientId(modelTemp);
                    DbHelper.getInstance().updateMsgSpecific31(modelTemp,clientId,isPrivate,chatType);
                    Msg31Event event = new Msg31Event(modelTemp);
                    EventBus.getDefault().post(event);
                    // Like the default branch, this saves the server msgId as the conversation's
                    // latest request message.
                    DbHelper.getInstance().saveRequestLastMsg(model.getLocalId(),body.getMsgId(),model.getChatType());
                }
            }
        });
    }

    /**
     * 消息发送错误
     */
    public static void handleSendErrorMessage(final int errorCode, final long clientId, final int isPrivate) {
        ItalkLog.e("handleSendErrorMessage", "errorCode:" + errorCode);
        // During a call, an error is handled only when clientId matches the call message's id;
        // errors for any other message are only logged while a call is active.
        if (ChatActivity.getCalling()) {
            if (ChatActivity.getItalkMindMessageMsgId() == clientId) {
                CallEvent event = new CallEvent();
                event.setType("call_end");
                EventBus.getDefault().post(event);
                CommentEvent event1 = new CommentEvent("show_error_toast");
                // Error code 90014 sends paramLong 2 and 90015 sends 1; for any other code the
                // toast event is posted without setting paramLong.
                if (errorCode == 90014) {
                    event1.setParamLong(2L);
                } else if (errorCode == 90015) {
                    event1.setParamLong(1L);
                }
                EventBus.getDefault().post(event1);
            }
        } else {
            // Outside a call, the toast is shown first and then the stored message is marked
            // failed. recType is fixed at 1 here, so only isPrivate changes which callback runs.
            HttpErrorManager.showErrorToast(new ResponseErrorException("", errorCode));
            ChatTypeHelper.getChatType(isPrivate, 1, new ChatTypeCallBcak() {
                @Override
                public void defaultChat() {
                    MsgDefaultModel model = DbHelper.getInstance().getMsgDefaulByClientId(clientId);
                    // When the default table has no match, the same clientId is looked up in the
                    // group table; if neither has it, nothing more happens.
                    if (null == model) {
                        MsgGroupModel model1 = DbHelper.getInstance().getMsgGroupByClientId(clientId);
                        if (null == model1)
                            return;
                        // Status 5 and sendFailType 1 are written the same way in every branch
                        // that finds a message.
                        model1.setStatus(5);
                        model1.setSendFailType(1);
                        MsgTemporaryModel modelTemp = MsgHelper.newTemporaryByGroup(model1);
                        DbHelper.getInstance().updateMsgByClientId(modelTemp);
                        // Message type 60 also gets its photo records set to the same status 5,
                        // keyed by clientId and isPrivate.
                        if (model1.getMsgType() == 60) {
                            DbHelper.getInstance().updatePhotosStatus(5, clientId, isPrivate, 1);
                        }
                        FlyMsgEvent eventNew = new FlyMsgEvent("event_update_msg_status", modelTemp);
                        eventNew.setIsPrivate(modelTemp.getIsPrivate());
                        EventBus.getDefault().post(eventNew);

                        // The conversation id passed on is the localId turned into a String, which
                        // errorEvent may parse back into a long.
                        errorEvent(errorCode, modelTemp, String.valueOf(model1.getLocalId()), isPrivate);
                    } else {
                        model.setStatus(5);
                        model.setSendFailType(1);
                        MsgTemporaryModel modelTemp = MsgHelper.newTemporaryByDefault(model);
                        DbHelper.getInstance().updateMsgByClientId(modelTemp);
                        if (model.getMsgType() == 60) {
                            DbHelper.getInstance().updatePhotosStatus(5, clientId, isPrivate, 1);
                        }
                        FlyMsgEvent eventNew = new FlyMsgEvent("event_update_msg_status", modelTemp);
                        eventNew.setIsPrivate(modelTemp.getIsPrivate());
                        EventBus.getDefault().post(eventNew);
                        //对错误进行处理
                        errorEvent(errorCode, modelTemp, String.valueOf(model.getLocalId()), isPrivate);
                    }
                }

                @Override
                public void privateChat() {
                    MsgPrivateModel model = DbHelper.getInstance().getMsgPrivateByClientId(clientId);
                    if (null == model)
                        return;
                    model.setStatus(5);
                    model.setSendFailType(1);
                    MsgTemporaryModel modelTemp = MsgHelper.newTemporaryByPrivate(model);
                    DbHelper.getInstance().updateMsgByClientId(modelTemp);
                    if (model.getMsgType() == 60) {
                        DbHelper.getInstance().updatePhotosStatus(5, clientId, isPrivate, 1);
                    }
                    FlyMsgEvent eventNew = new FlyMsgEvent("event_update_msg_status", modelTemp);
                    eventNew.setIsPrivate(modelTemp.getIsPrivate());
                    EventBus.getDefault().post(eventNew);
                    //对错误进行处理
                    errorEvent(errorCode, modelTemp, String.valueOf(model.getLocalId()), isPrivate);
                }

                @Override
                public void groupChat() {

                }
            });

        }
    }

    /**
     * 处理发送消息错误
     */
    private static void errorEvent(int errorCode, MsgTemporaryModel model, String conversationId, int isPrivate) {
        // Codes not listed here do nothing more than the toast and status update already done by
        // the caller.
        switch (errorCode) {
            case 90014:
                // 90014 and 90015 both set the conversation's contype to 2; they differ only in
                // the argument given to the local notice, 2 or 1.
                DbHelper.getInstance().updateConversationContype(conversationId, 2, isPrivate);
                SendLocalMessageManager.sendLocalNotifyMsg(model, 2);
                break;
            case 90015:
                DbHelper.getInstance().updateConversationContype(conversationId, 2, isPrivate);
                SendLocalMessageManager.sendLocalNotifyMsg(model, 1);
                break;
            case 90016:
                // conversationId always comes from String.valueOf of a long in the callers, so
                // parsing it back with Long.valueOf succeeds.
                HttpErrorManager.handleUserNotExist(errorCode, Long.valueOf(conversationId));
                break;
            case 90018:
                ItalkLog.d("xxh", "你无发消息权限");
                break;
            case 90020:
                ChatDialogHelper.showSystemMaintainDialog();
                break;
            case 90009:
                Activity current = MyActivityManager.getInstance().getCurrentActivity();
                // Needs a current activity for its resources; without one the toast is skipped.
                if (current == null) {
                    break;
                }
                CommentEvent event = new CommentEvent("show_error_toast");
                event.setParam(current.getResources().getString(R.string.send_error_not_friend));
                // paramLong 3 marks this toast apart from the 1 and 2 that handleSendErrorMessage
                // sets for call errors.
                event.setParamLong(3L);
                EventBus.getDefault().post(event);
                break;
        }
    }

    /**
     * 通信录好友在线状态
     */
    public static void friendsOnlineStatusChange(SystemMessage.OnlineStateReq body, int isPrivate) {
        CommentEvent event = new CommentEvent("refresh_contact_status");
        ItalkLog.d("msg-pull", "收到消息通知：是否在线:" + body.getStatus() + ", isPrivate:"+isPrivate + ", Uid:" + body.getUid());
        event.setParam(body.getStatus());
        // Long.parseLong throws NumberFormatException on a non-numeric uid, which happens before
        // the event is posted.
        event.setParamLong(Long.parseLong(body.getUid()));
        event.setParamInt(1);
        event.setIsPrivate(isPrivate);
        EventBus.getDefault().post(event);
    }

    /**
     * 对方正在输入提示
     */
    public static void entering(SystemMessage.InputMessageReq body, int isPrivate) {
        // Both ids arrive as strings and are parsed to longs; status and type are passed through
        // unchanged.
        InputEvent event = new InputEvent();
        event.setRecId(Long.valueOf(body.getRecId()));
        event.setSendId(Long.valueOf(body.getSendId()));
        event.setStatus(body.getStatus());
        event.setType(body.getType());
        event.setIsPrivate(isPrivate);
        EventBus.getDefault().post(event);
    }

    /**
     * 单人消息已读回执
     */
    public static void singleMsgRead(final SystemMessage.SingleReadMessageInfo body, int isPrivate) {
        long uid = Long.valueOf(body.getUid());
        long index = body.getIndex();
        ItalkLog.d("msg-pull hasread-single", "uid:" + uid + " index:" + index + " isPrivate:" + isPrivate);
        // The read mark is persisted first and then pushed to ChatHelper with kind 1; group
        // receipts use kind 2.
        DbHelper.getInstance().updateMsgHasReaded(new MsgHasReadedModel(uid, index, isPrivate), isPrivate);
        ChatHelper.updateMsgHasReaded(uid, index, isPrivate, 1);
    }

    /**
     * 群组消息：已读回执消息
     */
    public static void groupMsgRead(final SystemMessage.GroupReadMessageInfo body) {
        long gid = Long.valueOf(body.getGroupId());
        long index = body.getIndex();
        long uid = Long.valueOf(body.getUid());
        ItalkLog.d("msg-pull hasread-group", "groupId:" + gid + " uid:" + uid + " index:" + index);
        // The read index is saved against the group id with isPrivate 0, and saveGroupRead also
        // records which member read up to that index.
        DbHelper.getInstance().updateMsgHasReaded(new MsgHasReadedModel(gid, index, 0), 0);
        DbHelper.getInstance().saveGroupRead(gid, uid, index);
        ChatHelper.updateMsgHasReaded(gid, index, 0, 2);
    }

    /**
     * 群组置顶消息
     */
    public static void messageTop(SystemMessage.GroupStickMessage body) {
        long uid = Long.valueOf(body.getOprId());
        long gid = Long.valueOf(body.getGroupId());
        long msgId = body.getMsgId();
        long type = body.getType();
        StickMessageModel model = new StickMessageModel();
        model.setId(gid);
        model.setMsgId(msgId);
        model.setUid(uid);
        model.setType(type);
        // With type 0 the dismiss check is skipped and hasDismiss keeps its default in the new
        // model. For a non-zero type, a dismissal is kept only when the same msgId is pinned
        // again. For example, a stored dismissed pin of 77 stays dismissed if 77 arrives again,
        // but 78 resets hasDismiss to its default.
        if (type != 0L) {
            StickMessageModel modelOld = DbHelper.getInstance().getStickMessage(String.valueOf(gid));
            if (modelOld != null && modelOld.getMsgId() == msgId && modelOld.isHasDismiss()) {
                model.setHasDismiss(true);
            } else {
                model.setToDefault("hasDismiss");
            }
        }
        DbHelper.getInstance().saveStickMessage(model);
        RightsEvent event = new RightsEvent("stick_message");
        event.setStickMessageModel(model);
        // The event's gid is taken from the model id, which was set from the body's groupId above.
        event.setGid(model.getId());
        event.setLinkMsg(true);
        EventBus.getDefault().post(event);
    }

    /**
     * 通话中，主机用其他设备接听或挂断
     */
    public static void callingUsedAtOther(CallMessage.CallOtherOperate body, int isPrivate) {
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        // Only a CallActivity or MultiCallActivity in front is closed; on any other screen this
        // step is skipped and only the local message below is sent.
        if (activity instanceof CallActivity) {
            ((CallActivity) activity).callEnd(SendLocalMessageManager.getOtherOptType(body.getType()));
        } else if (activity instanceof MultiCallActivity) {
            // Without the multi-call fragment, the activity is finished directly and no operation
            // type is passed.
            if (((MultiCallActivity) activity).getMultiCallFragmentMulti() != null) {
                ((MultiCallActivity) activity).getMultiCallFragmentMulti().finishActivity(SendLocalMessageManager.getOtherOptType(body.getType()));
            } else {
                activity.finish();
            }
        }
        // The local record of the other-device operation is sent whatever screen was in front.
        SendLocalMessageManager.sendVoiceOtherOprMsg(Long.valueOf(body.getUid()), body.getType(), isPrivate);
    }

    public static void blackState(SystemMessage.BlockUserMessage body) {
        // A null body makes it fetch the whole black list again instead of applying a single block
        // change.
        if (body != null) {
            int operateType = body.getOprType();
            long blockUid = Long.valueOf(body.getBlockUid());
            ItalkLog.sysOut("msg-pull-blockuser-oprtype:" + operateType + "  blockUid:" + blockUid);
            BlackUserHelper.getInstance().handleBlockUser(operateType, blockUid);
        } else {
            BlackUserHelper.getInstance().getBlackFriendList(null);
        }
    }

    /**
     * 通话消息：类型108时清除锁屏来电状态，然后交给对应的处理器
     */
    public static void singleCalling(ItalkMindMessage body, int type) {
        // Type 108 clears the stored lock-screen call and its time, but only when the lock-screen
        // call count is above zero.
        if (type == 108) {
            if (App.getCallLockScreenNum() > 0) {
                App.getInstance2().setCall(null);
                App.getInstance2().setCallLockScreenTime(0L);
            }
        }

        // Every call type, 108 included, is then handed to the handler MessageHelper registers for
        // that type.
        MessageHelper.fetchHandler(type).handle(body);
    }

}
