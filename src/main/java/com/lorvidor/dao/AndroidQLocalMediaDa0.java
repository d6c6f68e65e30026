/*
 * Stores and looks up local media records keyed by their uri string, through a lazily created
 * singleton. saveOrUpdate and getAndroidQLocalMediaModelByUri use the same uri condition, so a
 * read finds what a save wrote.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.AndroidQLocalMediaModel;

import org.litepal.LitePal;

public class AndroidQLocalMediaDa0 {

    private static AndroidQLocalMediaDa0 instance;

    private AndroidQLocalMediaDa0() {
    }

    public synchronized static AndroidQLocalMediaDa0 getInstance() {
        if (instance == null) {
            instance = new AndroidQLocalMediaDa0();
        }
        return instance;
    }

    public void saveOrUpdate(AndroidQLocalMediaModel androidQLocalMediaModel) {
        // Updates the row with this uri, or inserts one when none exists.
        androidQLocalMediaModel.saveOrUpdate(" uri = ?",String.valueOf(androidQLocalMediaModel.getUri()));
    }

    public AndroidQLocalMediaModel getAndroidQLocalMediaModelByUri(String uri) {
        return LitePal.where(" uri = ?",uri).findFirst(AndroidQLocalMediaModel.class);
    }



}
