/*
 * Callback that hands back one WalletTokenModel, despite the parameter name tokenList.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletTokenModel;

public interface WalletTkoenCallBack {
    public void callBack(WalletTokenModel tokenList);
}
