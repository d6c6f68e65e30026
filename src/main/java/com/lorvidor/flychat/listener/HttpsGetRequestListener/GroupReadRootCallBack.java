/*
 * Single-method callback interface that receives a GroupReadRootModel.
 */
package com.lorvidor.flychat.listener.HttpsGetRequestListener;

import com.lorvidor.flychat.model.GroupReadRootModel;

public interface GroupReadRootCallBack {
    void callBcak(GroupReadRootModel groupReadRootModel);
}
