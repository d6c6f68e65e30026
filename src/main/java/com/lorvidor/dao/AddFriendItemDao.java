/*
 * Persists and queries friend-request records through LitePal, behind a lazily created singleton
 * obtained from getInstance. Writes are keyed on the uid plus timestamp pair, so saving a record
 * with the same pair overwrites the stored row instead of adding a duplicate. Reads filter on uid,
 * status, timestamp or followAuthId.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.AddFriendItemModel;

import java.util.List;

import org.litepal.LitePal;

public class AddFriendItemDao {

    private static AddFriendItemDao instance;

    private AddFriendItemDao() {

    }

    /**
     * The method is synchronized so two threads making the first call cannot both see null and
     * build separate instances.
     */
    public synchronized static AddFriendItemDao getInstance(){
        if (instance == null) {
            instance = new AddFriendItemDao();
        }
        return instance;
    }
    /**
     * LitePal updates every row matching this uid and timestamp, or inserts when none match, so
     * two requests from one uid are told apart only by their timestamp.
     */
    public void saveOrUpdate(AddFriendItemModel addFriendItem) {
        addFriendItem.saveOrUpdate(" uid = ?  and timestamp = ?",String.valueOf(addFriendItem.getUid()),String.valueOf(addFriendItem.getTimestamp()));
    }

    /**
     * When several rows share these values, findLast returns the most recently stored one; it
     * returns null when none match.
     */
    public AddFriendItemModel getAddFriendItem(long uid,int status,long timestamp) {
        return LitePal.where(" uid = ? and status = ? and timestamp = ?",String.valueOf(uid),String.valueOf(status),String.valueOf(timestamp))
                .findLast(AddFriendItemModel.class);
    }
    public AddFriendItemModel getAddFriendItem(long uid,String followAuthId) {
        return LitePal.where(" uid = ? and followAuthId = ?",String.valueOf(uid),followAuthId)
                .findLast(AddFriendItemModel.class);
    }

    public List<AddFriendItemModel> getAllAddFriendItemsByStatus(long uid,int status) {
        return LitePal.where(" uid = ? and status = ?",String.valueOf(uid),String.valueOf(status)).find(AddFriendItemModel.class);
    }

    public List<AddFriendItemModel> getAllAddFriendItemsByStatus(int status) {
        return LitePal.where(" status = ?",String.valueOf(status)).find(AddFriendItemModel.class);
    }

    public List<AddFriendItemModel> getAllAddFriendItems() {
        // Rows with uid 0 are left out, and the newest timestamp comes first.
        return LitePal.where(" uid != 0").order("timestamp desc").find(AddFriendItemModel.class);
    }

    public List<AddFriendItemModel> getAddFriendItemsByUid(String uid){
        return LitePal.where(" uid = ?",uid).find(AddFriendItemModel.class);
    }
}
