/*
 * Describes one sticker as a LitePal row that Gson can also fill. It holds the id, order number,
 * remote and local address, last update time, jid and image size. Gson reads the id from either
 * "id" or "stickerId" and writes it as "id". The glide flag is kept only in memory.
 */
package com.lorvidor.flychat.model.litepalmodel;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class StickerModel extends LitePalSupport implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Primary value for matching JSON; it is separate from the row id LitePal assigns on save.
     */
    @SerializedName(alternate = "stickerId",value = "id")
    private long stickerId;//表情ID
    private int orderId;//表情序号
    private String stickerUrl;//远程地址
    private String localUrl;//本地地址
    /** 最后一次修改时间 */
    private long updateTime;
    private long jid;
    /**
     * 1：表情转二进制
     */
    @Column(ignore = true)
    private int glide = 0;
    //图片的宽高
    private int with;
    private int hight;

    public long getStickerId() {
        return stickerId;
    }
    public void setStickerId(long stickerId) {
        this.stickerId = stickerId;
    }
    public int getOrderId() {
        return orderId;
    }
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }
    public String getStickerUrl() {
        return stickerUrl;
    }
    public void setStickerUrl(String stickerUrl) {
        this.stickerUrl = stickerUrl;
    }
    public String getLocalUrl() {
        return localUrl;
    }
    public void setLocalUrl(String localUrl) {
        this.localUrl = localUrl;
    }
    public long getUpdateTime() {
        return updateTime;
    }
    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
    public long getJid() {
        return jid;
    }
    public void setJid(long jid) {
        this.jid = jid;
    }
    /**
     * glide is ignored by LitePal, so a loaded sticker always returns 0 here until it is set
     * again.
     */
    public int getGlide() {
        return glide;
    }
    public void setGlide(int glide) {
        this.glide = glide;
    }
    /**
     * with and hight are stored int columns that stay 0 until set.
     */
    public int getWith() {
        return with;
    }
    public void setWith(int with) {
        this.with = with;
    }
    public int getHight() {
        return hight;
    }
    public void setHight(int hight) {
        this.hight = hight;
    }
}
