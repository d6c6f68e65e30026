package com.eltaria;

/**
 * The server's answer to a create-room request: SUCCESS, BUSY or OTHER_BUSY.
 */
public class IMCreateRoomAck {
    private final String roomId;
    private final String result;

    public IMCreateRoomAck(String roomId, String result) {
        this.roomId = roomId;
        this.result = result;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getResult() {
        return result;
    }
}
