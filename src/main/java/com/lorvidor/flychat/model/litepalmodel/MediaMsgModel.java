/*
 * Describes one media item of a chat message as a LitePal row. It holds ids tying the item to a
 * message, local and remote paths for the file and its thumbnail, size and duration, text, and
 * several status ints and flags. An item can hold further items in photos and a decoded Bitmap,
 * and both stay in memory only. All accessors read or write fields directly with no validation, so
 * callers own the meaning of each int code.
 */
package com.lorvidor.flychat.model.litepalmodel;

import android.graphics.Bitmap;
import java.io.Serializable;
import java.util.List;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class MediaMsgModel extends LitePalSupport implements Serializable {

    private String caption;
    /**
     * clientMsgId, fatherClientMsgId, msgId and localId are independent longs. None is derived
     * from another here, and each reads 0 until a caller sets it.
     */
    private long clientMsgId;
    /**
     * isPrivate, downFail and isGif are ints rather than booleans, so they can hold any int. This
     * class does not restrict them to two values.
     */
    private int isPrivate;
    private int chatType;
    private int msgType;
    /**
     * position is a plain int. Nothing keeps it in step with the item's index in another item's
     * photos list.
     */
    private int position;
    private int status;
    private int videoType;
    private long localId;
    private long msgId;
    /**
     * Local and remote paths are separate strings. An item can have a remote path with a null
     * local path or the reverse, and the class does not reconcile them.
     */
    private String localPath;
    private String localThumbPath;
    /**
     * width and height default to 0. Code deriving an aspect ratio must handle a zero height
     * itself: in int arithmetic 640 / 0 throws ArithmeticException, and in float it yields
     * Infinity.
     */
    private int width;
    private int height;
    private String rawRemotePath;
    private String thumbRemotePath;
    private int duration;
    private String fileName;
    private int downFail;
    private String textContent;
    /**
     * Ignored as a column, so a loaded row has photos null. Unlike bitmap it is not transient, so
     * Java serialization writes the whole list and every nested item in it.
     */
    @Column(ignore = true)
    private List<MediaMsgModel> photos;
    private long sendUid;
    private long timesTamp;
    private long fatherClientMsgId;
    private String otherViewId;
    /**
     * mixMsg, listen and check default to false, which LitePal's update() skips. Turning one off
     * on a saved row needs setToDefault with the field name.
     */
    private boolean mixMsg;
    private String tempPath;
    private boolean listen;
    private String webPath;
    private int customExpression;
    private boolean check;
    private int directType;
    private int isGif;
    /**
     * type is a long while msgType, chatType and videoType are ints. Each is set separately, and
     * nothing here keeps them consistent.
     */
    private long type;
    private String mixedMsgFile;
    /**
     * progress is an ordinary column, so a value set while work is under way is written if the
     * object is saved. No range such as 0 to 100 is enforced.
     */
    private int progress;
    /**
     * Kept out of both the table and Java serialization. Bitmap is not Serializable, so without
     * transient, writing this object would throw. After loading or deserializing, bitmap is null
     * until set again.
     */
    @Column(ignore = true)
    private transient Bitmap bitmap;

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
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

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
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

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalThumbPath() {
        return localThumbPath;
    }

    public void setLocalThumbPath(String localThumbPath) {
        this.localThumbPath = localThumbPath;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public String getRawRemotePath() {
        return rawRemotePath;
    }

    public void setRawRemotePath(String rawRemotePath) {
        this.rawRemotePath = rawRemotePath;
    }

    public String getThumbRemotePath() {
        return thumbRemotePath;
    }

    public void setThumbRemotePath(String thumbRemotePath) {
        this.thumbRemotePath = thumbRemotePath;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public int getDownFail() {
        return downFail;
    }

    public void setDownFail(int downFail) {
        this.downFail = downFail;
    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public List<MediaMsgModel> getPhotos() {
        return photos;
    }

    public void setPhotos(List<MediaMsgModel> photos) {
        this.photos = photos;
    }

    public long getSendUid() {
        return sendUid;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public long getTimesTamp() {
        return timesTamp;
    }

    public void setTimesTamp(long timesTamp) {
        this.timesTamp = timesTamp;
    }

    public long getFatherClientMsgId() {
        return fatherClientMsgId;
    }

    public void setFatherClientMsgId(long fatherClientMsgId) {
        this.fatherClientMsgId = fatherClientMsgId;
    }

    public String getOtherViewId() {
        return otherViewId;
    }

    public void setOtherViewId(String otherViewId) {
        this.otherViewId = otherViewId;
    }

    public boolean isMixMsg() {
        return mixMsg;
    }

    public void setMixMsg(boolean mixMsg) {
        this.mixMsg = mixMsg;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setTempPath(String tempPath) {
        this.tempPath = tempPath;
    }

    public boolean isListen() {
        return listen;
    }

    public void setListen(boolean listen) {
        this.listen = listen;
    }

    public String getWebPath() {
        return webPath;
    }

    public void setWebPath(String webPath) {
        this.webPath = webPath;
    }

    public int getCustomExpression() {
        return customExpression;
    }

    public void setCustomExpression(int customExpression) {
        this.customExpression = customExpression;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getDirectType() {
        return directType;
    }

    public void setDirectType(int directType) {
        this.directType = directType;
    }

    public int getIsGif() {
        return isGif;
    }

    public void setIsGif(int isGif) {
        this.isGif = isGif;
    }

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public String getMixedMsgFile() {
        return mixedMsgFile;
    }

    public void setMixedMsgFile(String mixedMsgFile) {
        this.mixedMsgFile = mixedMsgFile;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = progress;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
