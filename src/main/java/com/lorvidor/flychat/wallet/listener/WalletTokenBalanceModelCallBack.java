/*
 * Callback that hands back one WalletTokenBalanceModel together with a success flag.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletTokenBalanceModel;

public interface WalletTokenBalanceModelCallBack {
    public void callBack(WalletTokenBalanceModel tokenList, boolean success);
}
