package com.eltaria;

/**
 * Settings of a call's peer connection.
 */
public class PeerConnectionParameters {
    public final boolean videoCallEnabled;
    public final int videoWidth;
    public final int videoHeight;
    public final int videoFps;
    /** Cap on the video send bitrate in kbps; 0 leaves it to the engine. */
    public final int videoMaxBitrate;
    public final boolean disableBuiltInAEC;
    public final boolean disableBuiltInNS;

    public PeerConnectionParameters(boolean videoCallEnabled) {
        this.videoCallEnabled = videoCallEnabled;
        this.videoWidth = 1280;
        this.videoHeight = 720;
        this.videoFps = 30;
        this.videoMaxBitrate = 1700;
        this.disableBuiltInAEC = false;
        this.disableBuiltInNS = false;
    }
}
