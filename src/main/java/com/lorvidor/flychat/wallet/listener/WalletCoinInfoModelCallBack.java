/*
 * Callback that hands back one WalletCoinInfosModel together with a success flag.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;

public interface WalletCoinInfoModelCallBack {
    public void callBack(WalletCoinInfosModel coinInfosModel, boolean success);
}
