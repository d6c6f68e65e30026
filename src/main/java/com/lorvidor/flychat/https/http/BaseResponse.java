package com.lorvidor.flychat.https.http;

/**
 * The server's answer envelope: code 0 is success, data holds the result.
 */
public class BaseResponse<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }
}
