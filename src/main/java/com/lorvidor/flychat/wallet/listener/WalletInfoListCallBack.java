/*
 * Callback that hands back a list of WalletInfoModel objects.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletInfoModel;

import java.util.List;

public interface WalletInfoListCallBack {
    public void callBack(List<WalletInfoModel> walletInfoModels);
}
