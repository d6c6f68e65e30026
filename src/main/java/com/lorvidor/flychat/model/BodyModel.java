/*
 * Holds a message string and an int code; an unset code reads 0, the same as a code set to 0.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class BodyModel implements Serializable {

    private String message;
    private int code;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
