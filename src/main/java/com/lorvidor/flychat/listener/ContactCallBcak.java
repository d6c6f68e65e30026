/*
 * Callback that delivers a ConversationModel and a ContactModel together in one call.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.litepalmodel.ContactModel;
import com.lorvidor.flychat.model.litepalmodel.ConversationModel;

public interface ContactCallBcak {
    public void callback(ConversationModel conversationModel, ContactModel contactModel);
}
