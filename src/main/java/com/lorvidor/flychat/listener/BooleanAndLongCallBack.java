/*
 * Callback reporting a success flag together with one long value.
 */
package com.lorvidor.flychat.listener;

public interface BooleanAndLongCallBack {
    public void callback(boolean isSuccess,long t);
}
