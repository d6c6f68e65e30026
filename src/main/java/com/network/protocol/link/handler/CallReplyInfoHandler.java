/*
 * Receives the callee's answer to an invitation. It copies room id, result code and answering uid
 * into an IMCallReplyInfo and hands that to IMCallClientProxy.
 */
package com.network.protocol.link.handler;

import com.eltaria.IMCallClientProxy;
import com.eltaria.IMCallReplyInfo;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.protocol.link.constant.LinkConstants;

@MsgHandler(code = LinkConstants.CODE_CALL_REPLY_INFO, isCall = true)
class CallReplyInfoHandler implements MessageHandler<ItalkMindMessage> {
    @Override
    public void handle(ItalkMindMessage message) {
        CallMessage.CallReplyInfo data = (CallMessage.CallReplyInfo) message.getBody();
        IMCallReplyInfo info = new IMCallReplyInfo(
                data.getRoomId(),
                data.getResult(),
                data.getUid()
        );
        IMCallClientProxy.getInstance().didReceiveCallReply(info);
    }
}
