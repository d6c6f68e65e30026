/*
 * Receives a call signaling payload. It wraps the message text and sender uid in an
 * IMSignalingInfo and passes it to IMCallClientProxy.
 */
package com.network.protocol.link.handler;

import android.util.Log;

import com.eltaria.IMCallClientProxy;
import com.eltaria.IMSignalingInfo;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.protocol.link.constant.LinkConstants;

@MsgHandler(code = LinkConstants.CODE_CALL_SIGNALING_INFO, isCall = true)
class CallSignalingInfoHandler implements MessageHandler<ItalkMindMessage> {


    @Override
    public void handle(ItalkMindMessage message) {
        CallMessage.CallSignalingInfo data = (CallMessage.CallSignalingInfo) message.getBody();
        IMSignalingInfo info = new IMSignalingInfo(
                data.getMessage(),
                data.getUid()
        );
        // Logs through android.util.Log rather than ItalkLog and writes the full signaling text.
        Log.d("CallHandler", "recv signaling: " + data.getMessage());
        IMCallClientProxy.getInstance().didReceiveSignalingMessage(info);
    }
}
