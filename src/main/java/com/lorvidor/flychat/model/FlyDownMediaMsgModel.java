/*
 * Per-download state holder that pairs a media message, its ids and url with the views that show
 * its progress: a bar, a circular view, a percentage text, a dialog and a photos view. It also
 * keeps running figures such as temp file size, total size and percent done. Other messages that
 * share the same download address are collected as FlyDownSameAddressMediaMsgModel entries, so one
 * transfer can drive the progress views of several messages. Nothing here computes or checks
 * values; each field is set and read through plain accessors, and unset fields keep Java defaults
 * (null, 0, false).
 */
package com.lorvidor.flychat.model;

import android.app.ProgressDialog;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;
import com.lorvidor.flychat.view.CircularProgressView;
import com.lorvidor.flychat.view.PhotosView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 多文件下载信息封装的实体类
 */
public class FlyDownMediaMsgModel {
    /**
     * Status strings; downloadStatus is an unrestricted String, so nothing in this class limits it
     * to these four values or catches a misspelt one.
     */
    public static final String DOWNLOAD = "download";
    public static final String DOWNLOAD_PAUSE = "pause";
    public static final String DOWNLOAD_WAIT = "wait";
    public static final String NONET = "noNet";
    /**
     * Holds -1, which no real byte count can equal, so it stands apart from any non-negative value
     * kept in tempFileSize or totalSize.
     */
    public static final long TOTAL_ERROR = -1;
    private boolean isShare;//是否用于转发
    private MediaMsgModel mediaMsgModel;//媒体消息信息封装
    private ProgressBar progressbar;//mix12下载进度条
    private CircularProgressView circularProgressView;//圆形进度条控件
    private TextView tv;//进度百分比
    private String downloadStatus;//文件下载的状态
    private long tempFileSize;//本地临时文件大小
    private long totalSize;//总文件大小
    private long localId;//本地id
    private long msgId;//消息id
    private int isPrivate;//是否为密聊消息
    private String url;//下载地址
    private File file;//下载成功的文件
    private int currentProgress;//当前的下载进度百分比
    private int position;//当前下载的是在viewpager中的位置
    private String headerActName;//当前下载的是聊天历史还是聊天记录
    private ProgressDialog progressDialog;//下载进度
    private int total;//下载的总数量
    private List<MediaMsgModel> photosMsgModels;//相片、相册集合消息
    private PhotosView photosView;
    private MixMsgModel mixedModel;

    /**
     * Created eagerly and never replaced, since the only mutator appends to it, so
     * getSameAddressMediaMsgs never returns null.
     */
    private List<FlyDownSameAddressMediaMsgModel> sameAddressMediaMsgs = new ArrayList<>();//相同下载地址的多媒体消息的下载封装对象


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

    public long getTempFileSize() {
        return tempFileSize;
    }

    public void setTempFileSize(long tempFileSize) {
        this.tempFileSize = tempFileSize;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public String getDownloadStatus() {
        return downloadStatus;
    }

    public void setDownloadStatus(String downloadStatus) {
        this.downloadStatus = downloadStatus;
    }

    /**
     * Returns the list object itself, not a copy, so callers that add or remove entries change
     * this model's state directly.
     */
    public List<FlyDownSameAddressMediaMsgModel> getSameAddressMediaMsgs() {
        return sameAddressMediaMsgs;
    }

    /**
     * Appends one entry per call and never replaces or clears the list; passing the same object
     * twice stores it twice, and a null argument becomes a null element.
     */
    public void setSameAddressMediaMsgs(FlyDownSameAddressMediaMsgModel sameAddressMediaMsgs) {
        if (this.sameAddressMediaMsgs == null) {
            this.sameAddressMediaMsgs = new ArrayList<>();
        }
        this.sameAddressMediaMsgs.add(sameAddressMediaMsgs);
    }

    public int getCurrentProgress() {
        return currentProgress;
    }

    /**
     * Stores whatever value is given; no clamping to a 0 to 100 range happens here, so 150 or -5
     * are kept as is.
     */
    public void setCurrentProgress(int currentProgress) {
        this.currentProgress = currentProgress;
    }

    public String getHeaderActName() {
        return headerActName;
    }

    public void setHeaderActName(String headerActName) {
        this.headerActName = headerActName;
    }

    public ProgressDialog getProgressDialog() {
        return progressDialog;
    }

    public void setProgressDialog(ProgressDialog progressDialog) {
        this.progressDialog = progressDialog;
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
     * Keeps the caller's list reference, so later changes the caller makes to that list show up
     * through this model too.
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


    public MixMsgModel getMixedModel() {
        return mixedModel;
    }

    public void setMixedModel(MixMsgModel mixedModel) {
        this.mixedModel = mixedModel;
    }

    public ProgressBar getProgressbar() {
        return progressbar;
    }

    public void setProgressbar(ProgressBar progressbar) {
        this.progressbar = progressbar;
    }

    public boolean isShare() {
        return isShare;
    }

    public void setShare(boolean share) {
        isShare = share;
    }
}
