package com.lorvidor.flychat.https.http.model;

/**
 * One range of a message/fetchUserMsg request: sendType 1 single / 2 group, sendId 0 or the group
 * id, and the msgId range.
 */
public class MsgIndex {
    private int sendType;
    private long sendId;
    private long fromIndex;
    private long toIndex;

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public void setSendId(long sendId) {
        this.sendId = sendId;
    }

    public void setFromIndex(long fromIndex) {
        this.fromIndex = fromIndex;
    }

    public void setToIndex(long toIndex) {
        this.toIndex = toIndex;
    }

    public int getSendType() {
        return sendType;
    }

    public long getSendId() {
        return sendId;
    }

    public long getFromIndex() {
        return fromIndex;
    }

    public long getToIndex() {
        return toIndex;
    }
}
