package com.lorvidor.flychat.event;

/**
 * 邀请好友
 */
public class InviteFriendEvent {
}
