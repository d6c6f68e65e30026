package com.network.protocol;

import com.network.FutureListener;
import com.network.protocol.link.body.HeaderMessage;

/**
 * One protocol frame: the protobuf header and a body of type T, plus the listener told when the
 * frame has been written.
 */
public class TItalkMindMessage<T> {
    private HeaderMessage.ItalkMindHeader header;
    private T body;
    private FutureListener listener;

    public TItalkMindMessage(HeaderMessage.ItalkMindHeader header, T body) {
        this.header = header;
        this.body = body;
    }

    public HeaderMessage.ItalkMindHeader getHeader() {
        return header;
    }

    public T getBody() {
        return body;
    }

    public void setBody(T body) {
        this.body = body;
    }

    public FutureListener getListener() {
        return listener;
    }

    public void setListener(FutureListener listener) {
        this.listener = listener;
    }

    @Override
    public String toString() {
        return "ItalkMindMessage{cmdType=" + header.getCmdType() + ", messageId=" + header.getMessageId()
                + ", isPrivate=" + header.getIsPrivate() + ", body=" + body + "}";
    }
}
