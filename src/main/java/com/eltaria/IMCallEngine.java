/*
 * Runs a group call on one executor thread, which all peer and media state is confined to.
 * createMediaTrack builds the PeerConnectionFactory and the local tracks there. A join ack stores
 * the ICE servers and the members who were present, and createPeer then makes one IMCallPeer per
 * member from that factory and data. Signalling from the proxy is routed to the peer named by its
 * uid. Room notices go to the screen only when they name this call's room. destroy closes the
 * peers and then disposes the media.
 */
package com.eltaria;

import android.content.Context;
import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.AudioSource;
import org.webrtc.AudioTrack;
import org.webrtc.CameraVideoCapturer;
import org.webrtc.DefaultVideoDecoderFactory;
import org.webrtc.DefaultVideoEncoderFactory;
import org.webrtc.EglBase;
import org.webrtc.IceCandidate;
import org.webrtc.MediaConstraints;
import org.webrtc.PeerConnection;
import org.webrtc.PeerConnectionFactory;
import org.webrtc.SessionDescription;
import org.webrtc.SurfaceTextureHelper;
import org.webrtc.VideoCapturer;
import org.webrtc.VideoSource;
import org.webrtc.VideoTrack;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The engine of a group call: one local audio/video source shared by one {@link IMCallPeer} per
 * other member. It takes the room's call messages from {@link IMCallClientProxy}, passes room
 * events to the screen and signalling to the peer it names.
 */
public class IMCallEngine implements CallMessageListener {
    private static final String TAG = "IMCallEngine";

    /**
     * Room events for the group call screen.
     */
    public interface IIMCallEvent {
        void onCreatedRoom(IMCreateRoomAck imCreateRoomAck);

        void onJoinedRoom(IMJoinRoomAck imJoinRoomAck);

        void onReceiveCallReply(IMCallReplyInfo imCallReplyInfo);

        void onReceiveLeaveRoomInfo(IMLeaveRoomInfo imLeaveRoomInfo);

        void onReceiveNewUserJoinRoom(String uid);

        void onReceiveMediaChangeInfo(IMMediaChangeInfo imMediaChangeInfo);

        void onReceiveRefreshStateAck(Object ack);

        void onCreateLocalVideoTrack(VideoTrack videoTrack);
    }

    private final IMCall call;
    private final IIMCallEvent events;
    private final EglBase eglBase;
    private final Context context;
    /** One thread, in order; it ends when idle, so nothing needs shutting down after the call. */
    private final ThreadPoolExecutor executor =
            new ThreadPoolExecutor(1, 1, 10, TimeUnit.SECONDS, new LinkedBlockingQueue<>());
    /**
     * Peers by member uid; read and changed only on the executor.
     */
    private final Map<String, IMCallPeer> peers = new HashMap<>();
    /** Members already in the room when we joined; we send each of them an offer. */
    private final List<String> membersAtJoin = new ArrayList<>();
    /**
     * Filled from the join ack and passed to each peer created afterwards.
     */
    private final List<PeerConnection.IceServer> iceServers = new ArrayList<>();

    private PeerConnectionFactory factory;
    private AudioSource audioSource;
    private AudioTrack localAudioTrack;
    private VideoSource videoSource;
    private VideoTrack localVideoTrack;
    private VideoCapturer videoCapturer;
    private SurfaceTextureHelper surfaceTextureHelper;
    /**
     * Tracks whether the capturer is running, so start and stop are each applied at most once.
     */
    private boolean capturing;

    public IMCallEngine(IMCall call, IIMCallEvent events, EglBase eglBase, Context context) {
        this.call = call;
        this.events = events;
        this.eglBase = eglBase;
        // The application context is kept, so the engine does not hold on to a screen.
        this.context = context.getApplicationContext();
        // The single worker exits after 10 idle seconds, and a new one starts when more work is
        // queued.
        executor.allowCoreThreadTimeOut(true);
        // Registered at construction, so the room's acks can reach this engine from the start.
        IMCallClientProxy.getInstance().setListener(this);
    }

