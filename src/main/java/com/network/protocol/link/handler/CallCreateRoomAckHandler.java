/*
 * Receives the server's create-room acknowledgement, copies its room id and result into an
 * IMCreateRoomAck and passes that to the IMCallClientProxy singleton.
 */
package com.network.protocol.link.handler;

import com.eltaria.IMCallClientProxy;
import com.eltaria.IMCreateRoomAck;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.protocol.link.constant.LinkConstants;

@MsgHandler(code = LinkConstants.CODE_CALL_CREATE_ROOM_ACK, isCall = true)
public class CallCreateRoomAckHandler implements MessageHandler<ItalkMindMessage> {

    @Override
    public void handle(ItalkMindMessage message) {
        // The cast requires this code's body to have been decoded as CallCreateRoomAck; any other
        // body type throws ClassCastException.
        CallMessage.CallCreateRoomAck ack = (CallMessage.CallCreateRoomAck) message.getBody();
        IMCreateRoomAck createRoomAck = new IMCreateRoomAck(
                ack.getRoomId(),
                ack.getResult()
        );
        IMCallClientProxy.getInstance().didReceiveCreateRoomAck(createRoomAck);
    }
}
