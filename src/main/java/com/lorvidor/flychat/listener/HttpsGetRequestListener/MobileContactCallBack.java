/*
 * Callback that receives a whole List of MobileContactModel entries in one call.
 */
package com.lorvidor.flychat.listener.HttpsGetRequestListener;

import com.lorvidor.flychat.model.litepalmodel.MobileContactModel;

import java.util.List;

public interface MobileContactCallBack {
    void callBack(List<MobileContactModel> list);
}
