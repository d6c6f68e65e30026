/*
 * Sends a call reply by queuing the IMCallReplyReq's wire message on LinkQueue.
 * CallInviteInfoHandler reaches this handler by code to turn down invites while busy.
 */
package com.network.protocol.link.handler;

import com.network.link.queue.LinkQueue;
import com.network.protocol.link.constant.LinkConstants;
import com.network.protocol.link.vo.IMCallReplyReq;

@MsgHandler(code = LinkConstants.CODE_CALL_REPLY_REQ, isCall = true)
class CallReplyReqHandler implements MessageHandler<IMCallReplyReq> {

    @Override
    public void handle(IMCallReplyReq message) {
        LinkQueue.INSTANCE.enqueue(message.toMessage());
    }
}