    /**
     * Loads WebRTC, then makes the local audio track and, with a capturer, the local video track.
     */
    public void createMediaTrack(VideoCapturer capturer) {
        this.videoCapturer = capturer;
        // The setup runs on the executor ahead of any createPeer task, so a peer queued after this
        // call finds the factory and tracks in place.
        executor.execute(() -> {
            PeerConnectionFactory.initialize(PeerConnectionFactory.InitializationOptions.builder(context)
                    .createInitializationOptions());
            factory = PeerConnectionFactory.builder()
                    .setOptions(new PeerConnectionFactory.Options())
                    .setVideoEncoderFactory(new DefaultVideoEncoderFactory(eglBase.getEglBaseContext(), true, true))
                    .setVideoDecoderFactory(new DefaultVideoDecoderFactory(eglBase.getEglBaseContext()))
                    .createPeerConnectionFactory();
            audioSource = factory.createAudioSource(new MediaConstraints());
            localAudioTrack = factory.createAudioTrack("ARDAMSa0", audioSource);
            localAudioTrack.setEnabled(true);
            // Without a capturer the call is audio only, and localVideoTrack stays null.
            if (capturer != null) {
                surfaceTextureHelper = SurfaceTextureHelper.create("CaptureThread", eglBase.getEglBaseContext());
                videoSource = factory.createVideoSource(capturer.isScreencast());
                capturer.initialize(surfaceTextureHelper, context, videoSource.getCapturerObserver());
                localVideoTrack = factory.createVideoTrack("ARDAMSv0", videoSource);
                localVideoTrack.setEnabled(true);
                // Sent from the executor thread, so the screen must switch threads itself to draw.
                events.onCreateLocalVideoTrack(localVideoTrack);
            }
        });
    }

    /**
     * Connects to one other member. Members that were in the room before us get our offer; those
     * who join after us send theirs.
     */
    public void createPeer(String uid, IMCallPeer.PeerConnectionEvents peerEvents) {
        executor.execute(() -> {
            // A uid that already has a peer is ignored, so a second call does not open a second
            // connection.
            if (peers.containsKey(uid)) {
                return;
            }
            // Members listed in the join ack send the offer from our side. For example, with uids
            // [a, b] in the ack, a later member c gets a non-initiator peer and waits for c's
            // offer.
            boolean initiator = membersAtJoin.contains(uid);
            IMCallPeer peer = new IMCallPeer(uid, initiator, factory, iceServers, localAudioTrack,
                    localVideoTrack, peerEvents, executor);
            peers.put(uid, peer);
        });
    }

    public void setAudioEnabled(boolean enabled) {
        executor.execute(() -> {
            if (localAudioTrack != null) {
                localAudioTrack.setEnabled(enabled);
            }
        });
    }

    public void startVideoSource() {
        executor.execute(() -> {
            if (videoCapturer != null && !capturing) {
                // Width 1280, height 720 and 30 frames per second.
                videoCapturer.startCapture(1280, 720, 30);
                capturing = true;
            }
            if (localVideoTrack != null) {
                localVideoTrack.setEnabled(true);
            }
        });
    }

