/*
 * Fee breakdown nested in a swap quote: affiliate, liquidity, outbound and total fees as Strings
 * with the asset they are counted in, plus slippage and total in basis points as doubles.
 */
package com.lorvidor.flychat.wallet.model;

public class WalletSwapThorchainQuote_fees {
    private String affiliate;
    private String asset;
    private String liquidity;
    private String outbound;

    /**
     * Basis points, where 10000 is 100%; 0.0 when unset.
     */
    private double slippage_bps;
    private String total;
    private double total_bps;

    public String getAffiliate() {
        return affiliate;
    }

    public void setAffiliate(String affiliate) {
        this.affiliate = affiliate;
    }

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getLiquidity() {
        return liquidity;
    }

    public void setLiquidity(String liquidity) {
        this.liquidity = liquidity;
    }

    public String getOutbound() {
        return outbound;
    }

    public void setOutbound(String outbound) {
        this.outbound = outbound;
    }

    /**
     * Returns a Double boxed from the primitive field, so it is never null; getTotal_bps works the
     * same way.
     */
    public Double getSlippage_bps() {
        return slippage_bps;
    }

    public void setSlippage_bps(double slippage_bps) {
        this.slippage_bps = slippage_bps;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public Double getTotal_bps() {
        return total_bps;
    }

    public void setTotal_bps(double total_bps) {
        this.total_bps = total_bps;
    }
}
