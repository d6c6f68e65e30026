/*
 * Event carrying a list of MsgTemporaryModel entries. The list is null until the setter stores it,
 * and it is held by reference.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.MsgTemporaryModel;

import java.util.List;

public class DeleteMsgEvent {
    private List<MsgTemporaryModel> msgTemporaryModels;

    public List<MsgTemporaryModel> getMsgTemporaryModels() {
        return msgTemporaryModels;
    }

    public void setMsgTemporaryModels(List<MsgTemporaryModel> msgTemporaryModels) {
        this.msgTemporaryModels = msgTemporaryModels;
    }
}
