/*
 * Single-method callback interface that receives a GroupBlackListModel.
 */
package com.lorvidor.flychat.listener.HttpsGetRequestListener;

import com.lorvidor.flychat.model.GroupBlackListModel;

public interface GroupBlackListCallBack {
    void callBack(GroupBlackListModel groupBlackListModel);
}
