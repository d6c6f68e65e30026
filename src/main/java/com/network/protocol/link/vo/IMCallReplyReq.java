/*
 * Carries a reply to a call (room ID, result code and uid) and turns it into a CallReplyReq body
 * inside a raw message with command code 107. The fields are set only in the constructor and have
 * no setters, so an instance does not change after it is built.
 */
package com.network.protocol.link.vo;

import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.utils.ClientTools;

/**
 * 应答呼叫
 */
public class IMCallReplyReq extends ReqMsg {
    private String roomId;
    private int result;
    private String uid;

    public IMCallReplyReq(String roomId, int result, String uid, int isPrivate) {
        this.roomId = roomId;
        this.result = result;
        this.uid = uid;
        this.setIsPrivate(isPrivate);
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

    @Override
    public ItalkMindMessage toMessage() {
        CallMessage.CallReplyReq reqMessage = CallMessage.CallReplyReq.newBuilder()
                .setRoomId(roomId)
                .setResult(result)
                .setUid(uid)
                .build();

        // Code 107 marks this as a call reply; the body is attached after fetchRawMessage creates
        // the envelope with the inherited privacy flag.
        ItalkMindMessage italkMindMessage = ClientTools.fetchRawMessage(ClientTools.getId(), 107, getIsPrivate());
        italkMindMessage.setBody(reqMessage);
        return italkMindMessage;
    }
}
