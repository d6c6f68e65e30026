/*
 * Holds a raw path and a thumbnail path and parses a JSON answer into a BaseResponse wrapping a
 * MindFileInfo.
 */
package com.lorvidor.flychat.entity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lorvidor.flychat.https.http.BaseResponse;
import java.io.Serializable;

public class MindFileInfo implements Serializable {

    /** Parses the file server's answer, an envelope whose data is a MindFileInfo; null when it is not valid JSON. */
    public static BaseResponse<MindFileInfo> jsonToMind(String json) {
        try {
            // The anonymous TypeToken keeps the generic argument, so Gson builds a MindFileInfo
            // for the data rather than a plain map; a syntax error gives null instead of an
            // exception.
            return new Gson().fromJson(json, new TypeToken<BaseResponse<MindFileInfo>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private String rawPath;
    private String thumbPath;

    public String getRawPath() {
        return rawPath;
    }

    public void setRawPath(String rawPath) {
        this.rawPath = rawPath;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }
}
