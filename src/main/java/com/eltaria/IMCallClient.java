/*
 * Routes call signaling between the shared IMCallClientProxy and a SignalingEvents receiver. The
 * constructor registers this instance as the proxy's single listener, so room acks, call replies,
 * media changes and signaling messages arrive here. Most handlers forward an event only when its
 * room id matches the call's roomId; signaling messages and refresh-state acks are not filtered.
 * Incoming JSON is parsed into WebRTC SessionDescription and IceCandidate objects before reaching
 * events, while the static gen methods build outgoing JSON with the same keys, so both directions
 * must keep these spellings in step. Creating another client replaces this one's registration with
 * the proxy.
 */
package com.eltaria;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.ThreadUtils;

/**
 * Translates the IM call signaling messages into {@link CallClient.SignalingEvents} callbacks
 * and builds the JSON signaling messages sent to the remote side.
 */
public class IMCallClient implements CallClient, CallMessageListener {
    private static final String TAG = "IMCallClient";
    /**
     * The keys and type values here are shared by the parsing and building methods; the remote
     * side reads the same names, so renaming one breaks both directions.
     */
    private static final String KEY_CANDIDATES = "candidates";
    private static final String KEY_ID = "id";
    private static final String KEY_LABEL = "label";
    private static final String KEY_SDP = "sdp";
    private static final String TYPE_ANSWER = "answer";
    private static final String TYPE_BYE = "bye";
    private static final String TYPE_CANDIDATE = "candidate";
    private static final String TYPE_CANDIDATE_REMOVAL = "remove-candidates";
    private static final String TYPE_KEY = "type";
    private static final String TYPE_OFFER = "offer";

    /**
     * A single-thread executor is created, and the checker is detached so it binds to whichever
     * thread first checks it rather than to the constructing thread.
     */
    private final ExecutorService executor;
    private final ThreadUtils.ThreadChecker executorThreadCheck;

    private final CallClient.SignalingEvents events;
    private final IMCall call;

    private IMCallClientProxy clientProxy;

    public IMCallClient(CallClient.SignalingEvents events, IMCall call) {
        this.call = call;
        this.events = events;
        executor = Executors.newSingleThreadExecutor();
        executorThreadCheck = new ThreadUtils.ThreadChecker();
        executorThreadCheck.detachThread();
        // The proxy is a process-wide singleton that holds only one listener.
        this.clientProxy = IMCallClientProxy.getInstance();
        // The proxy holds one listener, so this call replaces any earlier client; that earlier
        // client then receives nothing more.
        this.clientProxy.setListener(this);
    }

