/*
 * Sends a leave-room notice: the IMCallLeaveRoomReq builds its own wire message through
 * toMessage(), and that message is queued on the shared LinkQueue.
 */
package com.network.protocol.link.handler;

import com.network.link.queue.LinkQueue;
import com.network.protocol.link.constant.LinkConstants;
import com.network.protocol.link.vo.IMCallLeaveRoomReq;

@MsgHandler(code = LinkConstants.CODE_CALL_LEAVE_ROOM, isCall = true)
public class CallLeaveRoomReqHandler implements MessageHandler<IMCallLeaveRoomReq>{
    @Override
    public void handle(IMCallLeaveRoomReq message) {
        LinkQueue.INSTANCE.enqueue(message.toMessage());
    }
}
