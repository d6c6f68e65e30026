/*
 * Persists PositionMsgModel rows through LitePal, looking each one up by clientMsgId or by server
 * msgId together with chatType and isPrivate. The save helpers skip a zero id, and single-row
 * deletes go through a lookup first. The only instance is created lazily and holds no state.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.PositionMsgModel;

import org.litepal.LitePal;

public class MsgPositionDao {

    private static MsgPositionDao instance;

    private MsgPositionDao() {}

    /**
     * Synchronized so that only one instance is ever created, even on concurrent first calls.
     */
    public static synchronized MsgPositionDao getInstance() {
        if (instance == null)
            instance = new MsgPositionDao();
        return instance;
    }


    /**
     * Returns the first matching row or null. The clause binds chatType before isPrivate, in the
     * reverse of the parameter order.
     */
    public PositionMsgModel getMsgByClientId(long clientMsgId, int isPrivate, int chatType){
        return LitePal.where("clientMsgId = ? and chatType = ? and isPrivate = ?", String.valueOf(clientMsgId), String.valueOf(chatType), String.valueOf(isPrivate)).findFirst(PositionMsgModel.class);
    }

    public PositionMsgModel getMsgByMsgId(long msgId, int isPrivate, int chatType){
        return LitePal.where("msgId = ? and chatType = ? and isPrivate = ?", String.valueOf(msgId), String.valueOf(chatType), String.valueOf(isPrivate)).findFirst(PositionMsgModel.class);
    }

    /**
     * Writes the model onto all rows that share its clientMsgId, chatType and isPrivate. A null
     * model is ignored, and no row is created when nothing matches.
     */
    public void updateMsg(PositionMsgModel msgModel) {
        if (msgModel == null) {
            return;
        }
        msgModel.updateAll("clientMsgId = ? and chatType = ? and isPrivate = ?", String.valueOf(msgModel.getClientMsgId()), String.valueOf(msgModel.getChatType()), String.valueOf(msgModel.getIsPrivate()));
    }

    /**
     * Updates the rows with this msgId and the model's chatType and isPrivate, or inserts the
     * model when none exist. Zero is treated as no id and returns early.
     */
    public void saveOrUpdateMsgByMsgId(long msgId, PositionMsgModel msgModel) {
        if (msgId == 0) {
            return;
        }
        msgModel.saveOrUpdate("msgId = ? and chatType = ? and isPrivate = ?", String.valueOf(msgId), String.valueOf(msgModel.getChatType()), String.valueOf(msgModel.getIsPrivate()));
    }

    /**
     * Same pattern keyed on clientMsgId; a zero client id writes nothing.
     */
    public void saveOrUpdateMsgByclientId(long clientMsgId, PositionMsgModel msgModel) {
        if (clientMsgId == 0) {
            return;
        }
        msgModel.saveOrUpdate("clientMsgId = ? and chatType = ? and isPrivate = ?", String.valueOf(clientMsgId), String.valueOf(msgModel.getChatType()), String.valueOf(msgModel.getIsPrivate()));
    }


    /**
     * Deletes only the first row found for the key; a missing row is a no-op.
     */
    public void deleteMsgByClientId(long clientMsgId,int isPrivate, int chatType) {
        PositionMsgModel positionMsgModel = this.getMsgByClientId(clientMsgId, isPrivate, chatType);
        if (positionMsgModel == null)
            return;
        positionMsgModel.delete();
    }

    /**
     * Compares msgId by equality, so only the single first row with exactly that id is removed.
     */
    public void deleteMsgByLessMsgId(long msgId, int isPrivate, int chatType) {
        PositionMsgModel positionMsgModel = this.getMsgByMsgId(msgId, isPrivate, chatType);
        if (positionMsgModel == null)
            return;
        positionMsgModel.delete();
    }

    /**
     * Clears all rows for the localId and isPrivate, whatever their chatType.
     */
    public void deleteMsgBylocalId(String localId, int isPrivate) {
        LitePal.deleteAll(PositionMsgModel.class, " localId = ? and isPrivate = ?", localId, String.valueOf(isPrivate));
    }


    /**
     * Strict less-than: msgId 10 deletes rows 1 to 9 for this localId and keeps row 10.
     */
    public void deleteMsgByLessMsgId(long localId, long msgId, int isPrivate, int chatType){
        LitePal.deleteAll(PositionMsgModel.class, "localId = ? and  msgId < ? and isPrivate = ? and chatType = ?", String.valueOf(localId), String.valueOf(msgId), String.valueOf(isPrivate), String.valueOf(chatType));
    }


}
