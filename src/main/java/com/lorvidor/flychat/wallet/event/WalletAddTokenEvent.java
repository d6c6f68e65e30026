/*
 * Event carrying a list of token type strings and a list of Boolean flags. Each list is kept as
 * the same reference that was passed in, with no copy.
 */
package com.lorvidor.flychat.wallet.event;

import java.util.List;

public class WalletAddTokenEvent {
    private List<String> strTokenTypes;
    private List<Boolean> booleanTokens;

    /**
     * Both lists are set through their setters. Either may be null, since nothing checks them.
     */
    public WalletAddTokenEvent(List<String> strTokenTypes, List<Boolean> booleanTokens) {
        setStrTokenTypes(strTokenTypes);
        setBooleanTokens(booleanTokens);
    }

    public List<String> getStrTokenTypes() {
        return strTokenTypes;
    }

    public void setStrTokenTypes(List<String> strTokenTypes) {
        this.strTokenTypes = strTokenTypes;
    }

    public List<Boolean> getBooleanTokens() {
        return booleanTokens;
    }

    public void setBooleanTokens(List<Boolean> booleanTokens) {
        this.booleanTokens = booleanTokens;
    }
}
