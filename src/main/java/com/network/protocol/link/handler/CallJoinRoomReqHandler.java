/*
 * Sends a join-room request by letting the IMJoinRoomReq build its own wire message and queuing
 * that message on the shared LinkQueue.
 */
package com.network.protocol.link.handler;

import com.network.link.queue.LinkQueue;
import com.network.protocol.link.constant.LinkConstants;
import com.network.protocol.link.vo.IMJoinRoomReq;

@MsgHandler(code = LinkConstants.CODE_CALL_JOIN_ROOM_REQ, isCall = true)
class CallJoinRoomReqHandler implements MessageHandler<IMJoinRoomReq> {

    @Override
    public void handle(IMJoinRoomReq message) {
        LinkQueue.INSTANCE.enqueue(message.toMessage());
    }
}
