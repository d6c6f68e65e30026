/*
 * Wraps a single list of ContactModel entries named members, stored and returned by reference, and
 * null until set.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;

import java.util.List;

public class SearchMembers {
    private List<ContactModel> members;

    public List<ContactModel> getMembers() {
        return members;
    }

    public void setMembers(List<ContactModel> members) {
        this.members = members;
    }
}
