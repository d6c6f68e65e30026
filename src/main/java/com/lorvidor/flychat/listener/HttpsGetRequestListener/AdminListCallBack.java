/*
 * Single-method callback interface that receives an AdminListModel.
 */
package com.lorvidor.flychat.listener.HttpsGetRequestListener;

import com.lorvidor.flychat.model.AdminListModel;

public interface AdminListCallBack {

    void callBack(AdminListModel adminListModel);
}
