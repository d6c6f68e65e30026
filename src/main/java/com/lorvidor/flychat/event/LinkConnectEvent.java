/*
 * Wraps a link status int; constructing one also overwrites the global
 * ConstantConfig.CURRENT_LINK_CONTACT_STATUS, while setLinkStatus changes only this instance.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.base.config.ConstantConfig;

/**
 * 聊联监听
 */

public class LinkConnectEvent {
    private int linkStatus;

    public LinkConnectEvent(int linkStatus) {
        ConstantConfig.CURRENT_LINK_CONTACT_STATUS = linkStatus;
        setLinkStatus(linkStatus);
    }

    public int getLinkStatus() {
        return linkStatus;
    }

    public void setLinkStatus(int linkStatus) {
        this.linkStatus = linkStatus;
    }
}
