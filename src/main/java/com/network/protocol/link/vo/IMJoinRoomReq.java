/*
 * Builds a join-room request for one room ID. toMessage wraps a CallJoinRoomReq body in a raw
 * message with command code 103 and the privacy flag given at construction.
 */
package com.network.protocol.link.vo;

import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.utils.ClientTools;

/**
 * 加入房间
 */
public class IMJoinRoomReq extends ReqMsg {
    private String roomId;

    public IMJoinRoomReq(String roomId, int isPrivate) {
        this.roomId = roomId;
        this.setIsPrivate(isPrivate);
    }

    public String getRoomId() {
        return roomId;
    }

    @Override
    public ItalkMindMessage toMessage() {
        CallMessage.CallJoinRoomReq reqMessage = CallMessage.CallJoinRoomReq.newBuilder()
                .setRoomId(roomId)
                .build();

        // Only the room ID goes into the body; the privacy flag travels on the envelope instead.
        ItalkMindMessage italkMindMessage = ClientTools.fetchRawMessage(ClientTools.getId(), 103, getIsPrivate());
        italkMindMessage.setBody(reqMessage);
        return italkMindMessage;
    }
}
