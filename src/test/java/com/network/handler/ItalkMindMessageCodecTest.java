/*
 * Round-trips ItalkMindMessage frames through the encoder and decoder on Netty embedded channels.
 * encode pushes one message outbound through an encoder channel and reads back the frame it wrote.
 * decode feeds chunks inbound, in order, through a decoder channel and reads back one message.
 * assertRoundTrip then compares header and body. Both sides get the same voice flag, since the
 * decoder picks the body type from the command code and that flag together.
 */
package com.network.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.body.CallMessage;
import com.network.protocol.link.body.SendItalkMessage;
import com.network.protocol.voice.body.ContentMessage;
import com.network.utils.ClientTools;

import org.junit.Test;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import io.netty.channel.embedded.EmbeddedChannel;

/** A frame written by ItalkMindMessageEncoder comes back out of ItalkMindMessageDecoder unchanged. */
public class ItalkMindMessageCodecTest {

    /**
     * readOutbound returns the first frame the encoder wrote, or null if it wrote none.
     */
    private static ByteBuf encode(ItalkMindMessage message, boolean voice) {
        ItalkMindMessageEncoder encoder = new ItalkMindMessageEncoder();
        encoder.setVoice(voice);
        EmbeddedChannel channel = new EmbeddedChannel(encoder);
        channel.writeOutbound(message);
        return channel.readOutbound();
    }

    /**
     * The chunks go in one after another, so the decoder must hold a partial frame until the rest
     * arrives; readInbound returns the first complete message, or null if none completed.
     */
    private static ItalkMindMessage decode(boolean voice, ByteBuf... chunks) {
        ItalkMindMessageDecoder decoder = new ItalkMindMessageDecoder();
        decoder.setVoice(voice);
        EmbeddedChannel channel = new EmbeddedChannel(decoder);
        for (ByteBuf chunk : chunks) {
            channel.writeInbound(chunk);
        }
        return channel.readInbound();
    }

    private static void assertRoundTrip(ItalkMindMessage sent, ItalkMindMessage received) {
        assertEquals(sent.getHeader(), received.getHeader());
        assertEquals(sent.getBody(), received.getBody());
    }

    @Test
    public void chatMessageSurvivesTheCodecAndTheFrameLengthCountsTheRest() {
        ItalkMindMessage sent = ClientTools.fetchRawMessage(ClientTools.getId(), 10, 1);
        sent.setBody(SendItalkMessage.SendTextMessage.newBuilder()
                .setRecType(1).setRecId("20002").setTextBody("héllo, 世界").setReplyId(77L).setFromId("30003").build());

        ByteBuf frame = encode(sent, false);
        // The leading unsigned short counts every byte after itself, so a frame with N readable
        // bytes carries N - 2 there.
        assertEquals(frame.readableBytes() - 2, frame.getUnsignedShort(0));
        ItalkMindMessage received = decode(false, frame);

        assertRoundTrip(sent, received);
        assertEquals(1, received.getHeader().getIsPrivate());
        // The sent id must equal the received id parsed as a long and printed back, so only a
        // plain decimal id with no leading zeros passes this check.
        assertEquals(sent.getHeader().getMessageId(), String.valueOf(Long.valueOf(received.getHeader().getMessageId())));
    }

    @Test
    public void callMessageSurvivesTheCodecEvenWhenTheFrameArrivesInPieces() {
        ItalkMindMessage sent = ClientTools.fetchRawMessage(ClientTools.getId(), 104);
        sent.setBody(CallMessage.CallJoinRoomAck.newBuilder()
                .setRoomId("room-1").setRoomName("Call").setResult("SUCCESS").setIsInitiator(true)
                .addMessages("{\"type\":\"offer\"}").addUids("1").addUids("2").setMsgId(123456789012L)
                .addIceServers(CallMessage.IceServerInfo.newBuilder().addUrls("turn:127.0.0.1:3478").setUsername("u").setCredential("c"))
                .build());

        ByteBuf frame = encode(sent, false);
        // Cuts off the first 5 bytes and advances frame past them, so frame holds the rest. The
        // decoder sees the length field and a scrap of header first and has to wait for the second
        // chunk.
        ByteBuf first = frame.readRetainedSlice(5);
        ItalkMindMessage received = decode(false, first, frame);

        assertRoundTrip(sent, received);
    }

    @Test
    public void bodilessCommandsAndTheVoiceTableDecodeByTheirOwnCodes() {
        ItalkMindMessage heartBeat = ClientTools.fetchRawMessage(ClientTools.getId(), 3);
        ByteBuf frame = encode(heartBeat, false);
        // With no body, the length field holds just the header's serialized size plus 2, so no
        // body bytes follow.
        assertEquals(2 + heartBeat.getHeader().getSerializedSize(), frame.getUnsignedShort(0));
        ItalkMindMessage received = decode(false, frame);
        assertEquals(3, received.getHeader().getCmdType());
        assertNull(received.getBody());

        // cmd 1 is the voice ConnectAuthReq on the voice channel, not the link's.
        ItalkMindMessage auth = ClientTools.fetchRawMessage(ClientTools.getId(), 1);
        auth.setBody(ContentMessage.ConnectAuthReq.newBuilder().setAuthId("a").setSessionId("s").setSessionUid("1").setFriendUid("2").build());
        // Voice is on for both encoding and decoding; this is what makes command 1 decode as
        // ConnectAuthReq.
        ItalkMindMessage voice = decode(true, encode(auth, true));
        assertTrue(voice.getBody() instanceof ContentMessage.ConnectAuthReq);
        assertRoundTrip(auth, voice);
    }
}
