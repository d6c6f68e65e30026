/*
 * Callback that hands back a single WalletModel.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletModel;

public interface WalletModelCallBack {
    public void callBack(WalletModel walletModel);
}
