/*
 * Mutable holder for what one file transfer needs: the local File with its sha1 string and size, a
 * receiver type and id, a MindFileInfo break-point record, an uploaded-size count, a key, and the
 * two message models involved. It carries no logic. Its twelve private fields are reached only
 * through matching getter and setter pairs. Nothing validates the values or keeps them consistent
 * with each other, so the caller that fills it decides that.
 */
package com.lorvidor.flychat.https.http.model;

import com.lorvidor.flychat.entity.MindFileInfo;
import com.lorvidor.flychat.model.MsgTemporaryModel;
import com.lorvidor.flychat.model.litepalmodel.MediaMsgModel;

import java.io.File;

public class ContinueTransferDto {
    private File file;
    private int recType;
    private long recId;
    private int type;
    /**
     * Stored exactly as given; nothing here computes it from the file or checks it against the
     * file.
     */
    private String sha1;
    private long fileSize;
    /**
     * Starts true, so isContinueTransfer() returns true until setContinueTransfer(false) is
     * called; every other field starts at null or zero.
     */
    private boolean continueTransfer = true;
    private MindFileInfo breakPointModel;
    private int pointUploadSize;
    private MsgTemporaryModel msgTemporaryModel;
    private MediaMsgModel mediaMsgModel;
    private String key;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }

    public int getRecType() {
        return recType;
    }

    public void setRecType(int recType) {
        this.recType = recType;
    }

    public long getRecId() {
        return recId;
    }

    public void setRecId(long recId) {
        this.recId = recId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSha1() {
        return sha1;
    }

    public void setSha1(String sha1) {
        this.sha1 = sha1;
    }

    public long getFileSize() {
        return fileSize;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public boolean isContinueTransfer() {
        return continueTransfer;
    }

    public void setContinueTransfer(boolean continueTransfer) {
        this.continueTransfer = continueTransfer;
    }

    public MindFileInfo getBreakPointModel() {
        return breakPointModel;
    }

    public void setBreakPointModel(MindFileInfo breakPointModel) {
        this.breakPointModel = breakPointModel;
    }

    public int getPointUploadSize() {
        return pointUploadSize;
    }

    public void setPointUploadSize(int pointUploadSize) {
        this.pointUploadSize = pointUploadSize;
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

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
