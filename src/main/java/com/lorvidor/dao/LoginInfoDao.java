/*
 * Reads and writes a login record through a lazily created singleton, using findFirst for reads.
 * The three String getters each query the record again and return an empty string when the record
 * is missing or the field is empty, so they never return null.
 */
package com.lorvidor.dao;

import android.text.TextUtils;

import com.lorvidor.flychat.model.litepalmodel.LoginInfoModel;

import org.litepal.LitePal;

public class LoginInfoDao {

    private static LoginInfoDao instance;

    private LoginInfoDao() {

    }

    public synchronized static LoginInfoDao getInstance(){
        if (instance == null) {
            instance = new LoginInfoDao();
        }
        return instance;
    }

    public LoginInfoModel getLoginInfo(){
        return LitePal.findFirst(LoginInfoModel.class);
    }

    public String getFileAuthId(){
        LoginInfoModel loginInfoModel = getLoginInfo();
        if (loginInfoModel!=null&&!TextUtils.isEmpty(loginInfoModel.getFileAuthId())) {
            return loginInfoModel.getFileAuthId();
        }
        return "";
    }

    public String getLoginAccountType(){
        LoginInfoModel loginInfoModel = getLoginInfo();
        if (loginInfoModel!=null&&!TextUtils.isEmpty(loginInfoModel.getLoginAccountType())) {
            return loginInfoModel.getLoginAccountType();
        }
        return "";
    }

    public String getAccount(String type){
        LoginInfoModel loginInfoModel = getLoginInfo();
        // The account is returned only when the stored account type equals type. type must not be
        // null, or equals throws NullPointerException.
        if (loginInfoModel!=null&&type.equals(loginInfoModel.getLoginAccountType())&&!TextUtils.isEmpty(loginInfoModel.getAccount())) {
            return loginInfoModel.getAccount();
        }
        return "";
    }

    public void saveOrUpdate(LoginInfoModel loginInfoModel){
        // With no conditions, LitePal updates the row this object was loaded from, or inserts a
        // new row when the object was never saved.
        loginInfoModel.saveOrUpdate();
    }

}
