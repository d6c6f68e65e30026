/*
 * Callback that hands back a WalletTokenModel list together with a long time.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletTokenModel;

import java.util.List;

public interface WalletTokenListCallBack {
    public void callBack(List<WalletTokenModel> tokenList,long time);
}
