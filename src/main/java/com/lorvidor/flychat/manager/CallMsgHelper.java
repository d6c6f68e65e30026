/*
 * Groups call-log messages into display rows for a call-record list, and rebuilds those rows when
 * the list is refreshed. The list-building getCallMsgs walks the messages in the given order. It
 * uses isSameType to fold each message into the first existing row whose latest message matches,
 * and calls newCallMsg to open a new row otherwise. It then fills each row's digest through
 * getDigest and assigns the row's background position and divider. newCallMsg resolves the row's
 * contact from the local database, from the user returned by UCManager, or through a FriendManager
 * request, while the refresh overload copies every row through the second newCallMsg so the delete
 * flag can be switched.
 */
package com.lorvidor.flychat.manager;

import android.content.Context;

import com.lorvidor.dao.DbHelper;
import com.lorvidor.flychat.listener.ContactCallBcak;
import com.lorvidor.flychat.model.BackTypeMode;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.PhoneCallRecordsMsg;
import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;
import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;
import com.lorvidor.flychat.utils.DateUtils;
import com.lorvidor.italk.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 语音视频Helper
 **/
public class CallMsgHelper {
    /**
     * Returns one PhoneCallRecordsMsg per group of matching calls, in the order each group was
     * first seen; an empty input list gives an empty result. The delete flag is applied only when
     * mode is 0. Example: for messages A, B and C, where B matches A and C matches neither, the
     * result is two rows. The first has count 2 and B as its last message and is marked TOP; C's
     * row is marked BOTTOM.
     */
    public static List<PhoneCallRecordsMsg> getCallMsgs(Context mCon, String currenDbtag, List<MsgTemporaryModel> msgItemModels, int mode, boolean showDel) {
        List<PhoneCallRecordsMsg> chatMsgs = new ArrayList<>();
        for (MsgTemporaryModel msgItemModel : msgItemModels) {
            // The first message always opens a row because there is nothing yet to compare it
            // with.
            if (chatMsgs.size() == 0) {
                PhoneCallRecordsMsg chatMsg = newCallMsg(mCon, currenDbtag, msgItemModel);
                if (mode == 0)
                    chatMsg.setShowDel(showDel);
                chatMsgs.add(chatMsg);
                continue;
            } else {
                // 其余消息计算
                boolean isAddMsg = false;
                // Because of the break, only the first matching row takes the message. The
                // comparison is made against that row's latest message only, so a run of matching
                // calls keeps extending the same row.
                for (PhoneCallRecordsMsg chatMsg : chatMsgs) {
                    // 同类通话记录合并为一项
                    if (isSameType(chatMsg.getLastMsg(), msgItemModel)) {
                        // The row timestamp keeps the largest value seen so far, but lastMsg below
                        // is replaced by each newly merged message whatever its time. When the
                        // input is not in time order, the two can therefore refer to different
                        // messages.
                        if (chatMsg.getTimestamp() < msgItemModel.getTimesTamp()) {
                            chatMsg.setTimestamp(msgItemModel.getTimesTamp());
                        }
                        chatMsg.setLastMsg(msgItemModel);
                        chatMsg.getClientMsgIds().add(msgItemModel.getClientMsgId());
                        chatMsg.getMsgId().add(msgItemModel.getMsgId());
                        // Count always equals the number of client message ids collected, so it
                        // grows by one for each merged message.
                        chatMsg.setCount(chatMsg.getClientMsgIds().size());
                        // The direction, like lastMsg, follows the most recently merged message.
                        chatMsg.setDirectType(msgItemModel.getDirectType());
                        isAddMsg = true;
                        break;
                    }
                }
                if (!isAddMsg) {
                    // 添加新一项
                    PhoneCallRecordsMsg chatMsg = newCallMsg(mCon, currenDbtag, msgItemModel);
                    if (mode == 0)
                        chatMsg.setShowDel(showDel);
                    chatMsgs.add(chatMsg);
                    continue;
                }
            }
        }

        // 只有一条消息时，设置为item
        if (chatMsgs.size() == 1) {
            // A single row gets the standalone ITEM background and no divider.
            chatMsgs.get(0).setDigest(getDigest(mCon, chatMsgs.get(0).getLastMsg()));
            chatMsgs.get(0).setBlackType(BackTypeMode.ITEM);
            chatMsgs.get(0).setShowLine(false);
        } else {
            // With zero rows this loop does nothing. Otherwise the first row is TOP, the last is
            // BOTTOM and any rows between are CENTRE, and every row except the last shows a
            // divider. For three rows that gives TOP with a line, CENTRE with a line and BOTTOM
            // without one.
            int index = 0;
            for (PhoneCallRecordsMsg chatMsg : chatMsgs) {
                chatMsg.setDigest(getDigest(mCon, chatMsg.getLastMsg()));
                if (index == 0) {
                    chatMsg.setBlackType(BackTypeMode.TOP);
                    chatMsg.setShowLine(true);
                } else if (index == chatMsgs.size() - 1) {
                    chatMsg.setBlackType(BackTypeMode.BOTTOM);
                    chatMsg.setShowLine(false);
                } else {
                    chatMsg.setBlackType(BackTypeMode.CENTRE);
                    chatMsg.setShowLine(true);
                }
                index++;
            }
        }
        return chatMsgs;
    }

