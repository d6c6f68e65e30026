/*
 * Keeps conversation rows keyed by localId plus isPrivate, through a lazily created singleton.
 * saveOrUpdate and update both match on that pair, and getConversationByLocalId reads it back.
 * Finders pass true to LitePal so associated models are loaded eagerly. localId travels as a
 * String, and deleteConversationError(long) converts it with String.valueOf.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.ConversationModel;

import java.util.List;

import org.litepal.LitePal;

public class ConversationDao {

    private static ConversationDao instance;

    private ConversationDao() {

    }

    public synchronized static ConversationDao getInstance() {
        if (instance == null) {
            instance = new ConversationDao();
        }
        return instance;
    }

    public ConversationModel getConversationByLocalId(String pUid,int isPrivate) {
        // findFirst returns null when no conversation matches.
        return LitePal.where(" localId = ? and isPrivate = ?",pUid,String.valueOf(isPrivate))
                .findFirst(ConversationModel.class, true);
    }

    public List<ConversationModel> getConversationsByLocalId(String pUid) {
        // Returns both private and non-private rows for the id.
        return LitePal.where(" localId = ?",pUid)
                .find(ConversationModel.class, true);
    }

    public void deleteMsgByLocalId(String pUid,int isPrivate) {
        LitePal.deleteAll(ConversationModel.class, " localId = ? and isPrivate = ?", pUid,String.valueOf(isPrivate));
    }


    public void deleteConversationError(long pUid) {
        // Removes the rows for this localId except those whose conType is 5.
        LitePal.deleteAll(ConversationModel.class, " localId = ? and conType !=5",String.valueOf(pUid));
    }

    public void deleteConversationError() {
        LitePal.deleteAll(ConversationModel.class, " userId = ?","");
    }

    public List<ConversationModel> getAllConversations() {
        return LitePal.findAll(ConversationModel.class, true);
    }

    public List<ConversationModel> getBlackConversations() {
        return LitePal.where("blackFriend = ? ", "1")
                .find(ConversationModel.class, true);
    }

    public void saveOrUpdate(ConversationModel conversation) {
        // Inserts when no row has this localId and isPrivate; otherwise updates the matching rows.
        conversation.saveOrUpdate(" localId = ? and isPrivate = ?",conversation.getLocalId(),String.valueOf(conversation.getIsPrivate()));
    }

    public void update(ConversationModel conversation){
        // Unlike saveOrUpdate, updateAll never inserts, so a conversation that is not yet stored
        // stays absent.
        conversation.updateAll("localId = ? and isPrivate = ?",conversation.getLocalId(),String.valueOf(conversation.getIsPrivate()));
    }


}
