/*
 * Turns call outcomes and notices from the user's other devices into local chat messages, stores
 * them and tells the UI. Call records get their text from the outcome code and carry an attached
 * CallMsgModel. They then go to createConversation, which makes sure a conversation row exists,
 * saves the message through MsgHelper and posts EventBus updates for the tab bar, the conversation
 * list, the open chat and the recent-call list. sendLocalNotifyMsg skips createConversation and
 * saves its notice straight by client id. Message ids come from CallActivity.getMsgId() or
 * ClientTools.getId(), and all timestamps are Unix seconds.
 */
package com.lorvidor.flychat.manager;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.activity.CallActivity;
import com.lorvidor.flychat.base.MyActivityManager;
import com.lorvidor.flychat.event.FlyMessageEvent;
import com.lorvidor.flychat.event.FlyMsgEvent;
import com.lorvidor.flychat.event.RecentCallFragmentEvent;
import com.lorvidor.flychat.listener.ChatTypeCallBcak;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.MsgSelfDestroyModel;
import com.lorvidor.flychat.model.litepalmodel.VoiceSettingModel;
import com.lorvidor.flychat.utils.ItalkLog;
import com.lorvidor.flychat.utils.ShowNameUtils;
import com.lorvidor.italk.R;
import com.network.utils.ClientTools;

import org.greenrobot.eventbus.EventBus;

public class SendLocalMessageManager {
    /**
     * Call outcome codes passed in as mCurrentConnectType. They choose the message text in the
     * full sendLocalCallMessage overload and are also handed unchanged to
     * MsgHelper.newLocalCallMsg.
     */
    public static final int TYPE_CONNECT_END_CALL = 101;
    public static final int TYPE_CONNECT_REJECT = 102;
    public static final int TYPE_CONNECT_NO_ANSWER = 103;
    public static final int TYPE_CONNECT_CANCEL = 104;
    public static final int TYPE_CONNECT_BUSY = 105;
    public static final int TYPE_CONNECT_FAIL = 106;

    public static final int TYPE_CONNECT_OFFLINE = 107;
    public static final int TYPE_CONNECT_OTHER_OPR_REJECT = 108;
    public static final int TYPE_CONNECT_OTHER_OPR_ANSWER = 109;
    public static final int TYPE_CONNECT_OTHER_OPR_DEFAULT = 110;
    public static final int TYPE_CONNECT_OTHER_OPR_CALL = 111;

    public static final int TYPE_CONNECT_END_CALL_NETWORK_EXCEPTION = 112;
    public static final int TYPE_CONNECT_ROOM_IS_FULL = 113;

    public static final int TYPE_CONNECT_NETWORK_EXCEPTION = 114;
    public static final int TYPE_CHAT_CREATION_FAILED = 115;
    public static final int TYPE_CONNECT_TIMED_OUT = 116;
    public static final int TYPE_CONNECT_END_CALL_OTEHR_NETWORK_EXCEPTION = 117;

    public static final int TYPE_ABNORMAL_OPENING_OF_CAMERA = 119;

    /**
     * Operation codes reported for another device of the same user, as received by
     * sendVoiceOtherOprMsg. getOtherOptType maps them onto outcome codes 108 to 110.
     */
    public static final int VOICE_OTHER_OPR_REJECT = 0;/*其他设备拒绝*/
    public static final int VOICE_OTHER_OPR_ANSWER = 1;/*其他设备接听*/
    public static final int VOICE_OTHER_OPR_CANCEL = 2;/*其他设备取消*/
    public static final int VOICE_OTHER_OPR_END = 3;/*其他设备挂断*/

    /**
     * 这里记录下通话的一些状况
     */
    public static void sendLocalCallMessage(Context context, long eventUpdateConversation, boolean isOutgoing, int mCurrentConnectType, int mConnectTime, int isPrivate) {
        // Delegates with isVideo false and roomId "0". Room id "0" disables the per-room duplicate
        // check in the full overload, so this path writes a record unless the peer id is the
        // user's own.
        sendLocalCallMessage(context, eventUpdateConversation, isOutgoing, mCurrentConnectType, mConnectTime, isPrivate, false,"0");
    }

