/*
 * Same pattern as the non-personal variant, but keyed on sendId alone. saveOrUpdate upserts on the
 * model's sendId, getModel returns the first match or null, and delete removes that row when one
 * exists.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.PullMsgReverseOrderPersonalMode;

import org.litepal.LitePal;

public class PullMsgReverseOrderPersonalDao {

    private static PullMsgReverseOrderPersonalDao instance;

    private PullMsgReverseOrderPersonalDao() { }

    public static synchronized PullMsgReverseOrderPersonalDao getInstance() {
        if (instance == null) {
            instance = new PullMsgReverseOrderPersonalDao();
        }
        return instance;
    }

    /**
     * The trailing space inside the condition string has no effect on the SQL match.
     */
    public PullMsgReverseOrderPersonalMode getModel(long sendId ){
        return LitePal.where("sendId = ? ", String.valueOf(sendId)).findFirst(PullMsgReverseOrderPersonalMode.class);
    }

    public void saveOrUpdate(PullMsgReverseOrderPersonalMode mode){
       // Every row with this sendId is overwritten, or the model is inserted when there is none.
       mode.saveOrUpdate("sendId = ? ", String.valueOf(mode.getSendId()));
    }


    public void delete(long sendId){
        PullMsgReverseOrderPersonalMode model = getModel(sendId);
        if (model == null) {
            return;
        }
        model.delete();
    }
}
