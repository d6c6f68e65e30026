/*
 * Event carrying a single boolean, which the constructor sets through setLightColor and
 * isLightColor returns unchanged.
 */
package com.lorvidor.flychat.event;

/**
 * 聊天背景是否为浅色
 */
public class ChatBackgroundColor {
    private boolean isLightColor;

    public ChatBackgroundColor(boolean isLightColor) {
        this.setLightColor(isLightColor);
    }

    public boolean isLightColor() {
        return isLightColor;
    }

    public void setLightColor(boolean lightColor) {
        isLightColor = lightColor;
    }
}
