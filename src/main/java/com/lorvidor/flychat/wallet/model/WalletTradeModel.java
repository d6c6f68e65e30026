package com.lorvidor.flychat.wallet.model;

import java.io.Serializable;

/**
 * One entry of the wallet's bill (api/v2/wallet trade list). tradeType is e.g. SWAP; addtime is in
 * seconds; a swap pays amount of tokenType and gets toAmount of toTokenType.
 */
public class WalletTradeModel implements Serializable {

    private long id;
    private String tradeId;
    private String tradeType;
    private String status;
    /** seconds since 1970 */
    private int addtime;
    private String tokenType;
    private double amount;
    private String toTokenType;
    private double toAmount;
    private String fromAddress;
    private String toAddress;
    private double fee;

    public long getId() {
        return id;
    }

    public String getTradeId() {
        return tradeId;
    }

    public String getTradeType() {
        return tradeType;
    }

    public String getStatus() {
        return status;
    }

    public int getAddtime() {
        return addtime;
    }

    public String getTokenType() {
        return tokenType;
    }

    public double getAmount() {
        return amount;
    }

    public String getToTokenType() {
        return toTokenType;
    }

    public double getToAmount() {
        return toAmount;
    }

    public String getFromAddress() {
        return fromAddress;
    }

    public String getToAddress() {
        return toAddress;
    }

    public double getFee() {
        return fee;
    }
}
