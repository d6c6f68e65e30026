/*
 * Plain holder for one system message: its id, two long ids named accountId and uid, its text and
 * a timestamp, all set through unchecked setters.
 */
package com.lorvidor.flychat.entity.msg;

public class SystemMessageItem {
    private long msgId;
    private long accountId;
    private String msgContent;
    private long uid;
    /**
     * Stored as an int while the ids are long, so it cannot hold values above Integer.MAX_VALUE.
     */
    private int timestamp;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getAccountId() {
        return accountId;
    }

    public void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public String getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(String msgContent) {
        this.msgContent = msgContent;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }
}
