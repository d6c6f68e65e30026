/*
 * Serializable holder for one list of ContactModel entries; the getter hands back the stored list
 * itself, not a copy.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import java.io.Serializable;
import java.util.List;

public class FetchUsersModel implements Serializable {

    private List<ContactModel> list;

    public List<ContactModel> getList() {
        return list;
    }

    public void setList(List<ContactModel> list) {
        this.list = list;
    }
}
