/*
 * Describes one device: alias and device name, an os string, a long did and addtime, and the
 * currentDevice and rightMenuOpen flags.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class DeviceModel implements Serializable {

    /**
     * deviceAliasName and deviceName are separate strings; nothing here falls back from one to the
     * other when one is null.
     */
    private String deviceAliasName;
    private String deviceName;
    private String os;
    private boolean currentDevice;
    private long did;
    /**
     * A long, so addtime fits epoch milliseconds as well as seconds.
     */
    private long addtime;
    /**
     * Starts false, and like every non-transient field it is written out whenever the model is
     * serialized.
     */
    private boolean rightMenuOpen;

    public String getDeviceAliasName() {
        return deviceAliasName;
    }

    public void setDeviceAliasName(String deviceAliasName) {
        this.deviceAliasName = deviceAliasName;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getOs() {
        return os;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public boolean isCurrentDevice() {
        return currentDevice;
    }

    public void setCurrentDevice(boolean currentDevice) {
        this.currentDevice = currentDevice;
    }

    public long getDid() {
        return did;
    }

    public void setDid(long did) {
        this.did = did;
    }

    public long getAddtime() {
        return addtime;
    }

    public void setAddtime(long addtime) {
        this.addtime = addtime;
    }

    public boolean isRightMenuOpen() {
        return rightMenuOpen;
    }

    public void setRightMenuOpen(boolean rightMenuOpen) {
        this.rightMenuOpen = rightMenuOpen;
    }
}
