/*
 * Callback with the same shape as WalletCoinInfosListCallBack: one WalletCoinInfosModel list.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;

import java.util.List;

public interface WalletCoinInfosModelListCallBack {
    public void callBack(List<WalletCoinInfosModel> coinInfosModels);
}
