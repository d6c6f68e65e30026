/*
 * Stores one account as a LitePal table row: uid, token id, name, account, area code, avatar,
 * email and mobile, plus sort, backType, edit and showLine values. Extending LitePalSupport maps
 * the fields to columns and gives each instance the library's save, update and delete methods.
 * Serializable also lets it go through Java serialization.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class AccountNumberModel extends LitePalSupport implements Serializable {

    private long uid;
    /**
     * edit and showLine are stored columns like the others. With LitePal's update, setting one
     * back to false or 0 is skipped unless setToDefault names that field.
     */
    private boolean edit;
    /**
     * A plain string that nothing here checks or transforms.
     */
    private String tokenId;
    private String name;
    /**
     * An int with no ordering logic here, so callers that sort must compare it themselves.
     */
    private int sort;
    private int backType;
    private boolean showLine;
    private String account;
    private String areaCode;
    private String avatar;
    private String email;
    private String mobile;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getBackType() {
        return backType;
    }

    public void setBackType(int backType) {
        this.backType = backType;
    }

    public boolean isShowLine() {
        return showLine;
    }

    public void setShowLine(boolean showLine) {
        this.showLine = showLine;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
