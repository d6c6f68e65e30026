/*
 * Bundles what one file send needs: the temporary message record, the media message, a photos
 * view, and an isPhotos flag. It only stores references, and nothing here ties the flag to whether
 * photosView is set, so either can be present without the other.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.view.PhotosView;

public class FlyFileSendModel {
    private MsgTemporaryModel msgTemporaryModel;
    private MediaMsgModel mediaMsgModel;
    private PhotosView photosView;

    private boolean isPhotos;
    public MediaMsgModel getMediaMsgModel() {
        return mediaMsgModel;
    }

    public void setMediaMsgModel(MediaMsgModel mediaMsgModel) {
        this.mediaMsgModel = mediaMsgModel;
    }

    public MsgTemporaryModel getMsgTemporaryModel() {
        return msgTemporaryModel;
    }

    public void setMsgTemporaryModel(MsgTemporaryModel msgTemporaryModel) {
        this.msgTemporaryModel = msgTemporaryModel;
    }

    public PhotosView getPhotosView() {
        return photosView;
    }

    public void setPhotosView(PhotosView photosView) {
        this.photosView = photosView;
    }

    public boolean isPhotos() {
        return isPhotos;
    }

    public void setPhotos(boolean photos) {
        isPhotos = photos;
    }
}
