/*
 * Stores one group member as a LitePal row: groupId, uid, avatar, first and last name, remark,
 * username and roleLevel, plus check, letter, showLetter and showLine.
 * SectionModel.setGroupMemberModelDatas reads each member's letter in list order to build index
 * sections. The list must therefore be sorted by letter first. Every field has a getter and
 * setter.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class GroupMemberModel extends LitePalSupport implements Serializable {

    /**
     * A long here, while GroupAdminModel keeps its group id as a String gid.
     */
    private long groupId;
    private long uid;
    private String avatar;
    private String firstName;
    private String lastName;
    private String remark;
    private String username;
    private int roleLevel;
    /**
     * check, showLetter and showLine are stored columns. With LitePal's update, a change back to
     * false is skipped unless setToDefault names the field.
     */
    private boolean check;
    /**
     * SectionModel treats null as an empty string, so members without a letter share a section
     * only when they are adjacent.
     */
    private String letter;
    private boolean showLetter;
    private boolean showLine;

    public long getGroupId() {
        return groupId;
    }

    public void setGroupId(long groupId) {
        this.groupId = groupId;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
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
}
