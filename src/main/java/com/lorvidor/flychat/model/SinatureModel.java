/*
 * Pairs a uid, held as a long, with a signature string. Both have getters and setters, and the
 * class is Serializable.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class SinatureModel implements Serializable {

    private long uid;
    private String signature;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }
}
