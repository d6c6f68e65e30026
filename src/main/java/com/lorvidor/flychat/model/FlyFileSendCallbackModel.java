/*
 * Progress and context for one file send: the client message id, private flag, temporary and media
 * message records, current percent and circular progress view. When several photos go out as a set
 * it also holds their position, total and photo list. Other messages that share the same file
 * address are kept as FlyFileSameAddressSendCallbackModel entries, so one upload can refresh all
 * their views. Values are stored as given, with no range checks.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.flychat.view.PhotosView;

import java.util.ArrayList;
import java.util.List;

public class FlyFileSendCallbackModel {
    private long clientMsgId;
    private int isPrivate;
    private MsgTemporaryModel msgTemporaryModel;
    private MediaMsgModel mediaMsgModel;
    private int currentProgress;
    private CircularProgressView circleProgress;
    private int position;
    private int total;
    private List<MediaMsgModel> photosMsgModels;
    /**
     * Starts as an empty list and has no setter, so getFlyFileSameAddressSendCallbackModels never
     * returns null and entries only arrive through the add method.
     */
    private List<FlyFileSameAddressSendCallbackModel> flyFileSameAddressSendCallbackModels = new ArrayList<>();
    private PhotosView photosView;
    private String headerActName;//当前下载的是聊天历史还是聊天记录


    public String getHeaderActName() {
        return headerActName;
    }

    public void setHeaderActName(String headerActName) {
        this.headerActName = headerActName;
    }

    public MsgTemporaryModel getMsgTemporaryModel() {
        return msgTemporaryModel;
    }

    public void setMsgTemporaryModel(MsgTemporaryModel msgTemporaryModel) {
        this.msgTemporaryModel = msgTemporaryModel;
    }

    public MediaMsgModel getMediaMsgModel() {
        return mediaMsgModel;
    }

    public void setMediaMsgModel(MediaMsgModel mediaMsgModel) {
        this.mediaMsgModel = mediaMsgModel;
    }

    /**
     * Returns the live list, not a copy, so edits made by callers change this model.
     */
    public List<FlyFileSameAddressSendCallbackModel> getFlyFileSameAddressSendCallbackModels() {
        return flyFileSameAddressSendCallbackModels;
    }

    /**
     * Appends one entry per call without checking for duplicates; a null argument becomes a null
     * element in the list.
     */
    public void addFlyFileSameAddressSendCallbackModels(FlyFileSameAddressSendCallbackModel flyFileSameAddressSendCallbackModels) {
        if(this.flyFileSameAddressSendCallbackModels == null){
            this.flyFileSameAddressSendCallbackModels = new ArrayList<>();
        }
        this.flyFileSameAddressSendCallbackModels.add(flyFileSameAddressSendCallbackModels);
    }

    public long getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(long clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    /**
     * No clamping happens here: a value such as 120 or -1 is stored as is.
     */
    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public CircularProgressView getCircleProgress() {
        return circleProgress;
    }

    public void setCircleProgress(CircularProgressView circleProgress) {
        this.circleProgress = circleProgress;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<MediaMsgModel> getPhotosMsgModels() {
        return photosMsgModels;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list are visible here.
     */
    public void setPhotosMsgModels(List<MediaMsgModel> photosMsgModels) {
        this.photosMsgModels = photosMsgModels;
    }

    public PhotosView getPhotosView() {
        return photosView;
    }

    public void setPhotosView(PhotosView photosView) {
        this.photosView = photosView;
    }
}
