/*
 * Wraps a list of ContactModel entries as friends; the getter returns whatever list the setter was
 * last given, or null if it was never called.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;

import java.util.List;

public class ContactRootModel {
    private List<ContactModel> friends;

    public List<ContactModel> getFriends() {
        return friends;
    }

    public void setFriends(List<ContactModel> friends) {
        this.friends = friends;
    }
}
