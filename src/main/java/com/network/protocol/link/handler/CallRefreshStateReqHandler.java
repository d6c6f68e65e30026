/*
 * Sends a refresh-state request whose only payload is an Integer. The request is wrapped into a
 * raw message, which is then queued on the shared LinkQueue.
 */
package com.network.protocol.link.handler;

import com.network.link.queue.LinkQueue;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.constant.LinkConstants;
import com.network.utils.ClientTools;

@MsgHandler(code = LinkConstants.CODE_CALL_REFRESH_STATE_REQ, isCall = true)
public class CallRefreshStateReqHandler implements MessageHandler<Integer> {
    @Override
    public void handle(Integer message) {
        // ClientTools.getId() gives each request a new message id, and the Integer payload is
        // passed on unchanged.
        ItalkMindMessage refreshStateReq = ClientTools.fetchRawMessage(ClientTools.getId(), LinkConstants.CODE_CALL_REFRESH_STATE_REQ, message);
        LinkQueue.INSTANCE.enqueue(refreshStateReq);
    }
}
