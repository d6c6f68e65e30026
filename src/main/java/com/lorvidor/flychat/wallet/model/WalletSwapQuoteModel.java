/*
 * Serializable swap quote from one provider: expected output amount, expiry, whether an approval
 * must come first, network and provider fees, maximum slippage and an optional router. Numbers are
 * primitives, so an unset amount, fee or expiry reads 0 rather than missing.
 */
package com.lorvidor.flychat.wallet.model;

import java.io.Serializable;

public class WalletSwapQuoteModel implements Serializable {
    /**
     * The two values providerFeeFrom is compared with; setProviderFeeFrom accepts any String, and
     * comparing as PROVIDERFEEFROM_SRC.equals(getProviderFeeFrom()) yields false for null instead
     * of throwing.
     */
    public static final String PROVIDERFEEFROM_SRC="SRC";
    public static final String PROVIDERFEEFROM_DST="DST";
    //maybe null
    private String router;
    //mandtory
    private boolean needApprove;
    private double toAmount;
    /**
     * Held as a long with no unit stated in this class; 0 when unset.
     */
    private long expiry;

    private String provider;
    private double netFee;
    private String providerLogo;
    private String providerFeeFrom;
    private double providerFee;
    private double maxSlippage;
    public double getToAmount() {
        return toAmount;
    }

    public void setToAmount(double toAmount) {
        this.toAmount = toAmount;
    }

    /**
     * Primitive boolean, so a quote that never sets it reports false, meaning no approval step.
     */
    public boolean isNeedApprove() {
        return needApprove;
    }

    public void setNeedApprove(boolean needApprove) {
        this.needApprove = needApprove;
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

    public String getProviderLogo() {
        return providerLogo;
    }

    public void setProviderLogo(String providerLogo) {
        this.providerLogo = providerLogo;
    }

    public String getProviderFeeFrom() {
        return providerFeeFrom;
    }

    public void setProviderFeeFrom(String providerFeeFrom) {
        this.providerFeeFrom = providerFeeFrom;
    }

    public double getProviderFee() {
        return providerFee;
    }

    public void setProviderFee(double providerFee) {
        this.providerFee = providerFee;
    }

    public double getMaxSlippage() {
        return maxSlippage;
    }

    public void setMaxSlippage(double maxSlippage) {
        this.maxSlippage = maxSlippage;
    }

    public long getExpiry() {
        return expiry;
    }

    public void setExpiry(long expiry) {
        this.expiry = expiry;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }
}
