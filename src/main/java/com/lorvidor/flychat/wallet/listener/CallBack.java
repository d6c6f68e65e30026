/*
 * Callback with no arguments, used as a bare completion signal.
 */
package com.lorvidor.flychat.wallet.listener;

public interface CallBack {
    public void callBack();
}
