package com.network.utils;

import com.network.protocol.ItalkMindMessage;
import com.network.protocol.ProtocolBodyParse;
import com.network.protocol.link.body.HeaderMessage;
import com.network.protocol.link.parse.LinkProtocolBodyParseHelper;
import com.network.protocol.voice.parse.VoiceProtocolBodyParseHelper;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 协议工具类: message ids, empty frames, body codec look-up and MD5.
 */
public class ClientTools {
    /**
     * Low bits of an id that count ids made within the same millisecond.
     */
    private static final int SEQUENCE_BITS = 12;
    private static long lastId = 0;

    private ClientTools() {
    }

    /**
     * A unique, increasing id: milliseconds since the epoch shifted left by 12 bits, plus a
     * counter, so up to 4096 ids per millisecond stay in time order (and below 2^53).
     */
    public static synchronized long getId() {
        long id = System.currentTimeMillis() << SEQUENCE_BITS;
        if (id <= lastId) {
            id = lastId + 1;
        }
        lastId = id;
        return id;
    }

    /**
     * A frame with the header for cmd and messageId = id, and no body yet.
     */
    public static ItalkMindMessage fetchRawMessage(long id, int cmd) {
        return fetchRawMessage(id, cmd, 0);
    }

    public static ItalkMindMessage fetchRawMessage(long id, int cmd, int isPrivate) {
        HeaderMessage.ItalkMindHeader header = HeaderMessage.ItalkMindHeader.newBuilder()
                .setCmdType(cmd)
                .setMessageId(String.valueOf(id))
                .setIsPrivate(isPrivate)
                .build();
        return new ItalkMindMessage(header, null);
    }

    /**
     * Body codec of a link frame; null when the cmdType has none.
     */
    public static ProtocolBodyParse fetchProtocolBodyParse(HeaderMessage.ItalkMindHeader header) {
        return LinkProtocolBodyParseHelper.fetchProtocolBodyParse(header.getCmdType());
    }

    /**
     * Body codec of a voice frame; null when the cmdType has none.
     */
    public static ProtocolBodyParse fetchVoiceProtocolBodyParse(HeaderMessage.ItalkMindHeader header) {
        return VoiceProtocolBodyParseHelper.fetchProtocolBodyParse(header.getCmdType());
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes of str ("" for null).
     */
    public static String hashMd5(String str) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((str == null ? "" : str).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
