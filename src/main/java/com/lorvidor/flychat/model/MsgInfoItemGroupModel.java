/*
 * Serializable batch of MsgTemporaryModel items held with one sendType code and one sendId, so
 * every item in msgInfoItems shares the same pair.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;
import java.util.List;

public class MsgInfoItemGroupModel implements Serializable {

    /**
     * Null until set; the getter returns this same list, not a copy.
     */
    private List<MsgTemporaryModel> msgInfoItems;
    private int sendType;
    private long sendId;

    public List<MsgTemporaryModel> getMsgInfoItems() {
        return msgInfoItems;
    }

    public void setMsgInfoItems(List<MsgTemporaryModel> msgInfoItems) {
        this.msgInfoItems = msgInfoItems;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public long getSendId() {
        return sendId;
    }

    public void setSendId(long sendId) {
        this.sendId = sendId;
    }
}
