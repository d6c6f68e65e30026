/*
 * Carries a filter for the recent-conversation list: a local id, a hidden-conversation flag and a
 * chat type, all set together by the constructor.
 */
package com.lorvidor.flychat.event;

/**
 * 会话筛选条件 StanfordRecentContactsFragment
 */

public class StartChatEvent {
    private String localId;
    private int isPrivate ;//1，消息隐藏的会话，0为显示
    private int chatType ;//会话筛选条件，若为负值，则只显示对应类型的联系人（目前1单聊，2群聊3系统消息聊）。若为正值，则会排除对应类型的联系人

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    /**
     * All three values are stored as given; the sign convention for chatType is not checked here.
     */
    public StartChatEvent(String localId, int isPrivate, int chatType) {
        this.localId = localId;
        this.isPrivate = isPrivate;
        this.chatType = chatType;
    }
}
