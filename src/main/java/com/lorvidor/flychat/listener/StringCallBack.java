package com.lorvidor.flychat.listener;

/**
 * Hands back one string.
 */
public interface StringCallBack {
    void callback(String val);
}
