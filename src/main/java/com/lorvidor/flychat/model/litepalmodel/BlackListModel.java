/*
 * Stores one user entry as a LitePal row: username, remark, first and last name, avatar, uid, jid,
 * account name and area code. Only username, remark, firstName and lastName have setters. The
 * other five fields have getters only, so code using this class can read them but not assign them.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class BlackListModel extends LitePalSupport implements Serializable {

    private String username;
    private String remark;
    private String firstName;
    private String lastName;
    /**
     * The getter-only fields start at Java defaults: null for the strings, and 0 for uid and jid.
     */
    private String avatar;
    private long uid;
    private long jid;
    private String accountName;
    private String areaCode;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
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

    public String getAvatar() {
        return avatar;
    }

    public long getUid() {
        return uid;
    }

    public long getJid() {
        return jid;
    }

    public String getAccountName() {
        return accountName;
    }

    public String getAreaCode() {
        return areaCode;
    }
}
