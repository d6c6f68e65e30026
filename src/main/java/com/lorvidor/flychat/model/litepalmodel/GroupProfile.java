/*
 * Holds one group's profile as a LitePal-mapped row that can also be passed whole through Java
 * serialization. Every field is a column. The accessors only read and write fields with no checks,
 * so null strings and zero counts are stored as given.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class GroupProfile extends LitePalSupport implements Serializable {

    private String groupid;
    private String name;
    private String avatar;
    private String owner_id;
    private String description;
    private String announcement;
    /**
     * Read through isHasCollect. Like every primitive here, its default (false) is a value
     * LitePal's update() and updateAll() skip, so clearing it on a saved row needs
     * setToDefault("hasCollect").
     */
    private boolean hasCollect;
    /**
     * currentmembercount and maxmembercount are separate ints. Nothing here keeps the current
     * count at or below the maximum, so code comparing them must not assume it.
     */
    private int currentmembercount;
    private long jid;
    private int type;
    private String introduction;
    private String notification;
    private String faceurl;
    private int applyjoinoption;
    private boolean freeze;
    private int maxmembercount;
    private String qrcode;
    private int groupType;
    private String joinUrl;

    public String getGroupid() {
        return groupid;
    }

    public void setGroupid(String groupid) {
        this.groupid = groupid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getOwner_id() {
        return owner_id;
    }

    public void setOwner_id(String owner_id) {
        this.owner_id = owner_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAnnouncement() {
        return announcement;
    }

    public void setAnnouncement(String announcement) {
        this.announcement = announcement;
    }

    public boolean isHasCollect() {
        return hasCollect;
    }

    public void setHasCollect(boolean hasCollect) {
        this.hasCollect = hasCollect;
    }

    public int getCurrentmembercount() {
        return currentmembercount;
    }

    public void setCurrentmembercount(int currentmembercount) {
        this.currentmembercount = currentmembercount;
    }

    public long getJid() {
        return jid;
    }

    /**
     * From type through joinUrl, and jid above, there are getters but no setters. These values
     * arrive only when LitePal fills a loaded row by reflection or an instance is deserialized,
     * and they stay 0, false or null on objects built with new.
     */
    public int getType() {
        return type;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getNotification() {
        return notification;
    }

    public String getFaceurl() {
        return faceurl;
    }

    public int getApplyjoinoption() {
        return applyjoinoption;
    }

    public boolean getFreeze() {
        return freeze;
    }

    public int getMaxmembercount() {
        return maxmembercount;
    }

    public String getQrcode() {
        return qrcode;
    }

    public int getGroupType() {
        return groupType;
    }

    public String getJoinUrl() {
        return joinUrl;
    }
}
