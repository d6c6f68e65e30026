/*
 * Exception carrying a numeric code with its message; the code stays -1 (DEFAULT_ERROR) unless the
 * two-argument constructor sets it.
 */
package com.belvelor.livepush.exception;

public class LivePushException extends Exception {
    public final static int DEFAULT_ERROR = -1;

    private int code = DEFAULT_ERROR;

    public LivePushException(String message) {
        super(message);
    }

    public LivePushException(int code, String message) {
        this(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
