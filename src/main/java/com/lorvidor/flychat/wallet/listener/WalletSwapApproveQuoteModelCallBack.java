/*
 * Callback that hands back a WalletSwapApproveQuoteModel together with an int code.
 */
package com.lorvidor.flychat.wallet.listener;

import com.lorvidor.flychat.wallet.model.WalletSwapApproveQuoteModel;

public interface WalletSwapApproveQuoteModelCallBack {
    public void  callBack(WalletSwapApproveQuoteModel swapApproveQuoteModel,int code);
}
