/*
 * Treats the first stored UserInfoModel row as the user record. getUserId reads the uid from that
 * row and returns 0 when the table is empty, and saveOrUpdate persists a model without any
 * condition.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.UserInfoModel;

import org.litepal.LitePal;

public class UserInfoDao {

    private static UserInfoDao instance;

    private UserInfoDao() { }

    public static synchronized UserInfoDao getInstance() {
        if (instance == null) {
            instance = new UserInfoDao();
        }
        return instance;
    }

    public UserInfoModel getUserInfo() {
        return LitePal.findFirst(UserInfoModel.class);
    }

    public long getUserId() {
        UserInfoModel model = getUserInfo();
        if (model != null) {
            return model.getUid();
        } else {
            return 0;
        }
    }

    public void saveOrUpdate(UserInfoModel model) {
        // With no conditions this acts as a plain save: an object loaded from the table is updated
        // in place, and a newly built one is inserted as a new row.
        model.saveOrUpdate();
    }

}
