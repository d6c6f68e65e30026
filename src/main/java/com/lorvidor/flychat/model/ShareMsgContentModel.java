/*
 * Holds the body of a shared message: text, width, height and duration, thumbnail and raw remote
 * paths, and a file's name, remote path and size. Nothing here ties fields to one kind of message,
 * so fields that are never set stay null or 0.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class ShareMsgContentModel implements Serializable {

    private String textMsg;
    private int width;
    private int height;
    private String thumbRemotePath;
    private String rawRemotePath;
    private int duration;
    private String filename;
    /**
     * remotepath is separate from rawRemotePath and thumbRemotePath, and nothing here copies one
     * into another.
     */
    private String remotepath;
    /**
     * An int, so the largest size it can hold is 2,147,483,647.
     */
    private int size;

    public String getTextMsg() {
        return textMsg;
    }

    public void setTextMsg(String textMsg) {
        this.textMsg = textMsg;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getThumbRemotePath() {
        return thumbRemotePath;
    }

    public void setThumbRemotePath(String thumbRemotePath) {
        this.thumbRemotePath = thumbRemotePath;
    }

    public String getRawRemotePath() {
        return rawRemotePath;
    }

    public void setRawRemotePath(String rawRemotePath) {
        this.rawRemotePath = rawRemotePath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getRemotepath() {
        return remotepath;
    }

    public void setRemotepath(String remotepath) {
        this.remotepath = remotepath;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
