/*
 * Callback that hands back a list of WalletSwapPools together with an int code.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletSwapPools;

import java.util.List;

public interface WalletSwapPoolsCallBck {
    public void callBack(List<WalletSwapPools> walletSwapPool,int code);
}
