package com.lorvidor.flychat.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import java.io.Serializable;

public class AvatarInfo implements Serializable {

    /**
     * Parses the upload server's answer, {"avatar": ...} or the API envelope {code, message, data: {"avatar": ...}};
     * null when it is not JSON or has no avatar (an error body with code and message).
     */
    public static AvatarInfo jsonToAvatar(String json) {
        try {
            JsonElement root = JsonParser.parseString(json);
            if (root.isJsonObject() && root.getAsJsonObject().get("data") instanceof JsonObject) {
                root = root.getAsJsonObject().get("data");
            }
            AvatarInfo info = new Gson().fromJson(root, AvatarInfo.class);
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
