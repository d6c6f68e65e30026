/*
 * Single-method callback that hands a BlackFriendRequest result back to the caller.
 */
package com.lorvidor.flychat.listener;

import com.lorvidor.flychat.model.BlackFriendRequest;

public interface BlackFriendRequestCallBack {
    void callback(BlackFriendRequest blackFriendRequest);
}
