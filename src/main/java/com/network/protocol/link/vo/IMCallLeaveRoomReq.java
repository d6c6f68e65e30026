/*
 * Wraps a room ID and a privacy flag into a leave-room request. toMessage builds a CallLeaveRoom
 * body and places it in a raw message with command code 109 and an ID from ClientTools.getId().
 */
package com.network.protocol.link.vo;

import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.utils.ClientTools;

/**
 * 离开房间
 */
public class IMCallLeaveRoomReq extends ReqMsg {
    private String roomId;

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public IMCallLeaveRoomReq(String roomId, int isPrivate) {
        this.roomId = roomId;
        this.setIsPrivate(isPrivate);
    }

    @Override
    public ItalkMindMessage toMessage() {
        CallMessage.CallLeaveRoom reqMessage = CallMessage.CallLeaveRoom.newBuilder()
                .setRoomId(roomId)
                .build();


        // Code 109 selects the leave-room command, and the privacy flag stored by the constructor
        // rides on this envelope.
        ItalkMindMessage italkMindMessage = ClientTools.fetchRawMessage(ClientTools.getId(), 109, getIsPrivate());
        italkMindMessage.setBody(reqMessage);
        return italkMindMessage;
    }
}
