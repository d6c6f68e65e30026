package com.lorvidor.flychat.wallet.model;

import java.io.Serializable;

/**
 * A chain the wallet supports (api/v2/wallet/supportedChains), with the ways a wallet of it can be
 * restored (restoreTypes, e.g. MNEMONIC and PRIVKEY), plus the import screen's row state.
 */
public class WalletChainModel implements Serializable {

    private int id;
    private String name;
    /** short name, e.g. ETH */
    private String aliasName;
    private String chainType;
    private String iconUrl;
    private String[] restoreTypes;
    /** group heading text */
    private String title;
    /** row kind */
    private int type;
    /** row background */
    private int backType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAliasName() {
        return aliasName;
    }

    public void setAliasName(String aliasName) {
        this.aliasName = aliasName;
    }

    public String getChainType() {
        return chainType;
    }

    public void setChainType(String chainType) {
        this.chainType = chainType;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String[] getRestoreTypes() {
        return restoreTypes;
    }

    public void setRestoreTypes(String[] restoreTypes) {
        this.restoreTypes = restoreTypes;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getBackType() {
        return backType;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }
}
