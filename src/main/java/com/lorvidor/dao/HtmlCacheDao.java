/*
 * Caches HTML entries keyed by url through a lazily created singleton. Lookup and saveOrUpdate use
 * the same url condition.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.HtmlCacheModel;

import org.litepal.LitePal;

public class HtmlCacheDao {

    private static HtmlCacheDao instance;

    private HtmlCacheDao() {

    }

    public synchronized static HtmlCacheDao getInstance() {
        if (instance == null) {
            instance = new HtmlCacheDao();
        }
        return instance;
    }

    public HtmlCacheModel getHtmlCacheByUrl(String url){
        return LitePal.where("url = ?", url).findFirst(HtmlCacheModel.class);
    }

    public void saveOrUpdate(HtmlCacheModel htmlCacheModel){
        // An entry whose url is already stored replaces that row; a new url adds a row.
        htmlCacheModel.saveOrUpdate("url = ?", htmlCacheModel.getUrl());
    }

}
