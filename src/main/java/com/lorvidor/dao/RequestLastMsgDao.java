/*
 * Stores RequestLastMsgModel rows and looks them up by the sendId and sendType pair, by sendId
 * alone or by sendType alone. Each save method upserts on a different key. Type 1 rows are handled
 * as one slot through getSendType1Msg, saveOrUpdateMsgType1 and savePersonalMsg, and other rows
 * per sendId through saveGrouplMsg. Deletes act on model objects that were already loaded.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.RequestLastMsgModel;

import java.util.List;

import org.litepal.LitePal;

public class RequestLastMsgDao {


    private static RequestLastMsgDao instance;

    private RequestLastMsgDao() { }

    public static synchronized RequestLastMsgDao getInstance() {
        if (instance == null) {
            instance = new RequestLastMsgDao();
        }
        return instance;
    }


    public List<RequestLastMsgModel> getAllMsgs() {
        return LitePal.findAll(RequestLastMsgModel.class);
    }

    public List<RequestLastMsgModel> getMsgsBySendType(int sendType) {
        return LitePal.where("sendType = ?", String.valueOf(sendType)).find(RequestLastMsgModel.class);
    }

    /**
     * The realType argument is matched against the sendId column.
     */
    public List<RequestLastMsgModel> getMsgsBySendId(String realType) {
        return LitePal.where("sendId = ?", realType).find(RequestLastMsgModel.class);
    }

    public RequestLastMsgModel getLastMsgsBySendId(String realType) {
        // findLast returns the match with the highest id, which is the most recently inserted one.
        return LitePal.where("sendId = ?", realType).findLast(RequestLastMsgModel.class);
    }

    public RequestLastMsgModel getSendTypeMsg(long fromTargetId, int sendType) {
        return LitePal.where("sendId = ? and sendType = ?", String.valueOf(fromTargetId), String.valueOf(sendType)).findFirst(RequestLastMsgModel.class);
    }

    public RequestLastMsgModel getSendType1Msg() {
        return LitePal.where(" sendType = ?", "1").findFirst(RequestLastMsgModel.class);
    }

    public void saveOrUpdateMsg(RequestLastMsgModel ml) {
        ml.saveOrUpdate(" sendId = ? and sendType = ?", String.valueOf(ml.getSendId()), String.valueOf(ml.getSendType()));
    }

    public void saveOrUpdateMsgType1(RequestLastMsgModel ml) {
        // Keyed on sendType alone, so every row of the model's type is overwritten, or the model
        // is inserted if the type has no rows.
        ml.saveOrUpdate("sendType = ?", String.valueOf(ml.getSendType()));
    }

    public void deleteAll(List<RequestLastMsgModel> lists) {
        // Deletes rows one at a time; a null list throws NullPointerException.
        for (RequestLastMsgModel model : lists) {
            delete(model);
        }
    }

    public void delete(RequestLastMsgModel ml) {
        ml.delete();
    }

    public void savePersonalMsg(RequestLastMsgModel ml) {
        // Updates every row with sendType 1 with this model, or inserts the model when none exist,
        // whatever sendType the model itself holds.
        ml.saveOrUpdate(" sendType = ?","1");
    }
    public void saveGrouplMsg(RequestLastMsgModel ml) {
        // Keyed on sendId only, so rows sharing this sendId but having another sendType are also
        // overwritten.
        ml.saveOrUpdate(" sendId = ?",String.valueOf(ml.getSendId()));
    }

}
