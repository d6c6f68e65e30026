/*
 * Stores one group list item as a LitePal row: gid, name, avatar, index letter, showLetter and
 * showLine flags, and jid. SectionModel.setGroupItemDatas reads each item's letter in list order
 * to build index sections.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class GroupItemModel extends LitePalSupport implements Serializable {

    private long gid;
    private String groupName;
    private String avatar;
    /**
     * SectionModel treats a null letter as an empty string. Equal adjacent letters share one
     * section.
     */
    private String letter;
    private boolean showLetter;
    private boolean showLine;
    /**
     * Getter only, so callers can read jid but cannot assign it through this class.
     */
    private long jid;

    public long getGid() {
        return gid;
    }

    public void setGid(long gid) {
        this.gid = gid;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public boolean isShowLetter() {
        return showLetter;
    }

    public void setShowLetter(boolean showLetter) {
        this.showLetter = showLetter;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public long getJid() {
        return jid;
    }
}
