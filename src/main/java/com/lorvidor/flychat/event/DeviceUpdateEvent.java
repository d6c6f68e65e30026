/*
 * Wraps a list of DeviceModel objects for posting. The list reference is stored and returned as
 * given, without copying.
 */
package com.lorvidor.flychat.event;

import java.util.List;
import com.lorvidor.flychat.model.DeviceModel;

/**
 * Carries the refreshed list of logged-in devices.
 */
public class DeviceUpdateEvent {
    private List<DeviceModel> deviceModels;

    public DeviceUpdateEvent(List<DeviceModel> deviceModels) {
        this.deviceModels = deviceModels;
    }

    public List<DeviceModel> getDeviceModels() {
        return deviceModels;
    }
}
