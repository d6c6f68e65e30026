/*
 * Tracks each user's read position in a group, keyed by gid plus uid, through a lazily created
 * singleton. saveOrUpdate and getGroupRead share that key, and the count and list queries find
 * other users whose index has reached a given message.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.GroupReadModel;

import java.util.List;

import org.litepal.LitePal;

public class GroupReadDao {

    private static GroupReadDao instance;

    private GroupReadDao() {

    }

    public synchronized static GroupReadDao getInstance() {
        if (instance == null) {
            instance = new GroupReadDao();
        }
        return instance;
    }


    public void saveOrUpdate(GroupReadModel groupRead) {
        groupRead.saveOrUpdate(" gid = ? and uid = ?", String.valueOf(groupRead.getGid()),String.valueOf(groupRead.getUid()));
    }

    public GroupReadModel getGroupRead(long pGid,long uid){
        return LitePal.where("gid = ? and uid = ?", String.valueOf(pGid),String.valueOf(uid)).findFirst(GroupReadModel.class);
    }


    public int countGroupReadByMsg(long pGid,long index,long uid) {
        // Counts rows in the group whose index is at least the given index, excluding the given
        // uid. For example, index 10 counts users at 10 or beyond, leaving out that uid.
        return LitePal.where("gid = ? and index >= ? and uid != ?", String.valueOf(pGid),String.valueOf(index),String.valueOf(uid)).count(GroupReadModel.class);
    }

    public List<GroupReadModel> getGroupReads(long pGid,long index,long uid) {
        // Uses the same filter as countGroupReadByMsg but returns the rows instead of their
        // number.
        return LitePal.where("gid = ? and index >= ? and uid != ?", String.valueOf(pGid),String.valueOf(index),String.valueOf(uid)).find(GroupReadModel.class);
    }



}
