/*
 * Callback that hands back a single WalletInfoModel.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletInfoModel;

public interface WalletInfoModelCallBack {
    public void callBack(WalletInfoModel walletInfoModel);
}
