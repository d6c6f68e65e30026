/*
 * Single-method callback that reports one double value to its caller.
 */
package com.lorvidor.flychat.listener;

public interface DoubleCallBack {
    public void callback(double d);
}
