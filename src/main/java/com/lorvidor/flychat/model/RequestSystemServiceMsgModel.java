/*
 * Wraps a single list of SystemServiceMsgModel entries, stored and returned by reference, which is
 * null until it is set.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.SystemServiceMsgModel;

import java.util.List;

/**
 * 系统服务 共用model
 */
public class RequestSystemServiceMsgModel {
    private List<SystemServiceMsgModel> list;

    public List<SystemServiceMsgModel> getList() {
        return list;
    }

    public void setList(List<SystemServiceMsgModel> list) {
        this.list = list;
    }
}
