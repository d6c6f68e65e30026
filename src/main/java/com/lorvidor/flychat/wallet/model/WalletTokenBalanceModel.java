/*
 * Balance reply for one token: the available amount, the amount still confirming, and the
 * underlying token type. The two amounts stay separate, so a total is the caller's sum, e.g. 1.2 +
 * 0.3 = 1.5.
 */
package com.lorvidor.flychat.wallet.model;

public class WalletTokenBalanceModel {
    //可用余额
    private double balance;
    //确认中数值
    private double confirmingAmount;
    //币种基本类型，即底层资产
    private String tokenType;

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public double getConfirmingAmount() {
        return confirmingAmount;
    }

    public void setConfirmingAmount(double confirmingAmount) {
        this.confirmingAmount = confirmingAmount;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }
}
