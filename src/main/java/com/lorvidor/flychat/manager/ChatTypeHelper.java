/*
 * Calls one callback method according to the conversation kind. A private flag of 1 takes
 * precedence over the chat type; otherwise chat type 1 selects the default callback and chat type
 * 2 the group callback. Any other chat type calls nothing, and both overloads apply the same rule
 * to their own callback interface.
 */
package com.lorvidor.flychat.manager;

import com.lorvidor.flychat.listener.ChatTypeCallBcak;
import com.lorvidor.flychat.listener.ChatTypeMsgCountCallBack;

public class ChatTypeHelper {

    public static void getChatType(int isPrivate, int chatType, ChatTypeCallBcak chatTypeCallBcak) {

        if (isPrivate == 1) {
            chatTypeCallBcak.privateChat();
        } else {
            if (chatType == 1) {
                chatTypeCallBcak.defaultChat();
            } else if (chatType == 2) {
                chatTypeCallBcak.groupChat();
            }
        }

    }

    public static void getChatType(int isPrivate, int chatType, ChatTypeMsgCountCallBack chatTypeMsgCountCallBack) {

        if (isPrivate == 1) {
            chatTypeMsgCountCallBack.privateChat();
        } else {
            if (chatType == 1) {
                chatTypeMsgCountCallBack.defaultChat();
            } else if (chatType == 2) {
                chatTypeMsgCountCallBack.groupChat();
            }
        }

    }
}
