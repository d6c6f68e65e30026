/*
 * Callback with one branch each for private, group and default chats.
 */
package com.lorvidor.flychat.listener;

public interface ChatTypeCallBcak {
    public void privateChat();
    public void groupChat();
    public void defaultChat();
}
