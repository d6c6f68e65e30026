/*
 * Serializable record tying a header name string and an address string to an OkHttp Call object.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class HttpCall implements Serializable {

    private String headerActName;
    /**
     * Transient, so Java serialization skips it: a deserialized copy keeps both strings but holds
     * null here.
     */
    private transient okhttp3.Call call;
    private String address;

    public String getHeaderActName() {
        return headerActName;
    }

    public void setHeaderActName(String headerActName) {
        this.headerActName = headerActName;
    }

    public okhttp3.Call getCall() {
        return call;
    }

    public void setCall(okhttp3.Call call) {
        this.call = call;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
