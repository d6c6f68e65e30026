package com.lorvidor.flychat.model.user_fetchKeys;

import com.lorvidor.flychat.model.litepalmodel.ContactPublicKeyInfo;

import java.io.Serializable;
import java.util.List;

/**
 * One user's entry in the user/fetchKeys answer: the uid and the public key of each of the user's devices.
 */
public class UserKey implements Serializable {

    private String uid;
    private List<ContactPublicKeyInfo> keys;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<ContactPublicKeyInfo> getKeys() {
        return keys;
    }

    public void setKeys(List<ContactPublicKeyInfo> keys) {
        this.keys = keys;
    }
}
