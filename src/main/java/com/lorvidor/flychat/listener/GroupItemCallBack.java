/*
 * Callback handing one GroupItemModel back to the caller that registered it.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.litepalmodel.GroupItemModel;

public interface GroupItemCallBack {
    public void callback(GroupItemModel groupItemModel);
}
