/*
 * Holds one user's rights string together with display data: uid, avatar, remark, username, and
 * first and last name. Every field is a string with a plain getter and setter and no parsing or
 * checks, and the class is Serializable.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class RightsModel implements Serializable {

    private String uid;
    /**
     * Kept as raw text. Nothing here parses it, so any format rules belong to the code that sets
     * or reads it.
     */
    private String rights;
    private String avatar;
    private String remark;
    private String username;
    private String lastName;
    private String firstName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRights() {
        return rights;
    }

    public void setRights(String rights) {
        this.rights = rights;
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

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }
}
