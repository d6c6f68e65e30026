package com.eltaria;

import com.google.protobuf.Message;
import com.network.handler.ItalkMindMessageDecoder;
import com.network.handler.ItalkMindMessageEncoder;
import com.network.link.queue.LinkQueue;
import com.network.protocol.ItalkMindMessage;
import com.network.protocol.link.handler.MessageHelper;
import com.network.utils.ClientTools;

import io.netty.buffer.ByteBuf;
import io.netty.channel.embedded.EmbeddedChannel;

/** The link's edge for call tests: frames leave through the app's encoder and arrive through its decoder. */
public final class LinkEdge {
    private LinkEdge() {
    }

    /** What the link's sender thread would write next, as the server reads it; null when nothing is queued. */
    public static ItalkMindMessage nextFrameOnTheWire() {
        ItalkMindMessage queued = LinkQueue.INSTANCE.dequeue(0);
        if (queued == null) {
            return null;
        }
        EmbeddedChannel link = new EmbeddedChannel(new ItalkMindMessageEncoder());
        link.writeOutbound(queued);
        ByteBuf frame = link.readOutbound();
        EmbeddedChannel server = new EmbeddedChannel(new ItalkMindMessageDecoder());
        server.writeInbound(frame);
        return server.readInbound();
    }

    /**
     * A frame from the server, through the decoder to the call handler of its cmdType, the
     * dispatch LinkMsgProcessHelper.singleCalling makes for the link's call messages.
     */
    public static void serverSends(int cmd, Message body) {
        ItalkMindMessage message = ClientTools.fetchRawMessage(ClientTools.getId(), cmd);
        message.setBody(body);
        EmbeddedChannel server = new EmbeddedChannel(new ItalkMindMessageEncoder());
        server.writeOutbound(message);
        ByteBuf frame = server.readOutbound();
        EmbeddedChannel link = new EmbeddedChannel(new ItalkMindMessageDecoder());
        link.writeInbound(frame);
        ItalkMindMessage received = link.readInbound();
        MessageHelper.fetchHandler(received.getHeader().getCmdType()).handle(received);
    }
}
