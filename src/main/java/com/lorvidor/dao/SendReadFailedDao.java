/*
 * Finds the latest SendReadFailedModel for a message type, local id and privacy flag. The finder
 * is static, so callers can use it without going through the singleton.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.SendReadFailedModel;

import org.litepal.LitePal;

public class SendReadFailedDao {

    private static SendReadFailedDao instance;

    private SendReadFailedDao() { }

    public static synchronized SendReadFailedDao getInstance() {
        if (instance == null) {
            instance = new SendReadFailedDao();
        }
        return instance;
    }

    public static SendReadFailedModel getSendReadFailedModel(int MsgType, long localId, int isPrivate) {
        // findLast picks the matching row with the highest id, and returns null when none match.
        return LitePal.where("MsgType = ? and localId = ? and isPrivate = ?", String.valueOf(MsgType), String.valueOf(localId), String.valueOf(isPrivate)).findLast(SendReadFailedModel.class);
    }
}
