package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.litepalmodel.MiniLocalModel;

/**
 * Hands back a mini program model and a flag set by the caller (update or delete).
 */
public interface MiniLocalModelCallBack {
    void callback(MiniLocalModel miniLocalModel, boolean flag);
}
