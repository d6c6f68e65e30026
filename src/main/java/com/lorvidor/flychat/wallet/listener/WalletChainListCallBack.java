/*
 * Callback that hands back a list of WalletChainModel objects.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletChainModel;

import java.util.List;

public interface WalletChainListCallBack {
    public void  callBack(List<WalletChainModel> walletChainModels);
}
