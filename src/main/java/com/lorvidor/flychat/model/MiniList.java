/*
 * Wrapper for a list of MiniLocalModel entries; the list stays null until setList stores the
 * caller's reference.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;

import java.util.List;

public class MiniList {

    private List<MiniLocalModel> list;

    public List<MiniLocalModel> getList() {
        return list;
    }

    public void setList(List<MiniLocalModel> list) {
        this.list = list;
    }
}
