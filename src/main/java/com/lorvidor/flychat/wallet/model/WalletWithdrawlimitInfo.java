package com.lorvidor.flychat.wallet.model;

import java.io.Serializable;

/**
 * Limits of a withdrawal or transfer of one token (api/v2/wallet withdraw limit info): the amount
 * must lie between minAmount and maxAmount; platformFee and netFee are charged on top.
 */
public class WalletWithdrawlimitInfo implements Serializable {

    private String tokenType;
    private double minAmount;
    private double maxAmount;
    private double platformFee;
    private double netFee;

    public String getTokenType() {
        return tokenType;
    }

    public double getMinAmount() {
        return minAmount;
    }

    public double getMaxAmount() {
        return maxAmount;
    }

    public double getPlatformFee() {
        return platformFee;
    }

    public double getNetFee() {
        return netFee;
    }
}
