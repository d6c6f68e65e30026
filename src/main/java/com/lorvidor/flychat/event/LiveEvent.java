/*
 * Carries the details of one live session: a group id, live id, playback URL, uid, cloud string
 * and a type key taken from the TYPE_LIVE_* constants. It has no no-argument constructor, so each
 * of the three constructors assigns those six fields, even if some of the values are null. The
 * constructors differ only in whether they also set callMsgModel or startTime, and none sets both.
 * A receiver therefore sees startTime as 0 whenever a call model was supplied, and callMsgModel as
 * null whenever a start time was supplied.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.litepalmodel.CallMsgModel;

public class LiveEvent {
    /**
     * onstart中单独处理end
     */
    public static final String TYPE_LIVE_ONSTART_END= "live_onstart_end";
    public static final String TYPE_LIVE_END= "live_end";
    public static final String TYPE_LIVE_ERROR = "live_error";
    public static final String TYPE_LIVE_START = "live_start";
    public static final String TYPE_LIVE_DISCONNECTED = "live_disconnected";
    /**
     * Its value "start_live_error" does not follow the live_ prefix pattern; match on the
     * constant, not on an assumed string.
     */
    public static final String TYPE_LIVE_HTTP_ERROR = "start_live_error";
    /**
     * 禁用直播
     */
    public static final String TYPE_LIVE_INVALID = "live_invalid";
    /**
     * 直播结束，发通讯录消息
     */
    public static final String TYPE_LIVE_ENDED ="live_ended";
    private long gid;
    private String liveId;
    private String playbackUrl;
    private long uid;
    private String cloud;
    /**
     * Stays 0 unless the seven-argument constructor or setStartTime supplies it.
     */
    private long startTime;
    private String type;
    private CallMsgModel callMsgModel;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public String getCloud() {
        return cloud;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
    }

    public CallMsgModel getCallMsgModel() {
        return callMsgModel;
    }

    public void setCallMsgModel(CallMsgModel callMsgModel) {
        this.callMsgModel = callMsgModel;
    }

    /**
     * Leaves startTime at 0.
     */
    public LiveEvent(long gid, String liveId, String playbackUrl, long uid, String cloud, String type, CallMsgModel callMsgModel) {
        this.gid = gid;
        this.liveId = liveId;
        this.playbackUrl = playbackUrl;
        this.uid = uid;
        this.cloud = cloud;
        this.type = type;
        this.callMsgModel = callMsgModel;
    }

    /**
     * Leaves callMsgModel null and startTime 0.
     */
    public LiveEvent(long gid, String liveId, String playbackUrl, long uid, String cloud, String type) {
        this.gid = gid;
        this.liveId = liveId;
        this.playbackUrl = playbackUrl;
        this.uid = uid;
        this.cloud = cloud;
        this.type = type;
    }


    /**
     * Leaves callMsgModel null.
     */
    public LiveEvent(long gid, String liveId, String playbackUrl,
                     long uid, String cloud, long startTime, String type) {
        this.gid = gid;
        this.liveId = liveId;
        this.playbackUrl = playbackUrl;
        this.uid = uid;
        this.cloud = cloud;
        this.startTime = startTime;
        this.type = type;
    }
}
