/*
 * Wrapper holding a list of GroupBlackModel members; the list is null until setMembers is called.
 */
package com.lorvidor.flychat.model;

import java.util.List;

public class GroupBlackListModel {

    private List<GroupBlackModel> members;

    public List<GroupBlackModel> getMembers() {
        return members;
    }

    public void setMembers(List<GroupBlackModel> members) {
        this.members = members;
    }

}
