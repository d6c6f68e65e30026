/*
 * Holds the stored parts of a login (fileAuthId, account type, account, keyArea, tokenId) as a
 * LitePal row, and carries user and link details alongside in memory only. Those two objects are
 * excluded from the table, so an instance loaded from the database has them null until setUserInfo
 * and setLinkInfo are called.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.annotation.Column;
import org.litepal.crud.LitePalSupport;

public class LoginInfoModel extends LitePalSupport implements Serializable {

    private String fileAuthId;
    private String loginAccountType;
    private String account;
    private String keyArea;
    /**
     * Only the column is ignored, so Java serialization still writes this field. A non-null
     * UserInfoModel must be Serializable, or writeObject throws NotSerializableException.
     */
    @Column(ignore = true)
    private UserInfoModel userInfo;
    private String tokenId;
    @Column(ignore = true)
    private LinkInfoModel linkInfo;

    public String getFileAuthId() {
        return fileAuthId;
    }

    public void setFileAuthId(String fileAuthId) {
        this.fileAuthId = fileAuthId;
    }

    public String getLoginAccountType() {
        return loginAccountType;
    }

    public void setLoginAccountType(String loginAccountType) {
        this.loginAccountType = loginAccountType;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getKeyArea() {
        return keyArea;
    }

    public void setKeyArea(String keyArea) {
        this.keyArea = keyArea;
    }

    public UserInfoModel getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfoModel userInfo) {
        this.userInfo = userInfo;
    }

    public String getTokenId() {
        return tokenId;
    }

    public void setTokenId(String tokenId) {
        this.tokenId = tokenId;
    }

    public LinkInfoModel getLinkInfo() {
        return linkInfo;
    }

    public void setLinkInfo(LinkInfoModel linkInfo) {
        this.linkInfo = linkInfo;
    }
}