    @Override
    public void didReceiveSignalingMessage(IMSignalingInfo signalingInfo) {
        try {
            JSONObject json = signalingInfo.toJavaObject();
            Log.d(TAG, "didReceiveSignalingMessage: " + signalingInfo.getMessage());

            String type = json.getString(TYPE_KEY);
            if (type.equals(TYPE_CANDIDATE)) {
                IceCandidate candidate = toJavaCandidate(json);
                events.onRemoteIceCandidate(candidate);
            } else if (type.equals(TYPE_CANDIDATE_REMOVAL)) {
                JSONArray jsonArray = json.getJSONArray(KEY_CANDIDATES);
                // The array is sized from the JSON list, so an empty "candidates" list yields an
                // empty removal array that is still forwarded.
                IceCandidate[] candidates = new IceCandidate[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    candidates[i] = toJavaCandidate(jsonArray.getJSONObject(i));
                }
                events.onRemoteIceCandidatesRemoved(candidates);
            } else if (type.equals(TYPE_OFFER) || type.equals(TYPE_ANSWER)) {
                String sdp = json.getString(KEY_SDP);
                SessionDescription sessionDescription =
                        new SessionDescription(SessionDescription.Type.fromCanonicalForm(type), sdp);
                events.onRemoteDescription(sessionDescription);
            } else {
                Log.e(TAG, "Error Signaling Type: " + type);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void didReceiveCreateRoomAck(IMCreateRoomAck createRoomAck) {
        String roomId = createRoomAck.getRoomId();
        if (roomId.equals(call.roomId)) {
            events.onCreatedRoom(createRoomAck);
        }
    }

    @Override
    public void didReceiveJoinRoomAck(IMJoinRoomAck joinRoomAck) {
        String roomId = joinRoomAck.getRoomId();
        if (roomId.equals(call.roomId)) {
            String result = joinRoomAck.getResult();
            // onJoinedRoom fires for every matching ack before the result is checked, so the
            // listener also sees a failed join. For FAIL, BUSY or FULL the method stops here, and
            // onConnectedToRoom is not called.
            events.onJoinedRoom(joinRoomAck);

            if ("FAIL".equals(result) || "BUSY".equals(result) || "FULL".equals(result)) {
                return;
            }

            // Parse messages
            List<String> messages = joinRoomAck.getMessages();
            // The caller placing an outgoing call is the initiator.
            boolean isInitiator = !call.isIncomingCall;
            List<IceCandidate> iceCandidates = new ArrayList<IceCandidate>(messages.size());
            SessionDescription sessionDescription = null;

            // Stored messages are replayed in order. A later offer or answer overwrites an earlier
            // one, candidates accumulate, and other types are skipped. A single malformed message
            // returns without calling onConnectedToRoom.
            for (String msg : messages) {
                try {
                    JSONObject json = new JSONObject(msg);
                    String type = json.getString(TYPE_KEY);

                    if (type.equals(TYPE_OFFER) || type.equals(TYPE_ANSWER)) {
                        String sdp = json.getString(KEY_SDP);
                        sessionDescription =
                                new SessionDescription(SessionDescription.Type.fromCanonicalForm(type), sdp);
                    } else if (type.equals(TYPE_CANDIDATE)) {
                        iceCandidates.add(toJavaCandidate(json));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
            }

            // Parse the ICE server info, keeping only TURN urls
            List<PeerConnection.IceServer> iceServers = new ArrayList<PeerConnection.IceServer>();
            List<IMJoinRoomAck.IceServerInfo> iceServerInfos = joinRoomAck.getIceServers();
            for (IMJoinRoomAck.IceServerInfo serverInfo : iceServerInfos) {
                List<String> url = new ArrayList<>();
                for (String urlItem : serverInfo.urls) {
                    // Only "turn:" urls survive. For example, ["stun:a", "turn:b"] keeps just
                    // "turn:b", while a server listing only stun or "turns:" urls adds no
                    // IceServer at all.
                    if (urlItem.startsWith("turn:")) {
                        url.add(urlItem);
                    }
                }
                if (!url.isEmpty()) {
                    Log.d(TAG, "--- 孤立測試：只使用 TURN 伺服器 ---");
                    // Each server with a kept url becomes one IceServer that carries that server's
                    // username and credential.
                    PeerConnection.IceServer iceServer = PeerConnection.IceServer.builder(url)
                            .setUsername(serverInfo.userName)
                            .setPassword(serverInfo.credential)
                            .createIceServer();
                    iceServers.add(iceServer);
                }
            }

            // Create SignalingParameters
            CallClient.SignalingParameters params = new CallClient.SignalingParameters(
                    iceServers, isInitiator, sessionDescription, iceCandidates);

            // The ICE server list may be empty here, and sessionDescription stays null when no
            // offer or answer was stored.
            events.onConnectedToRoom(params);
        }
    }

    @Override
    public void didReceiveCallReply(IMCallReplyInfo callReplyInfo) {
        String roomId = callReplyInfo.getRoomId();
        if (roomId.equals(call.roomId)) {
            int result = callReplyInfo.getResult();
            events.onCallReply(result);
        }
    }


    @Override
    public void didReceiveRefreshStateAck(Object refreshStateAck) {
        events.onCallRefreshStateAck(refreshStateAck);
    }


    @Override
    public void didReceiveMediaChangeInfo(IMMediaChangeInfo mediaChangeInfo) {
        String roomId = mediaChangeInfo.getRoomId();
        if (roomId.equals(call.roomId)) {
            events.didReceiveMediaChangeInfo(mediaChangeInfo);
        }
    }


    /**
     * Turns JSONObject.put's checked exception into a RuntimeException, so the builder methods
     * need no throws clause.
     */
    private static void jsonPut(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    // Converts a Java candidate to a JSONObject.
    private static JSONObject toJsonCandidate(final IceCandidate candidate) {
        JSONObject json = new JSONObject();
        jsonPut(json, KEY_LABEL, candidate.sdpMLineIndex);
        jsonPut(json, KEY_ID, candidate.sdpMid);
        jsonPut(json, "candidate", candidate.sdp);
        return json;
    }

    // Converts a JSON candidate to a Java object.
    private static IceCandidate toJavaCandidate(JSONObject json) throws JSONException {
        return new IceCandidate(
                json.getString(KEY_ID), json.getInt(KEY_LABEL), json.getString("candidate"));
    }

    /**
     * Builds {"sdp": description, "type": "offer"}; the type is fixed no matter what sdp.type
     * holds.
     */
    public static JSONObject genOfferSdp(final SessionDescription sdp) {
        JSONObject json = new JSONObject();
        jsonPut(json, KEY_SDP, sdp.description);
        jsonPut(json, TYPE_KEY, TYPE_OFFER);
        return json;
    }

    /**
     * Same as genOfferSdp, but always typed "answer".
     */
    public static JSONObject genAnswerSdp(final SessionDescription sdp) {
        JSONObject json = new JSONObject();
        jsonPut(json, KEY_SDP, sdp.description);
        jsonPut(json, TYPE_KEY, TYPE_ANSWER);
        return json;
    }

    /**
     * Builds the same fields as toJsonCandidate, plus type "candidate", matching what
     * didReceiveSignalingMessage parses.
     */
    public static JSONObject genLocalIceCandidate(final IceCandidate candidate) {
        JSONObject json = new JSONObject();
        jsonPut(json, TYPE_KEY, TYPE_CANDIDATE);
        jsonPut(json, KEY_LABEL, candidate.sdpMLineIndex);
        jsonPut(json, KEY_ID, candidate.sdpMid);
        jsonPut(json, "candidate", candidate.sdp);
        return json;
    }

    /**
     * An empty input array still produces a message, with an empty "candidates" list.
     */
    public static JSONObject genLocalIceCandidateRemovals(final IceCandidate[] candidates) {
        JSONObject json = new JSONObject();
        jsonPut(json, TYPE_KEY, TYPE_CANDIDATE_REMOVAL);
        JSONArray jsonArray = new JSONArray();
        for (final IceCandidate candidate : candidates) {
            jsonArray.put(toJsonCandidate(candidate));
        }
        jsonPut(json, "candidates", jsonArray);
        return json;
    }

}
