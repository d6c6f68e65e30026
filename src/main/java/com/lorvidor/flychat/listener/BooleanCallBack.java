/*
 * Single-method callback that reports one boolean value to its caller.
 */
package com.lorvidor.flychat.listener;

public interface BooleanCallBack {
    public void callback(boolean b);
}
