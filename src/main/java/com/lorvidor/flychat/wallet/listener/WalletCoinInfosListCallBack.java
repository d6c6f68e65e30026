/*
 * Callback that hands back a list of WalletCoinInfosModel objects.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;

import java.util.List;

public interface WalletCoinInfosListCallBack {
    public void callBack(List<WalletCoinInfosModel> coinInfosModels);
}
