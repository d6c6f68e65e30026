/*
 * Tracks history-pull records per chat, identified by the four-part key localId, msgType,
 * isPrivate and chatType, through a lazily created singleton. saveOrUpdate writes under that full
 * key, the four-argument getModel reads it back, and delete looks the row up before removing it.
 * The three-argument getModel leaves out msgType, so it matches any message type of the chat.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.ChatPullHistoricalMessages;

import org.litepal.LitePal;

public class ChatPullHistoricalMessagesDao {
    private static ChatPullHistoricalMessagesDao instance;

    private ChatPullHistoricalMessagesDao() {

    }

    public synchronized static ChatPullHistoricalMessagesDao getInstance() {
        if (instance == null) {
            instance = new ChatPullHistoricalMessagesDao();
        }
        return instance;
    }

    public ChatPullHistoricalMessages getModel(long localId, int msgType,int isPrivate,int chatType) {
        return LitePal.where("localId = ? and msgType = ? and isPrivate = ? and chatType = ? ",
                String.valueOf(localId), String.valueOf(msgType),String.valueOf(isPrivate),String.valueOf(chatType)).findFirst(ChatPullHistoricalMessages.class);
    }

    /**
     * When several rows differ only in msgType, findFirst returns just one of them, so callers
     * cannot choose the type here.
     */
    public ChatPullHistoricalMessages getModel(long localId, int isPrivate,int chatType) {
        return LitePal.where("localId = ? and isPrivate = ? and chatType = ? ",
                String.valueOf(localId), String.valueOf(isPrivate),String.valueOf(chatType)).findFirst(ChatPullHistoricalMessages.class);
    }

    public void delete(long localId, int msgType,int isPrivate,int chatType){
        ChatPullHistoricalMessages chatPullHistoricalMessages = getModel(localId,msgType, isPrivate,chatType);
        // When there is nothing to delete, the method returns quietly instead of dereferencing
        // null.
        if (chatPullHistoricalMessages == null) {
            return;
        }
        chatPullHistoricalMessages.delete();
    }

    public void saveOrUpdate(ChatPullHistoricalMessages model) {
        // This condition lists the same four columns as getModel, so updates land on the row that
        // getModel and delete find.
        model.saveOrUpdate("localId = ? and msgType = ? and isPrivate = ? and chatType = ?",
                String.valueOf(model.getLocalId()), String.valueOf(model.getMsgType()),String.valueOf(model.getIsPrivate()),String.valueOf(model.getChatType()));
    }

}
