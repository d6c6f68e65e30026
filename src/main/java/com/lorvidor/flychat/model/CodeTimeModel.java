/*
 * Holds an int timestamp and an int status, both 0 until set.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class CodeTimeModel implements Serializable {

    /**
     * An int tops out at 2147483647, which is enough for epoch seconds but not for epoch
     * milliseconds.
     */
    private int timestamp;
    private int status;

    public int getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(int timestamp) {
        this.timestamp = timestamp;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
