/*
 * Links a user uid to a group gid as a LitePal row. It carries int roleRights and roleLevel and
 * the user's avatar, first and last name, remark and username. Every field has a plain getter and
 * setter.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class GroupAdminModel extends LitePalSupport implements Serializable {

    /**
     * gid is a String here, while GroupItemModel keeps gid and GroupMemberModel keeps groupId as
     * long. Comparing ids across these classes needs a conversion.
     */
    private String gid;
    private long uid;
    /**
     * roleRights and roleLevel are two separate ints, and nothing here derives one from the other.
     */
    private int roleRights;
    private int roleLevel;
    private String avatar;
    private String firstName;
    private String lastName;
    private String remark;
    private String username;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public int getRoleRights() {
        return roleRights;
    }

    public void setRoleRights(int roleRights) {
        this.roleRights = roleRights;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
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
}
