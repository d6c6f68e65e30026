/*
 * Callback that hands back one WalletFetchAccountModel from the litepalmodel package.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.litepalmodel.WalletFetchAccountModel;

public interface WalletFetchAccountModelCallBack {
    public void callBack(WalletFetchAccountModel walletFetchAccountModel);
}
