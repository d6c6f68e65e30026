/*
 * Callback that passes one WalletChainModel through chainCallBack.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletChainModel;

public interface WalletChainCallBack {
    public void  chainCallBack( WalletChainModel walletChainModel);
}
