/*
 * Holds a single int, data, with a getter and setter, and is Serializable.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class ShanData implements Serializable {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
