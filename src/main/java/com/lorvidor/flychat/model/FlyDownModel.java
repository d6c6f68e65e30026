/*
 * Request object for one download. Each of the five static newFlyDownModel overloads fills a
 * different subset of fields and stamps type with its own constant, so a reader can branch on
 * getType to know which fields carry data. Fields an overload does not set keep Java defaults
 * (null, false or 0); for example, position stays 0 for every request except the photos one. A
 * FlyDownLoadCallback travels with each request, and the STARTDOWNLOAD form also carries a
 * FlyDownMediaMsgModel holding per-download progress state.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.framework.common.FlyDownLoadCallback;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;
import com.lorvidor.flychat.model.litepalmodel.MixMsgModel;

public class FlyDownModel {

    /**
     * Values written to type, one per factory overload; nothing checks the value when type is set
     * directly through setType.
     */
    public static final String STARTDOWNLOAD = "startDownload";
    public static final String STARTPHOTOSDOWNLOAD = "startPhotosDownload";
    public static final String STARTMIXEDMODELFILEDOWNLOAD = "startMixedModelFileDownload";
    public static final String STARTDOWNLOADMXIE = "startDownloadMxie"; //处理事件类型的特殊消息的下载
    public static final String STARTDOWNLOADZIP = "startDownloadZip"; //处理压缩包下载
    private String type;
    private String actName;
    private String msgID;
    private String url;
    private String name;
    private boolean isThumb;
    private boolean isLoaclPath;
    private boolean eventThumb;//是否事件类型的缩略图
    private FlyDownLoadCallback callback;
    private FlyDownMediaMsgModel flyDownMediaMsgModel;
    private MediaMsgModel mediaMsgModel;
    private int position;//photosview
    /**
     * message and mixedModel have the same type but different factories fill them: the
     * six-argument MixMsgModel overload writes message and the three-argument one writes
     * mixedModel, so reading the other field yields null.
     */
    private MixMsgModel message;//mix12
    private MixMsgModel mixedModel;//mix12下载的model

    public String getActName() {
        return actName;
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public MixMsgModel getMixedModel() {
        return mixedModel;
    }

    public void setMixedModel(MixMsgModel mixedModel) {
        this.mixedModel = mixedModel;
    }

    public FlyDownLoadCallback getCallback() {
        return callback;
    }

    public void setCallback(FlyDownLoadCallback callback) {
        this.callback = callback;
    }

    public FlyDownMediaMsgModel getFlyDownMediaMsgModel() {
        return flyDownMediaMsgModel;
    }

    public void setFlyDownMediaMsgModel(FlyDownMediaMsgModel flyDownMediaMsgModel) {
        this.flyDownMediaMsgModel = flyDownMediaMsgModel;
    }

    public MediaMsgModel getMediaMsgModel() {
        return mediaMsgModel;
    }

    public void setMediaMsgModel(MediaMsgModel mediaMsgModel) {
        this.mediaMsgModel = mediaMsgModel;
    }

    public String getMsgID() {
        return msgID;
    }

    public void setMsgID(String msgID) {
        this.msgID = msgID;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean isThumb() {
        return isThumb;
    }

    public void setThumb(boolean thumb) {
        isThumb = thumb;
    }

    public boolean isLoaclPath() {
        return isLoaclPath;
    }

    public void setLoaclPath(boolean loaclPath) {
        isLoaclPath = loaclPath;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public MixMsgModel getMessage() {
        return message;
    }

    public void setMessage(MixMsgModel message) {
        this.message = message;
    }

    public boolean isEventThumb() {
        return eventThumb;
    }

    public void setEventThumb(boolean eventThumb) {
        this.eventThumb = eventThumb;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Builds a STARTDOWNLOADMXIE request; its name parameter is stored as actName, not in the name
     * field, and mediaMsgModel, msgID and isLoaclPath stay unset.
     */
    public static FlyDownModel newFlyDownModel(String name, MixMsgModel message, String url, boolean isThumb, boolean eventThumb, FlyDownLoadCallback callback){
        FlyDownModel flyDownModel = new FlyDownModel();
        flyDownModel.setActName(name);
        flyDownModel.setMessage(message);
        flyDownModel.setUrl(url);
        flyDownModel.setThumb(isThumb);
        flyDownModel.setEventThumb(eventThumb);
        flyDownModel.setCallback(callback);
        flyDownModel.setType(FlyDownModel.STARTDOWNLOADMXIE);
        return flyDownModel;
    }

    /**
     * Builds a STARTDOWNLOAD request carrying both the per-download state holder and the media
     * message plus its id as a String; position stays 0 and both MixMsgModel fields stay null.
     */
    public static FlyDownModel newFlyDownModel(String actName, FlyDownMediaMsgModel flyDownMediaMsgModel, MediaMsgModel mediaMsgModel, String msgID, String url, FlyDownLoadCallback callback, boolean isThumb, boolean isLoaclPath){
        FlyDownModel flyDownModel = new FlyDownModel();
        flyDownModel.setActName(actName);
        flyDownModel.setFlyDownMediaMsgModel(flyDownMediaMsgModel);
        flyDownModel.setMediaMsgModel(mediaMsgModel);
        flyDownModel.setMsgID(msgID);
        flyDownModel.setUrl(url);
        flyDownModel.setCallback(callback);
        flyDownModel.setThumb(isThumb);
        flyDownModel.setLoaclPath(isLoaclPath);
        flyDownModel.setType(FlyDownModel.STARTDOWNLOAD);
        return flyDownModel;
    }

    /**
     * Builds a STARTMIXEDMODELFILEDOWNLOAD request; only actName, mixedModel and callback are
     * filled, so url, name and msgID remain null.
     */
    public static FlyDownModel newFlyDownModel(String actName, MixMsgModel message, FlyDownLoadCallback callback){
        FlyDownModel flyDownModel = new FlyDownModel();
        flyDownModel.setActName(actName);
        flyDownModel.setMixedModel(message);
        flyDownModel.setCallback(callback);
        flyDownModel.setType(FlyDownModel.STARTMIXEDMODELFILEDOWNLOAD);
        return flyDownModel;
    }

    /**
     * Builds a STARTDOWNLOADZIP request. Here the second String goes to the name field, unlike the
     * STARTDOWNLOADMXIE overload, where its first String becomes actName. A call with String,
     * String, String and a callback selects this overload.
     */
    public static FlyDownModel newFlyDownModel(String actName, String name, String url, FlyDownLoadCallback callback){
        FlyDownModel flyDownModel = new FlyDownModel();
        flyDownModel.setActName(actName);
        flyDownModel.setName(name);
        flyDownModel.setUrl(url);
        flyDownModel.setCallback(callback);
        flyDownModel.setType(FlyDownModel.STARTDOWNLOADZIP);
        return flyDownModel;
    }

    /**
     * Builds a STARTPHOTOSDOWNLOAD request and is the only factory that sets position: passing 3
     * keeps 3, while every other type reports 0.
     */
    public static FlyDownModel newFlyDownModel(MediaMsgModel mediaMsgModel, String actName, String url, FlyDownLoadCallback callback, int position, boolean isThumb, boolean isLoaclPath){
        FlyDownModel flyDownModel = new FlyDownModel();
        flyDownModel.setMediaMsgModel(mediaMsgModel);
        flyDownModel.setActName(actName);
        flyDownModel.setUrl(url);
        flyDownModel.setCallback(callback);
        flyDownModel.setPosition(position);
        flyDownModel.setThumb(isThumb);
        flyDownModel.setLoaclPath(isLoaclPath);
        flyDownModel.setType(FlyDownModel.STARTPHOTOSDOWNLOAD);
        return flyDownModel;
    }
}