    /**
     * 拨出中断电时候 数据处理
     */
    public static void sendLocalCallMessage(Context context, MsgTemporaryModel msgTemporaryModel) {
        // Skips a message whose id equals CallActivity.getMsgId(). That is the id the full
        // overload stamps on its own records, so the same call is not written twice.
        if (msgTemporaryModel.getMsgId() == CallActivity.getMsgId()) {
            return;
        }

        MsgTemporaryModel msgModel = new MsgTemporaryModel();

        msgModel.setMsgId(msgTemporaryModel.getMsgId());
        msgModel.setClientMsgId(msgTemporaryModel.getClientMsgId());
        msgModel.setMsgType(100);
        msgModel.setTimesTamp(msgTemporaryModel.getTimesTamp());
        msgModel.setIsPrivate(msgTemporaryModel.getIsPrivate());
        msgModel.setChatType(1);
        msgModel.setSendUid(msgTemporaryModel.getSendUid());

        // Direction 0 marks a call the current user placed and 1 one they received, matching
        // isOutgoing in the full overload.
        if (msgTemporaryModel.getSendUid() == UCManager.getInstance().getUserId()) {/*自己发出的信息*/
            msgModel.setDirectType(0);
        } else {
            msgModel.setDirectType(1);
        }

        msgModel.setLocalId(msgTemporaryModel.getLocalId());
        msgModel.setUnread(true);

        // The record is unread by default, unless the user's voice setting has remind set to "NO".
        // A missing setting keeps it unread.
        VoiceSettingModel voiceSettingModel = DbHelper.getInstance().getVoiceSetting(UCManager.getInstance().getUserId());
        if (null != voiceSettingModel && "NO".equals(voiceSettingModel.getRemind())) {
            msgModel.setUnread(false);
        }
        msgModel.setText(StringHelper.TYPE_CONNECT_RECEIVE_CANCEL);

        // Destroy seconds come from the sender's self-destroy setting, or 0 when none is stored.
        // createConversation replaces this value with the conversation's destroy time when the
        // conversation already exists.
        MsgSelfDestroyModel msgSelfDestroyModel = DbHelper.getInstance().getMsgDestroyTime(msgModel.getSendUid(), msgModel.getIsPrivate());
        msgModel.setDestroySeconds(msgSelfDestroyModel == null ? 0 : msgSelfDestroyModel.getSendAndRecDestroySecond());
        long currentTimes = System.currentTimeMillis() / 1000;
        msgModel.setDestroyTime(currentTimes);
        msgModel.setStatus(4);

        // The attached call record reuses the incoming ids and timestamp. It is marked outcome 104
        // (TYPE_CONNECT_CANCEL) and takes its duration, video flag and room id from the message
        // content.
        CallMsgModel callMsgModel = MsgHelper.newCallMsgModel(msgTemporaryModel.getMsgId(), msgTemporaryModel.getClientMsgId(), msgTemporaryModel.getLocalId(), msgTemporaryModel.getIsPrivate(), 1, msgTemporaryModel.getTimesTamp(), 100);

        MsgHelper.newLocalCallMsg(callMsgModel, msgTemporaryModel.getSendUid() == UCManager.getInstance().getUserId(), 104, msgTemporaryModel.getMsgContent().getDuration(), msgTemporaryModel.getMsgContent().isVideoChat(), msgTemporaryModel.getMsgContent().getRoomId());
        callMsgModel.setText(StringHelper.TYPE_CONNECT_RECEIVE_CANCEL);
        msgModel.setCallMsgModel(callMsgModel);

        createConversation(context, msgModel, msgTemporaryModel.getIsPrivate());

        EventBus.getDefault().post(new RecentCallFragmentEvent());
    }

