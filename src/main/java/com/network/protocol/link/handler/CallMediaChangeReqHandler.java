/*
 * Sends a media change request by letting the IMMediaChangeReq build its own wire message and
 * queuing that message on the shared LinkQueue.
 */
package com.network.protocol.link.handler;

import com.network.link.queue.LinkQueue;
import com.network.protocol.link.constant.LinkConstants;
import com.network.protocol.link.vo.IMMediaChangeReq;

@MsgHandler(code = LinkConstants.CODE_CALL_MEDIA_CHANGE_REQ, isCall = true)
public class CallMediaChangeReqHandler implements MessageHandler<IMMediaChangeReq> {

    @Override
    public void handle(IMMediaChangeReq message) {
        LinkQueue.INSTANCE.enqueue(message.toMessage());
    }
}
