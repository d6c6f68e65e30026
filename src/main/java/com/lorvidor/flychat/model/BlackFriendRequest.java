/*
 * Wraps one ContactModel list; the setter keeps the caller's reference, so later edits to that
 * list show through the getter.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;

import java.util.List;

public class BlackFriendRequest {
    private List<ContactModel> blackUsers;

    public List<ContactModel> getBlackUsers() {
        return blackUsers;
    }

    public void setBlackUsers(List<ContactModel> blackUsers) {
        this.blackUsers = blackUsers;
    }
}
