/*
 * Stand-in IM server: one frame of the app's link protocol (see com.network.handler.
 * ItalkMindMessageDecoder/Encoder): u16 length | u16 header length | header | body, where the
 * header is the protobuf ItalkMindHeader {uint32 checkCode=1; uint32 cmdType=2; string
 * messageId=3; uint32 isPrivate=4} and the body is the protobuf message of the cmdType.
 */
package com.lorvidor.stubserver;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.MessageLite;
import com.google.protobuf.WireFormat;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.ByteToMessageDecoder;
import io.netty.handler.codec.MessageToByteEncoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * Converts between the link protocol's frames and Frame objects on a Netty pipeline: Decoder waits
 * until the u16 length field and that many bytes have arrived, then parse reads cmdType, messageId
 * and isPrivate from the protobuf header and takes every remaining byte as the body, while Encoder
 * writes the same layout back. header() leaves out fields that are zero or empty, and checkCode is
 * skipped when read and never written.
 */
final class Frame {
    /** The client's decoder takes at most this many bytes after the length field. */
    static final int CLIENT_MAX = 8192;

    final int cmdType;
    final String messageId;
    final int isPrivate;
    final byte[] body;

    Frame(int cmdType, String messageId, int isPrivate, byte[] body) {
        this.cmdType = cmdType;
        this.messageId = messageId == null ? "0" : messageId;
        this.isPrivate = isPrivate;
        this.body = body == null ? new byte[0] : body;
    }

    static Frame of(int cmdType, String messageId, int isPrivate, MessageLite body) {
        return new Frame(cmdType, messageId, isPrivate, body == null ? null : body.toByteArray());
    }

    byte[] header() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            CodedOutputStream out = CodedOutputStream.newInstance(bytes);
            if (cmdType != 0) out.writeUInt32(2, cmdType);
            if (!messageId.isEmpty()) out.writeString(3, messageId);
            if (isPrivate != 0) out.writeUInt32(4, isPrivate);
            out.flush();
            return bytes.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Length of the frame after its length field. */
    int length() {
        return 2 + header().length + body.length;
    }

    static Frame parse(ByteBuf buf) throws IOException {
        int headLength = buf.readUnsignedShort();
        byte[] head = new byte[headLength];
        buf.readBytes(head);
        byte[] body = new byte[buf.readableBytes()];
        buf.readBytes(body);
        int cmd = 0;
        int priv = 0;
        String id = "0";
        CodedInputStream in = CodedInputStream.newInstance(head);
        for (int tag = in.readTag(); tag != 0; tag = in.readTag()) {
            switch (WireFormat.getTagFieldNumber(tag)) {
                case 2: cmd = in.readUInt32(); break;
                case 3: id = in.readString(); break;
                case 4: priv = in.readUInt32(); break;
                default: in.skipField(tag); break;
            }
        }
        return new Frame(cmd, id, priv, body);
    }

    /** Whole frames in, Frame objects out. */
    static final class Decoder extends ByteToMessageDecoder {
        @Override
        protected void decode(ChannelHandlerContext ctx, ByteBuf in, List<Object> out) throws Exception {
            while (in.readableBytes() >= 2) {
                int len = in.getUnsignedShort(in.readerIndex());
                if (in.readableBytes() < 2 + len) return;
                in.skipBytes(2);
                ByteBuf frame = in.readRetainedSlice(len);
                try {
                    out.add(parse(frame));
                } finally {
                    frame.release();
                }
            }
        }
    }

    static final class Encoder extends MessageToByteEncoder<Frame> {
        @Override
        protected void encode(ChannelHandlerContext ctx, Frame f, ByteBuf out) {
            byte[] head = f.header();
            out.writeShort(2 + head.length + f.body.length);
            out.writeShort(head.length);
            out.writeBytes(head);
            out.writeBytes(f.body);
        }
    }
}
