/*
 * Wraps one list of RightsModel entries, named members, and null until set.
 */
package com.lorvidor.flychat.model;

import java.util.List;

public class RightsListModel {
    private List<RightsModel> members;

    public List<RightsModel> getMembers() {
        return members;
    }

    public void setMembers(List<RightsModel> members) {
        this.members = members;
    }
}
