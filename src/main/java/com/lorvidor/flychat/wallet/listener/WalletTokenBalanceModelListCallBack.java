/*
 * Callback that hands back a list of WalletTokenBalanceModel objects.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletTokenBalanceModel;

import java.util.List;

public interface WalletTokenBalanceModelListCallBack {
    public void callBack(List<WalletTokenBalanceModel> tokenList);
}
