/*
 * Event wrapping one MsgTemporaryModel. The constructor stores it by reference, the setter can
 * replace it, and a null model is accepted.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.MsgTemporaryModel;

/**
 * 插入新的记录
 */
public class ChatRefreshAddEvent {
    private MsgTemporaryModel msgTemporaryModel;

    public ChatRefreshAddEvent(MsgTemporaryModel msgTemporaryModel) {
        this.msgTemporaryModel = msgTemporaryModel;
    }

    public MsgTemporaryModel getMsgTemporaryModel() {
        return msgTemporaryModel;
    }

    public void setMsgTemporaryModel(MsgTemporaryModel msgTemporaryModel) {
        this.msgTemporaryModel = msgTemporaryModel;
    }
}
