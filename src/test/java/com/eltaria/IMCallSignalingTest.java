/*
 * Tests the call signalling of IMCallClient and IMCallEngine through the link layer, using
 * LinkEdge. Outgoing requests go to MessageHelper's handler for their command number, which queues
 * them on LinkQueue; nextFrameOnTheWire then encodes and decodes the queued message as the server
 * would read it. Incoming acks and notices are encoded by serverSends and dispatched to the
 * handler for their command. setUp clears the shared queue and builds an IMCallClient with
 * RecordingEvents, which appends one short string per callback to events, so each test asserts an
 * ordered log. Command numbers used: 100/101 create and its ack, 103/104 join and its ack, 106
 * signalling, 108 reply, 109 leave, 114 media change, 115 user joined.
 */
package com.eltaria;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.eltaria.LinkEdge.nextFrameOnTheWire;
import static com.eltaria.LinkEdge.serverSends;

import android.app.Application;

import com.network.link.queue.LinkQueue;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.protocol.link.handler.MessageHelper;
import com.network.protocol.link.vo.IMCallLeaveRoomReq;
import com.network.protocol.link.vo.IMCreateRoomReq;
import com.network.protocol.link.vo.IMJoinRoomReq;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A caller's signalling, as CallActivity and MultiCallFragment run it: requests go out through the
 * link's handlers and queue and leave the encoder as frames; the server's frames come in through
 * the decoder and the receive path into IMCallClient's events.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IMCallSignalingTest {
    /**
     * Ordered callback log; each entry starts with a fixed word per callback, such as "created",
     * "joined" or "remote".
     */
    private final List<String> events = new ArrayList<>();
    /**
     * Parameters from onConnectedToRoom; stays null when a join never reaches connection, which
     * the second test relies on.
     */
    private CallClient.SignalingParameters connected;
    /**
     * The call under test, shared by setUp and the tests; the group test changes its callType
     * before building an engine.
     */
    private IMCall call;

    @Before
    public void setUp() {
        // LinkQueue is a process-wide singleton; clearing it keeps a frame left by an earlier test
        // from being read by nextFrameOnTheWire.
        LinkQueue.INSTANCE.clear();
        call = new IMCall();
        call.roomId = "room-7";
        call.roomName = "Melon Call";
        call.targetId = "20002";
        // A single target with callType 0; the create request built from this call carries
        // singleChat true (checked below).
        call.uids = Arrays.asList("20002");
        call.callType = 0;
        call.isPrivate = 0;
        call.isVideoCall = false;
        call.isIncomingCall = false;
        // The client is built only for its side effect of listening for call messages; no
        // reference is kept.
        new IMCallClient(new RecordingEvents(), call);
    }

    @Test
    public void createJoinAndLeaveTravelTheLinkAndTheAcksReachTheCallEvents() {
        // The 100 handler queues the request; nothing is sent until nextFrameOnTheWire dequeues
        // and encodes it.
        MessageHelper.fetchHandler(100).handle(new IMCreateRoomReq(call.roomId, call.roomName, call.uids,
                call.isVideoCall, call.isPrivate, call.callType, call.targetId));
        ItalkMindMessage create = nextFrameOnTheWire();
        assertEquals(100, create.getHeader().getCmdType());
        // The decoded body is the protobuf request, so the fields read here are the ones that
        // crossed the encoder and decoder.
        CallMessage.CallCreateRoomReq createBody = (CallMessage.CallCreateRoomReq) create.getBody();
        assertEquals("room-7", createBody.getRoomId());
        assertEquals(Arrays.asList("20002"), createBody.getUidsList());
        assertTrue(createBody.getSingleChat());

        // The ack names the same room as the call, so it reaches onCreatedRoom; the next test
        // shows that an ack for another room does not.
        serverSends(101, CallMessage.CallCreateRoomAck.newBuilder().setRoomId("room-7").setResult("SUCCESS").build());
        assertEquals(Arrays.asList("created SUCCESS"), events);

        // On SUCCESS the screen joins the room.
        MessageHelper.fetchHandler(103).handle(new IMJoinRoomReq(call.roomId, call.isPrivate));
        ItalkMindMessage join = nextFrameOnTheWire();
        assertEquals(103, join.getHeader().getCmdType());
        assertEquals("room-7", ((CallMessage.CallJoinRoomReq) join.getBody()).getRoomId());

        // The candidate is turned into the same string form the client makes for local candidates,
        // so the join ack's messages list holds one candidate the client can parse back.
        String candidate = IMCallClient.genLocalIceCandidate(new IceCandidate("audio", 0, "candidate:1 1 udp 1 127.0.0.1 5000 typ host")).toString();
        // One ack carries the initiator flag, one candidate, two uids, msgId 4242 and one ICE
        // server with two URLs. It yields both the joined entry with its msgId and the connected
        // entry.
        serverSends(104, CallMessage.CallJoinRoomAck.newBuilder().setRoomId("room-7").setRoomName("Melon Call")
                .setResult("SUCCESS").setIsInitiator(true).addMessages(candidate).addUids("10001").addUids("20002")
                .setMsgId(4242L)
                .addIceServers(CallMessage.IceServerInfo.newBuilder().addUrls("stun:127.0.0.1:3478")
                        .addUrls("turn:127.0.0.1:3478").setUsername("u").setCredential("p"))
                .build());
        assertEquals(Arrays.asList("created SUCCESS", "joined SUCCESS 4242", "connected"), events);
        assertTrue(connected.initiator);
        // The ack's messages hold only a candidate and no offer, so offerSdp stays null.
        assertNull(connected.offerSdp);
        assertEquals(1, connected.iceCandidates.size());
        assertEquals("audio", connected.iceCandidates.get(0).sdpMid);
        assertEquals(1, connected.iceServers.size());
        // Of the two URLs in the ack, only the turn URL ends up in the connection's one ICE
        // server.
        assertEquals(Arrays.asList("turn:127.0.0.1:3478"), connected.iceServers.get(0).urls);
        assertEquals("u", connected.iceServers.get(0).username);

        // Hanging up a group call leaves the room.
        MessageHelper.fetchHandler(109).handle(new IMCallLeaveRoomReq(call.roomId, call.isPrivate));
        ItalkMindMessage leave = nextFrameOnTheWire();
        assertEquals(109, leave.getHeader().getCmdType());
        assertEquals("room-7", ((CallMessage.CallLeaveRoom) leave.getBody()).getRoomId());
        // After the leave frame the queue is empty, so each of the three handlers queued exactly
        // one frame.
        assertNull(LinkQueue.INSTANCE.dequeue(0));
    }

    @Test
    public void repliesAndRefusalsForOtherRoomsOrFullRoomsStopBeforeConnecting() {
        // An ack for "room-other" produces no event: the log below starts with the join result.
        serverSends(101, CallMessage.CallCreateRoomAck.newBuilder().setRoomId("room-other").setResult("SUCCESS").build());
        // A FULL join result is still reported, with msgId 0 because the ack sets none, but it
        // does not lead to onConnectedToRoom.
        serverSends(104, CallMessage.CallJoinRoomAck.newBuilder().setRoomId("room-7").setResult("FULL").build());
        assertEquals(Arrays.asList("joined FULL 0"), events);
        assertNull(connected);

        // The reply's result number is passed through as is: result 1 is logged as "reply 1".
        serverSends(108, CallMessage.CallReplyInfo.newBuilder().setRoomId("room-7").setResult(1).setUid("20002").build());
        String offer = IMCallClient.genOfferSdp(new SessionDescription(SessionDescription.Type.OFFER, "v=0")).toString();
        // An offer from the target uid is still handed on as a remote description after the failed
        // join, logged by its canonical type "offer".
        serverSends(106, CallMessage.CallSignalingInfo.newBuilder().setUid("20002").setMessage(offer).build());
        assertEquals(Arrays.asList("joined FULL 0", "reply 1", "remote offer v=0"), events);
        assertFalse(events.contains("connected"));
    }

    @Test
    public void aGroupCallEngineTakesOnlyItsRoomsNoticesFromTheLink() {
        List<String> group = new ArrayList<>();
        // callType 1 makes this a group call before the engine is built, so the engine and not the
        // single-call client takes the notices.
        call.callType = 1;
        // Every callback logs into the local group list; the third constructor argument is null.
        new IMCallEngine(call, new IMCallEngine.IIMCallEvent() {
            @Override
            public void onCreatedRoom(IMCreateRoomAck ack) {
                group.add("created " + ack.getResult());
            }

            @Override
            public void onJoinedRoom(IMJoinRoomAck ack) {
                group.add("joined " + ack.getUids());
            }

            @Override
            public void onReceiveCallReply(IMCallReplyInfo info) {
                group.add("reply " + info.getResult());
            }

            @Override
            public void onReceiveLeaveRoomInfo(IMLeaveRoomInfo info) {
                group.add("left " + info.getUid());
            }

            @Override
            public void onReceiveNewUserJoinRoom(String uid) {
                group.add("new " + uid);
            }

            @Override
            public void onReceiveMediaChangeInfo(IMMediaChangeInfo info) {
                group.add("media " + info.getUid() + " " + info.getType());
            }

            @Override
            public void onReceiveRefreshStateAck(Object ack) {
                group.add("refresh");
            }

            @Override
            public void onCreateLocalVideoTrack(org.webrtc.VideoTrack videoTrack) {
                group.add("track");
            }
        }, null, RuntimeEnvironment.getApplication());

        serverSends(101, CallMessage.CallCreateRoomAck.newBuilder().setRoomId("room-7").setResult("SUCCESS").build());
        serverSends(104, CallMessage.CallJoinRoomAck.newBuilder().setRoomId("room-7").setResult("SUCCESS")
                .addUids("10001").addUids("20002").build());
        serverSends(115, CallMessage.CallUserJoinedRoom.newBuilder().setRoomId("room-7").setUid("30003")
                .setTargetId("g1").setCallType(1).build());
        // Of the two media notices, the one for "room-other" is dropped and the one for room-7
        // appears as "media 30003 3".
        serverSends(114, CallMessage.CallMediaChangeInfo.newBuilder().setRoomId("room-other").setUid("30003").setType(1).build());
        serverSends(114, CallMessage.CallMediaChangeInfo.newBuilder().setRoomId("room-7").setUid("30003").setType(3).build());
        serverSends(108, CallMessage.CallReplyInfo.newBuilder().setRoomId("room-7").setResult(4).setUid("20002").build());
        // The log keeps the server's order: create, join with both uids, the new member, the one
        // matching media change, then the reply.
        assertEquals(Arrays.asList("created SUCCESS", "joined [10001, 20002]", "new 30003", "media 30003 3", "reply 4"), group);
        // The single-call client registered in setUp no longer hears the link.
        assertTrue(events.isEmpty());
    }

    /**
     * Inner class so each callback can write into the test's events list and connected field.
     * Every callback adds a distinct prefix so the log shows which callback ran.
     */
    private class RecordingEvents implements CallClient.SignalingEvents {
        @Override
        public void onCreatedRoom(IMCreateRoomAck ack) {
            events.add("created " + ack.getResult());
        }

        @Override
        public void onJoinedRoom(IMJoinRoomAck ack) {
            // The join ack's msgId is part of the entry; it reads 0 when the ack did not set it.
            events.add("joined " + ack.getResult() + " " + ack.getMsgId());
        }

        @Override
        public void onConnectedToRoom(CallClient.SignalingParameters params) {
            connected = params;
            events.add("connected");
        }

        @Override
        public void onRemoteDescription(SessionDescription sdp) {
            // canonicalForm gives the lowercase type, for example "offer" for Type.OFFER.
            events.add("remote " + sdp.type.canonicalForm() + " " + sdp.description);
        }

        @Override
        public void onRemoteIceCandidate(IceCandidate candidate) {
            events.add("candidate " + candidate.sdpMid);
        }

        @Override
        public void onRemoteIceCandidatesRemoved(IceCandidate[] candidates) {
            events.add("removed " + candidates.length);
        }

        @Override
        public void onCallReply(int reply) {
            events.add("reply " + reply);
        }

        @Override
        public void onCallRefreshStateAck(Object ack) {
            events.add("refresh");
        }

        @Override
        public void didReceiveMediaChangeInfo(IMMediaChangeInfo mediaInfo) {
            events.add("media " + mediaInfo.getType());
        }

        @Override
        public void onChannelClose() {
            events.add("closed");
        }

        @Override
        public void onChannelError(String description) {
            events.add("error " + description);
        }
    }
}
