/*
 * Serializable record of one user: a numeric uid plus avatar, remark, username and first and last
 * name strings. Each field has a plain getter and setter, with no checks and no link between the
 * fields.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class GroupBlackModel implements Serializable {

    /**
     * Primitive long, so it reads 0 until set, while the string fields stay null until set.
     */
    private long uid;
    private String avatar;
    private String remark;
    private String username;
    private String firstName;
    private String lastName;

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
}
