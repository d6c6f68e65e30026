package com.eltaria;

/**
 * A party's reply to a call: 1 joined, 2 refused, 3 cancelled, 4 hung up, 5 busy.
 */
public class IMCallReplyInfo {
    private final String roomId;
    private final int result;
    private final String uid;

    public IMCallReplyInfo(String roomId, int result, String uid) {
        this.roomId = roomId;
        this.result = result;
        this.uid = uid;
    }

    public String getRoomId() {
        return roomId;
    }

    public int getResult() {
        return result;
    }

    public String getUid() {
        return uid;
    }
}
