package com.lorvidor.flychat.event;

/**
 * 添加好友
 */
public class AddFriendEvent {
}
