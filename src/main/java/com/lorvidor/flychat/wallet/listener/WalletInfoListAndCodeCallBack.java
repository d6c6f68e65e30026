/*
 * Callback that hands back a list of WalletInfoModel objects together with an int code.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletInfoModel;

import java.util.List;

public interface WalletInfoListAndCodeCallBack {
    public void callBack(List<WalletInfoModel> walletInfoModels, int code);
}
