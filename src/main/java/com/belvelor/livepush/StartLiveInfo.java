/*
 * Holds the values needed to start and describe a broadcast, with a getter and setter for each
 * field and no checks on any of them.
 */
package com.belvelor.livepush;

public class StartLiveInfo {
    private String ingestProtocol;
    private String ingestEndpoint;
    /**
     * Sent separately from the URL; AwsPushKit refuses to start while this or the endpoint is
     * null.
     */
    private String streamKey;
    private String liveId;
    private String cloud;
    private String playbackUrl;
    /**
     * Stored as an int; this class sets no unit for it.
     */
    private int startTime;

    public String getIngestEndpoint() {
        return ingestEndpoint;
    }

    public void setIngestEndpoint(String ingestEndpoint) {
        this.ingestEndpoint = ingestEndpoint;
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

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getCloud() {
        return cloud;
    }

    public void setCloud(String cloud) {
        this.cloud = cloud;
    }

    public String getPlaybackUrl() {
        return playbackUrl;
    }

    public void setPlaybackUrl(String playbackUrl) {
        this.playbackUrl = playbackUrl;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }
}
