/*
 * Receives the server's notice that a participant's media changed. It copies room id, change type
 * and uid into an IMMediaChangeInfo for IMCallClientProxy.
 */
package com.network.protocol.link.handler;

import com.eltaria.IMCallClientProxy;
import com.eltaria.IMMediaChangeInfo;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.protocol.link.constant.LinkConstants;

@MsgHandler(code = LinkConstants.CODE_CALL_MEDIA_CHANGE_INFO, isCall = true)
public class CallMediaChangeInfoHandler implements MessageHandler<ItalkMindMessage> {

    @Override
    public void handle(ItalkMindMessage message) {
        // The type value is forwarded unchanged, and its meaning is left to the proxy's receiver.
        CallMessage.CallMediaChangeInfo data = (CallMessage.CallMediaChangeInfo) message.getBody();
        IMMediaChangeInfo info = new IMMediaChangeInfo(
                data.getRoomId(),
                data.getType(),
                data.getUid());
        IMCallClientProxy.getInstance().didReceiveMediaChangeInfo(info);
    }
}
