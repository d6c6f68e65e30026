/*
 * Event carrying a polling flag and three token type strings. The constructor sets each through
 * its setter.
 */
package com.lorvidor.flychat.wallet.event;

public class WalletCoinPricesEvent {

    /**
     * The capitalised field is read and written only through isPolling and setPolling.
     */
    private boolean Polling;
    private String lastTokenType, tokenType,firstTokenType;

    /**
     * The parameter order is first, last, then current token type, which differs from the field
     * declaration order. Callers must pass firstTokenType before lastTokenType.
     */
    public WalletCoinPricesEvent(boolean polling, String firstTokenType, String lastTokenType, String tokenType) {
        setPolling(polling);
        setFirstTokenType(firstTokenType);
        setLastTokenType(lastTokenType);
        setTokenType(tokenType);
    }

    public boolean isPolling() {
        return Polling;
    }

    public void setPolling(boolean polling) {
        Polling = polling;
    }

    public String getLastTokenType() {
        return lastTokenType;
    }

    public void setLastTokenType(String lastTokenType) {
        this.lastTokenType = lastTokenType;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getFirstTokenType() {
        return firstTokenType;
    }

    public void setFirstTokenType(String firstTokenType) {
        this.firstTokenType = firstTokenType;
    }
}
