/*
 * Chat-type switch whose private, group and default branches each return an int.
 */
package com.lorvidor.flychat.listener;

public interface ChatTypeMsgCountCallBack {
    public int privateChat();
    public int groupChat();
    public int defaultChat();
}
