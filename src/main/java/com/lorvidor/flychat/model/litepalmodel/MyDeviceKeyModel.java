package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;

import org.litepal.crud.LitePalSupport;

/**
 * Local snapshot of one of the own account's devices and its public key, to spot new devices.
 */
public class MyDeviceKeyModel extends LitePalSupport implements Serializable {

    private String deviceId;
    private String pk;

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }
}
