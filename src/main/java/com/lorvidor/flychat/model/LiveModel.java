/*
 * Serializable record of one live session. It holds expiry, start and end times, a state code,
 * viewer count, liveId, gid and userId, the ingest protocol, endpoint and stream key, the playback
 * url, and an initiator flag. Every field is a primitive or a String, so default Java
 * serialization covers the whole object. No method checks or derives anything: each accessor
 * stores or returns its field unchanged, and unset numbers stay 0.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class LiveModel implements Serializable {
    /**
     * expireTime, startTime and endTime are plain longs with no unit or ordering enforced here;
     * endTime is not required to come after startTime.
     */
    private long expireTime;

    private String cloud;
    /**
     * state is a bare int code; this class defines no constants for its values.
     */
    private int state;
    private int viewerCount;
    private String liveId;
    private long gid;
    private long startTime;
    private long endTime;
    private long userId;
    private String ingestProtocol;
    private String ingestEndpoint;
    private String playbackUrl;
    private String streamKey;

    /**
     * Defaults to false; setInitiator is the only way to change it.
     */
    private boolean isInitiator;

    public long getExpireTime() {
        return expireTime;
    }

    public void setExpireTime(long expireTime) {
        this.expireTime = expireTime;
    }

    public String getCloud() {
        return cloud;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getViewerCount() {
        return viewerCount;
    }

    public void setViewerCount(int viewerCount) {
        this.viewerCount = viewerCount;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getUserId() {
        return userId;
    }

    public void setUserId(long userId) {
        this.userId = userId;
    }

    public String getIngestEndpoint() {
        return ingestEndpoint;
    }

    public void setIngestEndpoint(String ingestEndpoint) {
        this.ingestEndpoint = ingestEndpoint;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public String getIngestProtocol() {
        return ingestProtocol;
    }

    public void setIngestProtocol(String ingestProtocol) {
        this.ingestProtocol = ingestProtocol;
    }


    public String getStreamKey() {
        return streamKey;
    }

    public void setStreamKey(String streamKey) {
        this.streamKey = streamKey;
    }

    public boolean isInitiator() {
        return isInitiator;
    }

    public void setInitiator(boolean initiator) {
        isInitiator = initiator;
    }
}
