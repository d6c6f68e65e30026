package com.eltaria;

/**
 * Receives the call messages that the link's call handlers pass to {@link IMCallClientProxy}.
 * A listener that has no use for leave and join notices need not implement them.
 */
public interface CallMessageListener {
    void didReceiveSignalingMessage(IMSignalingInfo signalingInfo);

    void didReceiveCreateRoomAck(IMCreateRoomAck createRoomAck);

    void didReceiveJoinRoomAck(IMJoinRoomAck joinRoomAck);

    void didReceiveCallReply(IMCallReplyInfo callReplyInfo);

    void didReceiveRefreshStateAck(Object refreshStateAck);

    void didReceiveMediaChangeInfo(IMMediaChangeInfo mediaChangeInfo);

    default void didReceiveLeaveRoomInfo(IMLeaveRoomInfo leaveRoomInfo) {
    }

    default void didReceiveNewUserJoinedRoomInfo(IMNewUserJoinedRoomInfo newUserJoinedRoomInfo) {
    }
}
