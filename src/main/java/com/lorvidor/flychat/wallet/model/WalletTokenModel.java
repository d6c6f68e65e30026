/*
 * Serializable description of one token in the wallet's token list: its base asset and chain,
 * names, icon, market id, asset type code, display switch and separator flag, native and
 * stablecoin flags, swap support and a loading flag. Every field is set and read through a plain
 * accessor with no checks, and the swap fields swapType and isSwap are stored independently of
 * each other.
 */
package com.lorvidor.flychat.wallet.model;

import java.io.Serializable;

public class WalletTokenModel implements Serializable {
    //基层资产名称
    private String asset;
    //基层资产类别
    private String chainType;
    private String aliasName;
    private String fullName;

    /**
     * Long id defaulting to 0 when unset; it is independent of the int id below.
     */
    private long marketId;

    /**
     * token type
     */
    private String tokenType;

    /**
     * token icon url
     */
    private String iconUrl;


    /**
     * token  show switch，or check is or not
     */
    private boolean switchStatus;

    /**
     * int id defaulting to 0; separate from marketId above.
     */
    private int id;

    private String chainName;

    /**
     * assets type. 0 all asset
     * 1:  represents evm layer 2;
     * 2: represents stable coin ；
     * 3: represents ci asset;
     * 4: represents evm asset
     * 5：one orther；
     */
    private int type;

    //別表中是否顯示上下線分隔線
    private boolean line;

    //If it is the original currency
    private boolean nativeCoin;
    //Is it a stablecoin
    private boolean stableCoin;

    //swap type, 0 form and to, 1 is form.  other to ,and dont swap
    private int swapType;

    //If support swap
    private boolean isSwap;
    private boolean ivLoading;


    public String getAsset() {
        return asset;
    }

    public void setAsset(String asset) {
        this.asset = asset;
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

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public boolean isStableCoin() {
        return stableCoin;
    }

    public void setStableCoin(boolean stableCoin) {
        this.stableCoin = stableCoin;
    }

    /**
     * Primitive boolean, so a token never switched reads false.
     */
    public boolean isSwitchStatus() {
        return switchStatus;
    }

    public void setSwitchStatus(boolean switchStatus) {
        this.switchStatus = switchStatus;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Returns the raw type code without a range check; an unset field reads 0, which the type list
     * calls all asset.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isLine() {
        return line;
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    public boolean isNativeCoin() {
        return nativeCoin;
    }

    public void setNativeCoin(boolean nativeCoin) {
        this.nativeCoin = nativeCoin;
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

    public boolean isIvLoading() {
        return ivLoading;
    }

    public void setIvLoading(boolean ivLoading) {
        this.ivLoading = ivLoading;
    }


    /**
     * Returns the raw code with no check; an unset field reads 0, which the swapType note lists as
     * the from-and-to case, so a default instance claims both directions.
     */
    public int getSwapType() {
        return swapType;
    }

    public void setSwapType(int swapType) {
        this.swapType = swapType;
    }

    /**
     * Accessors are isSwap and setSwap for the field isSwap; nothing ties it to swapType, so a
     * token can hold isSwap false with swapType 0.
     */
    public boolean isSwap() {
        return isSwap;
    }

    public void setSwap(boolean swap) {
        isSwap = swap;
    }

    public long getMarketId() {
        return marketId;
    }

    public void setMarketId(long marketId) {
        this.marketId = marketId;
    }
}
