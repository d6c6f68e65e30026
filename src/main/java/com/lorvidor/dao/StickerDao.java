/*
 * Caches StickerModel rows keyed by stickerId, which can also be found by remote URL or local
 * path. saveOrUpdate upserts on stickerId, getStickers lists the rows with the latest updateTime
 * first, and the two deletes remove a single sticker or empty the table.
 */
package com.lorvidor.dao;

import com.lorvidor.flychat.model.litepalmodel.StickerModel;

import java.util.List;

import org.litepal.LitePal;

public class StickerDao {


    private static StickerDao instance;

    private StickerDao() { }

    public static synchronized StickerDao getInstance() {
        if (instance == null) {
            instance = new StickerDao();
        }
        return instance;
    }


    public void saveOrUpdate(StickerModel model) {
        // Updates the rows with this stickerId, or inserts the model when none exist, so each
        // sticker id keeps one row.
        model.saveOrUpdate(" stickerId = ?", String.valueOf(model.getStickerId()));
    }

    public StickerModel getStickerById(long id) {
        return LitePal.where(" stickerId = ?", String.valueOf(id)).findFirst(StickerModel.class);
    }

    public StickerModel getStickerByUrl(String url) {
        return LitePal.where(" stickerUrl = ?", url).findFirst(StickerModel.class);
    }

    public StickerModel getStickerByLocalUrl(String localUrl) {
        return LitePal.where("localUrl = ?", localUrl).findFirst(StickerModel.class);
    }

    public List<StickerModel> getStickers() {
        // Sorted by updateTime descending, so the most recently updated sticker comes first.
        return LitePal.order("updateTime desc").find(StickerModel.class);
    }

    public void deleteByStickerId(long stickerId) {
        LitePal.deleteAll(StickerModel.class, " stickerId = ?", String.valueOf(stickerId));
    }

    public void delete() {
        // Removes every sticker row, with no condition.
        LitePal.deleteAll(StickerModel.class);
    }

}
