/*
 * Wraps a single list of MobileContactModel entries, stored and returned by reference, which is
 * null until set.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;

import java.util.List;

public class UploadContactResult {

    private List<MobileContactModel> list;

    public List<MobileContactModel> getList() {
        return list;
    }

    public void setList(List<MobileContactModel> list) {
        this.list = list;
    }

}
