/*
 * Single-method callback that receives a success flag and a ContactModel.
 */
package com.lorvidor.flychat.listener.HttpsGetRequestListener;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;

public interface ContactCallBack {
    void callBAack(boolean success, ContactModel contactModel);
}
