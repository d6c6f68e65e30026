/*
 * Callback that receives a whole List of SystemMessageItem objects in one call.
 */
package com.lorvidor.flychat.listener.HttpsGetRequestListener;

import com.lorvidor.flychat.entity.msg.SystemMessageItem;

import java.util.List;

public interface SystemMessageCallBack {
    void callBack(List<SystemMessageItem> data);
}
