package com.eltaria;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A signalling message relayed from another party: a JSON offer, answer or candidate(s).
 */
public class IMSignalingInfo {
    private final String message;
    private final String uid;

    public IMSignalingInfo(String message, String uid) {
        this.message = message;
        this.uid = uid;
    }

    public String getMessage() {
        return message;
    }

    public String getUid() {
        return uid;
    }

    public JSONObject toJavaObject() throws JSONException {
        return new JSONObject(message);
    }
}
