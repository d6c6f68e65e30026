/*
 * Checked exception for pull failures, optionally carrying the numeric code from the player.
 */
package com.belvelor.livepull.exception;

public class PullException extends Exception {

    private int code;

    public PullException(String message) {
        super(message);
    }

    public PullException(int code, String message) {
        super(message);
        this.code = code;
    }
}
