/*
 * Holds the fields of a login form, each stored by its own setter, except that setAccount also
 * derives the device public key pk from the key pair kept for that account.
 */
package com.lorvidor.flychat.https.http.model;

import android.util.Base64;

import com.lorvidor.flychat.utils.E2EEHelper;

import java.security.KeyPair;

/**
 * Form of profile/login. type 1 = password, 2 = SMS or e-mail code. It carries this device's public key
 * (pk), whose pair is kept under the account (the alias RecMsgManager.saveAesKey unwraps chat keys with).
 */
public class LoginPasswordRequest {
    private String account;
    /**
     * Only setAccount assigns this field; it stays null when no key pair exists for the account.
     */
    private String pk;
    private String password;
    private String areaCode;
    private String checkCode;
    private int type;
    private String deviceId;
    private String deviceType;
    private String deviceName;
    private String deviceAliasName;
    private String os;
    private String osVersion;

    public void setAccount(String account) {
        this.account = account;
        // pk is recomputed on every call, so setting another account replaces the earlier
        // account's key rather than leaving a stale one.
        KeyPair pair = E2EEHelper.INSTANCE.getKeyPair(account);
        // NO_WRAP keeps the Base64 text on one line; for example, a 294-byte encoded key becomes
        // 392 characters with no newline.
        this.pk = pair == null ? null : Base64.encodeToString(pair.getPublic().getEncoded(), Base64.NO_WRAP);
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setDeviceAliasName(String deviceAliasName) {
        this.deviceAliasName = deviceAliasName;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOsVersion(String osVersion) {
        this.osVersion = osVersion;
    }
}