    /**
     * Maps a call message's text to the localized summary shown on its row. The StringHelper
     * markers are tested in a fixed order and the first one the text contains wins, so a text
     * holding several markers gets the earliest branch. Text that matches no marker is shown
     * unchanged.
     */
    private static String getDigest(Context mCon, MsgTemporaryModel msgItemModel) {
        String text = msgItemModel.getText();
        String digest = "";
        if (text.contains(StringHelper.TYPE_CONNECT_SEND_END_CALL)) {// 自己发起的连线成功后挂断
            //格式化时间
            int pos = text.indexOf("l");
            // sb has length pos, so ms is everything after the first "l" in the text, and that
            // remainder is appended to the localized label.
            String sb = text.substring(0, pos);
            String ms = text.substring(sb.length() + 1, text.length());
            digest = mCon.getString(R.string.type_connect_send_end_call) + ms;
        } else if (text.contains(StringHelper.TYPE_CONNECT_RECEIVE_END_CALL)) {
            // “选择连线接收到音视频请求后，挂断后的
            int pos = text.indexOf("l");
            // The split at the first "l" is the same as in the outgoing case above, paired here
            // with the receive-side label.
            String sb = text.substring(0, pos);
            String ms = text.substring(sb.length() + 1, text.length());
            digest = mCon.getString(R.string.type_connect_receive_end_call) + ms;
        } else if (text.contains(StringHelper.TYPE_CONNECT_SEND_REJECT)) {
            // “选择连线发起音视频请求后，拒绝后的文本
            digest = mCon.getString(R.string.type_connect_send_reject);
        } else if (text.contains(StringHelper.TYPE_CONNECT_RECEIVE_REJECT)) {
            // “选择连线接收到音视频请求后，主动拒绝后的文本
            digest = mCon.getString(R.string.type_connect_receive_reject);
        } else if (text.contains(StringHelper.TYPE_CONNECT_SEND_NO_ANSWER)) {
            // “选择连线发起音视频请求后，无人应答后的文本
            digest = mCon.getString(R.string.type_connect_send_no_answer);
        } else if (text.contains(StringHelper.TYPE_CONNECT_RECEIVE_NO_ANSWER)) {
            // “选择连线接收到音视频请求后，无人应答后的文本
            digest = mCon.getString(R.string.type_connect_receive_no_answer);
        } else if (text.contains(StringHelper.TYPE_CONNECT_SEND_CANCEL)) {
            // “选择连线发起音视频请求后，主动挂断的文本
            digest = mCon.getString(R.string.type_connect_send_cancel);
        } else if (text.contains(StringHelper.TYPE_CONNECT_RECEIVE_CANCEL)) {
            // “选择连线接收到音视频请求后，对方取消的文本
            digest = mCon.getString(R.string.type_connect_receive_cancel);
        } else if (text.contains(StringHelper.TYPE_CONNECT_SEND_BUSY)) {
            // “选择连线发起音视频请求后，对方忙的文本
            digest = mCon.getString(R.string.type_connect_send_busy);
        } else if (text.contains(StringHelper.LINK_USER_OFFLINE)) {
            // 离线
            digest = mCon.getString(R.string.link_user_offline);
        } else if (text.contains(StringHelper.TYPE_CONNECT_OTHER_REJECT)) {
            // “选择连接发起音视频请求后，被其他设备拒绝
            digest = mCon.getString(R.string.type_connect_other_reject);
        } else if (text.contains(StringHelper.TYPE_CONNECT_OTHER_ANSWER)) {
            // “选择连接收到音视频请求后，被其他设备接听
            digest = mCon.getString(R.string.type_connect_other_answer);
        } else if (text.contains(StringHelper.TYPE_CONNECT_OTHER_DEFAULT)) {
            // “选择连线后，被其他设备挂断
            digest = mCon.getString(R.string.type_connect_other_default);
        } else if (text.contains(StringHelper.TYPE_CONNECT_OTHER_CALL)) {
            // “选择连线后，正在被其他设备通话
            digest = mCon.getString(R.string.type_connect_other_call);
        } else if (text.contains(StringHelper.TYPE_CONNECT_SEND_FAIL)) {
            //“选择连线时,尝试音视频失败
            digest = mCon.getString(R.string.type_connect_send_fail);
        } else if (text.contains(StringHelper.NETWORK_EXCEPTIONS)) {
            // 网络异常结束通话
            int pos = text.indexOf("s");
            // The two network-exception cases split at the first "s" instead of "l" and append the
            // remainder to their own labels.
            String sb = text.substring(0, pos);
            String ms = text.substring(sb.length() + 1, text.length());
            digest = mCon.getString(R.string.type_connect_send_end_call2) + ms;
        } else if (text.contains(StringHelper.NETWORK_OTHER_EXCEPTIONS)) {
            // 对方网络异常结束通话
            int pos = text.indexOf("s");
            String sb = text.substring(0, pos);
            String ms = text.substring(sb.length() + 1, text.length());
            digest = mCon.getString(R.string.type_connect_send_end_call3) + ms;
        } else if (text.contains(StringHelper.TYPE_CONNECT_NETWORK_EXCEPTION)) {
            // 语音、视频连接超时
            digest = mCon.getString(R.string.audio_connect_timeout);
        } else if (text.contains(StringHelper.TYPE_ABNORMAL_OPENING_OF_CAMERA)) {
            // 相机打开异常
            digest = mCon.getString(R.string.reportError2);
        } else {
            // 其余情况
            digest = msgItemModel.getText();
        }
        return digest;
    }


