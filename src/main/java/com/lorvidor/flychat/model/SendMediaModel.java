/*
 * Pairs a caption with the local file path of its media. Both are plain strings with getters and
 * setters.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class SendMediaModel implements Serializable {

    private String caption;
    private String localPath;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
