/*
 * Holds one system service message as a LitePal record that Gson can also fill from JSON and that
 * Java serialization can write. Each field has only a plain getter and setter, with no checks or
 * defaults beyond Java's zero and null.
 */
package com.lorvidor.flychat.model.litepalmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class SystemServiceMsgModel extends LitePalSupport implements Serializable{
    /**
     * Gson reads this value from either the JSON key indexId or the key id. When Gson writes it,
     * it uses indexId.
     */
    @SerializedName(value = "indexId", alternate = "id")
    private int indexId;
    private long accountId;
    private String msgContent;
    private long uid;
    private long timestamp;
    private long jid;
    private long msgId;

    public int getIndexId() {
        return indexId;
    }

    public void setIndexId(int indexId) {
        this.indexId = indexId;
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

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getJid() {
        return jid;
    }

    public void setJid(long jid) {
        this.jid = jid;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
}
