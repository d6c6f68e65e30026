/*
 * Stores one media item as a LitePal row: width, height, duration, web, remote and local paths,
 * status, video type, a GIF flag, two message ids and a position string. Only isPrivate has a
 * setter. Every other field has a getter alone, so through this class it can be read but not
 * assigned.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class GroupImageVideoModel extends LitePalSupport implements Serializable {

    private int isPrivate;
    private int duration;
    private int width;
    private int height;
    private String webPath;
    private String thumbRemotePath;
    private String rawRemotePath;
    private String localthumbRemotePath;
    private String localrawRemotePath;
    private int status;
    private int videoType;
    private long clientMsgId;
    private long msgId;
    /**
     * Kept as a String rather than a number.
     */
    private String poition;
    /**
     * An int flag, like isPrivate, rather than a boolean.
     */
    private int isGif;

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getDuration() {
        return duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public String getWebPath() {
        return webPath;
    }

    public String getThumbRemotePath() {
        return thumbRemotePath;
    }

    public String getRawRemotePath() {
        return rawRemotePath;
    }

    public String getLocalthumbRemotePath() {
        return localthumbRemotePath;
    }

    public String getLocalrawRemotePath() {
        return localrawRemotePath;
    }

    public int getStatus() {
        return status;
    }

    public int getVideoType() {
        return videoType;
    }

    public long getClientMsgId() {
        return clientMsgId;
    }

    public long getMsgId() {
        return msgId;
    }

    public String getPoition() {
        return poition;
    }

    public int getIsGif() {
        return isGif;
    }
}
