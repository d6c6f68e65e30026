package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.MultiCallModel;

/**
 * Hands back one member of a multi-person call.
 */
public interface MultiCallBack {
    void callback(MultiCallModel multiCallModel);
}
