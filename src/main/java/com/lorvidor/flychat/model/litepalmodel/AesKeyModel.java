package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * A stored end-to-end AES key (Base64) with the key id it was shared under, for one user or group.
 */
public class AesKeyModel extends LitePalSupport implements Serializable {

    private String aesKey;
    private long keyId;
    private String userOrGroupId;

    public String getAesKey() {
        return aesKey;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public long getKeyId() {
        return keyId;
    }

    public void setKeyId(long keyId) {
        this.keyId = keyId;
    }

    public String getUserOrGroupId() {
        return userOrGroupId;
    }

    public void setUserOrGroupId(String userOrGroupId) {
        this.userOrGroupId = userOrGroupId;
    }
}
