/*
 * Pairs a long uid with an avatar string, which read 0 and null until their setters run.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class AvatarModel implements Serializable {

    private long uid;
    private String avatar;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
