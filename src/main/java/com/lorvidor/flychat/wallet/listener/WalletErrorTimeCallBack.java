/*
 * Callback that reports an error flag together with a long time value.
 */
package com.lorvidor.flychat.wallet.listener;

public interface WalletErrorTimeCallBack {
    public void callBack(boolean isError, long time);
}
