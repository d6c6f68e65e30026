/*
 * Serializable holder for one list of GroupProfile entries, read and replaced as a whole through
 * its getter and setter.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.GroupProfile;
import java.io.Serializable;
import java.util.List;

public class FetchJoinGroupModel implements Serializable {

    private List<GroupProfile> groups;

    public List<GroupProfile> getGroups() {
        return groups;
    }

    public void setGroups(List<GroupProfile> groups) {
        this.groups = groups;
    }
}
