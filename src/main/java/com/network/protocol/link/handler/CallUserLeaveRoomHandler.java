package com.network.protocol.link.handler;

import com.eltaria.IMCallClientProxy;
import com.eltaria.IMLeaveRoomInfo;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.protocol.link.constant.LinkConstants;

/**
 * Tells the call proxy that a user left the room. The body is cast unchecked to CallLeaveRoom.
 */
@MsgHandler(code = LinkConstants.CODE_CALL_USER_LEAVE_ROOM, isCall = true)
class CallUserLeaveRoomHandler implements MessageHandler<ItalkMindMessage> {
    @Override
    public void handle(ItalkMindMessage message) {
        CallMessage.CallLeaveRoom data = (CallMessage.CallLeaveRoom) message.getBody();
        IMCallClientProxy.getInstance().didReceiveLeaveRoomInfo(new IMLeaveRoomInfo(data.getRoomId(), data.getUid()));
    }
}
