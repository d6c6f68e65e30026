/*
 * Pairs two long message ids marking the ends of a range; nothing orders them, and both default to
 * 0.
 */
package com.lorvidor.flychat.model;

public class Default0IntervalModel {
    private long fromMsgId;
    private long toMsgId;

    public long getFromMsgId() {
        return fromMsgId;
    }

    public void setFromMsgId(long fromMsgId) {
        this.fromMsgId = fromMsgId;
    }

    public long getToMsgId() {
        return toMsgId;
    }

    public void setToMsgId(long toMsgId) {
        this.toMsgId = toMsgId;
    }

}
