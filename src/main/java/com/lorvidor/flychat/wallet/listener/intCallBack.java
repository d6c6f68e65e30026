/*
 * Callback that passes back a single int argument named pos.
 */
package com.lorvidor.flychat.wallet.listener;

public interface intCallBack {
    public void callBack(int pos);
}
