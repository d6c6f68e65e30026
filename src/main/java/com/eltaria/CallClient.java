package com.eltaria;

import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;

import java.util.List;

/**
 * A signalling client of a call. The messages come from the link through {@link IMCallClientProxy}.
 */
public interface CallClient {

    /**
     * What the room gives a client once it has joined.
     */
    class SignalingParameters {
        public final List<PeerConnection.IceServer> iceServers;
        public final boolean initiator;
        public final SessionDescription offerSdp;
        public final List<IceCandidate> iceCandidates;

        public SignalingParameters(List<PeerConnection.IceServer> iceServers, boolean initiator,
                                   SessionDescription offerSdp, List<IceCandidate> iceCandidates) {
            this.iceServers = iceServers;
            this.initiator = initiator;
            this.offerSdp = offerSdp;
            this.iceCandidates = iceCandidates;
        }
    }

    /**
     * Callbacks from the signalling side of a call.
     */
    interface SignalingEvents {
        void onCreatedRoom(IMCreateRoomAck ack);

        void onJoinedRoom(IMJoinRoomAck ack);

        void onConnectedToRoom(SignalingParameters params);

        void onRemoteDescription(SessionDescription sdp);

        void onRemoteIceCandidate(IceCandidate candidate);

        void onRemoteIceCandidatesRemoved(IceCandidate[] candidates);

        void onCallReply(int reply);

        void onCallRefreshStateAck(Object ack);

        void didReceiveMediaChangeInfo(IMMediaChangeInfo mediaInfo);

        void onChannelClose();

        void onChannelError(String description);
    }
}
