/*
 * Turns the server's join-room acknowledgement into an IMJoinRoomAck and hands it to
 * IMCallClientProxy. Each ICE server entry is copied field by field into an
 * IMJoinRoomAck.IceServerInfo. The converted list is then passed to the constructor together with
 * the room and message fields.
 */
package com.network.protocol.link.handler;

import com.eltaria.IMCallClientProxy;
import com.eltaria.IMJoinRoomAck;
import com.lorvidor.flychat.utils.ItalkLog;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.protocol.link.constant.LinkConstants;

import java.util.ArrayList;
import java.util.List;

@MsgHandler(code = LinkConstants.CODE_CALL_JOIN_ROOM_ACK, isCall = true)
class CallJoinRoomAckHandler implements MessageHandler<ItalkMindMessage> {

    @Override
    public void handle(ItalkMindMessage message) {
        CallMessage.CallJoinRoomAck data = (CallMessage.CallJoinRoomAck) message.getBody();

        List<IMJoinRoomAck.IceServerInfo> iceServerList = new ArrayList<>();

        // An ack without ICE servers yields an empty list, never null. Each entry is logged with
        // its URLs and user name but not its credential.
        for (CallMessage.IceServerInfo info : data.getIceServersList()) {
            IMJoinRoomAck.IceServerInfo iceServer = new IMJoinRoomAck.IceServerInfo();
            iceServer.urls = info.getUrlsList();
            iceServer.credential = info.getCredential();
            iceServer.userName = info.getUsername();
            iceServerList.add(iceServer);
            ItalkLog.d("CallHandler", "IceServers: " + iceServer.urls + " iceServer.userName:" + iceServer.userName);
        }

        // The arguments are positional and must keep the constructor's order: room id, name,
        // result, initiator flag, messages, uids, ICE servers, message id.
        IMJoinRoomAck ack = new IMJoinRoomAck(
                data.getRoomId(),
                data.getRoomName(),
                data.getResult(),
                data.getIsInitiator(),
                data.getMessagesList(),
                data.getUidsList(),
                iceServerList,
                data.getMsgId()
        );
        ItalkLog.d("CallHandler", "recv join ack: " + ack.getMessages().toString());
        IMCallClientProxy.getInstance().didReceiveJoinRoomAck(ack);
    }
}