    /**
     * Two call messages share a row only when all of these hold: both are video or both are voice,
     * they have the same localId, the same private flag, the same calendar day, the same direction
     * and the same call type. Timestamps are multiplied by 1000 before DateUtils.isSameData
     * compares them.
     */
    private static boolean isSameType(MsgTemporaryModel msg1, MsgTemporaryModel msg2) {
        // 通过音视频判断
        if (msg1.getCallMsgModel().isVideoChat() != msg2.getCallMsgModel().isVideoChat())
            return false;
        if (msg1.getLocalId() != msg2.getLocalId() || msg1.getIsPrivate() != msg2.getIsPrivate()) {
            return false;
        }
        // 判断当前是否为同一天
        if (!DateUtils.isSameData(msg1.getTimesTamp() * 1000L, msg2.getTimesTamp() * 1000L)) {
            return false;
        }
        long type1 = msg1.getCallMsgModel().getCallType();
        long type2 = msg2.getCallMsgModel().getCallType();
        return msg1.getDirectType() == msg2.getDirectType() && type1 == type2;
    }

    /**
     * Builds a one-message row from msgItemModel. Its id is the message's client id, and each id
     * list starts with that message's id so later merges can append to it.
     */
    private static PhoneCallRecordsMsg newCallMsg(Context mCon, String currenDbtag, MsgTemporaryModel msgItemModel) {
        PhoneCallRecordsMsg chatMsg = new PhoneCallRecordsMsg();
        chatMsg.setLocalId(msgItemModel.getLocalId());
        chatMsg.setDirectType(msgItemModel.getDirectType());
        chatMsg.setType(msgItemModel.getCallMsgModel().getCallType());
        chatMsg.setIsPrivate(msgItemModel.getIsPrivate());
        chatMsg.setTimestamp(msgItemModel.getTimesTamp());
        chatMsg.setLastMsg(msgItemModel);
        List<Long> cids = new ArrayList<>();
        cids.add(msgItemModel.getClientMsgId());
        chatMsg.setClientMsgIds(cids);
        List<Long> mids = new ArrayList<>();
        mids.add(msgItemModel.getMsgId());
        chatMsg.setMsgId(mids);
        chatMsg.setCount(chatMsg.getClientMsgIds().size());
        chatMsg.setId(msgItemModel.getClientMsgId());
        // The contact is looked up first in the local database. Failing that, it comes from the
        // UCManager profile when localId equals that user's uid, and otherwise from a
        // FriendManager request.
        ContactModel contactModel = DbHelper.getInstance().getContactById(msgItemModel.getLocalId() + "");
        if (contactModel != null) {
            chatMsg.setContactModel(contactModel);
        } else {
            UserInfoModel userInfoModel = UCManager.getInstance().getUserInfo();
            if (userInfoModel.getUid() == msgItemModel.getLocalId()) {
                // Only first name, last name, username and avatar are copied into a new
                // ContactModel, which is attached to the row without being stored.
                ContactModel userContactModel = new ContactModel();
                userContactModel.setFirstName(userInfoModel.getFirstName());
                userContactModel.setLastName(userInfoModel.getLastName());
                userContactModel.setUsername((userInfoModel.getUsername()));
                userContactModel.setAvatar((userInfoModel.getAvatar()));
                chatMsg.setContactModel(userContactModel);
            } else
                //本地找不到则去服务器请求
                FriendManager.getLocalCallUserInfo(mCon, currenDbtag, msgItemModel.getLocalId() + "", false, new ContactCallBcak() {
                    @Override
                    public void callback(ConversationModel conversationModel, ContactModel contactModel) {
                        // The callback never sets a contact on chatMsg, so a row built through
                        // this path gets none here. The callback ignores a null result, reports a
                        // contact flagged with code 80006 to HttpErrorManager, and otherwise
                        // stores the contact through setFriendToStranger.
                        if (contactModel == null) return;
                        if(contactModel.isCode_80006()){
                            HttpErrorManager.handleUserNotExist(80006,msgItemModel.getLocalId());
                            return;
                        }else if (contactModel != null) {
                            //陌生人处理
                            DbHelper.getInstance().setFriendToStranger(contactModel);
                        }
                    }
                });
        }
        return chatMsg;
    }

