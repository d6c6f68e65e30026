/*
 * Sends a create-room request: the IMCreateRoomReq builds its own wire message through
 * toMessage(), and that message is queued on the shared LinkQueue for transmission.
 */
package com.network.protocol.link.handler;

import com.network.link.queue.LinkQueue;
import com.network.protocol.link.constant.LinkConstants;
import com.network.protocol.link.vo.IMCreateRoomReq;

@MsgHandler(code = LinkConstants.CODE_CALL_CREATE_ROOM_REQ, isCall = true)
class CallCreateRoomReqHandler implements MessageHandler<IMCreateRoomReq> {

    @Override
    public void handle(IMCreateRoomReq message) {
        LinkQueue.INSTANCE.enqueue(message.toMessage());
    }
}
