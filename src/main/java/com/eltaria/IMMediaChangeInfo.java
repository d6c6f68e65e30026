package com.eltaria;

/**
 * A party turned its microphone or camera on or off: 1 mic off, 2 mic on, 3 camera off, 4 camera on.
 */
public class IMMediaChangeInfo {
    private final String roomId;
    private final int type;
    private final String uid;

    public IMMediaChangeInfo(String roomId, int type, String uid) {
        this.roomId = roomId;
        this.type = type;
        this.uid = uid;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }

    public String getUid() {
        return uid;
    }
}
