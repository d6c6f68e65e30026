/*
 * Single-method callback interface that receives a RequestStickerModel.
 */
package com.lorvidor.flychat.listener.HttpsGetRequestListener;

import com.lorvidor.flychat.model.RequestStickerModel;

public interface RequestStickerCallBcak {
    void callBack(RequestStickerModel requestStickerModel);
}
