// Stand-in for the AWS IVS broadcast SDK's Device (the SDK is served by no registry).
package com.amazonaws.ivs.broadcast;

/**
 * A capture device attached to a broadcast session.
 */
public interface Device {

    Descriptor getDescriptor();

    /**
     * What a device is and where it sits.
     */
    final class Descriptor {
        public enum DeviceType {
            CAMERA, MICROPHONE
        }

        public enum Position {
            FRONT, BACK, UNKNOWN
        }

        public final DeviceType type;
        public final Position position;

        public Descriptor(DeviceType type, Position position) {
            this.type = type;
            this.position = position;
        }

        @Override
        public String toString() {
            return type + "/" + position;
        }
    }
}
