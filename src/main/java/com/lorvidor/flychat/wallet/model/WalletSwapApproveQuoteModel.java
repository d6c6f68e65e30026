/*
 * Serializable quote for the approval step of a swap: the sending address, the contract address,
 * the network fee, and the provider name with its logo. The two fields marked mandatory are not
 * enforced here; an absent one stays null until read.
 */
package com.lorvidor.flychat.wallet.model;

import java.io.Serializable;

public class WalletSwapApproveQuoteModel implements Serializable {
    //mandtory
    private String fromAddress;
    //mandtory
    private String contractAddress;
    /**
     * Defaults to 0.0, so an unset fee reads as zero rather than as missing.
     */
    private double netFee;
    private String provider;
    private String providerLogo;

    public String getFromAddress() {
        return fromAddress;
    }

    public void setFromAddress(String fromAddress) {
        this.fromAddress = fromAddress;
    }

    public String getContractAddress() {
        return contractAddress;
    }

    public void setContractAddress(String contractAddress) {
        this.contractAddress = contractAddress;
    }

    public String getProviderLogo() {
        return providerLogo;
    }

    public void setProviderLogo(String providerLogo) {
        this.providerLogo = providerLogo;
    }

    public String getProvider() {
        return provider;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public double getNetFee() {
        return netFee;
    }

    public void setNetFee(double netFee) {
        this.netFee = netFee;
    }
}
