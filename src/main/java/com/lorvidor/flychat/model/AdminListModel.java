/*
 * Wraps a list of GroupAdminModel entries; the getter returns the same list reference the setter
 * stored, without copying it.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;

import java.util.List;

public class AdminListModel {
    private List<GroupAdminModel> members;

    public List<GroupAdminModel> getMembers() {
        return members;
    }

    public void setMembers(List<GroupAdminModel> members) {
        this.members = members;
    }
}
