/*
 * Holds a set of one-shot flags plus a host/value pair and a list of uid strings. The flags start
 * false and are flipped through setters. clserData puts everything back to its reset state except
 * the tencent flag, which survives resets.
 */
package com.lorvidor.flychat.model;

import java.util.ArrayList;
import java.util.List;

public class OnlyOnceModel {
    /**
     * Public as well as exposed through accessors, so callers can add to or replace the list
     * without going through the setter.
     */
    public List<String> getChatDestroyTimeUids = new ArrayList<>();
    private boolean StickerManagerGetStickers = false;
    private boolean startBigHeadImageActivity = false;
    private boolean getDomains = false;
    private boolean implement;
    private String host;
    private String value;
    private boolean tencent;


    public List<String> getGetChatDestroyTimeUids() {
        return getChatDestroyTimeUids;
    }

    public void setGetChatDestroyTimeUids(List<String> getChatDestroyTimeUids) {
        this.getChatDestroyTimeUids = getChatDestroyTimeUids;
    }

    public boolean isStickerManagerGetStickers() {
        return StickerManagerGetStickers;
    }

    public void setStickerManagerGetStickers(boolean isGetStickers) {
        StickerManagerGetStickers = isGetStickers;
    }

    public boolean isStartBigHeadImageActivity() {
        return startBigHeadImageActivity;
    }

    public void setStartBigHeadImageActivity(boolean startBigHeadImageActivity) {
        this.startBigHeadImageActivity = startBigHeadImageActivity;
    }

    public boolean isGetDomains() {
        return getDomains;
    }

    public void setGetDomains(boolean getDomain) {
        this.getDomains = getDomain;
    }

    /**
     * 重置所有数据（tencent 除外）
     */
    public void clserData() {
        // Installs a new list rather than clearing the old one, so a reference obtained earlier
        // still holds its old entries.
        setGetChatDestroyTimeUids(new ArrayList<>());
        setStickerManagerGetStickers(false);
        setStartBigHeadImageActivity(false);
        setGetDomains(false);
        setImplement(false);
        // host and value start null but become empty strings after a reset, so code that checks
        // only for null treats the two states differently.
        setValue("");
        setHost("");
    }

    public boolean isTencent() {
        return tencent;
    }

    public void setTencent(boolean tencent) {
        this.tencent = tencent;
    }

    public boolean isImplement() {
        return implement;
    }

    public void setImplement(boolean implement) {
        this.implement = implement;
    }

    public String getHost() {
        return host;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
