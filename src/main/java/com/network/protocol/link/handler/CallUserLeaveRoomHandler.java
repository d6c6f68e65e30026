package com.network.protocol.link.handler;

import com.eltaria.IMCallClientProxy;
import com.eltaria.IMLeaveRoomInfo;
import com.lorvidor.flychat.event.MultiCallEvent;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.protocol.link.constant.LinkConstants;

import org.greenrobot.eventbus.EventBus;

/**
 * Tells the call proxy, and a group chat showing its call's bar, that a user left the room. The body is cast unchecked to CallLeaveRoom.
 */
@MsgHandler(code = LinkConstants.CODE_CALL_USER_LEAVE_ROOM, isCall = true)
class CallUserLeaveRoomHandler implements MessageHandler<ItalkMindMessage> {
    @Override
    public void handle(ItalkMindMessage message) {
        CallMessage.CallLeaveRoom data = (CallMessage.CallLeaveRoom) message.getBody();
        // a group's call changes its count of people too; a leave names its room, not its group
        EventBus.getDefault().post(new MultiCallEvent(data.getUid(), data.getRoomId(), MultiCallEvent.TYPE_REMOVE_MENBER));
        IMCallClientProxy.getInstance().didReceiveLeaveRoomInfo(new IMLeaveRoomInfo(data.getRoomId(), data.getUid()));
    }
}
