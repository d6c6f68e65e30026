package com.lorvidor.flychat.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import java.io.Serializable;

public class AvatarInfo implements Serializable {

    /**
     * Parses the upload server's answer, {"avatar": ...}; null when it is not JSON or has no avatar (an
     * error body with code and message).
     */
    public static AvatarInfo jsonToAvatar(String json) {
        try {
            AvatarInfo info = new Gson().fromJson(json, AvatarInfo.class);
            return info == null || TextUtils.isEmpty(info.getAvatar()) ? null : info;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
