package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.litepalmodel.SystemServiceMsgModel;
import java.util.List;

/**
 * Hands back the system service messages that were fetched.
 */
public interface SystemServiceMsgModelsCallBack {
    void callback(List<SystemServiceMsgModel> items);
}
