/*
 * Wraps a list of DeviceModel entries, which reads null rather than empty until setDevices is
 * called.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;
import java.util.List;

public class DeviceRootModel implements Serializable {

    private List<DeviceModel> devices;

    public List<DeviceModel> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceModel> devices) {
        this.devices = devices;
    }
}
