/*
 * Receives the server's notice that a user joined a call room. It forwards room id, uid, target id
 * and call type to IMCallClientProxy as an IMNewUserJoinedRoomInfo. For group calls it first posts
 * a MultiCallEvent on the default EventBus so the group member count can change.
 */
package com.network.protocol.link.handler;

import com.eltaria.IMCallClientProxy;
import com.eltaria.IMNewUserJoinedRoomInfo;
import com.lorvidor.flychat.event.MultiCallEvent;
import com.lorvidor.flychat.utils.ItalkLog;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.protocol.link.constant.LinkConstants;

import org.greenrobot.eventbus.EventBus;

@MsgHandler(code = LinkConstants.CODE_CALL_USER_JOINED_ROOM, isCall = true)
public class CallNewUserJoinedRoomHandler implements MessageHandler<ItalkMindMessage> {

    @Override
    public void handle(ItalkMindMessage message) {
        CallMessage.CallUserJoinedRoom data = (CallMessage.CallUserJoinedRoom) message.getBody();

        // 如果是群，需要变更群多人语音的用户数量
        if (data.getCallType() == 1) {
            // Only callType 1 posts the event, before the proxy is notified. The "add_menber" tag
            // string is passed exactly as spelled here.
            EventBus.getDefault().post(new MultiCallEvent(data.getUid(), data.getRoomId(), data.getTargetId(),"add_menber"));
        }

        IMNewUserJoinedRoomInfo info = new IMNewUserJoinedRoomInfo(
                data.getRoomId(),
                data.getUid(),
                data.getTargetId(),
                data.getCallType()
        );
        ItalkLog.d("CallHandler", "recv new user joined info, UID : " + data.getUid());
        IMCallClientProxy.getInstance().didReceiveNewUserJoinedRoomInfo(info);
    }
}
