package com.lorvidor.flychat.event;

/**
 * 发送改变新的朋友消息状态收据
 */

public class NewFriendsListEvent {


    /**
     * 初始化 发送改变新的朋友消息状态收据
     */
    public NewFriendsListEvent() {
    }

}