    /**
     * 这里记录下通话的一些状况
     */
    public static void sendLocalCallMessage(Context context, long eventUpdateConversation, boolean isOutgoing, int mCurrentConnectType, int mConnectTime, int isPrivate, boolean isVideo,String roomId) {
        MsgTemporaryModel msgModel = new MsgTemporaryModel();
        long currentTimes = System.currentTimeMillis() / 1000;
        // A conversation id equal to the user's own id gets no record.
        if (eventUpdateConversation == UCManager.getInstance().getUserId()) {
            return;
        }
        ItalkLog.d("firebase","自己挂断 handleIntentOnMainThread:"+roomId);
        // Duplicate guard: if a call record for this room already exists, the method stops, so
        // repeated reports for one room write a single record. The placeholder room id "0" never
        // triggers it.
        CallMsgModel localCallMsgModel = DbHelper.getInstance().getCallMsgItemByRoomID(roomId, isPrivate);
        if (localCallMsgModel != null && !"0".equals(roomId)){
            ItalkLog.d("localCallMsgModel","自己挂断::"+localCallMsgModel.getMsgId()+":::"+localCallMsgModel.getRoomId());
            return;
        }

        // The message id comes from the active call, while the client id is freshly generated.
        // Only when the two differ and the id is positive is the record later passed to
        // saveRequestLastMsg.
        msgModel.setMsgId(CallActivity.getMsgId());
        msgModel.setClientMsgId(ClientTools.getId());
        msgModel.setMsgType(100);
        msgModel.setTimesTamp(currentTimes);
        msgModel.setIsPrivate(isPrivate);
        msgModel.setChatType(1);
        msgModel.setSendUid(UCManager.getInstance().getUserId());
        msgModel.setMsgReadStatus(1);//local 存入的 设置已读
        if (isOutgoing) {
            msgModel.setDirectType(0);
        } else {
            msgModel.setDirectType(1);
        }
        msgModel.setLocalId(eventUpdateConversation);
        msgModel.setChatType(1);
        msgModel.setUnread(true);
        VoiceSettingModel voiceSettingModel = DbHelper.getInstance().getVoiceSetting(UCManager.getInstance().getUserId());
        if (null != voiceSettingModel && "NO".equals(voiceSettingModel.getRemind())) {
            msgModel.setUnread(false);
        }
        // Connected-call outcomes append the duration from getTimeStrBySeconds, so 75 seconds adds
        // "1:15". The two network-exception variants then overwrite the direction-specific text
        // and keep the duration.
        if (mCurrentConnectType == TYPE_CONNECT_END_CALL || mCurrentConnectType == TYPE_CONNECT_END_CALL_NETWORK_EXCEPTION || mCurrentConnectType == TYPE_CONNECT_END_CALL_OTEHR_NETWORK_EXCEPTION) {
            String time = getTimeStrBySeconds(mConnectTime);
            if (isOutgoing) {
                msgModel.setText(StringHelper.TYPE_CONNECT_SEND_END_CALL + " " + time);
            } else {
                msgModel.setText(StringHelper.TYPE_CONNECT_RECEIVE_END_CALL + " " + time);
            }
            if (mCurrentConnectType == TYPE_CONNECT_END_CALL_NETWORK_EXCEPTION) {
                msgModel.setText(StringHelper.NETWORK_EXCEPTIONS + " " + time);
            } else if (mCurrentConnectType == TYPE_CONNECT_END_CALL_OTEHR_NETWORK_EXCEPTION) {
                msgModel.setText(StringHelper.NETWORK_OTHER_EXCEPTIONS + " " + time);
            }
        } else if (mCurrentConnectType == TYPE_CONNECT_REJECT) {
            if (isOutgoing) {
                msgModel.setText(StringHelper.TYPE_CONNECT_SEND_REJECT);
            } else {
                msgModel.setText(StringHelper.TYPE_CONNECT_RECEIVE_REJECT);
            }
        } else if (mCurrentConnectType == TYPE_CONNECT_NO_ANSWER) {
            if (isOutgoing) {
                msgModel.setText(StringHelper.TYPE_CONNECT_SEND_NO_ANSWER);
            } else {
                msgModel.setText(StringHelper.TYPE_CONNECT_RECEIVE_NO_ANSWER);
            }
        } else if (mCurrentConnectType == TYPE_CONNECT_CANCEL) {
            if (isOutgoing) {
                msgModel.setText(StringHelper.TYPE_CONNECT_SEND_CANCEL);
            } else {
                msgModel.setText(StringHelper.TYPE_CONNECT_RECEIVE_CANCEL);
            }
        } else if (mCurrentConnectType == TYPE_CONNECT_BUSY) {
            // From here on the text does not depend on the call direction isOutgoing.
            msgModel.setText(StringHelper.TYPE_CONNECT_SEND_BUSY);
        } else if (mCurrentConnectType == TYPE_CONNECT_OFFLINE) {
            msgModel.setText(StringHelper.LINK_USER_OFFLINE);
        } else if (mCurrentConnectType == TYPE_CONNECT_OTHER_OPR_REJECT) {
            msgModel.setText(StringHelper.TYPE_CONNECT_OTHER_REJECT);
        } else if (mCurrentConnectType == TYPE_CONNECT_OTHER_OPR_ANSWER) {
            msgModel.setText(StringHelper.TYPE_CONNECT_OTHER_ANSWER);
        } else if (mCurrentConnectType == TYPE_CONNECT_OTHER_OPR_DEFAULT) {
            msgModel.setText(StringHelper.TYPE_CONNECT_OTHER_DEFAULT);
        } else if (mCurrentConnectType == TYPE_CONNECT_OTHER_OPR_CALL) {
            msgModel.setText(StringHelper.TYPE_CONNECT_OTHER_CALL);
        } else if (mCurrentConnectType == TYPE_CHAT_CREATION_FAILED) {
            msgModel.setText(StringHelper.CHAT_CREATION_FAILED);
        } else if (mCurrentConnectType == TYPE_CONNECT_NETWORK_EXCEPTION) {
            msgModel.setText(StringHelper.TYPE_CONNECT_NETWORK_EXCEPTION);
        } else {
            msgModel.setText(StringHelper.TYPE_CONNECT_SEND_FAIL);
        }
        // The call record is built after the text is chosen so that it can copy that text. It
        // shares the message's client id and timestamp and receives the raw outcome code and
        // duration.
        CallMsgModel callMsgModel = MsgHelper.newCallMsgModel(CallActivity.getMsgId(), msgModel.getClientMsgId(), eventUpdateConversation, isPrivate, 1, msgModel.getTimesTamp(), 100);
        MsgHelper.newLocalCallMsg(callMsgModel, isOutgoing, mCurrentConnectType, mConnectTime, isVideo, roomId);
        callMsgModel.setText(msgModel.getText());
        msgModel.setCallMsgModel(callMsgModel);
        MsgSelfDestroyModel msgSelfDestroyModel = DbHelper.getInstance().getMsgDestroyTime(msgModel.getSendUid(), msgModel.getIsPrivate());
        msgModel.setDestroySeconds(msgSelfDestroyModel == null ? 0 : msgSelfDestroyModel.getSendAndRecDestroySecond());
        msgModel.setDestroyTime(System.currentTimeMillis() / 1000);
        // Status 4 is set only when a call id above 0 exists. Otherwise the status is not touched
        // here.
        if (CallActivity.getMsgId() > 0) {
            msgModel.setStatus(4);
        }
        createConversation(context, msgModel, isPrivate);
        // Only records that carry a positive id different from the generated client id, in chats
        // with isPrivate 0, are reported through saveRequestLastMsg.
        if (msgModel.getMsgId() > 0 && msgModel.getMsgId() != msgModel.getClientMsgId()
                && msgModel.getIsPrivate() == 0)//陌生人不提交
        {
            DbHelper.getInstance().saveRequestLastMsg(msgModel.getLocalId(), msgModel.getMsgId(), msgModel.getChatType());
        }
    }

