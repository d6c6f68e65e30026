// Stand-in for the AWS IVS broadcast SDK's ImageDevice (the SDK is served by no registry).
package com.amazonaws.ivs.broadcast;

/**
 * A camera: a device with a preview view.
 */
public interface ImageDevice extends Device {
    ImagePreviewView getPreviewView();
}
