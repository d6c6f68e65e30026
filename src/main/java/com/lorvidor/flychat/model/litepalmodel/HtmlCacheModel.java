/*
 * Caches details about a URL as a LitePal row: title, name, description, image URL, a link type
 * code and a heartid. Setters store values as given. No column is marked unique, so saving two new
 * instances with the same url leaves two rows.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class HtmlCacheModel extends LitePalSupport implements Serializable {

    private String url;
    private String title;
    /**
     * linkType is an int code that reads 0 until set, and this class does not restrict its values.
     */
    private int linkType;
    private String name;
    private String desc;
    private String imageUrl;
    private long heartid;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getLinkType() {
        return linkType;
    }

    public void setLinkType(int linkType) {
        this.linkType = linkType;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public long getHeartid() {
        return heartid;
    }

    public void setHeartid(long heartid) {
        this.heartid = heartid;
    }
}