    /**
     * The lookup uses the message's own isPrivate, while creation uses the isPrivate argument; the
     * callers in this class pass the same value for both.
     */
    public static void createConversation(Context context, MsgTemporaryModel msgModel, int isPrivate) {
        String tempId = msgModel.getLocalId() + "";
        ConversationModel conversationModel = DbHelper.getInstance().getConversationByLocalId(tempId, msgModel.getIsPrivate());
        if (conversationModel == null) {
            ConversationModel model = DbHelper.getInstance().foundTemporaryConversation(tempId, isPrivate, msgModel.getChatType());
            // Chat type 2 is a group: it gets the generic group name, an empty avatar and the
            // local id as user id. Otherwise the contact's avatar, display name and uid fill the
            // row when the contact is known, and an unknown contact gets only an empty avatar.
            if (model.getChatType() == 2) {
                model.setGroup(true);
                model.setImgurl("");
                model.setUsername(context.getString(R.string.group_chats));
                model.setUserId(msgModel.getLocalId() + "");
            } else {
                model.setGroup(false);

                ContactModel cModel = DbHelper.getInstance().getContactById(msgModel.getLocalId() + "");
                if (cModel != null) {//联系人表里面有
                    model.setImgurl(cModel.getAvatar());
                    model.setUsername(ShowNameUtils.showName(cModel));
                    model.setUserId(cModel.getUid() + "");
                } else {
                    model.setImgurl("");
                }
            }
            DbHelper.getInstance().saveConversation(model);
        } else {
            // For an existing conversation, its destroy time overrides whatever destroy seconds
            // the caller set on the message.
            msgModel.setDestroySeconds(conversationModel.getDestroyTime());
        }
        MsgHelper.saveMsgItem(msgModel, false, true);
        sendUpdateMsgEvent(msgModel);

        EventBus.getDefault().post(new RecentCallFragmentEvent());
    }


