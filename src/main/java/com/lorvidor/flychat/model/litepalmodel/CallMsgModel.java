/*
 * Stores one call-related message as a LitePal row, and the object can also travel through Java
 * serialization. All state sits in private fields behind plain getters and setters. There is no
 * validation, no derived value and no required call order: each setter overwrites its field and
 * nothing else. Three separate id fields (clientMsgId, msgId, localId) sit side by side, and only
 * clientMsgId carries a database index, so lookups by it are the cheap path.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

/**
 * LitePalSupport supplies save, update and delete on the instance and maps each non-static field
 * to a column. The fields declared here are all primitives or String, so they need nothing extra
 * to be serializable.
 */
public class CallMsgModel extends LitePalSupport implements Serializable {


    private String roomId;
    /**
     * 流id
     */
    private String liveId;
    /**
     * 通话的发起人
     */
    private long initiatorId;
    /**
     * 通话的房间/群组名字
     */
    private String roomName;
    /**
     * 回放流地址
     */
    private String playbackUrl;
    /**
     * No field in this class carries an ignore annotation, so every field, including cloud and
     * text, becomes a table column.
     */
    private String cloud;
    private String text;
    /**
     * timesTamp and timesTampEnd are set independently, and duration is its own field. Nothing in
     * this class derives one from the others, so whoever updates the end stamp must also set
     * duration if the two are to agree.
     */
    private long timesTamp;
    private long timesTampEnd;


    private String titp;

    private boolean caller;

    private int msgType;

    private int callType;

    private boolean videoChat;

    /**
     * index = true makes LitePal build a database index on this column, so queries that filter by
     * clientMsgId avoid a full table scan. msgId and localId have no index.
     */
    @Column(index = true)
    private long clientMsgId;

    private long msgId;

    private long localId;

    private int isPrivate;

    private int callState;

    private int duration;



    private int chatType;


    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(long clientMsgId) {
        this.clientMsgId = clientMsgId;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getCallState() {
        return callState;
    }

    public void setCallState(int callState) {
        this.callState = callState;
    }



    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public long getTimesTampEnd() {
        return timesTampEnd;
    }

    public void setTimesTampEnd(long timesTampEnd) {
        this.timesTampEnd = timesTampEnd;
    }


    public boolean isVideoChat() {
        return videoChat;
    }

    public void setVideoChat(boolean videoChat) {
        this.videoChat = videoChat;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getCallType() {
        return callType;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }





    public String getTitp() {
        return titp;
    }

    public void setTitp(String titp) {
        this.titp = titp;
    }



    public boolean isCaller() {
        return caller;
    }

    public void setCaller(boolean caller) {
        this.caller = caller;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public long getInitiatorId() {
        return initiatorId;
    }

    public void setInitiatorId(long initiatorId) {
        this.initiatorId = initiatorId;
    }

    public String getRoomName() {
        return roomName;
    }

    public void setRoomName(String roomName) {
        this.roomName = roomName;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public String getCloud() {
        return cloud;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public long getTimesTamp() {
        return timesTamp;
    }

    public void setTimesTamp(long timesTamp) {
        this.timesTamp = timesTamp;
    }
}
