/*
 * Callback that hands back a WalletSwapQuoteModel together with an int code.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletSwapQuoteModel;

public interface WalletSwapQuoteModelCallBack {
    public void  callBack(WalletSwapQuoteModel walletSwapQuoteModel,int code);
}
