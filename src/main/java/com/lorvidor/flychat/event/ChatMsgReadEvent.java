package com.lorvidor.flychat.event;

/**
 * Read receipt for a chat: messages of uid up to index are read. isPrivate tells the private chat table from the normal one.
 */
public class ChatMsgReadEvent {
    private long uid;
    private long index;
    private int isPrivate;

    public ChatMsgReadEvent() {
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }
}
