/*
 * Stores one rights record per group, keyed by gid, through a lazily created singleton.
 * getGroupRights and saveOrUpdate use the same gid condition.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;

import org.litepal.LitePal;

public class GroupRightsDao {

    private static GroupRightsDao instance;

    private GroupRightsDao() {

    }

    public synchronized static GroupRightsDao getInstance() {
        if (instance == null) {
            instance = new GroupRightsDao();
        }
        return instance;
    }

    public GroupRightsModel getGroupRights(String gId) {
        return LitePal.where(" gid = ?", gId).findFirst(GroupRightsModel.class);
    }

    public void saveOrUpdate(GroupRightsModel groupRightsModel) {
        // Inserts when no row has this gid; otherwise updates that row.
        groupRightsModel.saveOrUpdate(" gid = ? ", String.valueOf(groupRightsModel.getGid()));
    }


}
