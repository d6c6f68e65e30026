/*
 * Keeps one user's profile as a LitePal row, with the long uid as its key in code. It holds
 * contact fields, name parts, an avatar both as a remote value and as a local copy, and company
 * data. Every field is set and read as is: the class joins no names and checks no formats.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class UserInfoModel extends LitePalSupport implements Serializable {

    /**
     * This uid is a long, while MsgContentModel keeps uid as a String, so matching the two needs a
     * conversion.
     */
    private long uid;
    private String areaCode;
    private String mobile;
    private String email;
    /**
     * avatar and localAvatar are separate fields and nothing keeps them in step, so updating one
     * leaves the other as it was.
     */
    private String avatar;
    private String accountName;
    /**
     * username, lastName and firstName are stored apart, so a caller that needs a full display
     * name must build it.
     */
    private String username;
    private String lastName;
    private String firstName;
    /**
     * This is a long code, not text. An unset value reads 0, the same as an explicit 0, and
     * LitePal's update skips it at 0 unless setToDefault names it.
     */
    private long sex;
    /**
     * Kept as text in whatever format the writer used; nothing here parses it.
     */
    private String birthDay;
    private String signature;
    private String area;
    private String remarks;
    private String localAvatar;
    /**
     * companyName and companyId have getters but no setters in this class, so on a new object they
     * stay null.
     */
    private String companyName;
    private String companyId;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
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

    public long getSex() {
        return sex;
    }

    public void setSex(long sex) {
        this.sex = sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public void setBirthDay(String birthDay) {
        this.birthDay = birthDay;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLocalAvatar() {
        return localAvatar;
    }

    public void setLocalAvatar(String localAvatar) {
        this.localAvatar = localAvatar;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getCompanyId() {
        return companyId;
    }
}
