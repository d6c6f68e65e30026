/*
 * Stores and looks up CallMsgModel rows through LitePal, behind one lazily created shared
 * instance. Rows are found by one of several keys: clientMsgId or msgId together with chatType,
 * isPrivate and msgType, or localId together with roomId or liveId. Each numeric argument is
 * turned into a string with String.valueOf because LitePal binds condition arguments as strings.
 * The single-row delete methods first fetch through the matching getter and delete only that row,
 * while the localId and msgId-range deletes remove every matching row in one statement.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;

import java.util.List;

import org.litepal.LitePal;

public class MsgCallDao {
    private static MsgCallDao instance;

    /**
     * Synchronized so that two threads making the first call cannot each build an instance; every
     * later call returns the same object.
     */
    public static synchronized MsgCallDao getInstance() {
        if (instance == null) {
            instance = new MsgCallDao();
        }
        return instance;
    }

    private MsgCallDao() {
    }

    /**
     * 根据clientMsgId获取聊天消息
     *
     * @param msgId 聊天消息clientMsgId
     * @return 聊天消息model对象
     */
    public CallMsgModel getMsgByClientId(long msgId, int isPrivate, int chatType, int mediaType) {
        // The arguments follow the order of the placeholders, so chatType is bound before
        // isPrivate even though the signature lists isPrivate first; mediaType is matched against
        // the msgType column. Returns null when no row matches.
        return LitePal.where("clientMsgId = ? and chatType = ? and isPrivate = ? and msgType = ?"
                , String.valueOf(msgId),
                String.valueOf(chatType),
                String.valueOf(isPrivate),
                String.valueOf(mediaType))
                .findFirst(CallMsgModel.class);
    }

    public void updateMsg(CallMsgModel msgModel) {
        if (msgModel == null) {
            return;
        }
        // updateAll writes the model's assigned fields into every row that has the same four key
        // values as the model itself; a null model does nothing.
        msgModel.updateAll("clientMsgId = ? and chatType = ? and isPrivate = ? and msgType = ?"
                , String.valueOf(msgModel.getClientMsgId())
                , String.valueOf(msgModel.getChatType())
                , String.valueOf(msgModel.getIsPrivate())
                , String.valueOf(msgModel.getMsgType()));
    }

    public void saveOrUpdateMsgByMsgId(long msgId, CallMsgModel callMsgModel) {
        // A msgId of 0 is treated as no id, and nothing is saved. Otherwise saveOrUpdate updates
        // the rows that match the given msgId and the model's chatType, isPrivate and msgType, or
        // inserts the model if none match.
        if (msgId == 0) {
            return;
        }
        callMsgModel.saveOrUpdate("msgId = ? and chatType = ? and isPrivate = ? and msgType = ?"
                , String.valueOf(msgId)
                , String.valueOf(callMsgModel.getChatType())
                , String.valueOf(callMsgModel.getIsPrivate())
                , String.valueOf(callMsgModel.getMsgType()));
    }

    public void saveOrUpdateMsgByclientId(long clientId, CallMsgModel callMsgModel) {
        if (clientId == 0) {
            return;
        }
        // Same as the msgId variant, but keyed on the client-side id; a clientId of 0 skips the
        // write.
        callMsgModel.saveOrUpdate("clientMsgId = ? and chatType = ? and isPrivate = ? and msgType = ?"
                , String.valueOf(clientId)
                , String.valueOf(callMsgModel.getChatType())
                , String.valueOf(callMsgModel.getIsPrivate())
                , String.valueOf(callMsgModel.getMsgType()));
    }


    public CallMsgModel getMsgByMsgId(long msgId, int isPrivate, int chatType, int msgType) {
        // The server-side counterpart of getMsgByClientId, with the same argument order: chatType
        // before isPrivate.
        return LitePal.where("msgId = ? and chatType = ?  and isPrivate = ? and msgType = ?"
                , String.valueOf(msgId)
                , String.valueOf(chatType)
                , String.valueOf(isPrivate)
                , String.valueOf(msgType))
                .findFirst(CallMsgModel.class);
    }

    public CallMsgModel getMsgCallByRomId(String localId, String roomId) {
        // findLast returns the last match in LitePal's default id order, so of several rows for
        // one room the most recently inserted one is returned.
        return LitePal.where(" localId = ? and roomId = ?", localId, roomId)
                .findLast(CallMsgModel.class);
    }

    public CallMsgModel getMsgCallByLiveId(String localId, String liveId) {
        return LitePal.where(" localId = ? and liveId = ?", localId, liveId)
                .findLast(CallMsgModel.class);
    }


    public void updateByRoomId(CallMsgModel msgModel) {
        // localId goes through String.valueOf, and roomId is bound as-is; every row for that
        // conversation and room gets the model's assigned fields.
        msgModel.updateAll("localId = ? and roomId = ?"
                , String.valueOf(msgModel.getLocalId())
                , msgModel.getRoomId());
    }

    public void updateByLiveId(CallMsgModel msgModel) {
        msgModel.updateAll("localId = ? and liveId = ?"
                , String.valueOf(msgModel.getLocalId())
                , msgModel.getLiveId());
    }


    /**
     * 根据clientid删除一条聊天消息。
     *
     * @param clientid clientid
     */
    public void deleteMsgByClientId(long clientid, int isPrivate, int chatType, int msgType) {
        // Reuses the lookup, so only the first matching row is deleted; other rows with the same
        // key stay.
        CallMsgModel msgModel = getMsgByClientId(clientid, isPrivate, chatType, msgType);
        if (msgModel == null) {
            return;
        }
        msgModel.delete();
    }

    public void deleteMsgByLessMsgId(long msgId, int isPrivate, int chatType, int msgType) {
        // Despite the name, this overload deletes just the first row that matches the exact msgId
        // key; the four-argument overload at the end is the one that deletes by range.
        CallMsgModel msgModel = getMsgByMsgId(msgId, isPrivate, chatType, msgType);
        if (msgModel == null) {
            return;
        }
        msgModel.delete();
    }

    public void deleteMsgBylocalId(String localId, int isPrivate) {
        // Removes every call row of the conversation that has the given isPrivate value, whatever
        // its chatType or msgType.
        LitePal.deleteAll(CallMsgModel.class, " localId = ? and isPrivate = ?", localId, String.valueOf(isPrivate));
    }

    public CallMsgModel getHangUpCallMsgItemByRoomID(String roomId, int modelType) {
        // Besides roomId, the filter uses the fixed literals "102" for callType and "0" for
        // duration; the modelType argument is bound to the isPrivate column. The last such row by
        // id is returned.
        CallMsgModel msgModel = LitePal.where(" roomId = ? and callType = ? and duration = ?  and isPrivate = ?", roomId,
                "102", "0", String.valueOf(modelType))
                .findLast(CallMsgModel.class);
        return msgModel;
    }

    public CallMsgModel getCallMsgItemByRoomID(String roomId, int modelType) {
        // modelType is compared with isPrivate; the newest row for the room by insertion order
        // wins.
        CallMsgModel msgModel = LitePal.where(" roomId = ? and isPrivate = ?", roomId, String.valueOf(modelType))
                .findLast(CallMsgModel.class);
        return msgModel;
    }

    public CallMsgModel getCallMsgItemByMsgID(long msgId, int modelType) {
        // Like the room lookup, but keyed on msgId; chatType and msgType are not part of the
        // filter.
        CallMsgModel msgModel = LitePal.where(" msgId = ? and isPrivate = ?", String.valueOf(msgId), String.valueOf(modelType))
                .findLast(CallMsgModel.class);
        return msgModel;
    }

    /**
     * 获取群组通话记录 并且 正在通话
     */
    public List<CallMsgModel> getGroupCallMsgByLocalId(String groupId){
        // groupId is matched against localId. The other values are fixed literals: isPrivate "0",
        // msgType "61", chatType "2", callState "1". The result is a list, possibly empty.
        return LitePal.where(" localId = ? and isPrivate = ? and msgType = ? and chatType = ? and callState = ?"
                , groupId,
                "0", "61",
                "2","1")
                .find(CallMsgModel.class);
    }

    /**
     * 获取群组直播记录 并且 正在直播
     */
    public List<CallMsgModel> getGroupLiveMsgByLocalId(String groupId){
        // Identical filter to the group-call query except msgType is "63".
        return LitePal.where(" localId = ? and isPrivate = ? and msgType = ? and chatType = ? and callState = ?"
                , groupId,
                "0", "63",
                "2","1")
                .find(CallMsgModel.class);
    }

    public void deleteMsgByLessMsgId(long localId, long msgId, int isPrivate, int chatType) {
        // Bulk delete of all rows in the conversation whose msgId is strictly below the given
        // value; for msgId 100, row 99 goes and row 100 stays.
        LitePal.deleteAll(CallMsgModel.class, "localId = ? and  msgId < ? and isPrivate = ? and chatType = ?"
                , String.valueOf(localId), String.valueOf(msgId), String.valueOf(isPrivate), String.valueOf(chatType));
    }
}
