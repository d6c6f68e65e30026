/*
 * Serializable holder of one message id, a long that stays zero until set.
 */
package com.lorvidor.flychat.entity.friend;

import java.io.Serializable;

public class SetDestroyTimerData implements Serializable {

    private long msgId;

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
}