    public void stopVideoSource() {
        executor.execute(() -> {
            if (videoCapturer != null && capturing) {
                try {
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                capturing = false;
            }
            if (localVideoTrack != null) {
                localVideoTrack.setEnabled(false);
            }
        });
    }

    public void switchCamera() {
        executor.execute(() -> {
            if (videoCapturer instanceof CameraVideoCapturer) {
                ((CameraVideoCapturer) videoCapturer).switchCamera(null);
            }
        });
    }

    /**
     * Closes every peer and the local media, and stops taking call messages.
     */
    public void destroy() {
        // Cleared first, so no new call messages are queued behind the teardown task.
        IMCallClientProxy.getInstance().setListener(null);
        executor.execute(() -> {
            // Peers are closed first, so the connections that use the tracks go away before their
            // sources and the factory are disposed.
            for (IMCallPeer peer : peers.values()) {
                peer.close();
            }
            peers.clear();
            if (audioSource != null) {
                audioSource.dispose();
                audioSource = null;
            }
            if (videoCapturer != null) {
                try {
                    videoCapturer.stopCapture();
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                videoCapturer.dispose();
                videoCapturer = null;
            }
            if (videoSource != null) {
                videoSource.dispose();
                videoSource = null;
            }
            if (surfaceTextureHelper != null) {
                surfaceTextureHelper.dispose();
                surfaceTextureHelper = null;
            }
            if (factory != null) {
                factory.dispose();
                factory = null;
            }
        });
    }

    /**
     * A null room id never matches.
     */
    private boolean isThisRoom(String roomId) {
        return roomId != null && roomId.equals(call.roomId);
    }

    @Override
    public void didReceiveSignalingMessage(IMSignalingInfo signalingInfo) {
        executor.execute(() -> {
            // A message for a uid with no peer yet is logged and dropped.
            IMCallPeer peer = peers.get(signalingInfo.getUid());
            if (peer == null) {
                Log.w(TAG, "Signaling for unknown peer " + signalingInfo.getUid());
                return;
            }
            try {
                JSONObject json = signalingInfo.toJavaObject();
                String type = json.getString("type");
                // The message's type field chooses the action; any type not listed here is
                // ignored.
                if ("offer".equals(type) || "answer".equals(type)) {
                    peer.setRemoteDescription(new SessionDescription(
                            SessionDescription.Type.fromCanonicalForm(type), json.getString("sdp")));
                } else if ("candidate".equals(type)) {
                    peer.addRemoteIceCandidate(toCandidate(json));
                } else if ("remove-candidates".equals(type)) {
                    JSONArray array = json.getJSONArray("candidates");
                    IceCandidate[] candidates = new IceCandidate[array.length()];
                    for (int i = 0; i < array.length(); i++) {
                        candidates[i] = toCandidate(array.getJSONObject(i));
                    }
                    // The removed candidates are decoded from the message's candidates array.
                    peer.removeRemoteIceCandidates(candidates);
                }
            } catch (JSONException e) {
                Log.e(TAG, "Bad signaling message: " + signalingInfo.getMessage(), e);
            }
        });
    }

    private static IceCandidate toCandidate(JSONObject json) throws JSONException {
        // Maps the JSON fields id, label and candidate to sdpMid, sdpMLineIndex and the candidate
        // line.
        return new IceCandidate(json.getString("id"), json.getInt("label"), json.getString("candidate"));
    }

    @Override
    public void didReceiveCreateRoomAck(IMCreateRoomAck createRoomAck) {
        if (isThisRoom(createRoomAck.getRoomId())) {
            events.onCreatedRoom(createRoomAck);
        }
    }

    /**
     * Keeps the room's ICE servers and its members before the screen creates the peers.
     */
    @Override
    public void didReceiveJoinRoomAck(IMJoinRoomAck joinRoomAck) {
        if (!isThisRoom(joinRoomAck.getRoomId())) {
            return;
        }
        List<PeerConnection.IceServer> servers = new ArrayList<>();
        if (joinRoomAck.getIceServers() != null) {
            for (IMJoinRoomAck.IceServerInfo info : joinRoomAck.getIceServers()) {
                // A server without URLs is skipped, and a missing user name or credential becomes
                // an empty string.
                if (info.urls == null || info.urls.isEmpty()) {
                    continue;
                }
                servers.add(PeerConnection.IceServer.builder(new ArrayList<>(info.urls))
                        .setUsername(info.userName == null ? "" : info.userName)
                        .setPassword(info.credential == null ? "" : info.credential)
                        .createIceServer());
            }
        }
        // A null member list counts as empty, so every peer created later waits for an offer.
        List<String> members = joinRoomAck.getUids() == null ? Collections.emptyList() : joinRoomAck.getUids();
        // The lists are swapped on the executor and queued before the screen is told, so peers
        // created in response see the new servers and members.
        executor.execute(() -> {
            iceServers.clear();
            iceServers.addAll(servers);
            membersAtJoin.clear();
            membersAtJoin.addAll(members);
        });
        events.onJoinedRoom(joinRoomAck);
    }

    @Override
    public void didReceiveCallReply(IMCallReplyInfo callReplyInfo) {
        if (isThisRoom(callReplyInfo.getRoomId())) {
            events.onReceiveCallReply(callReplyInfo);
        }
    }

    @Override
    public void didReceiveRefreshStateAck(Object refreshStateAck) {
        // This ack carries no room id and is passed on without a room check.
        events.onReceiveRefreshStateAck(refreshStateAck);
    }

    @Override
    public void didReceiveMediaChangeInfo(IMMediaChangeInfo mediaChangeInfo) {
        if (isThisRoom(mediaChangeInfo.getRoomId())) {
            events.onReceiveMediaChangeInfo(mediaChangeInfo);
        }
    }

    /**
     * The server tells us of our own leave too; only the others' leaves go on to the screen.
     */
    @Override
    public void didReceiveLeaveRoomInfo(IMLeaveRoomInfo leaveRoomInfo) {
        if (!isThisRoom(leaveRoomInfo.getRoomId()) || leaveRoomInfo.getUid().equals(call.localUid)) {
            return;
        }
        // The peer is removed and closed on the executor, which can happen after the screen has
        // been told below.
        executor.execute(() -> {
            IMCallPeer peer = peers.remove(leaveRoomInfo.getUid());
            if (peer != null) {
                peer.close();
            }
        });
        events.onReceiveLeaveRoomInfo(leaveRoomInfo);
    }

    @Override
    public void didReceiveNewUserJoinedRoomInfo(IMNewUserJoinedRoomInfo newUserJoinedRoomInfo) {
        if (isThisRoom(newUserJoinedRoomInfo.getRoomId())) {
            events.onReceiveNewUserJoinRoom(newUserJoinedRoomInfo.getUid());
        }
    }
}
