/*
 * Immutable record of a member's arrival in a room. It carries the room id, the member's uid, a
 * target id and a call type, all fixed at construction and read back through getters.
 */
package com.eltaria;

/**
 * A member joined the room.
 */
public class IMNewUserJoinedRoomInfo {
    private final String roomId;
    private final String uid;
    private final String targetId;
    private final int callType;

    public IMNewUserJoinedRoomInfo(String roomId, String uid, String targetId, int callType) {
        this.roomId = roomId;
        this.uid = uid;
        this.targetId = targetId;
        this.callType = callType;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getUid() {
        return uid;
    }

    public String getTargetId() {
        return targetId;
    }

    public int getCallType() {
        return callType;
    }
}