    /**
     * Copies every display field of an existing row and applies the new delete flag, recomputing
     * count from the client id list. A row without a contact looks it up again in the local
     * database by localId, so a refresh can pick up a contact stored after the row was built.
     */
    private static PhoneCallRecordsMsg newCallMsg(PhoneCallRecordsMsg msgItemModel, boolean showDel) {
        PhoneCallRecordsMsg chatMsg = new PhoneCallRecordsMsg();
        chatMsg.setLocalId(msgItemModel.getLocalId());
        chatMsg.setDirectType(msgItemModel.getDirectType());
        chatMsg.setType(msgItemModel.getType());
        chatMsg.setIsPrivate(msgItemModel.getIsPrivate());
        chatMsg.setTimestamp(msgItemModel.getTimestamp());
        chatMsg.setLastMsg(msgItemModel.getLastMsg());
        chatMsg.setClientMsgIds(msgItemModel.getClientMsgIds());
        chatMsg.setMsgId(msgItemModel.getMsgId());
        chatMsg.setCount(chatMsg.getClientMsgIds().size());
        chatMsg.setId(msgItemModel.getId());
        chatMsg.setShowDel(showDel);
        chatMsg.setShowLine(msgItemModel.isShowLine());
        chatMsg.setBlackType(msgItemModel.getBlackType());
        chatMsg.setDigest(msgItemModel.getDigest());
        if (msgItemModel.getContactModel() == null) {
            chatMsg.setContactModel(DbHelper.getInstance().getContactById(msgItemModel.getLocalId() + ""));
        } else {
            chatMsg.setContactModel(msgItemModel.getContactModel());
        }
        return chatMsg;
    }

    /**
     * 页面刷新
     */
    public static void getCallMsgs(List<PhoneCallRecordsMsg> chatMsgs, boolean showDel) {
        // A null list is ignored. Otherwise every row is rebuilt through the copying newCallMsg
        // with the given showDel, and each copy is handed to ChatHelper.replaceAll with the
        // position of its source row.
        if (chatMsgs == null) return;
        int i = 0;
        for (PhoneCallRecordsMsg msg : chatMsgs) {
            PhoneCallRecordsMsg callRecordsMsg = newCallMsg(msg, showDel);
            ChatHelper.replaceAll(chatMsgs, i, callRecordsMsg);
            i++;
        }
    }
}
