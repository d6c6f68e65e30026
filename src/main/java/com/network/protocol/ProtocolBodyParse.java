/*
 * Converts one command code's body between objects and bytes, and builds outgoing frames for that
 * code.
 */
package com.network.protocol;

import java.util.List;

/**
 * Codec of one command's body.
 */
public interface ProtocolBodyParse {

    int getCode();

    byte[] encodeBody(Object bodyObject);

    Object decodeBody(byte[] body);

    TItalkMindMessage<?> genMessage(List<String> nids);
}