    /**
     * Posts three events in fixed order. First a tab-bar refresh, then a conversation-list update
     * keyed by local id, private flag and chat type, and last a chat update that carries the
     * message itself with its private flag.
     */
    public static void sendUpdateMsgEvent(MsgTemporaryModel msgModel) {
        EventBus.getDefault().post(new FlyMessageEvent(0, "event_update_tabbar"));
        EventBus.getDefault().post(new FlyMessageEvent("event_update_conversation", msgModel.getLocalId(), msgModel.getIsPrivate(),msgModel.getChatType()));
        FlyMsgEvent flyMsgEvent = new FlyMsgEvent("event_update_chat", msgModel);
        flyMsgEvent.setIsPrivate(msgModel.getIsPrivate());
        EventBus.getDefault().post(flyMsgEvent);
    }


    /**
     * Formats a duration in seconds as H:MM:SS, or as M:SS when the hours field contains "00",
     * dropping one leading zero from the first field shown. Traces: 75 becomes "00:01:15" and then
     * "1:15"; 700 gives "11:40"; 3725 gives "1:02:05"; 36000 gives "10:00:00".
     */
    public static String getTimeStrBySeconds(int mConnectTime) {
        StringBuffer sb = new StringBuffer();
        sb.append((mConnectTime / 3600 < 10 ? "0" + mConnectTime / 3600 : "" + mConnectTime / 3600) + ":");
        sb.append(((mConnectTime % 3600) / 60 < 10 ? "0" + (mConnectTime % 3600) / 60 : "" + (mConnectTime % 3600) / 60) + ":");
        sb.append((mConnectTime % 60 < 10 ? "0" + mConnectTime % 60 : mConnectTime % 60 + ""));
        String time = sb.toString();
        String[] times = time.split(":");
        if (times.length == 3) {
            StringBuffer sBuffer = new StringBuffer();
            if (times[0].contains("00")) {
                if (times[1].substring(0, 1).contains("0")) {
                    // The end index times[0].length() is 2 here, because the hours field was
                    // padded to two characters, so this keeps just the second minute digit.
                    sBuffer.append(times[1].substring(1, times[0].length()) + ":").append(times[2]);
                } else {
                    sBuffer.append(times[1] + ":").append(times[2]);
                }
            } else {
                if (times[0].substring(0, 1).contains("0")) {
                    sBuffer.append(times[0].substring(1, times[0].length()) + ":").append(times[1] + ":").append(times[2]);
                } else {
                    sBuffer.append(times[0] + ":").append(times[1] + ":").append(times[2]);
                }
            }
            time = sBuffer.toString();
        } else {
            if (time.startsWith("00:")) {
                time = time.replaceFirst("00:", "");
            }
        }
        return time;
    }

    /**
     * 本地发送的通知消息
     *
     * @param msgModel
     * @param stringId
     */
    public static void sendLocalNotifyMsg(MsgTemporaryModel msgModel, int stringId) {
        // Builds a system notice (type 10000) whose message id equals its generated client id. It
        // is sent by the current user, marked read, and placed in msgModel's conversation with the
        // same privacy and chat type.
        final MsgTemporaryModel temporaryModel = new MsgTemporaryModel();
        // The extra second puts the notice's timestamp after a message created in the same second.
        long currentTimes = System.currentTimeMillis() / 1000 + 1;//通知消息时间顺延1秒钟
        long tClientMsgid = ClientTools.getId();
        temporaryModel.setMsgId(tClientMsgid);
        temporaryModel.setClientMsgId(tClientMsgid);
        temporaryModel.setMsgType(10000);
        temporaryModel.setTimesTamp(currentTimes);
        temporaryModel.setSendUid(UCManager.getInstance().getUserId());
        temporaryModel.setDirectType(0);

        temporaryModel.setLocalId(msgModel.getLocalId());
        temporaryModel.setIsPrivate(msgModel.getIsPrivate());
        temporaryModel.setChatType(msgModel.getChatType());
        temporaryModel.setUnread(false);
        temporaryModel.setText(getErrorCodeStr(stringId));

        // ChatTypeHelper chooses the MsgHelper conversion by privacy and chat type. Group chats
        // get no conversion, but the notice is still saved below.
        ChatTypeHelper.getChatType(msgModel.getIsPrivate(), msgModel.getChatType(), new ChatTypeCallBcak() {
            @Override
            public void defaultChat() {
                MsgHelper.newMsgDefaultByTemporary(temporaryModel);
            }

            @Override
            public void privateChat() {
                MsgHelper.newMsgPrivateByTemporary(temporaryModel);
            }

            @Override
            public void groupChat() {

            }
        });
        // Saved by client id without going through createConversation, so no conversation row is
        // created and no RecentCallFragmentEvent is posted.
        DbHelper.getInstance().saveByclientId(temporaryModel, msgModel.getIsPrivate(), msgModel.getChatType(), tClientMsgid);
        sendUpdateMsgEvent(temporaryModel);
    }

