/*
 * Single-method callback interface that receives a GroupRightsModel.
 */
package com.lorvidor.flychat.listener.HttpsGetRequestListener;

import com.lorvidor.flychat.model.litepalmodel.GroupRightsModel;

public interface GroupRightsCallBack {
    void callBcak(GroupRightsModel groupRightsModel);
}
