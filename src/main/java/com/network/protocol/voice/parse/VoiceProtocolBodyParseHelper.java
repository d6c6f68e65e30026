/*
 * Holds one body parser per voice-protocol command code and looks parsers up by code. The static
 * block reflects over the public fields, puts each ProtocolBodyParse constant into a map keyed by
 * its code, and stops class loading if two constants share a code. Bodyless commands use
 * EmptyBodyProtocolBodyParse.
 */
package com.network.protocol.voice.parse;

import com.network.protocol.ProtocolBodyParse;
import com.network.protocol.TItalkMindMessage;
import com.network.protocol.TProtocolBodyParseImpl;
import com.network.protocol.link.body.SystemMessage;
import com.network.protocol.voice.body.ContentMessage;
import com.network.utils.ClientTools;

import java.lang.reflect.Field;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * voice协议解析帮助类
 */
public class VoiceProtocolBodyParseHelper {
    public static final ProtocolBodyParse COMMON_ACK = new EmptyBodyProtocolBodyParse(0);

    /**
     * Code 255 decodes a SystemMessage ErrorResultAck rather than a voice body.
     */
    public static final ProtocolBodyParse ERROR_RESULT_ACK = new TProtocolBodyParseImpl<SystemMessage.ErrorResultAck>(255, SystemMessage.ErrorResultAck.class);


    /**
     * 身份认证
     */
    public static final ProtocolBodyParse VOICE_CONNECT_AUTH_REQ = new TProtocolBodyParseImpl<ContentMessage.ConnectAuthReq>(1, ContentMessage.ConnectAuthReq.class);
    public static final ProtocolBodyParse VOICE_CONNECT_AUTH_ACK = new TProtocolBodyParseImpl<ContentMessage.ConnectAuthAck>(2, ContentMessage.ConnectAuthAck.class);
    /**
     * 完成操作
     */
    public static final ProtocolBodyParse VOICE_FINISHED = new EmptyBodyProtocolBodyParse(3);
    /**
     * 连接状态
     */
    public static final ProtocolBodyParse VOICE_CONNECT_STATUS = new TProtocolBodyParseImpl<ContentMessage.ConnectStatus>(4, ContentMessage.ConnectStatus.class);
    /**
     * 心跳
     */
    public static final ProtocolBodyParse CODE_HEART_BEAT_REQ = new EmptyBodyProtocolBodyParse(8);
    public static final ProtocolBodyParse CODE_HEART_BEAT_ACK = new EmptyBodyProtocolBodyParse(9);
    /**
     * 语音内容
     */
    public static final ProtocolBodyParse VOICE_CONTENT = new TProtocolBodyParseImpl<ContentMessage.VoiceContent>(10, ContentMessage.VoiceContent.class);


    /**
     * 空的消息体
     */
    private static final byte[] EMPTY_BODY = new byte[0];

    private static final Map<Integer, ProtocolBodyParse> PARSER_MAP;

    static {
        // Static fields initialize in textual order, so parser constants must be declared above
        // this block. A constant declared below it would still be null here, and getCode() would
        // throw.
        Field[] fields = VoiceProtocolBodyParseHelper.class.getFields();

        Map<Integer, ProtocolBodyParse> map = new HashMap<Integer, ProtocolBodyParse>(fields.length);

        ProtocolBodyParse protocolBodyParse = null;
        try {
            for (Field field : fields) {
                //判断类型
                if (field.getType().isAssignableFrom(ProtocolBodyParse.class)) {
                    protocolBodyParse = (ProtocolBodyParse) field.get(null);
                    // put returns the previous value, so a non-null result means a code repeats;
                    // for example, two parsers built with code 3 would fail here.
                    if (map.put(protocolBodyParse.getCode(), protocolBodyParse) != null) {
                        throw new RuntimeException("存在重复的协议码:" + protocolBodyParse.getCode());
                    }
                }
            }
        } catch (IllegalArgumentException | IllegalAccessException e) {
            throw new RuntimeException(e);
        }

        PARSER_MAP = Collections.unmodifiableMap(map);
    }

    /**
     * Returns null for any code without a parser, for example 5 or 11.
     */
    public static ProtocolBodyParse fetchProtocolBodyParse(int code) {

        return PARSER_MAP.get(code);
    }


    private static class EmptyBodyProtocolBodyParse implements ProtocolBodyParse {
        private final int code;

        EmptyBodyProtocolBodyParse(int code) {
            this.code = code;
        }

        @Override
        public int getCode() {
            return code;
        }

        @Override
        public byte[] encodeBody(Object bodyObject) {
            // Every instance returns the same shared zero-length array and ignores bodyObject;
            // decodeBody likewise ignores its bytes and yields null.
            return EMPTY_BODY;
        }

        @Override
        public Object decodeBody(byte[] body) {
            return null;
        }

        @Override
        public TItalkMindMessage<?> genMessage(List<String> nids) {
            // Builds a raw message for this parser's code with an ID from ClientTools.
            return ClientTools.fetchRawMessage(ClientTools.getId(), getCode());
        }
    }
}
