/*
 * Callback that hands back one WalletWithdrawlimitInfo result.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletWithdrawlimitInfo;

public interface WalletWithdrawlimitInfoCallBack {
    public void callBack(WalletWithdrawlimitInfo walletWithdrawlimitInfo);
}
