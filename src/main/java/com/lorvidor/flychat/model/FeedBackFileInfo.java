package com.lorvidor.flychat.model;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import java.io.Serializable;

public class FeedBackFileInfo implements Serializable {

    /**
     * Parses the upload server's answer, {"feedbackUrl": ...}; null when it is not JSON or has no feedbackUrl (an
     * error body with code and message).
     */
    public static FeedBackFileInfo jsonToFile(String json) {
        try {
            FeedBackFileInfo info = new Gson().fromJson(json, FeedBackFileInfo.class);
            return info == null || TextUtils.isEmpty(info.getFeedbackUrl()) ? null : info;
        } catch (JsonSyntaxException e) {
            return null;
        }
    }

    private String feedbackUrl;

    public String getFeedbackUrl() {
        return feedbackUrl;
    }

    public void setFeedbackUrl(String feedbackUrl) {
        this.feedbackUrl = feedbackUrl;
    }
}
