package com.lorvidor.flychat.wallet.model;

import java.io.Serializable;

/**
 * One wallet of the user, as the server's wallet list (api/v2/wallet/walletList) gives it, plus
 * the list screen's row state (type, backType, title, showTitle, line, selected) that WalletHelper
 * sets. walletType is "MULTI" (from a mnemonic, several chains) or "SINGLE"; secretType is
 * "MNEMONIC" or "PRIVKEY".
 */
public class WalletInfoModel implements Serializable {

    /** server id of the wallet */
    private long id;
    private String walletName;
    /** MULTI or SINGLE */
    private String walletType;
    /** MNEMONIC or PRIVKEY */
    private String secretType;
    /** chain of a SINGLE wallet */
    private String chainType;
    private String iconUrl;
    /** row kind in the wallet list (WalletHelper TOP_TYPE for a group heading) */
    private int type;
    /** row background: top, bottom, middle or single */
    private int backType;
    /** group heading text */
    private String title;
    private boolean showTitle;
    private boolean line;
    /** the current wallet */
    private boolean selected;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getWalletName() {
        return walletName;
    }

    public void setWalletName(String walletName) {
        this.walletName = walletName;
    }

    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }

    public String getSecretType() {
        return secretType;
    }

    public void setSecretType(String secretType) {
        this.secretType = secretType;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
    }

    public boolean isLine() {
        return line;
    }

    public void setLine(boolean line) {
        this.line = line;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
