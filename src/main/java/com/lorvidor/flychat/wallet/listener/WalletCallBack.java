/*
 * Callback reporting a success flag, a list of WalletCoinInfosModel and a message.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;

import java.util.List;

public interface WalletCallBack {
    public void callBack(boolean success, List<WalletCoinInfosModel> coinInfos, String message);
}
