/*
 * Callback that hands back a WalletCoinInfosModel list with the flags success and lastUpdate.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;

import java.util.List;

public interface WalletCoinInfosListAnd90147CallBack {
    public void callBack(List<WalletCoinInfosModel> coinInfosModels, boolean success, boolean lastUpdate);
}
