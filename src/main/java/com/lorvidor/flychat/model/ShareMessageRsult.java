/*
 * Holds one long message id with a getter and setter, and is Serializable.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class ShareMessageRsult implements Serializable {

    private long msgId;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
}
