/*
 * Stores and reads one MsgSelfDestroyModel per pair of fuid and isPrivate through LitePal, via a
 * lazily created shared instance.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.MsgSelfDestroyModel;

import org.litepal.LitePal;

public class MsgSelfDestroyDao {

    private static MsgSelfDestroyDao instance;

    private MsgSelfDestroyDao() {
    }

    public static synchronized MsgSelfDestroyDao getInstance() {
        if (instance == null)
            instance = new MsgSelfDestroyDao();
        return instance;
    }

    /**
     * Updates the row for the model's fuid and isPrivate, or inserts the model when none exists,
     * so repeated saves keep one row per pair.
     */
    public void saveOrUpdate(MsgSelfDestroyModel selfDestroyModel) {
        selfDestroyModel.saveOrUpdate(" fuid = ? and isPrivate = ?", String.valueOf(selfDestroyModel.getFuid()), String.valueOf(selfDestroyModel.getIsPrivate()));
    }


    /**
     * Returns that pair's row, or null when nothing has been saved for it.
     */
    public MsgSelfDestroyModel getMsgDestroyTime(long fuid, int isPrivate) {
        return LitePal.where(" fuid = ? and isPrivate = ?", String.valueOf(fuid), String.valueOf(isPrivate)).findFirst(MsgSelfDestroyModel.class);
    }
}
