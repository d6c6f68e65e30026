package com.lorvidor.flychat.entity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import java.io.Serializable;

public class StickerFileInfo implements Serializable {

    /**
     * Parses the upload server's answer, {"stickerUrl": ...}; null when it is not JSON or has no stickerUrl (an
     * error body with code and message).
     */
    public static StickerFileInfo jsonToFile(String json) {
        try {
            StickerFileInfo info = new Gson().fromJson(json, StickerFileInfo.class);
            return info == null || TextUtils.isEmpty(info.getStickerUrl()) ? null : info;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private String stickerUrl;

    public String getStickerUrl() {
        return stickerUrl;
    }

    public void setStickerUrl(String stickerUrl) {
        this.stickerUrl = stickerUrl;
    }
}
