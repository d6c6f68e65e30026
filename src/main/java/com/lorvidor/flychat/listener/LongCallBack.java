package com.lorvidor.flychat.listener;

/**
 * Hands back one long value, such as a uid.
 */
public interface LongCallBack {
    void callback(long val);
}
