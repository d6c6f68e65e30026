/*
 * Caches group list items keyed by gid through a lazily created singleton. Items are saved by gid,
 * fetched one at a time by gid, listed either unordered or ordered by letter, and wiped with
 * deleteAll.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.GroupItemModel;

import java.util.List;

import org.litepal.LitePal;

public class GroupItemDao {

    private static GroupItemDao instance;

    private GroupItemDao() {

    }

    public synchronized static GroupItemDao getInstance(){
        if (instance == null) {
            instance = new GroupItemDao();
        }
        return instance;
    }

    public List<GroupItemModel> getGroupItems(){
        return LitePal.findAll(GroupItemModel.class);
    }

    public List<GroupItemModel> getGroupItemsByLetter() {
        return LitePal.order("letter asc").find(GroupItemModel.class);
    }

    public GroupItemModel getGroupItemByGid(String gId){
        return LitePal.where(" gid = ?",gId).findFirst(GroupItemModel.class);
    }

    public void saveOrUpdate(GroupItemModel groupItem){
        // Updates the row with this gid, or inserts one when none exists, so saving the same group
        // twice keeps a single row.
        groupItem.saveOrUpdate(" gid = ?",String.valueOf(groupItem.getGid()));
    }

    public void deleteAll(){
        // Clears every GroupItemModel row, with no condition.
        LitePal.deleteAll(GroupItemModel.class);
    }
}
