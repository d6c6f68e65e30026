/*
 * Send-side counterpart of the same-address download entry: it ties a media message and its
 * temporary message record to the circular progress view and photos view that show its upload.
 * FlyFileSendCallbackModel gathers these in a list, so a single send can update every message that
 * uses the same address. All members are plain references with no logic.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.flychat.view.PhotosView;

public class FlyFileSameAddressSendCallbackModel {
    private MediaMsgModel mediaMsgModel;
    private CircularProgressView circleProgress;
    private MsgTemporaryModel msgTemporaryModel;
    private PhotosView photosView;

    public MediaMsgModel getMediaMsgModel() {
        return mediaMsgModel;
    }

    public void setMediaMsgModel(MediaMsgModel mediaMsgModel) {
        this.mediaMsgModel = mediaMsgModel;
    }

    public CircularProgressView getCircleProgress() {
        return circleProgress;
    }

    public void setCircleProgress(CircularProgressView circleProgress) {
        this.circleProgress = circleProgress;
    }

    public PhotosView getPhotosView() {
        return photosView;
    }

    public void setPhotosView(PhotosView photosView) {
        this.photosView = photosView;
    }

    public MsgTemporaryModel getMsgTemporaryModel() {
        return msgTemporaryModel;
    }

    public void setMsgTemporaryModel(MsgTemporaryModel msgTemporaryModel) {
        this.msgTemporaryModel = msgTemporaryModel;
    }
}
