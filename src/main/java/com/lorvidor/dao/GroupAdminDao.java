/*
 * Stores per-group admin records keyed by gid through a lazily created singleton. getmyInfoInGroup
 * and saveOrUpdate match on gid alone, while getAdminsByGId also filters by roleLevel.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;

import java.util.List;

import org.litepal.LitePal;

public class GroupAdminDao {

    private static GroupAdminDao instance;

    private GroupAdminDao() {

    }

    public synchronized static GroupAdminDao getInstance() {
        if (instance == null) {
            instance = new GroupAdminDao();
        }
        return instance;
    }

    public void saveOrUpdate(GroupAdminModel groupAdminModel) {
        // Because the key is gid alone, an existing row for the group is overwritten instead of a
        // second one being inserted.
        groupAdminModel.saveOrUpdate(" gid = ?", String.valueOf(groupAdminModel.getGid()));
    }

    public GroupAdminModel getmyInfoInGroup(String gId) {
        return LitePal.where(" gid = ?", gId).findFirst(GroupAdminModel.class);
    }

    public List<GroupAdminModel> getAdminsByGId(long gId) {
        // Returns only rows whose roleLevel is above 0.
        return LitePal.where("gid = ? and roleLevel > 0", String.valueOf(gId)).find(GroupAdminModel.class);
    }


}