    /**
     * Codes 1 and 2 select the two blacklist texts; any other value yields an empty notice text.
     */
    private static String getErrorCodeStr(int stringId) {
        if (stringId == 2) {
            return StringHelper.YX_BLACK_FRIEND_SEND_MSG_FAIL;
        } else if (stringId == 1) {
            return StringHelper.SEND_BLACK_MESSAGE;
        }
        return "";
    }

    /**
     * 其他设备操作
     *
     * @param eventUpdateConversation
     */
    public static void sendVoiceOtherOprMsg(long eventUpdateConversation, int oprType, int isPrivate) {
        Log.e("msg-pull", "oprtype:" + oprType);
        // A conversation id equal to the user's own id gets no notice.
        if (eventUpdateConversation == UCManager.getInstance().getUserId()) {
            return;
        }
        MsgTemporaryModel msgModel = new MsgTemporaryModel();
        long currentTimes = System.currentTimeMillis() / 1000;
        long tClientMsgid = ClientTools.getId();
        msgModel.setMsgId(tClientMsgid);
        msgModel.setClientMsgId(tClientMsgid);
        msgModel.setMsgType(10000);
        msgModel.setTimesTamp(currentTimes);
        msgModel.setIsPrivate(isPrivate);
        msgModel.setChatType(1);

        msgModel.setSendUid(UCManager.getInstance().getUserId());
        // The notice is marked incoming and unread whatever the voice remind setting says, unlike
        // the call records above.
        msgModel.setDirectType(1);
        msgModel.setLocalId(eventUpdateConversation);
        msgModel.setChatType(1);
        msgModel.setUnread(true);
        msgModel.setOprType(oprType);
        // Needs a current activity, because its resources supply the text and it is the context
        // passed to createConversation.
        Activity activity = MyActivityManager.getInstance().getCurrentActivity();
        // Operations 0 and 1 have their own texts. Operations 2 and 3 and any other value share
        // the default text and type 110.
        if (oprType == 0) {
            msgModel.setText(activity.getString(R.string.voice_other_opr_reject));
            msgModel.setType(getOtherOptType(oprType));
        } else if (oprType == 1) {
            msgModel.setText(activity.getString(R.string.voice_other_opr_answer));
            msgModel.setType(getOtherOptType(oprType));
        } else {
            msgModel.setText(activity.getString(R.string.voice_other_opr_default));
            msgModel.setType(getOtherOptType(oprType));
        }

        if (isPrivate == 1) {
            MsgHelper.newMsgDefaultByTemporary(msgModel);
        } else {
            MsgHelper.newMsgPrivateByTemporary(msgModel);
        }


        createConversation(activity, msgModel, isPrivate);
    }

    /**
     * Only reject and answer get their own codes, 108 and 109. Cancel, end and unknown values all
     * map to 110, and TYPE_CONNECT_OTHER_OPR_CALL is never returned.
     */
    public static int getOtherOptType(int oprType) {
        if (oprType == VOICE_OTHER_OPR_REJECT) {//其他设备拒绝
            return TYPE_CONNECT_OTHER_OPR_REJECT;
        } else if (oprType == VOICE_OTHER_OPR_ANSWER) {//其他设备接受
            return TYPE_CONNECT_OTHER_OPR_ANSWER;
        } else {//其他设备操作
            return TYPE_CONNECT_OTHER_OPR_DEFAULT;
        }
    }
}
