/*
 * Serialises a protobuf body with toByteArray and parses one with the class's static parser, which
 * is looked up once by reflection and then cached.
 */
package com.network.protocol;

import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Parser;
import com.network.utils.ClientTools;

import java.util.List;

/**
 * Body codec for a command whose body is the protobuf message T.
 */
public class TProtocolBodyParseImpl<T extends GeneratedMessageV3> implements ProtocolBodyParse {
    private final int code;
    private final Class<T> bodyClass;
    /**
     * Filled on the first decode and volatile so other threads see the stored reference; two
     * threads racing here only repeat the reflective lookup.
     */
    private volatile Parser<T> parser;

    public TProtocolBodyParseImpl(int code, Class<T> bodyClass) {
        this.code = code;
        this.bodyClass = bodyClass;
    }

    @Override
    public int getCode() {
        return code;
    }

    @Override
    public byte[] encodeBody(Object bodyObject) {
        // A null body encodes as zero bytes, and protobuf parses zero bytes back into the
        // message's default instance.
        if (bodyObject == null) {
            return new byte[0];
        }
        return bodyClass.cast(bodyObject).toByteArray();
    }

    @Override
    public Object decodeBody(byte[] body) {
        try {
            return parser().parseFrom(body);
        } catch (Exception e) {
            // Wraps both reflection failures and malformed bytes in one exception that names the
            // code and class, for example "cmd 110: bad CallLeaveRoom body".
            throw new IllegalArgumentException("cmd " + code + ": bad " + bodyClass.getSimpleName() + " body", e);
        }
    }

    @Override
    public TItalkMindMessage<?> genMessage(List<String> nids) {
        return ClientTools.fetchRawMessage(ClientTools.getId(), code);
    }

    @SuppressWarnings("unchecked")
    private Parser<T> parser() throws ReflectiveOperationException {
        if (parser == null) {
            // Every generated message class has the static parser() accessor.
            parser = (Parser<T>) bodyClass.getMethod("parser").invoke(null);
        }
        return parser;
    }
}
