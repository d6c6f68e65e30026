/*
 * Stores one LitePal row per sender, identified by sendId with sendType, that pairs it with a jid
 * and a msgId. It only holds these values and neither fills nor compares them.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class RequestLastMsgModel extends LitePalSupport implements Serializable {

    private long sendId;
    private int sendType;
    private long jid;
    private long msgId;

    public long getSendId() {
        return sendId;
    }

    public void setSendId(long sendId) {
        this.sendId = sendId;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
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
