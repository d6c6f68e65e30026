/*
 * Wrapper around a list of GroupItemModel entries in the info field, which stays null until
 * setInfo assigns one.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.GroupItemModel;

import java.util.List;

public class GroupListModel {
    private List<GroupItemModel> info;

    public List<GroupItemModel> getInfo() {
        return info;
    }

    public void setInfo(List<GroupItemModel> info) {
        this.info = info;
    }
}
