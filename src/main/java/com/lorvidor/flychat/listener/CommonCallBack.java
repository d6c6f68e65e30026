/*
 * Argument-free callback with callback() as its single method, shaped like CallBack.
 */
package com.lorvidor.flychat.listener;

public interface CommonCallBack {
    public void callback();
}
