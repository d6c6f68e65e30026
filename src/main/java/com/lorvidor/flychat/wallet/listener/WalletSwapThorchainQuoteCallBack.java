/*
 * Callback that hands back a WalletSwapThorchainQuote together with an int code.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletSwapThorchainQuote;

public interface WalletSwapThorchainQuoteCallBack {
    public void callBack(WalletSwapThorchainQuote walletSwapThorchainQuote, int code);
}
