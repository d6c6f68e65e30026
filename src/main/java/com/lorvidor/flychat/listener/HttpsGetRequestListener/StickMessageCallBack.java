/*
 * Single-method callback interface that receives a StickMessageModel.
 */
package com.lorvidor.flychat.listener.HttpsGetRequestListener;

import com.lorvidor.flychat.model.litepalmodel.StickMessageModel;

public interface StickMessageCallBack {
    void callBack(StickMessageModel stickMessageModel);
}
