package com.lorvidor.flychat.https.http;

/**
 * A failed request: the server's code and message (or a transport error's message), and the
 * envelope's data when the server sent one with the error.
 */
public class ResponseErrorException extends Exception {
    private final int errorCode;
    private Object data;

    public ResponseErrorException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
