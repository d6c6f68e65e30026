/*
 * Finds and removes StickMessageModel rows keyed on gid through a shared singleton. delete accepts
 * null, so the finder's result can be passed straight to it.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.StickMessageModel;

import org.litepal.LitePal;

public class StickMessageDao {

    private static StickMessageDao instance;

    private StickMessageDao() { }

    public static synchronized StickMessageDao getInstance() {
        if (instance == null) {
            instance = new StickMessageDao();
        }
        return instance;
    }

    public StickMessageModel getStickMessage(String stid) {
        // The stid argument is matched against the gid column; the result is null when no row
        // exists.
        return LitePal.where(" gid = ?", stid).findFirst(StickMessageModel.class);
    }

    public void delete(StickMessageModel model) {
        if (model == null) {
            return;
        }
        model.delete();
    }
}
