/*
 * Callback that hands back a WalletCoinInfosModel list together with an int type.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletCoinInfosModel;

import java.util.List;

public interface WalletConCallBack {
    public void callBack(List<WalletCoinInfosModel> coinInfosModelList, int type);
}
