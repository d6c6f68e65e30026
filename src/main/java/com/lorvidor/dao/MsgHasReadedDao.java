/*
 * Keeps one read-receipt row per uid and isPrivate pair in LitePal, reached through a lazily
 * created singleton. Saving the same pair again overwrites that row instead of adding a new one.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.MsgHasReadedModel;

import org.litepal.LitePal;

/**
 * 单聊用户已读回执数据库
 */
public class MsgHasReadedDao {
    private static MsgHasReadedDao instance;

    private MsgHasReadedDao() {
    }

    public synchronized static MsgHasReadedDao getInstance() {
        if (null == instance) {
            instance = new MsgHasReadedDao();
        }
        return instance;
    }

    public void saveOrUpdate(MsgHasReadedModel model) {
        model.saveOrUpdate(" uid = ? and isPrivate = ?",String.valueOf(model.getUid()),String.valueOf(model.getIsPrivate()));
    }
    /**
     *获取最大的已读ID
     *
     */

    public MsgHasReadedModel getMsgHasReaded(String localid,int isPrivate) {

        // The localid argument is matched against the uid column; returns null when the pair is
        // absent.
        return LitePal.where("uid = ? and isPrivate = ?",localid,String.valueOf(isPrivate)).findFirst(MsgHasReadedModel.class);
    }




}
