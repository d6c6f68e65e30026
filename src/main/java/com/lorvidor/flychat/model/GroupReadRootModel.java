/*
 * Wrapper for a list of GroupReadModel entries; the list stays null until setList stores the
 * caller's reference.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.GroupReadModel;

import java.util.List;

public class GroupReadRootModel {
    private List<GroupReadModel> list;

    public List<GroupReadModel> getList() {
        return list;
    }

    public void setList(List<GroupReadModel> list) {
        this.list = list;
    }
}
