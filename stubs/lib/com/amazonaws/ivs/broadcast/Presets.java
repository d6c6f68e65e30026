// Stand-in for the AWS IVS broadcast SDK's Presets (the SDK is served by no registry).
package com.amazonaws.ivs.broadcast;

import android.content.Context;

/**
 * Ready-made configurations and device sets.
 */
public final class Presets {
    private Presets() {
    }

    public static final class Configuration {
        public static final BroadcastConfiguration BASIC_PORTRAIT = new BroadcastConfiguration(720, 1280);

        private Configuration() {
        }
    }

    public static final class Devices {
        private Devices() {
        }

        /**
         * The front camera (first) and the microphone.
         */
        public static Device.Descriptor[] FRONT_CAMERA(Context context) {
            return new Device.Descriptor[]{
                    new Device.Descriptor(Device.Descriptor.DeviceType.CAMERA, Device.Descriptor.Position.FRONT),
                    new Device.Descriptor(Device.Descriptor.DeviceType.MICROPHONE, Device.Descriptor.Position.UNKNOWN)};
        }

        public static Device.Descriptor[] MICROPHONE(Context context) {
            return new Device.Descriptor[]{
                    new Device.Descriptor(Device.Descriptor.DeviceType.MICROPHONE, Device.Descriptor.Position.UNKNOWN)};
        }
    }
}
