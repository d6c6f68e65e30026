/*
 * A LitePal-backed record describing one swap entry of a wallet: wallet id, swap and token types,
 * chain data, display name, icon, balance and decimal count. Getters and setters pass values
 * straight through. It is also Serializable, so an instance can be carried whole through Java
 * serialization, such as an Android Bundle extra. The fields declared at the bottom belong to the
 * same record as those at the top.
 */
package com.lorvidor.flychat.wallet.model.litepalmodel;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

public class WalletSwapModel extends LitePalSupport implements Serializable {
    private long walletId;
    private String swapType;
    /**
     * tokenType and chainType start as empty strings rather than null, so a freshly built record
     * can be compared or concatenated without a null check.
     */
    private String tokenType = "";
    private String chainType = "";
    /**
     * Starts at 8 until a caller sets another value; kept as a plain int with no range check.
     */
    private int decimals = 8;

    public long getWalletId() {
        return walletId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public String getSwapType() {
        return swapType;
    }

    public void setSwapType(String swapType) {
        this.swapType = swapType;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Held as a double, so the amount is binary floating point rather than an exact decimal value.
     */
    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getChainType() {
        return chainType;
    }

    public void setChainType(String chainType) {
        this.chainType = chainType;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    /**
     * Declared after the accessors but part of the same record as the fields above.
     */
    private String aliasName;
    private String chainName;
    private String iconUrl;
    private double balance;
}
