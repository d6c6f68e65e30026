/*
 * Wraps one PeerConnection to a single member, with all of its state touched only on the engine's
 * executor. WebRTC's observer callbacks arrive on WebRTC's threads and are posted back to that
 * executor before the state is used. Offers and answers go through create, then set local, then
 * onSetSuccess, which sends the description once. Remote candidates are held until a remote
 * description is set. The first failure marks the peer as failed and stops further signalling on
 * it.
 */
package com.eltaria;

import android.util.Log;

import org.webrtc.AudioTrack;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.MediaStreamTrack;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.RtpTransceiver;
import org.webrtc.SdpObserver;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;
import org.webrtc.VideoTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;

/**
 * The connection to one other member of a group call. It runs on the engine's executor and hands
 * its offers, answers and candidates out as the JSON text of the signalling messages.
 */
public class IMCallPeer {
    private static final String TAG = "IMCallPeer";

    /**
     * What one peer connection reports; descriptions and candidates come as signalling JSON.
     */
    public interface PeerConnectionEvents {
        void onLocalDescription(String sdp);

        void onIceCandidate(String candidate);

        void onIceCandidatesRemoved(String candidates);

        void onIceConnected();

        void onIceDisconnected();

        void onConnected();

        void onDisconnected();

        void onPeerConnectionClosed();

        void onPeerConnectionStatsReady(StatsReport[] reports);

        void onPeerConnectionError(String description);

        void didReceiveRemoteVideoTrack(VideoTrack videoTrack);
    }

    private final String uid;
    private final boolean initiator;
    private final PeerConnectionEvents events;
    private final ExecutorService executor;
    private final SDPObserver sdpObserver = new SDPObserver();
    private PeerConnection peerConnection;
    private SessionDescription localSdp;
    /**
     * A non-null list means candidates are still held back; drainCandidates adds them and sets the
     * list to null for good, after which candidates go straight in.
     */
    private List<IceCandidate> queuedRemoteCandidates = new ArrayList<>();
    /**
     * Set by the first failure; after that, descriptions and candidates are ignored.
     */
    private boolean isError;

    /**
     * Must be called on the engine's executor. The initiator sends its offer at once.
     */
    IMCallPeer(String uid, boolean initiator, PeerConnectionFactory factory, List<PeerConnection.IceServer> iceServers,
               AudioTrack audioTrack, VideoTrack videoTrack, PeerConnectionEvents events, ExecutorService executor) {
        this.uid = uid;
        this.initiator = initiator;
        this.events = events;
        this.executor = executor;
        // Unified Plan with one bundled transport and RTCP multiplexing; candidates keep being
        // gathered after the first set.
        PeerConnection.RTCConfiguration config = new PeerConnection.RTCConfiguration(iceServers);
        config.sdpSemantics = PeerConnection.SdpSemantics.UNIFIED_PLAN;
        config.bundlePolicy = PeerConnection.BundlePolicy.MAXBUNDLE;
        config.rtcpMuxPolicy = PeerConnection.RtcpMuxPolicy.REQUIRE;
        config.continualGatheringPolicy = PeerConnection.ContinualGatheringPolicy.GATHER_CONTINUALLY;
        peerConnection = factory.createPeerConnection(config, new PCObserver());
        // Audio and video of this peer share one stream id made from the member's uid.
        List<String> streamIds = Collections.singletonList("ARDAMS" + uid);
        // A null track is not added, so an audio-only call sends audio alone.
        if (audioTrack != null) {
            peerConnection.addTrack(audioTrack, streamIds);
        }
        if (videoTrack != null) {
            peerConnection.addTrack(videoTrack, streamIds);
        }
        // Only the initiator offers; the other side waits for setRemoteDescription to receive an
        // offer.
        if (initiator) {
            peerConnection.createOffer(sdpObserver, constraints());
        }
    }

    public String getUid() {
        return uid;
    }

    private static MediaConstraints constraints() {
        MediaConstraints constraints = new MediaConstraints();
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveAudio", "true"));
        constraints.mandatory.add(new MediaConstraints.KeyValuePair("OfferToReceiveVideo", "true"));
        return constraints;
    }

    /**
     * An offer is answered as soon as it is set.
     */
    void setRemoteDescription(SessionDescription sdp) {
        if (peerConnection == null || isError) {
            return;
        }
        peerConnection.setRemoteDescription(sdpObserver, sdp);
        // The answer is requested right after the remote offer; its creation then leads to the
        // local set and the send in SDPObserver.
        if (sdp.type == SessionDescription.Type.OFFER) {
            peerConnection.createAnswer(sdpObserver, constraints());
        }
    }

    void addRemoteIceCandidate(IceCandidate candidate) {
        if (peerConnection == null || isError) {
            return;
        }
        // Candidates that arrive before the remote description are held, since they refer to a
        // description not yet set.
        if (queuedRemoteCandidates != null) {
            queuedRemoteCandidates.add(candidate);
        } else {
            peerConnection.addIceCandidate(candidate);
        }
    }

