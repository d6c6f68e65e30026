/*
 * Callback that hands back one WalletDynamicFunctionsModel result.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletDynamicFunctionsModel;

public interface WalletDynamicFunctionsCallBack {
    public void callBack(WalletDynamicFunctionsModel walletDynamicFunctionsModel);
}
