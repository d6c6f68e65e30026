package com.lorvidor.flychat.event;

import java.util.List;

/**
 * Tells storage screens which downloaded media were cleared: the message ids of the chat localId.
 * ALL_TYPE comes from the clear-all screen, ONE_TYPE from clearing a single chat.
 */
public class ClearDownEvent {
    public static final int ALL_TYPE = 1;
    public static final int ONE_TYPE = 2;

    private List<Long> msgIds;
    private long localId;
    private int type;

    public ClearDownEvent(List<Long> msgIds, long localId, int type) {
        this.msgIds = msgIds;
        this.localId = localId;
        this.type = type;
    }

    public List<Long> getMsgIds() {
        return msgIds;
    }

    public long getLocalId() {
        return localId;
    }

    public int getType() {
        return type;
    }
}
