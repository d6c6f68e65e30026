/*
 * A LitePal-backed record that stores key-related strings (privKey, secretType, secretData,
 * walletType) against a numeric walletId, with plain getters and setters that neither validate nor
 * transform any value.
 */
package com.lorvidor.flychat.wallet.model.litepalmodel;

import org.litepal.crud.LitePalSupport;

public class WalletKeyModel extends LitePalSupport {
    /**
     * Links this row to a wallet by id; nothing here checks that such a wallet exists or that the
     * id is unique.
     */
    private long walletId;
    private String privKey;
    private String secretType;
    private String secretData;
    private String walletType;

    public long getWalletId() {
        return walletId;
    }

    public void setWalletId(long walletId) {
        this.walletId = walletId;
    }

    public String getSecretData() {
        return secretData;
    }

    public void setSecretData(String secretData) {
        this.secretData = secretData;
    }

    public String getSecretType() {
        return secretType;
    }

    public void setSecretType(String secretType) {
        this.secretType = secretType;
    }

    public String getPrivKey() {
        return privKey;
    }

    public void setPrivKey(String privKey) {
        this.privKey = privKey;
    }

    public String getWalletType() {
        return walletType;
    }

    public void setWalletType(String walletType) {
        this.walletType = walletType;
    }
}
