/*
 * Wraps a list of StickerModel rows in a Serializable holder. The list is stored by reference and
 * stays null until it is set.
 */
package com.lorvidor.flychat.model;

import com.lorvidor.flychat.model.litepalmodel.StickerModel;
import java.io.Serializable;
import java.util.List;

public class RequestStickerModel implements Serializable {

    private List<StickerModel> stickers;

    public List<StickerModel> getStickers() {
        return stickers;
    }

    public void setStickers(List<StickerModel> stickers) {
        this.stickers = stickers;
    }
}
