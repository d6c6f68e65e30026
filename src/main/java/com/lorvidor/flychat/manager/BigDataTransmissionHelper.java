/*
 * A process-wide singleton holding a MediaFile list and a MediaMsgModel list. Each setter stores a
 * list reference that later getter calls return unchanged. The stored reference stays until the
 * next set replaces it.
 */
package com.lorvidor.flychat.manager;

import com.lorvidor.flychat.album.data.MediaFile;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;

import java.util.List;

public class BigDataTransmissionHelper {

    private static BigDataTransmissionHelper instance = null;

    /**
     * null until setMediaFileList is called; the setter keeps the caller's list object itself, not
     * a copy.
     */
    private List<MediaFile> mediaFileList;
    /**
     * null until setMediaMsgModels is called; later changes to the caller's list are visible
     * through the getter.
     */
    private List<MediaMsgModel> mediaMsgModels;

    private BigDataTransmissionHelper() {

    }

    public synchronized static BigDataTransmissionHelper getInstance() {
        if (instance == null) {
            instance = new BigDataTransmissionHelper();
        }
        return instance;
    }

    public List<MediaFile> getMediaFileList() {
        return mediaFileList;
    }

    public void setMediaFileList(List<MediaFile> mediaFileList) {
        this.mediaFileList = mediaFileList;
    }

    public List<MediaMsgModel> getMediaMsgModels() {
        return mediaMsgModels;
    }

    public void setMediaMsgModels(List<MediaMsgModel> mediaMsgModels) {
        this.mediaMsgModels = mediaMsgModels;
    }
}
