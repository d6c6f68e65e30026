/*
 * Base for outgoing call requests: it holds the privacy flag that subclasses set in their
 * constructors and read back when toMessage builds the envelope.
 */
package com.network.protocol.link.vo;

import com.network.protocol.ItalkMindMessage;

/**
 * 请求消息
 */
public abstract class ReqMsg {
    private int isPrivate;

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getIsPrivate() {
        return this.isPrivate;
    }

    public abstract ItalkMindMessage toMessage();
}
