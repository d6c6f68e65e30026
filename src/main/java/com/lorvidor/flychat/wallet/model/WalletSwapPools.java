/*
 * Snapshot of one liquidity pool's state: its asset and short code, status, pending inbound
 * amounts, asset and rune balances, unit counts, synth, savers and loan figures, and a depth in
 * basis points. Nearly every quantity is kept as a String, so callers parse it, for example with
 * new BigDecimal(...), before any arithmetic, and a null or non-numeric value only fails at that
 * step. The only boolean field is synth_mint_paused, and AVAILABLE holds the status text
 * "Available" for comparison with status.
 */
package com.lorvidor.flychat.wallet.model;

public class WalletSwapPools {
    /**
     * Static but not final, so it is one shared value and any assignment changes it for every
     * caller; comparing as AVAILABLE.equals(getStatus()) gives false for a null status instead of
     * throwing.
     */
    public static String AVAILABLE = "Available";
    private String asset;
    private String short_code;
    private String status;
    private String pending_inbound_asset;
    private String pending_inbound_rune;
    private String balance_asset;
    private String balance_rune;
    /**
     * pool_units and LP_units are separate Strings; nothing here relates one to the other.
     */
    private String pool_units;
    private String LP_units;
    private String synth_units;
    private String synth_supply;
    private String savers_depth;
    private String savers_units;
    /**
     * Primitive boolean, so a pool whose data never sets it reads false, the same as not paused.
     */
    private boolean synth_mint_paused;//Indicates if new synths cannot be minted if true.
    /**
     * Worked example of the 8-decimal scale: the String "150000000" means 1.5 of the asset, found
     * by dividing the parsed value by 100000000.
     */
    private String synth_supply_remaining; //Approximate remaining supply before the mint of synth for this asset is disabled. Measured in asset (8 decimals).
    private String loan_collateral;
    /**
     * Uses the same 8-decimal scale, so "2500000000" stands for 25 of the asset.
     */
    private String loan_collateral_remaining;//Approximate remaining collateral before lending is disabled. Measured in asset (8 decimals).
    private String loan_cr;
    /**
     * Basis points, where 10000 is 100%: "9500" parses to 9500, and dividing by 10000 gives 0.95,
     * that is 95%.
     */
    private String derived_depth_bps;

    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
    }

    public String getShort_code() {
        return short_code;
    }

    public void setShort_code(String short_code) {
        this.short_code = short_code;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPending_inbound_asset() {
        return pending_inbound_asset;
    }

    public void setPending_inbound_asset(String pending_inbound_asset) {
        this.pending_inbound_asset = pending_inbound_asset;
    }

    public String getPending_inbound_rune() {
        return pending_inbound_rune;
    }

    public void setPending_inbound_rune(String pending_inbound_rune) {
        this.pending_inbound_rune = pending_inbound_rune;
    }

    public String getBalance_asset() {
        return balance_asset;
    }

    public void setBalance_asset(String balance_asset) {
        this.balance_asset = balance_asset;
    }

    public String getBalance_rune() {
        return balance_rune;
    }

    public void setBalance_rune(String balance_rune) {
        this.balance_rune = balance_rune;
    }

    public String getPool_units() {
        return pool_units;
    }

    public void setPool_units(String pool_units) {
        this.pool_units = pool_units;
    }

    public String getLP_units() {
        return LP_units;
    }

    public void setLP_units(String LP_units) {
        this.LP_units = LP_units;
    }

    public String getSynth_units() {
        return synth_units;
    }

    public void setSynth_units(String synth_units) {
        this.synth_units = synth_units;
    }

    public String getSynth_supply() {
        return synth_supply;
    }

    public void setSynth_supply(String synth_supply) {
        this.synth_supply = synth_supply;
    }

    public String getSavers_depth() {
        return savers_depth;
    }

    public void setSavers_depth(String savers_depth) {
        this.savers_depth = savers_depth;
    }

    public String getSavers_units() {
        return savers_units;
    }

    public void setSavers_units(String savers_units) {
        this.savers_units = savers_units;
    }

    public boolean isSynth_mint_paused() {
        return synth_mint_paused;
    }

    public void setSynth_mint_paused(boolean synth_mint_paused) {
        this.synth_mint_paused = synth_mint_paused;
    }

    public String getSynth_supply_remaining() {
        return synth_supply_remaining;
    }

    public void setSynth_supply_remaining(String synth_supply_remaining) {
        this.synth_supply_remaining = synth_supply_remaining;
    }

    public String getLoan_collateral() {
        return loan_collateral;
    }

    public void setLoan_collateral(String loan_collateral) {
        this.loan_collateral = loan_collateral;
    }

    public String getLoan_collateral_remaining() {
        return loan_collateral_remaining;
    }

    public void setLoan_collateral_remaining(String loan_collateral_remaining) {
        this.loan_collateral_remaining = loan_collateral_remaining;
    }

    public String getLoan_cr() {
        return loan_cr;
    }

    public void setLoan_cr(String loan_cr) {
        this.loan_cr = loan_cr;
    }

    public String getDerived_depth_bps() {
        return derived_depth_bps;
    }

    public void setDerived_depth_bps(String derived_depth_bps) {
        this.derived_depth_bps = derived_depth_bps;
    }
}
