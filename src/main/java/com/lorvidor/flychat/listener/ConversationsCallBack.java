/*
 * Callback delivering two ConversationModel lists at once, named parent list and child list.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.litepalmodel.ConversationModel;

import java.util.List;

public interface ConversationsCallBack {
    public void callback(List<ConversationModel> parentlist, List<ConversationModel> childlist);
}
