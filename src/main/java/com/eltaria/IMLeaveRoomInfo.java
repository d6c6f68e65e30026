/*
 * Immutable notice that pairs a room id with the uid of the member who left it; both are set once
 * in the constructor.
 */
package com.eltaria;

/**
 * A member left the room.
 */
public class IMLeaveRoomInfo {
    private final String roomId;
    private final String uid;

    public IMLeaveRoomInfo(String roomId, String uid) {
        this.roomId = roomId;
        this.uid = uid;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUid() {
        return uid;
    }
}
