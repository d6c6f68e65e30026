/*
 * Reads, rewrites and deletes TextMsgModel rows through LitePal, each time binding ids as strings
 * to the ? placeholders. Every query filters on isPrivate, and all but deleteMsgBylocalId also
 * filter on chatType, alongside a client id, a server msgId or a localId. Single-row deletes first
 * look the row up with a finder and quietly return when nothing matches. Bulk deletes go straight
 * to LitePal.deleteAll. One lazily created instance is shared through getInstance.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.TextMsgModel;

import org.litepal.LitePal;

public class MsgTextDao {


    private static MsgTextDao instance;

    private MsgTextDao() { }

    /**
     * Synchronized so that two threads making the first call together still end up with one
     * instance.
     */
    public static synchronized MsgTextDao getInstance() {
        if (instance == null) {
            instance = new MsgTextDao();
        }
        return instance;
    }

    /**
     * findFirst returns null when no row has this client id, privacy flag and chat type.
     */
    public TextMsgModel getMsgByClientId(long clientMsgId, int isPrivate, int chatType) {
        return LitePal.where("clientMsgId = ? and isPrivate = ? and chatType = ?", String.valueOf(clientMsgId), String.valueOf(isPrivate), String.valueOf(chatType)).findFirst(TextMsgModel.class);
    }

    public TextMsgModel getMsgByMsgId(long msgId, int isPrivate, int chatType) {
        return LitePal.where("msgId = ? and isPrivate = ? and chatType = ?", String.valueOf(msgId), String.valueOf(isPrivate), String.valueOf(chatType)).findFirst(TextMsgModel.class);
    }

    public void deleteMsgByClientId(long clientMsgId, int isPrivate, int chatType) {
        TextMsgModel model = getMsgByClientId(clientMsgId, isPrivate, chatType);
        if (model == null) {
            return;
        }
        model.delete();
    }

    /**
     * Removes only the row whose msgId equals msgId, found via getMsgByMsgId; the four-argument
     * overload below deletes a range instead.
     */
    public void deleteMsgByLessMsgId(long msgId, int isPrivate, int chatType) {
        TextMsgModel model = getMsgByMsgId(msgId, isPrivate, chatType);
        if (model == null) {
            return;
        }
        model.delete();
    }

    public void updateMsg(TextMsgModel model) {
        if (model == null) {
            return;
        }
        // updateAll writes the model's fields into every row matching its own clientMsgId,
        // chatType and isPrivate; nothing is inserted when none match.
        model.updateAll("clientMsgId = ? and chatType = ? and isPrivate = ?", String.valueOf(model.getClientMsgId()),String.valueOf(model.getChatType()),String.valueOf(model.getIsPrivate()));
    }

    public void saveOrUpdateMsgByMsgId(long localId, TextMsgModel model) {
        // A zero id counts as absent, so the write is skipped entirely.
        if (localId == 0) {
            return;
        }
        // The key is localId rather than the model's msgId, so the caller picks which row gets
        // updated; a new row is inserted if none matches.
        model.saveOrUpdate("msgId = ? and chatType = ? and isPrivate = ?", String.valueOf(localId),String.valueOf(model.getChatType()),String.valueOf(model.getIsPrivate()));
    }

    public void saveOrUpdateMsgByclientId(long localId, TextMsgModel model) {
        if (localId == 0) {
            return;
        }
        model.saveOrUpdate("clientMsgId = ? and chatType = ? and isPrivate = ?", String.valueOf(localId),String.valueOf(model.getChatType()),String.valueOf(model.getIsPrivate()));
    }

    public void deleteMsgBylocalId(String localId, int isPrivate) {
        LitePal.deleteAll(TextMsgModel.class, " localId = ? and isPrivate = ?", localId, String.valueOf(isPrivate));
    }

    /**
     * Deletes every row with this localId whose msgId is strictly below msgId; with msgId 100, a
     * row at 99 goes and a row at 100 stays.
     */
    public void deleteMsgByLessMsgId(long localId, long msgId, int isPrivate, int chatType) {
        LitePal.deleteAll(TextMsgModel.class, "localId = ? and  msgId < ? and isPrivate = ? and chatType = ?", String.valueOf(localId), String.valueOf(msgId), String.valueOf(isPrivate), String.valueOf(chatType));
    }
}
