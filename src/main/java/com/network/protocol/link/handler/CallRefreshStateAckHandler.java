/*
 * Passes the server's refresh-state acknowledgement to IMCallClientProxy as the raw
 * ItalkMindMessage, leaving all parsing of its body to the proxy.
 */
package com.network.protocol.link.handler;

import com.eltaria.IMCallClientProxy;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.constant.LinkConstants;

@MsgHandler(code = LinkConstants.CODE_CALL_REFRESH_STATE_ACK, isCall = true)
public class CallRefreshStateAckHandler implements MessageHandler<ItalkMindMessage> {

    @Override
    public void handle(ItalkMindMessage message) {
        IMCallClientProxy.getInstance().didReceiveRefreshStateAck(message);
    }
}
