/*
 * Carries one media item for a preview: its path and an edited path, its position and page index,
 * a message id, and selected and video flags. Every field is a plain mutable value with no checks,
 * and the class is Serializable.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class PreviewData implements Serializable {

    private String path;
    private int position;
    /**
     * Stays 0 until set, since a long field defaults to zero.
     */
    private long msgId;
    private boolean select;
    private boolean video;
    /**
     * Kept apart from path, so one item can hold both a source file and an edited copy. It stays
     * null until set.
     */
    private String editPath;
    private int pageIndex;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isVideo() {
        return video;
    }

    public void setVideo(boolean video) {
        this.video = video;
    }

    public String getEditPath() {
        return editPath;
    }

    public void setEditPath(String editPath) {
        this.editPath = editPath;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
