/*
 * Single-method callback that reports one int value to its caller.
 */
package com.lorvidor.flychat.listener;

public interface IntegerCallBack {
    public void callback(int i);
}
