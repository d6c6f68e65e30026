/*
 * Holds one phone contact entry as a LitePal row. It holds number strings (mobile, areaCode,
 * rawNumber), first and last name, avatar, a uid, a selection flag and a backType code. A linked
 * ContactModel rides along in memory only, and jid has a getter but no setter.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class MobileContactModel extends LitePalSupport implements Serializable {

    private long uid;
    /**
     * Kept out of the table, so a loaded row has contact null. It is still written by Java
     * serialization, so a non-null ContactModel must be Serializable.
     */
    @Column(ignore = true)
    private ContactModel contact;
    private String mobile;
    private String firstName;
    private String avatar;
    /**
     * hasSelect is a real column, so a selection set in memory is written if save() is called. Its
     * false default is the value LitePal's update() skips.
     */
    private boolean hasSelect;
    private int backType;
    private long id;
    private String areaCode;
    private String lastName;
    /**
     * mobile, areaCode and rawNumber are three independent strings. Nothing here builds one from
     * the others or normalizes their format.
     */
    private String rawNumber;
    private long jid;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public ContactModel getContact() {
        return contact;
    }

    public void setContact(ContactModel contact) {
        this.contact = contact;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isHasSelect() {
        return hasSelect;
    }

    public void setHasSelect(boolean hasSelect) {
        this.hasSelect = hasSelect;
    }

    public int getBackType() {
        return backType;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getRawNumber() {
        return rawNumber;
    }

    public void setRawNumber(String rawNumber) {
        this.rawNumber = rawNumber;
    }

    public long getJid() {
        return jid;
    }
}
