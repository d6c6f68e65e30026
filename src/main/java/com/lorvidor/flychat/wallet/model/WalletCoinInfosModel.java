/*
 * Serializable, mutable record of one coin held in a wallet: its address and chain, name labels
 * and icon, balance and pending amount, USD unit price and total value, 24-hour change, and
 * several display flags. Raw numbers and their String display twins sit side by side, and no
 * member derives one from the other, so whoever fills an instance sets both. Each field is reached
 * only through a getter and setter pair with no validation, so null, negative or NaN values are
 * stored as given. All fields are primitives or Strings, which keeps the whole object
 * serializable.
 */
package com.lorvidor.flychat.wallet.model;

import java.io.Serializable;

public class WalletCoinInfosModel implements Serializable {
    private String address;

    private String chainName;
    /**
     * base asset name
     */
    private String chainType;

    private String tokenType;
    private String aliasName;
    private String fullName;
    /**
     * Defaults to 0.0 and is kept apart from confirmingAmount; no member here adds the two, so any
     * total that includes pending funds is computed by the caller.
     */
    private double balance;
    /**
     * Defaults to 0; no member here applies it to balance or strBalance, so any scaling by
     * decimals happens outside this class.
     */
    private int decimals;
    private String iconUrl;

    private int position;

    /**
     * If it is native coin
     */
    private boolean nativeCoin;
    /**
     * assets type. 0 all asset
     * 1:  represents evm layer 2;
     * 2: represents stable coin ；
     * 3: represents ci asset;
     * 4: represents evm asset
     * 5：one orther；
     */
    private int type;
    /**
     * Confirming transfer amount
     */
    private double confirmingAmount;

    /**
     * setPriceInUsd leaves strPriceInUsd and allPrice untouched, so the price text keeps its
     * "0.00" default, or its last value, until it is set on its own.
     */
    private double priceInUsd;
    //time stamp
    private long time;
    //coin price
    private String strPriceInUsd = "0.00";
    /**
     * Both price strings start as "0.00" rather than null, so a fresh instance already has
     * printable text; strBalance below has no default and is null until setStrBalance is called.
     */
    private String strAllPrice = "0.00";
    private String strBalance;

    /**
     * 24Hour rate of change
     */
    private double gain;
    /**
     * Starts as "0.00%" and is never derived from gain; after setGain(0.05) this text still reads
     * "0.00%" until setStrGain is called.
     */
    private String strGain = "0.00%";

    /**
     * Rate of increase/description
     */
    private boolean green;
    /**
     * Defaults to false; nothing here sets it from balance or confirmingAmount, so the flag is
     * whatever the caller last stored.
     */
    private boolean balanceAbnormal;

    private boolean line;

    /**
     * Wallet assets checked
     */
    private boolean choose;

    /**
     * If it is a stablecoin
     */
    private boolean stableCoin;
    private boolean sum;

    /**
     * balanceType and priceInUsdType are free-form Strings; this class defines no set of accepted
     * values and both start null.
     */
    private String balanceType;

    private String priceInUsdType;
    /**
     * Asset Quantity * USD Price
     */
    private double allPrice;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getChainType() {
        return chainType;
    }

    public void setChainType(String chainType) {
        this.chainType = chainType;
    }

    public String getTokenType() {
        return tokenType;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public double getBalance() {
        return balance;
    }

    public void setBalance(double balance) {
        this.balance = balance;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    /**
     * Returns the raw code with no range check; an unset field reads 0, which the list on the type
     * field calls all asset.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public double getPriceInUsd() {
        return priceInUsd;
    }

    public void setPriceInUsd(double priceInUsd) {
        this.priceInUsd = priceInUsd;
    }

    public double getGain() {
        return gain;
    }

    public void setGain(double gain) {
        this.gain = gain;
    }

    public boolean isGreen() {
        return green;
    }

    public void setGreen(boolean green) {
        this.green = green;
    }

    public boolean isLine() {
        return line;
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    public String getStrGain() {
        return strGain;
    }

    public void setStrGain(String strGain) {
        this.strGain = strGain;
    }

    public String getStrPriceInUsd() {
        return strPriceInUsd;
    }

    public void setStrPriceInUsd(String strPriceInUsd) {
        this.strPriceInUsd = strPriceInUsd;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public double getConfirmingAmount() {
        return confirmingAmount;
    }

    public void setConfirmingAmount(double confirmingAmount) {
        this.confirmingAmount = confirmingAmount;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDecimals() {
        return decimals;
    }

    public void setDecimals(int decimals) {
        this.decimals = decimals;
    }

    public boolean isStableCoin() {
        return stableCoin;
    }

    public void setStableCoin(boolean stableCoin) {
        this.stableCoin = stableCoin;
    }

    public String getBalanceType() {
        return balanceType;
    }

    public void setBalanceType(String balanceType) {
        this.balanceType = balanceType;
    }

    public String getPriceInUsdType() {
        return priceInUsdType;
    }

    public void setPriceInUsdType(String priceInUsdType) {
        this.priceInUsdType = priceInUsdType;
    }

    public String getStrAllPrice() {
        return strAllPrice;
    }

    public void setStrAllPrice(String strAllPrice) {
        this.strAllPrice = strAllPrice;
    }

    public String getStrBalance() {
        return strBalance;
    }

    public void setStrBalance(String strBalance) {
        this.strBalance = strBalance;
    }

    public double getAllPrice() {
        return allPrice;
    }

    /**
     * Stores the value as given. The allPrice comment describes it as balance times priceInUsd,
     * e.g. 2.5 coins at 1000 USD gives 2500, but the caller computes that and must set it again
     * after either factor changes.
     */
    public void setAllPrice(double allPrice) {
        this.allPrice = allPrice;
    }

    public boolean isNativeCoin() {
        return nativeCoin;
    }

    public void setNativeCoin(boolean nativeCoin) {
        this.nativeCoin = nativeCoin;
    }

    public boolean isSum() {
        return sum;
    }

    public void setSum(boolean sum) {
        this.sum = sum;
    }

    public boolean isBalanceAbnormal() {
        return balanceAbnormal;
    }

    public void setBalanceAbnormal(boolean balanceAbnormal) {
        this.balanceAbnormal = balanceAbnormal;
    }

    public String getFullName() {
        return fullName;
    }

    public void setFullName(String fullName) {
        this.fullName = fullName;
    }

    public String getChainName() {
        return chainName;
    }

    public void setChainName(String chainName) {
        this.chainName = chainName;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
