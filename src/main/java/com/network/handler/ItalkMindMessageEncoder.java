/*
 * Turns each outgoing ItalkMindMessage into one length-prefixed frame. encode picks the body codec
 * by the header's cmdType from the link or the voice table and serialises the header and body. It
 * checks that the total fits an unsigned 16-bit length, then writes both lengths and the bytes.
 */
package com.network.handler;

import com.network.protocol.ItalkMindMessage;
import com.network.protocol.ProtocolBodyParse;
import com.network.utils.ClientTools;

import io.netty.buffer.ByteBuf;
import io.netty.channel.ChannelHandlerContext;
import io.netty.handler.codec.EncoderException;
import io.netty.handler.codec.MessageToByteEncoder;

/**
 * Description：java pojo转换为自定义协议的消息. The mirror of ItalkMindMessageDecoder: a 2-byte
 * length of what follows, a 2-byte header length, the protobuf header, then the body.
 */
public class ItalkMindMessageEncoder extends MessageToByteEncoder<ItalkMindMessage> {
    private static final int MAX_PROTOCOL_LENGTH = 0xFFFF;
    /**
     * Selects the voice code table instead of the link table; set it before the encoder handles
     * its first message.
     */
    private boolean isVoice = false;

    public void setVoice(boolean isVoice) {
        this.isVoice = isVoice;
    }

    @Override
    protected void encode(ChannelHandlerContext ctx, ItalkMindMessage msg, ByteBuf out) throws Exception {
        byte[] headerBytes = msg.getHeader().toByteArray();
        ProtocolBodyParse msgBodyParse = isVoice ? ClientTools.fetchVoiceProtocolBodyParse(msg.getHeader()) : ClientTools.fetchProtocolBodyParse(msg.getHeader());
        if (msgBodyParse == null) {
            throw new EncoderException("no body parser for cmdType " + msg.getHeader().getCmdType());
        }
        byte[] bodyBytes = msgBodyParse.encodeBody(msg.getBody());
        // The 2 counts the header-length short. For a 20-byte header and a 100-byte body this
        // gives 122, and 124 bytes go out including the leading length.
        int length = 2 + headerBytes.length + bodyBytes.length;
        if (length > MAX_PROTOCOL_LENGTH) {
            throw new EncoderException("frame too long: " + length);
        }
        out.writeShort(length);
        out.writeShort(headerBytes.length);
        out.writeBytes(headerBytes);
        out.writeBytes(bodyBytes);
    }
}
