/*
 * Holds one flag saying whether swapping is allowed; allowSwap is false until setAllowSwap(true)
 * is called.
 */
package com.lorvidor.flychat.wallet.model;

public class WalletDynamicFunctionsModel {
    private boolean allowSwap;

    public boolean isAllowSwap() {
        return allowSwap;
    }

    public void setAllowSwap(boolean allowSwap) {
        this.allowSwap = allowSwap;
    }
}
