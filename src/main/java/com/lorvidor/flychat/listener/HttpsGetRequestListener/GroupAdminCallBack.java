/*
 * Single-method callback interface that receives a GroupAdminModel.
 */
package com.lorvidor.flychat.listener.HttpsGetRequestListener;

import com.lorvidor.flychat.model.litepalmodel.GroupAdminModel;

public interface GroupAdminCallBack {
    void callBcak(GroupAdminModel groupAdminModel);
}