    void removeRemoteIceCandidates(IceCandidate[] candidates) {
        if (peerConnection == null || isError) {
            return;
        }
        // Held candidates are added first, so the removal can apply to them too.
        drainCandidates();
        peerConnection.removeIceCandidates(candidates);
    }

    private void drainCandidates() {
        if (queuedRemoteCandidates != null) {
            for (IceCandidate candidate : queuedRemoteCandidates) {
                peerConnection.addIceCandidate(candidate);
            }
            queuedRemoteCandidates = null;
        }
    }

    void close() {
        // A second close finds the connection null and does nothing, so onPeerConnectionClosed is
        // sent at most once.
        if (peerConnection != null) {
            peerConnection.dispose();
            peerConnection = null;
            events.onPeerConnectionClosed();
        }
    }

    private void reportError(String description) {
        Log.e(TAG, uid + ": " + description);
        // Only the first error reaches the listener; later ones are just logged.
        if (!isError) {
            isError = true;
            events.onPeerConnectionError(description);
        }
    }

    private class PCObserver implements PeerConnection.Observer {
        @Override
        public void onIceCandidate(IceCandidate candidate) {
            // The candidate is turned into signalling text by IMCallClient and handed out on the
            // executor.
            executor.execute(() -> events.onIceCandidate(IMCallClient.genLocalIceCandidate(candidate).toString()));
        }

        @Override
        public void onIceCandidatesRemoved(IceCandidate[] candidates) {
            executor.execute(() -> events.onIceCandidatesRemoved(IMCallClient.genLocalIceCandidateRemovals(candidates).toString()));
        }

        @Override
        public void onSignalingChange(PeerConnection.SignalingState newState) {
        }

        @Override
        public void onIceConnectionChange(PeerConnection.IceConnectionState newState) {
            // Other states, such as checking or closed, are not reported.
            executor.execute(() -> {
                if (newState == PeerConnection.IceConnectionState.CONNECTED) {
                    events.onIceConnected();
                } else if (newState == PeerConnection.IceConnectionState.DISCONNECTED) {
                    events.onIceDisconnected();
                } else if (newState == PeerConnection.IceConnectionState.FAILED) {
                    reportError("ICE connection failed.");
                }
            });
        }

        @Override
        public void onConnectionChange(PeerConnection.PeerConnectionState newState) {
            executor.execute(() -> {
                if (newState == PeerConnection.PeerConnectionState.CONNECTED) {
                    events.onConnected();
                } else if (newState == PeerConnection.PeerConnectionState.DISCONNECTED) {
                    events.onDisconnected();
                } else if (newState == PeerConnection.PeerConnectionState.FAILED) {
                    reportError("DTLS connection failed.");
                }
            });
        }

        @Override
        public void onIceConnectionReceivingChange(boolean receiving) {
        }

        @Override
        public void onIceGatheringChange(PeerConnection.IceGatheringState newState) {
        }

        @Override
        public void onAddStream(org.webrtc.MediaStream stream) {
        }

        @Override
        public void onRemoveStream(org.webrtc.MediaStream stream) {
        }

        @Override
        public void onDataChannel(org.webrtc.DataChannel dataChannel) {
        }

        @Override
        public void onRenegotiationNeeded() {
        }

        @Override
        public void onTrack(RtpTransceiver transceiver) {
            // Only remote video tracks are passed on; audio tracks are not reported.
            MediaStreamTrack track = transceiver.getReceiver().track();
            if (track instanceof VideoTrack) {
                executor.execute(() -> events.didReceiveRemoteVideoTrack((VideoTrack) track));
            }
        }
    }

    private class SDPObserver implements SdpObserver {
        @Override
        public void onCreateSuccess(SessionDescription sdp) {
            executor.execute(() -> {
                // The description is kept, so onSetSuccess can send it once the local set
                // completes.
                localSdp = sdp;
                if (peerConnection != null && !isError) {
                    peerConnection.setLocalDescription(sdpObserver, sdp);
                }
            });
        }

        @Override
        public void onSetSuccess() {
            executor.execute(() -> {
                if (peerConnection == null || isError) {
                    return;
                }
                // The local description was just set when one is pending: send it once.
                if (localSdp != null && peerConnection.getLocalDescription() != null) {
                    // The initiator's description goes out as an offer, and any other peer's goes
                    // out as an answer; clearing localSdp stops a later set from sending it again.
                    events.onLocalDescription(initiator
                            ? IMCallClient.genOfferSdp(localSdp).toString()
                            : IMCallClient.genAnswerSdp(localSdp).toString());
                    localSdp = null;
                }
                // Runs after either description is set; once a remote one exists, the held
                // candidates are added.
                if (peerConnection.getRemoteDescription() != null) {
                    drainCandidates();
                }
            });
        }

        @Override
        public void onCreateFailure(String error) {
            // Create and set failures both mark the peer as failed through reportError.
            executor.execute(() -> reportError("createSDP error: " + error));
        }

        @Override
        public void onSetFailure(String error) {
            executor.execute(() -> reportError("setSDP error: " + error));
        }
    }
}
