/*
 * Serializable holder for one list of GroupMemberModel entries; the setter stores the given list,
 * null included, and the getter returns it.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.GroupMemberModel;
import java.io.Serializable;
import java.util.List;

public class MemberListModel implements Serializable {

    private List<GroupMemberModel> members;

    public List<GroupMemberModel> getMembers() {
        return members;
    }

    public void setMembers(List<GroupMemberModel> members) {
        this.members = members;
    }
}
