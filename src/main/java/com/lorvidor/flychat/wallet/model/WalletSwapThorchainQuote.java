/*
 * Swap quote with snake_case fields and one nested fee breakdown. Amounts, thresholds and the
 * inbound confirmation block count are Strings to be parsed by the caller, while delays, seconds
 * and slippage are doubles and expiry is a long. A reply can carry warning or error text, and
 * nothing here checks which fields are filled.
 */
package com.lorvidor.flychat.wallet.model;

public class WalletSwapThorchainQuote {
    private String dust_threshold;
    /**
     * Output amount as a String; parse it, for example with new BigDecimal, before any arithmetic
     * or comparison.
     */
    private String expected_amount_out;
    /**
     * Kept alongside expected_amount_out; nothing here chooses between the two, so the caller
     * picks the streaming or plain figure.
     */
    private String expected_amount_out_streaming;
    private long expiry;
    /**
     * Null until setFees is called, so getFees().getTotal() throws a NullPointerException on a
     * quote without fees; check getFees() first.
     */
    private WalletSwapThorchainQuote_fees fees;
    private String router;
    /**
     * inbound_address, router and memo are separate Strings; nothing here checks that they are set
     * together.
     */
    private String inbound_address;
    /**
     * A String, unlike outbound_delay_blocks and streaming_swap_blocks, which are doubles; each
     * block count must be read with its own getter's type.
     */
    private String inbound_confirmation_blocks;
    /**
     * Seconds as a double, separate from the block count; nothing here converts blocks to seconds.
     */
    private double inbound_confirmation_seconds;
    private double max_streaming_quantity;
    private String memo;
    private String notes;
    private double outbound_delay_blocks;
    private double outbound_delay_seconds;
    private String recommended_min_amount_in;
    /**
     * Basis points, where 10000 is 100%: a value of 150 means 1.5% slippage.
     */
    private double slippage_bps;
    private double streaming_slippage_bps;
    private double streaming_swap_blocks;
    /**
     * Held on its own; it is not computed here from the inbound and outbound second fields.
     */
    private double total_swap_seconds;
    /**
     * warning and error are free text, null unless set; this class has no status code, so a
     * non-null error is the only failure marker it holds.
     */
    private String warning;
    private String error;

    public String getDust_threshold() {
        return dust_threshold;
    }

    public void setDust_threshold(String dust_threshold) {
        this.dust_threshold = dust_threshold;
    }

    public String getExpected_amount_out() {
        return expected_amount_out;
    }

    public void setExpected_amount_out(String expected_amount_out) {
        this.expected_amount_out = expected_amount_out;
    }

    public String getExpected_amount_out_streaming() {
        return expected_amount_out_streaming;
    }

    public void setExpected_amount_out_streaming(String expected_amount_out_streaming) {
        this.expected_amount_out_streaming = expected_amount_out_streaming;
    }

    public long getExpiry() {
        return expiry;
    }

    public void setExpiry(int expiry) {
        this.expiry = expiry;
    }

    public WalletSwapThorchainQuote_fees getFees() {
        return fees;
    }

    public void setFees(WalletSwapThorchainQuote_fees fees) {
        this.fees = fees;
    }

    public String getRouter() {
        return router;
    }

    public void setRouter(String router) {
        this.router = router;
    }

    public String getInbound_address() {
        return inbound_address;
    }

    public void setInbound_address(String inbound_address) {
        this.inbound_address = inbound_address;
    }

    public String getInbound_confirmation_blocks() {
        return inbound_confirmation_blocks;
    }

    public void setInbound_confirmation_blocks(String inbound_confirmation_blocks) {
        this.inbound_confirmation_blocks = inbound_confirmation_blocks;
    }

    public double getInbound_confirmation_seconds() {
        return inbound_confirmation_seconds;
    }

    public void setInbound_confirmation_seconds(double inbound_confirmation_seconds) {
        this.inbound_confirmation_seconds = inbound_confirmation_seconds;
    }

    public double getMax_streaming_quantity() {
        return max_streaming_quantity;
    }

    public void setMax_streaming_quantity(double max_streaming_quantity) {
        this.max_streaming_quantity = max_streaming_quantity;
    }

    public String getMemo() {
        return memo;
    }

    public void setMemo(String memo) {
        this.memo = memo;
    }

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public double getOutbound_delay_blocks() {
        return outbound_delay_blocks;
    }

    public void setOutbound_delay_blocks(double outbound_delay_blocks) {
        this.outbound_delay_blocks = outbound_delay_blocks;
    }

    public double getOutbound_delay_seconds() {
        return outbound_delay_seconds;
    }

    public void setOutbound_delay_seconds(double outbound_delay_seconds) {
        this.outbound_delay_seconds = outbound_delay_seconds;
    }

    public String getRecommended_min_amount_in() {
        return recommended_min_amount_in;
    }

    public void setRecommended_min_amount_in(String recommended_min_amount_in) {
        this.recommended_min_amount_in = recommended_min_amount_in;
    }

    public double getSlippage_bps() {
        return slippage_bps;
    }

    public void setSlippage_bps(double slippage_bps) {
        this.slippage_bps = slippage_bps;
    }

    public double getStreaming_slippage_bps() {
        return streaming_slippage_bps;
    }

    public void setStreaming_slippage_bps(double streaming_slippage_bps) {
        this.streaming_slippage_bps = streaming_slippage_bps;
    }

    public double getStreaming_swap_blocks() {
        return streaming_swap_blocks;
    }

    public void setStreaming_swap_blocks(double streaming_swap_blocks) {
        this.streaming_swap_blocks = streaming_swap_blocks;
    }

    public double getTotal_swap_seconds() {
        return total_swap_seconds;
    }

    public void setTotal_swap_seconds(double total_swap_seconds) {
        this.total_swap_seconds = total_swap_seconds;
    }

    public String getWarning() {
        return warning;
    }

    public void setWarning(String warning) {
        this.warning = warning;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
