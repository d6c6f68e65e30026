// Stand-in for WebRTC's org.webrtc.PeerConnection (io.github.webrtc-sdk:android, whose native library does not
// load on this JVM). It does the negotiation plainly, with no media: an offer or answer lists the tracks added
// to this connection (one media section each, with its mid and msid); setting the other side's description
// raises onTrack for each track it lists; setting the local one gathers one host candidate on this machine's
// address (a UDP port bound on 127.0.0.1); once both descriptions are set and a remote candidate is added, the
// connection goes to connected. Callbacks are made on the calling thread.
package org.webrtc;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PeerConnection {

    public enum SignalingState { STABLE, HAVE_LOCAL_OFFER, HAVE_REMOTE_OFFER, CLOSED }

    public enum IceConnectionState { NEW, CHECKING, CONNECTED, COMPLETED, FAILED, DISCONNECTED, CLOSED }

    public enum PeerConnectionState { NEW, CONNECTING, CONNECTED, DISCONNECTED, FAILED, CLOSED }

    public enum IceGatheringState { NEW, GATHERING, COMPLETE }

    public enum SdpSemantics { PLAN_B, UNIFIED_PLAN }

    public enum TcpCandidatePolicy { ENABLED, DISABLED }

    public enum BundlePolicy { BALANCED, MAXBUNDLE, MAXCOMPAT }

    public enum RtcpMuxPolicy { NEGOTIATE, REQUIRE }

    public enum ContinualGatheringPolicy { GATHER_ONCE, GATHER_CONTINUALLY }

    public enum KeyType { RSA, ECDSA }

    public interface Observer {
        void onSignalingChange(SignalingState newState);

        void onIceConnectionChange(IceConnectionState newState);

        void onIceConnectionReceivingChange(boolean receiving);

        void onIceGatheringChange(IceGatheringState newState);

        void onIceCandidate(IceCandidate candidate);

        void onIceCandidatesRemoved(IceCandidate[] candidates);

        void onAddStream(MediaStream stream);

        void onRemoveStream(MediaStream stream);

        void onDataChannel(DataChannel dataChannel);

        void onRenegotiationNeeded();

        void onConnectionChange(PeerConnectionState newState);

        void onTrack(RtpTransceiver transceiver);
    }

    public static class IceServer {
        public final List<String> urls;
        public final String username;
        public final String password;

        private IceServer(List<String> urls, String username, String password) {
            this.urls = urls;
            this.username = username;
            this.password = password;
        }

        public static Builder builder(String url) {
            return new Builder(Collections.singletonList(url));
        }

        public static Builder builder(List<String> urls) {
            return new Builder(urls);
        }

        public static class Builder {
            private final List<String> urls;
            private String username = "";
            private String password = "";

            private Builder(List<String> urls) {
                this.urls = urls;
            }

            public Builder setUsername(String username) {
                this.username = username;
                return this;
            }

            public Builder setPassword(String password) {
                this.password = password;
                return this;
            }

            public IceServer createIceServer() {
                return new IceServer(urls, username, password);
            }
        }
    }

    public static class RTCConfiguration {
        public List<IceServer> iceServers;
        public SdpSemantics sdpSemantics = SdpSemantics.UNIFIED_PLAN;
        public TcpCandidatePolicy tcpCandidatePolicy = TcpCandidatePolicy.ENABLED;
        public BundlePolicy bundlePolicy = BundlePolicy.BALANCED;
        public RtcpMuxPolicy rtcpMuxPolicy = RtcpMuxPolicy.REQUIRE;
        public ContinualGatheringPolicy continualGatheringPolicy = ContinualGatheringPolicy.GATHER_ONCE;
        public KeyType keyType = KeyType.ECDSA;

        public RTCConfiguration(List<IceServer> iceServers) {
            this.iceServers = iceServers;
        }
    }

    private static int nextTrack;

    private final Observer observer;
    private final List<RtpTransceiver> transceivers = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription localDescription;
    private SessionDescription remoteDescription;
    private IceConnectionState iceState = IceConnectionState.NEW;
    private DatagramSocket socket;

    /**
     * The configuration is ignored: no ICE server is contacted and none of its policies changes
     * what this stub does, unlike WebRTC.
     */
    PeerConnection(RTCConfiguration configuration, Observer observer) {
        this.observer = observer;
    }

    private static synchronized String newTrackId() {
        return "remote" + (++nextTrack);
    }

    private RtpTransceiver newTransceiver(String kind, MediaStreamTrack local) {
        String id = newTrackId();
        MediaStreamTrack remote = MediaStreamTrack.VIDEO_TRACK_KIND.equals(kind) ? new VideoTrack(id) : new AudioTrack(id);
        RtpTransceiver t = new RtpTransceiver(kind, local, remote);
        transceivers.add(t);
        return t;
    }

    /**
     * Every addTrack makes a new transceiver, whereas WebRTC first reuses an unused transceiver of
     * the same kind, such as one created to receive.
     */
    public RtpSender addTrack(MediaStreamTrack track, List<String> streamIds) {
        RtpTransceiver t = newTransceiver(track.kind(), track);
        t.streamId = streamIds.isEmpty() ? "-" : streamIds.get(0);
        return t.sender;
    }

    public List<RtpTransceiver> getTransceivers() {
        return new ArrayList<>(transceivers);
    }

    public List<RtpSender> getSenders() {
        List<RtpSender> senders = new ArrayList<>();
        for (RtpTransceiver t : transceivers) {
            senders.add(t.sender);
        }
        return senders;
    }

    public SessionDescription getLocalDescription() {
        return localDescription;
    }

    public SessionDescription getRemoteDescription() {
        return remoteDescription;
    }

    /** An offer: a media section for each transceiver, and one to receive each kind the constraints ask for. */
    public void createOffer(SdpObserver sdpObserver, MediaConstraints constraints) {
        for (MediaConstraints.KeyValuePair pair : constraints.mandatory) {
            String kind = pair.getKey().equals("OfferToReceiveAudio") ? MediaStreamTrack.AUDIO_TRACK_KIND
                    : pair.getKey().equals("OfferToReceiveVideo") ? MediaStreamTrack.VIDEO_TRACK_KIND : null;
            if (kind != null && "true".equals(pair.getValue()) && transceiverOf(kind) == null) {
                newTransceiver(kind, null);
            }
        }
        for (int i = 0; i < transceivers.size(); i++) {
            if (transceivers.get(i).mid == null) {
                transceivers.get(i).mid = String.valueOf(i);
            }
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.OFFER, sdp(transceivers)));
    }

    /** An answer: the offer's media sections in its order, each with the local track matched to it. */
    public void createAnswer(SdpObserver sdpObserver, MediaConstraints constraints) {
        if (remoteDescription == null || remoteDescription.type != SessionDescription.Type.OFFER) {
            sdpObserver.onCreateFailure("No remote offer to answer");
            return;
        }
        // Offer sections that match no transceiver are left out of the answer, whereas an SDP
        // answer keeps every offered section and rejects unused ones with port 0.
        List<RtpTransceiver> sections = new ArrayList<>();
        for (String mid : mids(remoteDescription.description)) {
            for (RtpTransceiver t : transceivers) {
                if (mid.equals(t.mid)) {
                    sections.add(t);
                }
            }
        }
        sdpObserver.onCreateSuccess(new SessionDescription(SessionDescription.Type.ANSWER, sdp(sections)));
    }

    private RtpTransceiver transceiverOf(String kind) {
        for (RtpTransceiver t : transceivers) {
            if (t.kind.equals(kind)) {
                return t;
            }
        }
        return null;
    }

    private static String sdp(List<RtpTransceiver> sections) {
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(System.nanoTime())
                .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (RtpTransceiver t : sections) {
            MediaStreamTrack local = t.sender.track();
            sdp.append("m=").append(t.kind).append(" 9 UDP/TLS/RTP/SAVPF 96\r\n")
                    .append("a=mid:").append(t.mid).append("\r\n")
                    .append(local == null ? "a=recvonly\r\n" : "a=sendrecv\r\n");
            if (local != null) {
                sdp.append("a=msid:").append(t.streamId).append(' ').append(local.id()).append("\r\n");
            }
        }
        return sdp.toString();
    }

    private static List<String> mids(String sdp) {
        List<String> mids = new ArrayList<>();
        for (String line : sdp.split("\r\n")) {
            if (line.startsWith("a=mid:")) {
                mids.add(line.substring(6));
            }
        }
        return mids;
    }

    public void setLocalDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        boolean first = localDescription == null;
        localDescription = sdp;
        sdpObserver.onSetSuccess();
        // The signaling state is reported on every call, even when it does not change, and no
        // state check can make the call fail as it can in WebRTC.
        observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_LOCAL_OFFER : SignalingState.STABLE);
        if (first) {
            gather();
        }
        maybeConnect();
    }

    /** One host candidate on this machine's address, on a UDP port bound for the connection. */
    private void gather() {
        // Only one loopback host candidate is gathered, with sdpMLineIndex fixed at 0, whereas
        // WebRTC gathers on the device's interfaces and from STUN and TURN servers.
        observer.onIceGatheringChange(IceGatheringState.GATHERING);
        try {
            socket = new DatagramSocket(0, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            observer.onIceConnectionChange(iceState = IceConnectionState.FAILED);
            return;
        }
        String mid = transceivers.isEmpty() ? "0" : transceivers.get(0).mid;
        observer.onIceCandidate(new IceCandidate(mid, 0,
                "candidate:1 1 udp 2122260223 127.0.0.1 " + socket.getLocalPort() + " typ host"));
        observer.onIceGatheringChange(IceGatheringState.COMPLETE);
    }

    /** The other side's description: each media section it sends on raises its track here once. */
    public void setRemoteDescription(SdpObserver sdpObserver, SessionDescription sdp) {
        remoteDescription = sdp;
        List<RtpTransceiver> raised = new ArrayList<>();
        String kind = null;
        String mid = null;
        // The description is never rejected, so onSetFailure is not called for malformed SDP as it
        // would be in WebRTC.
        for (String line : (sdp.description + "\r\nm=end").split("\r\n")) {
            if (line.startsWith("m=")) {
                kind = line.substring(2, line.indexOf(' ') < 0 ? line.length() : line.indexOf(' '));
                mid = null;
            } else if (line.startsWith("a=mid:")) {
                mid = line.substring(6);
            } else if (line.startsWith("a=msid:") && kind != null) {
                RtpTransceiver t = matching(kind, mid);
                if (!t.receiving) {
                    t.receiving = true;
                    raised.add(t);
                }
            }
        }
        sdpObserver.onSetSuccess();
        observer.onSignalingChange(sdp.type == SessionDescription.Type.OFFER ? SignalingState.HAVE_REMOTE_OFFER : SignalingState.STABLE);
        for (RtpTransceiver t : raised) {
            observer.onTrack(t);
        }
        maybeConnect();
    }

    private RtpTransceiver matching(String kind, String mid) {
        for (RtpTransceiver t : transceivers) {
            if (mid != null && mid.equals(t.mid)) {
                return t;
            }
        }
        for (RtpTransceiver t : transceivers) {
            if (t.mid == null && t.kind.equals(kind)) {
                t.mid = mid;
                return t;
            }
        }
        RtpTransceiver t = newTransceiver(kind, null);
        t.mid = mid;
        return t;
    }

    public boolean addIceCandidate(IceCandidate candidate) {
        if (remoteDescription == null || iceState == IceConnectionState.CLOSED) {
            return false;
        }
        remoteCandidates.add(candidate);
        maybeConnect();
        return true;
    }

    public boolean removeIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate c : candidates) {
            remoteCandidates.removeIf(r -> r.sdp.equals(c.sdp));
        }
        return true;
    }

    private void maybeConnect() {
        // No connectivity check is made and the remote candidate is never contacted: the first
        // candidate added once both descriptions are set reports connected straight away.
        if (iceState == IceConnectionState.NEW && localDescription != null && remoteDescription != null
                && !remoteCandidates.isEmpty()) {
            observer.onIceConnectionChange(iceState = IceConnectionState.CHECKING);
            observer.onConnectionChange(PeerConnectionState.CONNECTING);
            observer.onIceConnectionChange(iceState = IceConnectionState.CONNECTED);
            observer.onConnectionChange(PeerConnectionState.CONNECTED);
        }
    }

    /** A report for each track sent and each track received. */
    public boolean getStats(StatsObserver statsObserver, MediaStreamTrack selector) {
        // Only the track id and media type are reported, with no byte, packet or level counters,
        // and the selector is ignored.
        List<StatsReport> reports = new ArrayList<>();
        double now = System.currentTimeMillis() * 1000.0;
        for (RtpTransceiver t : transceivers) {
            MediaStreamTrack local = t.sender.track();
            if (local != null) {
                reports.add(new StatsReport(local.id() + "_send", "ssrc", now, new StatsReport.Value[]{
                        new StatsReport.Value("googTrackId", local.id()), new StatsReport.Value("mediaType", t.kind)}));
            }
            if (t.receiving) {
                MediaStreamTrack remote = t.getReceiver().track();
                reports.add(new StatsReport(remote.id() + "_recv", "ssrc", now, new StatsReport.Value[]{
                        new StatsReport.Value("googTrackId", remote.id()), new StatsReport.Value("mediaType", t.kind)}));
            }
        }
        statsObserver.onComplete(reports.toArray(new StatsReport[0]));
        return true;
    }

    /** Closes the connection and frees its port. */
    public void dispose() {
        iceState = IceConnectionState.CLOSED;
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }
}
