/*
 * Cuts the inbound byte stream into frames by a 2-byte length prefix and turns each frame into an
 * ItalkMindMessage. Each frame holds a 2-byte header length, a protobuf header and a body. The
 * body parser is chosen from the header, from the voice set or the regular set as setVoice
 * decides.
 */
package com.network.handler;

import com.network.protocol.ItalkMindMessage;
import com.network.protocol.ProtocolBodyParse;
import com.network.protocol.link.body.HeaderMessage;
import com.network.utils.ClientTools;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.LengthFieldBasedFrameDecoder;

/**
 * Description：自定义协议的消息转换为java pojo
 */
public class ItalkMindMessageDecoder extends LengthFieldBasedFrameDecoder {
    private static final int MAX_PROTOCOL_LENGTH = 8192;
    private boolean isVoice = false;
    public void setVoice(boolean isVoice) {
        this.isVoice = isVoice;
    }

    public ItalkMindMessageDecoder() {
        // The length field sits at offset 0, is 2 bytes long, counts only what follows it and is
        // stripped. Example: prefix 0x0010 yields a 16-byte frame; anything above 8192 is rejected
        // by the parent.
        super(MAX_PROTOCOL_LENGTH, 0, 2, 0, 2);
    }

    @Override
    protected Object decode(ChannelHandlerContext ctx, ByteBuf in) throws Exception {
        // Null means a whole frame has not arrived yet. A returned frame belongs to this method,
        // so the finally block releases it even when parsing throws.
        ByteBuf buf = (ByteBuf) super.decode(ctx, in);
        if (buf == null) {
            return null;
        }
        try {
            int headLength = buf.readUnsignedShort();
            byte[] headerBytes = new byte[headLength];
            buf.readBytes(headerBytes);
            HeaderMessage.ItalkMindHeader header = HeaderMessage.ItalkMindHeader.parseFrom(headerBytes);
            ProtocolBodyParse msgBodyParse = isVoice ? ClientTools.fetchVoiceProtocolBodyParse(header) : ClientTools.fetchProtocolBodyParse(header);//获取解析器
            // The body is whatever follows the header: a 16-byte frame with header length 5 leaves
            // 16 - 2 - 5 = 9 body bytes.
            byte[] bodyBytes = new byte[buf.readableBytes()];//消息体
            buf.readBytes(bodyBytes);
            return new ItalkMindMessage(header, msgBodyParse.decodeBody(bodyBytes));
        } finally {
            buf.release();
        }
    }
}
