/*
 * Carries a link status and, optionally, an activity name. Both constructors assign through the
 * setters, and the one-argument form leaves activityName null.
 */
package com.lorvidor.flychat.event;

/**
 * 开始重新发送失败消息
 */

public class ResendFailMsgsEvent {

    /**
     * Kept as a plain int, with no range check anywhere in this class.
     */
    private int linkStatus;
    private String activityName;

    /**
     * 初始化linkstatus
     */
    public ResendFailMsgsEvent(int linkStatus) {
        setLinkStatus(linkStatus);
    }

    /**
     * 初始化linkstatus 和 activityName
     */
    public ResendFailMsgsEvent(int linkStatus, String activityName) {
        setLinkStatus(linkStatus);
        setActivityName(activityName);
    }

    public int getLinkStatus() {
        return linkStatus;
    }

    public void setLinkStatus(int linkStatus) {
        this.linkStatus = linkStatus;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }
}
