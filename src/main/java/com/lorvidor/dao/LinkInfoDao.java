/*
 * Keeps a link info record that is read with findFirst and written through the model's own
 * saveOrUpdate, behind a lazily created singleton.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.LinkInfoModel;

import org.litepal.LitePal;

public class LinkInfoDao {

    private static LinkInfoDao instance;

    private LinkInfoDao() {

    }

    public synchronized static LinkInfoDao getInstance(){
        if (instance == null) {
            instance = new LinkInfoDao();
        }
        return instance;
    }

    public LinkInfoModel getLinkInfo(){
        return LitePal.findFirst(LinkInfoModel.class);
    }

    public void saveOrUpdate(LinkInfoModel linkInfoModel){
        // With no conditions, LitePal updates the row this object was stored as, or inserts a new
        // row when the object was never saved.
        linkInfoModel.saveOrUpdate();
    }


}
