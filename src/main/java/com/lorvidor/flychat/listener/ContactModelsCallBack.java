/*
 * Callback that passes a list of ContactModel records to its implementer.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;

import java.util.List;

public interface ContactModelsCallBack {
    public void callback(List<ContactModel> models);
}
