/*
 * Stores and looks up CardMsgModel rows through LitePal, behind one lazily created shared
 * instance. Rows are keyed by clientMsgId or msgId together with chatType and isPrivate, with no
 * msgType column involved. Numeric arguments are passed to LitePal as strings, single-row deletes
 * go through the matching getter, and localId or msgId-range deletes remove all matching rows at
 * once.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.CardMsgModel;

import org.litepal.LitePal;

public class MsgCardDao {

    private static MsgCardDao instance;

    /**
     * Synchronized lazy creation, so every caller shares one instance.
     */
    public static synchronized MsgCardDao getInstance() {
        if (instance == null) {
            instance = new MsgCardDao();
        }
        return instance;
    }

    private MsgCardDao() {
    }

    /**
     * 根据clientMsgId获取聊天消息
     *
     * @param msgId 聊天消息clientMsgId
     * @return 聊天消息model对象
     */
    public CardMsgModel getMsgByClientId(long msgId, int isPrivate, int chatType) {
        // Arguments follow the placeholder order, so chatType is bound before isPrivate; returns
        // null when nothing matches.
        return LitePal.where("clientMsgId = ? and chatType = ? and isPrivate = ?"
                , String.valueOf(msgId),
                String.valueOf(chatType),
                String.valueOf(isPrivate))
                .findFirst(CardMsgModel.class);
    }

    public CardMsgModel getCadeMsgByMsgId(long msgId, int isPrivate, int chatType) {
        // Keyed on the server-side msgId; returns the first match or null.
        return LitePal.where("msgId = ? and chatType = ? and isPrivate = ?"
                , String.valueOf(msgId),
                String.valueOf(chatType),
                String.valueOf(isPrivate))
                .findFirst(CardMsgModel.class);
    }

    /**
     * 根据clientMsgId、chatType、isPrivate更新一条聊天消息。
     *
     * @param msgCard 要更新的消息
     */
    public void updateMsg(CardMsgModel msgCard) {
        if (msgCard == null) {
            return;
        }
        // Every row that has the model's own clientMsgId, chatType and isPrivate receives its
        // assigned fields.
        msgCard.updateAll("clientMsgId = ? and chatType = ? and isPrivate = ?"
                , String.valueOf(msgCard.getClientMsgId())
                , String.valueOf(msgCard.getChatType())
                , String.valueOf(msgCard.getIsPrivate()));
    }

    public void saveOrUpdateMsgByMsgId(long msgId, CardMsgModel msgCard) {
        // A zero msgId means no id, so nothing is written; otherwise matching rows are updated or
        // the model is inserted.
        if (msgId == 0) {
            return;
        }
        msgCard.saveOrUpdate("msgId = ? and chatType = ? and isPrivate = ?"
                , String.valueOf(msgId)
                , String.valueOf(msgCard.getChatType())
                , String.valueOf(msgCard.getIsPrivate()));
    }

    public void saveOrUpdateMsgByclientId(long clientId, CardMsgModel msgCard) {
        // A clientId of 0 skips the write entirely.
        if (clientId == 0) {
            return;
        }
        msgCard.saveOrUpdate("clientMsgId = ? and chatType = ? and isPrivate = ?"
                , String.valueOf(clientId)
                , String.valueOf(msgCard.getChatType())
                , String.valueOf(msgCard.getIsPrivate()));
    }

    /**
     * 根据clientid删除一条聊天消息。
     *
     * @param clientid clientid
     */
    public void deleteMsgByClientId(long clientid, int isPrivate, int chatType) {
        // Only the first matching row is deleted; duplicates with the same key remain.
        CardMsgModel msgModel = getMsgByClientId(clientid, isPrivate, chatType);
        if (msgModel == null) {
            return;
        }
        msgModel.delete();
    }

    public void deleteMsgByLessMsgId(long msgId, int isPrivate, int chatType) {
        // Deletes one exact match by msgId, not a range; the four-argument overload deletes by
        // range.
        CardMsgModel msgModel = getCadeMsgByMsgId(msgId, isPrivate, chatType);
        if (msgModel == null) {
            return;
        }
        msgModel.delete();
    }

    public void deleteMsgBylocalId(String localId, int isPrivate) {
        // Removes all card rows of the conversation that have the given isPrivate, regardless of
        // chatType.
        LitePal.deleteAll(CardMsgModel.class, " localId = ? and isPrivate = ?", localId, String.valueOf(isPrivate));
    }

    public void deleteMsgByLessMsgId(long localId, long msgId, int isPrivate, int chatType) {
        // Deletes every row in the conversation whose msgId is strictly smaller than the given
        // one.
        LitePal.deleteAll(CardMsgModel.class, "localId = ? and  msgId < ? and isPrivate = ? and chatType = ?"
                , String.valueOf(localId), String.valueOf(msgId), String.valueOf(isPrivate), String.valueOf(chatType));
    }
}
