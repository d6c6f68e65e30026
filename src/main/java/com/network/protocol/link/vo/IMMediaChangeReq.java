/*
 * Requests a media switch in a room. The room ID and an integer type go into a CallMediaChangeReq
 * body, which toMessage places in a raw message with command code 113 and the inherited privacy
 * flag.
 */
package com.network.protocol.link.vo;

import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.utils.ClientTools;

/**
 * 媒体切换
 */
public class IMMediaChangeReq extends ReqMsg {
    private String roomId;
    private int type;

    public IMMediaChangeReq(String roomId, int type, int isPrivate) {
        this.roomId = roomId;
        this.type = type;
        this.setIsPrivate(isPrivate);
    }

    public String getRoomId() {
        return roomId;
    }

    public int getType() {
        return type;
    }

    @Override
    public ItalkMindMessage toMessage() {
        // type is copied as-is with no range check here, so any int value reaches the body.
        CallMessage.CallMediaChangeReq reqMessage = CallMessage.CallMediaChangeReq.newBuilder()
                .setRoomId(roomId)
                .setType(type)
                .build();


        ItalkMindMessage italkMindMessage = ClientTools.fetchRawMessage(ClientTools.getId(), 113, getIsPrivate());
        italkMindMessage.setBody(reqMessage);
        return italkMindMessage;
    }
}
