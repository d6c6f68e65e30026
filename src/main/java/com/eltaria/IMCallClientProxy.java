/*
 * Keeps one process-wide instance that relays each incoming call signaling event to a single
 * CallMessageListener. setListener replaces any previous listener, and every relay method does
 * nothing while no listener is set, so events arriving before registration are dropped.
 */
package com.eltaria;

/**
 * Manage CallClient delegate.
 *
 * singleton
 */
public final class IMCallClientProxy {
    /**
     * Created lazily on the first getInstance call.
     */
    private static IMCallClientProxy instance;

    private CallMessageListener listener;

    /**
     * Package-private, so code outside com.eltaria must go through getInstance.
     */
    IMCallClientProxy() {

    }

    /**
     * Synchronized, so two threads calling at once still get one shared instance.
     */
    public static synchronized IMCallClientProxy getInstance() {
        if (instance == null) {
            instance = new IMCallClientProxy();
        }
        return instance;
    }

    /**
     * Passing null stops all forwarding; the next non-null listener replaces whatever was set
     * before.
     */
    public void setListener(CallMessageListener listener) {
        this.listener = listener;
    }

    //************* Call Signaling Message Handle Start ***********//

    public void didReceiveSignalingMessage(IMSignalingInfo signalingInfo) {
        if (listener != null) {
            listener.didReceiveSignalingMessage(signalingInfo);
        }
    }

    public void didReceiveCreateRoomAck(IMCreateRoomAck createRoomAck) {
        if (listener != null) {
            listener.didReceiveCreateRoomAck(createRoomAck);
        }
    }

    public void didReceiveJoinRoomAck(IMJoinRoomAck joinRoomAck) {
        if (listener != null) {
            listener.didReceiveJoinRoomAck(joinRoomAck);
        }
    }

    public void didReceiveCallReply(IMCallReplyInfo callReplyInfo) {
        if (listener != null) {
            listener.didReceiveCallReply(callReplyInfo);
        }
    }

    public void didReceiveRefreshStateAck(Object refreshStateAck) {
        if (listener != null) {
            listener.didReceiveRefreshStateAck(refreshStateAck);
        }
    }

    public void didReceiveMediaChangeInfo(IMMediaChangeInfo mediaChangeInfo) {
        if (listener != null) {
            listener.didReceiveMediaChangeInfo(mediaChangeInfo);
        }
    }

    /**
     * Leave and new-user events are forwarded without checking a room id.
     */
    public void didReceiveLeaveRoomInfo(IMLeaveRoomInfo leaveRoomInfo) {
        if (listener != null) {
            listener.didReceiveLeaveRoomInfo(leaveRoomInfo);
        }
    }

    public void didReceiveNewUserJoinedRoomInfo(IMNewUserJoinedRoomInfo newUserJoinedRoomInfo) {
        if (listener != null) {
            listener.didReceiveNewUserJoinedRoomInfo(newUserJoinedRoomInfo);
        }
    }



    //************* Call Signaling Message Handle End***********//

}
