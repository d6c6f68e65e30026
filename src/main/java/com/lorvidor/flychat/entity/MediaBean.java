/*
 * Serializable description of a media item: name, int size, path, MIME type and a selection flag.
 * The four-argument constructor fills everything except the flag, while the empty one leaves all
 * fields unset for the setters.
 */
package com.lorvidor.flychat.entity;

import java.io.Serializable;

public class MediaBean implements Serializable {

    public MediaBean() {
    }

    public MediaBean(String name, int size, String path, String mimeType) {
        this.name = name;
        this.size = size;
        this.path = path;
        this.mimeType = mimeType;
    }

    private String mimeType;
    private String name;
    private int size;
    /**
     * Set only through setCheck; false for every newly built instance.
     */
    private boolean check;
    private String path;

    public String getMimeType() {
        return mimeType;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }
}
