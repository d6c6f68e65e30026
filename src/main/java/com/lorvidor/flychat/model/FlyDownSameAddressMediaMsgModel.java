/*
 * Pairs one media message with the percentage text, circular progress view and photos view that
 * display it, for a message whose file shares its download address with another.
 * FlyDownMediaMsgModel keeps a list of these, so one download can update the views of every such
 * message. It holds references only and performs no updates itself.
 */
package com.lorvidor.flychat.model;

import android.widget.TextView;

import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.flychat.view.PhotosView;

public class FlyDownSameAddressMediaMsgModel {
    private MediaMsgModel mediaMsgModel;
    private TextView tv;
    private CircularProgressView circularProgressView;
    private PhotosView photosView;

    public MediaMsgModel getMediaMsgModel() {
        return mediaMsgModel;
    }

    public void setMediaMsgModel(MediaMsgModel mediaMsgModel) {
        this.mediaMsgModel = mediaMsgModel;
    }

    public TextView getTv() {
        return tv;
    }

    public void setTv(TextView tv) {
        this.tv = tv;
    }

    public CircularProgressView getCircularProgressView() {
        return circularProgressView;
    }

    public void setCircularProgressView(CircularProgressView circularProgressView) {
        this.circularProgressView = circularProgressView;
    }

    public PhotosView getPhotosView() {
        return photosView;
    }

    public void setPhotosView(PhotosView photosView) {
        this.photosView = photosView;
    }
}
