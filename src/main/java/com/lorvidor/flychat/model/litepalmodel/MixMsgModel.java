/*
 * Describes one entry of a mixed message as a LitePal row. It holds a parent link through
 * parentClientMsgId, sender, type and timestamp, text, media paths and dimensions, location
 * strings and file details. An entry can also carry a list of child entries and a MsgContentModel;
 * both are kept out of the table and filled by callers. Accessors only read and write fields.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import java.util.List;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class MixMsgModel extends LitePalSupport implements Serializable {

    /**
     * Entries belonging to one parent are found only by matching this column. Its unset value is
     * 0, so every entry saved without it shares 0.
     */
    private long parentClientMsgId;
    private long clientMsgId;
    private int isPrivate;
    private int chatType;
    /**
     * sendUid and sendName are stored together. A later change to a sender's name does not reach
     * names already saved in these rows.
     */
    private long sendUid;
    private String sendName;
    private int msgType;
    private long timestamp;
    private long msgId;
    private String textBody;
    private String thumbRemotePath;
    private String rawRemotePath;
    private int width;
    private int height;
    private String filename;
    private int duration;
    private String address;
    /**
     * latitude and longitude are Strings, so numeric use needs parsing, as in
     * Double.parseDouble("31.2"). A null value throws NullPointerException and a non-numeric one
     * throws NumberFormatException.
     */
    private String latitude;
    private String longitude;
    /**
     * remotepath, rawRemotePath and thumbRemotePath are separate columns, with localpath and
     * localThumbPath as local counterparts. None is derived from another here.
     */
    private String remotepath;
    /**
     * size is an int, so a value above Integer.MAX_VALUE (2147483647) cannot be held without
     * overflow.
     */
    private int size;
    private String title;
    /**
     * Ignored as a column but not transient. A loaded row has msgList null, while Java
     * serialization writes the whole nested list, so deep nesting gives a deep object graph.
     */
    @Column(ignore = true)
    private List<MixMsgModel> msgList;
    private long localId;
    private String localThumbPath;
    private String localpath;
    /**
     * Also kept out of the table. A non-null msgContent is serialized with this object, so
     * MsgContentModel must be Serializable for that to succeed.
     */
    @Column(ignore = true)
    private MsgContentModel msgContent;

    public long getParentClientMsgId() {
        return parentClientMsgId;
    }

    public void setParentClientMsgId(long parentClientMsgId) {
        this.parentClientMsgId = parentClientMsgId;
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

    public long getSendUid() {
        return sendUid;
    }

    public void setSendUid(long sendUid) {
        this.sendUid = sendUid;
    }

    public String getSendName() {
        return sendName;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public String getTextBody() {
        return textBody;
    }

    public void setTextBody(String textBody) {
        this.textBody = textBody;
    }

    public String getThumbRemotePath() {
        return thumbRemotePath;
    }

    public void setThumbRemotePath(String thumbRemotePath) {
        this.thumbRemotePath = thumbRemotePath;
    }

    public String getRawRemotePath() {
        return rawRemotePath;
    }

    public void setRawRemotePath(String rawRemotePath) {
        this.rawRemotePath = rawRemotePath;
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

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRemotepath() {
        return remotepath;
    }

    public void setRemotepath(String remotepath) {
        this.remotepath = remotepath;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<MixMsgModel> getMsgList() {
        return msgList;
    }

    public void setMsgList(List<MixMsgModel> msgList) {
        this.msgList = msgList;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getLocalThumbPath() {
        return localThumbPath;
    }

    public void setLocalThumbPath(String localThumbPath) {
        this.localThumbPath = localThumbPath;
    }

    public String getLocalpath() {
        return localpath;
    }

    public void setLocalpath(String localpath) {
        this.localpath = localpath;
    }

    public MsgContentModel getMsgContent() {
        return msgContent;
    }

    public void setMsgContent(MsgContentModel msgContent) {
        this.msgContent = msgContent;
    }
}
