/*
 * Holds a fetch-position record that is read with findFirst and written under its fromIndex,
 * through a lazily created singleton.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.FetchLatestMsgFromIndexModel;

import org.litepal.LitePal;

public class FetchLatestMsgFromIndexDao {

    private static FetchLatestMsgFromIndexDao instance;

    private FetchLatestMsgFromIndexDao() {

    }

    public synchronized static FetchLatestMsgFromIndexDao getInstance() {
        if (instance == null) {
            instance = new FetchLatestMsgFromIndexDao();
        }
        return instance;
    }

    public FetchLatestMsgFromIndexModel getMsgs(){
        return LitePal.findFirst(FetchLatestMsgFromIndexModel.class);
    }

    public void saveOrUpdate(FetchLatestMsgFromIndexModel model){
        // Because rows are matched on fromIndex, a record with a new fromIndex is inserted as
        // another row, while getMsgs keeps returning whichever row findFirst picks.
        model.saveOrUpdate("fromIndex = ?",String.valueOf(model.getFromIndex()));
    }



}
