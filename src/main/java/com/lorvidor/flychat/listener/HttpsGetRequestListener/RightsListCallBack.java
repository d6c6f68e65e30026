/*
 * Single-method callback interface that receives a RightsListModel.
 */
package com.lorvidor.flychat.listener.HttpsGetRequestListener;

import com.lorvidor.flychat.model.RightsListModel;

public interface RightsListCallBack {

    void callBcak(RightsListModel rightsListModel);
}
