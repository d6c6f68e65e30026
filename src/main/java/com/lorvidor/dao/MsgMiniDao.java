/*
 * Reads, writes and deletes MiniProgramModel rows through LitePal. Each lookup is keyed by either
 * a client-side clientMsgId or a server msgId, together with chatType and isPrivate. One lazily
 * created instance is shared; it keeps no state of its own, so every call goes straight to the
 * database.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.MiniProgramModel;

import org.litepal.LitePal;

public class MsgMiniDao {

    private static MsgMiniDao instance;

    private MsgMiniDao() {
    }

    /**
     * Synchronized so that two threads arriving together cannot each build an instance; the first
     * call creates it and every later call returns that same object.
     */
    public static synchronized MsgMiniDao getInstance() {
        if (instance == null)
            instance = new MsgMiniDao();
        return instance;
    }


    /**
     * Returns the first row whose clientMsgId, chatType and isPrivate all match, or null when none
     * does. The arguments arrive as isPrivate, chatType but are bound in the clause's order, so
     * chatType is passed before isPrivate.
     */
    public MiniProgramModel getMsgByClientId(long clientMsgId, int isPrivate, int chatType) {
        return LitePal.where("clientMsgId = ? and chatType = ? and isPrivate = ?", String.valueOf(clientMsgId), String.valueOf(chatType), String.valueOf(isPrivate)).findFirst(MiniProgramModel.class);
    }

    public MiniProgramModel getMsgByMsgId(long msgId, int isPrivate, int chatType) {
        return LitePal.where("msgId = ? and chatType = ? and isPrivate = ?", String.valueOf(msgId), String.valueOf(chatType), String.valueOf(isPrivate)).findFirst(MiniProgramModel.class);
    }

    /**
     * Copies the model's values onto every row that shares its clientMsgId, chatType and
     * isPrivate. A null model is ignored, and nothing is inserted when no row matches.
     */
    public void updateMsg(MiniProgramModel msgModel) {
        if (msgModel == null) {
            return;
        }
        msgModel.updateAll("clientMsgId = ? and chatType = ? and isPrivate = ?", String.valueOf(msgModel.getClientMsgId()), String.valueOf(msgModel.getChatType()), String.valueOf(msgModel.getIsPrivate()));
    }

    /**
     * LitePal updates the rows matching msgId plus the model's own chatType and isPrivate, or
     * saves the model as a new row if none match. A msgId of 0 returns before anything is written.
     */
    public void saveOrUpdateMsgByMsgId(long msgId, MiniProgramModel msgModel) {
        if (msgId == 0) {
            return;
        }
        msgModel.saveOrUpdate("msgId = ? and chatType = ? and isPrivate = ?", String.valueOf(msgId), String.valueOf(msgModel.getChatType()), String.valueOf(msgModel.getIsPrivate()));
    }

    /**
     * Same save-or-update as the msgId variant but keyed on clientMsgId; a zero client id writes
     * nothing.
     */
    public void saveOrUpdateMsgByclientId(long clientMsgId, MiniProgramModel msgModel) {
        if (clientMsgId == 0) {
            return;
        }
        msgModel.saveOrUpdate("clientMsgId = ? and chatType = ? and isPrivate = ?", String.valueOf(clientMsgId), String.valueOf(msgModel.getChatType()), String.valueOf(msgModel.getIsPrivate()));
    }


    /**
     * Looks the row up first and deletes just that one, so if several rows share the key only the
     * first found is removed; a missing row is a no-op.
     */
    public void deleteMsgByClientId(long clientMsgId, int isPrivate, int chatType) {
        MiniProgramModel miniProgramModel = this.getMsgByClientId(clientMsgId, isPrivate, chatType);
        if (miniProgramModel == null)
            return;
        miniProgramModel.delete();
    }

    /**
     * Matches msgId by equality rather than by range, deleting the first row with equal msgId,
     * chatType and isPrivate.
     */
    public void deleteMsgByLessMsgId(long msgId, int isPrivate, int chatType) {
        MiniProgramModel miniProgramModel = this.getMsgByMsgId(msgId, isPrivate, chatType);
        if (miniProgramModel == null)
            return;
        miniProgramModel.delete();
    }

    /**
     * Removes every row for this localId and isPrivate, across all chat types, in one statement.
     */
    public void deleteMsgBylocalId(String localId, int isPrivate) {
        LitePal.deleteAll(MiniProgramModel.class, " localId = ? and isPrivate = ?", localId, String.valueOf(isPrivate));
    }


    /**
     * Uses a strict less-than on msgId: with msgId 100, rows numbered 99 and below are deleted and
     * row 100 stays.
     */
    public void deleteMsgByLessMsgId(long localId, long msgId, int isPrivate, int chatType) {
        LitePal.deleteAll(MiniProgramModel.class, "localId = ? and  msgId < ? and isPrivate = ? and chatType = ?", String.valueOf(localId), String.valueOf(msgId), String.valueOf(isPrivate), String.valueOf(chatType));
    }

}
