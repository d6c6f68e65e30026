/*
 * Reads and writes group profile rows keyed by groupid through a lazily created singleton. It
 * offers both a keyed saveOrUpdate and a plain save.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.GroupProfile;

import java.util.List;

import org.litepal.LitePal;

public class GroupProfileDao {

    private static GroupProfileDao instance;

    private GroupProfileDao() {

    }

    public synchronized static GroupProfileDao getInstance() {
        if (instance == null) {
            instance = new GroupProfileDao();
        }
        return instance;
    }

    public GroupProfile getGroupProfile(String groupid) {
        return LitePal.where(" groupid = ?", groupid).findFirst(GroupProfile.class);
    }

    public List<GroupProfile> getAllGroupProfiles() {
        return LitePal.findAll(GroupProfile.class);
    }

    public void saveOrUpdate(GroupProfile groupProfile) {
        // Updates the row with this groupid, or inserts one when none exists.
        groupProfile.saveOrUpdate(" groupid = ?",String.valueOf(groupProfile.getGroupid()));
    }

    public void save(GroupProfile groupProfile) {
        // Plain save inserts, or updates when this object is already stored, without checking
        // groupid, so it can add a second row for the same group.
        groupProfile.save();
    }

}
