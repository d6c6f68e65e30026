/*
 * Mutable bean for one choice in a bill dialog: a display name, token, trade and chain labels, and
 * a selected flag. Every field changes only through its setter, with no checks.
 */
package com.lorvidor.flychat.wallet.model;

public class WalletBillDialogModel {
    private String name;
    private String tokenType;
    private String tradeType;
    /**
     * Starts false, so a new entry shows as unselected until setSelected(true) is called; the
     * field name is capitalised but the accessors are isSelected and setSelected.
     */
    private boolean Selected;
    private String chainName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isSelected() {
        return Selected;
    }

    public void setSelected(boolean selected) {
        Selected = selected;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }
}
