// Stand-in for the AWS IVS player SDK's PlayerException (com.amazonaws:ivs-player, whose native library does not
// load on this JVM): a playback error with its code (an HTTP status when loading failed).
package com.amazonaws.ivs.player;

public class PlayerException extends Exception {
    private final int code;

    public PlayerException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
