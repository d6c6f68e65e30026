/*
 * Wraps one list of SinatureModel entries, which is null until set.
 */
package com.lorvidor.flychat.model;

import java.util.List;

public class SinatureRootModel {
    private List<SinatureModel> list;

    public List<SinatureModel> getList() {
        return list;
    }

    public void setList(List<SinatureModel> list) {
        this.list = list;
    }
}
