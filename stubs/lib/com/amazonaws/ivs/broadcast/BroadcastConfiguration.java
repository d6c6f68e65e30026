// Stand-in for the AWS IVS broadcast SDK's BroadcastConfiguration (the SDK is served by no registry).
package com.amazonaws.ivs.broadcast;

/**
 * The video size a session would encode at.
 */
public class BroadcastConfiguration {
    public final int width;
    public final int height;

    public BroadcastConfiguration(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
