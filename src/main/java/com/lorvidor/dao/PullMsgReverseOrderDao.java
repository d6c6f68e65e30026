/*
 * Keeps PullMsgReverseOrderModel rows keyed by the sendId and sendType pair. saveOrUpdate upserts
 * on that pair, getModel reads the first matching row back, and delete removes that row through
 * getModel. The three calls share one lazily built singleton.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.PullMsgReverseOrderModel;

import org.litepal.LitePal;

public class PullMsgReverseOrderDao {

    private static PullMsgReverseOrderDao instance;

    private PullMsgReverseOrderDao() { }

    public static synchronized PullMsgReverseOrderDao getInstance() {
        if (instance == null) {
            instance = new PullMsgReverseOrderDao();
        }
        return instance;
    }

    public PullMsgReverseOrderModel getModel(long sendId ,int sendType){
        return LitePal.where("sendId = ? and sendType = ?", String.valueOf(sendId), String.valueOf(sendType)).findFirst(PullMsgReverseOrderModel.class);
    }

    public void delete(long sendId ,int sendType){
        PullMsgReverseOrderModel model = getModel(sendId, sendType);
        // A missing row is not an error; the delete is just skipped.
        if (model == null) {
            return;
        }
        model.delete();
    }

    public void saveOrUpdate(PullMsgReverseOrderModel model){
        // Updates the rows matching the model's own sendId and sendType, or inserts the model when
        // none exist, so writes made here keep one row per pair.
        model.saveOrUpdate("sendId = ? and sendType = ?", String.valueOf(model.getSendId()), String.valueOf(model.getSendType()));
    }


}
