/*
 * Callback handing one FetchJoinGroupModel back to the caller that registered it.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.FetchJoinGroupModel;

public interface FetchJoinGroupModelCallBack {
    public void callback(FetchJoinGroupModel fetchJoinGroupModel);
}
