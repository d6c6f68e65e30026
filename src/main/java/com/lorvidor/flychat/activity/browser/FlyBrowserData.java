package com.lorvidor.flychat.activity.browser;

import java.io.Serializable;

/**
 * One picture or video shown by FlyBrowserActivity (passed in the "BROWSERDATAS" extra).
 * type 3 is a video, anything else a picture; the urls may be local paths or remote addresses.
 */
public class FlyBrowserData implements Serializable {

    private int type;
    private String thumbUrl;
    private String rawUrl;
    private long clientMsgId;
    /** Video length in seconds. */
    private int duration;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public String getRawUrl() {
        return rawUrl;
    }

    public void setRawUrl(String rawUrl) {
        this.rawUrl = rawUrl;
    }

    public long getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(long clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
