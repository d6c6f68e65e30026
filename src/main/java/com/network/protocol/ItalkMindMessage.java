package com.network.protocol;

import com.network.protocol.link.body.HeaderMessage;

/**
 * The frame passed through the link and voice pipelines; the body is the protobuf message that
 * the header's cmdType names (null for the bodiless commands).
 */
public class ItalkMindMessage extends TItalkMindMessage<Object> {

    public ItalkMindMessage(HeaderMessage.ItalkMindHeader header, Object body) {
        super(header, body);
    }
}
