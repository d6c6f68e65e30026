package com.lorvidor.flychat.wallet.model;

import java.io.Serializable;

/**
 * One row of the price list: whether the price rose.
 */
public class WalletPriceModel implements Serializable {

    private boolean rise;

    public boolean isRise() {
        return rise;
    }
}
