// Stand-in for the AWS IVS broadcast SDK's BroadcastException (the SDK is served by no registry).
package com.amazonaws.ivs.broadcast;

/**
 * An error a broadcast session reports to its listener.
 */
public class BroadcastException extends Exception {
    public BroadcastException(String message) {
        super(message);
    }
}
