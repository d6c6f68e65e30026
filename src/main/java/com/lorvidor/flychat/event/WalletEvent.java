/*
 * Carries one wallet update, keyed by a type string such as start, price-and-gain or balance. Each
 * constructor fills the fields for one case through the setters, and the rest stay null, zero or
 * false. The six-argument form bundles a token name, a USD price, a gain, a total price and a
 * balance. The other forms carry a property string, a first flag or a whole wallet model.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.wallet.model.WalletModel;

public class WalletEvent {
    /**
     * Type values; the constructors accept any string without checking it against these.
     */
    public static final String START = "start";
    public static final String PRICEINUSD_GAIN = "priceInUsd_gain";
    public static final String BALANCE = "balance";

    /**
     * 钱包类型创建  备份  导入  等信息
     */
    private String allProperty;
    private String type;
    //市场USD价格
    private double priceInUsd;
    //24小时涨跌幅
    private double gain;
    private String tokenType;
    private double balance;
    private double allPrice;

    private WalletModel model;

    /**
     * Public as well as having accessors, so it can be set directly or through setFirst.
     */
    public boolean first;

    /**
     * Type comes first in the arguments even though allProperty is assigned first. The two setter
     * calls are independent, so their order does not change the result.
     */
    public WalletEvent(String type, String allProperty) {
        setAllProperty(allProperty);
        setType(type);
    }

    /**
     * 钱包类型无备份等信息
     */
    public WalletEvent(String type) {
        setType(type);
    }

    public WalletEvent(String type, boolean first) {
        setType(type);
        setFirst(first);
    }

    /**
     * After the name, the arguments are price, gain, total price and then balance. This puts
     * all_price before balance, the reverse of the field order, so a swapped call would still
     * compile.
     */
    public WalletEvent(String type,String name, double priceInUsd, double gain, double all_price, double balance) {
        setType(type);
        setTokenType(name);
        setPriceInUsd(priceInUsd);
        setGain(gain);
        setAllPrice(all_price);
        setBalance(balance);
    }

    public WalletEvent(String type, WalletModel model) {
        setType(type);
        setModel(model);
    }

    /**
     * 获取信息
     */
    public String getAllProperty() {
        return allProperty;
    }

    public void setAllProperty(String allProperty) {
        this.allProperty = allProperty;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public double getPriceInUsd() {
        return priceInUsd;
    }

    public void setPriceInUsd(double priceInUSD) {
        this.priceInUsd = priceInUSD;
    }

    public double getGain() {
        return gain;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public WalletModel getModel() {
        return model;
    }

    public void setModel(WalletModel mode) {
        this.model = mode;
    }

    public double getAllPrice() {
        return allPrice;
    }

    public void setAllPrice(double allPrice) {
        this.allPrice = allPrice;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public boolean isFirst() {
        return first;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
