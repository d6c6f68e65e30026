package com.network.protocol.link.handler;

/**
 * Handles one link command: a received frame, or a request to send.
 */
public interface MessageHandler<T> {
    void handle(T message);
}
