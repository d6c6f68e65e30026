/*
 * Sends a signaling text to one uid in a room: toMessage packs the message, room ID and uid into a
 * CallSignalingReq body inside a raw message with command code 105.
 */
package com.network.protocol.link.vo;

import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.utils.ClientTools;

public class IMSignalingReq extends ReqMsg {
    private String message;
    private String roomId;
    private String uid;

    /**
     * The parameter order is roomId, uid, message, which differs from the field order. All three
     * are Strings, so swapping them still compiles.
     */
    public IMSignalingReq(String roomId, String uid, String message, int isPrivate) {
        this.message = message;
        this.roomId = roomId;
        this.uid = uid;
        this.setIsPrivate(isPrivate);
    }

    @Override
    public ItalkMindMessage toMessage() {
        CallMessage.CallSignalingReq reqMessage = CallMessage.CallSignalingReq.newBuilder()
                .setMessage(message)
                .setRoomId(roomId)
                .setUid(uid)
                .build();


        ItalkMindMessage italkMindMessage = ClientTools.fetchRawMessage(ClientTools.getId(), 105, getIsPrivate());
        italkMindMessage.setBody(reqMessage);
        return italkMindMessage;
    }
}
