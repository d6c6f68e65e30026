/*
 * Serializable record of a download URL and three ints: versionNum, showUpdate and minVersionNum.
 * The ints stay zero until set. The class compares nothing itself, so any meaning of these values
 * lies with the code that reads it.
 */
package com.lorvidor.flychat.entity.settings;

import java.io.Serializable;

public class VersionEntity implements Serializable {

    private String downloadUrl;
    private int versionNum;
    private int showUpdate;
    private int minVersionNum;

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public int getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(int versionNum) {
        this.versionNum = versionNum;
    }

    public int getShowUpdate() {
        return showUpdate;
    }

    public void setShowUpdate(int showUpdate) {
        this.showUpdate = showUpdate;
    }

    public int getMinVersionNum() {
        return minVersionNum;
    }

    public void setMinVersionNum(int minVersionNum) {
        this.minVersionNum = minVersionNum;
    }
}
