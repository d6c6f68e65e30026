/*
 * Event carrying an unread message count, a flag and a count named eitNum. The constructor fixes
 * all three, and the setters can change them.
 */
package com.lorvidor.flychat.event;

/**
 * 会话未读数
 */
public class ConversationFragmentEitEvent {
    private int unreadMsgCount;
    private boolean isEit;
    private int eitNum;

    /**
     * The three values are stored independently. Nothing checks that eitNum is 0 when isEit is
     * false, or that the counts are non-negative.
     */
    public ConversationFragmentEitEvent(int unreadMsgCount, boolean isEit, int eitNum) {
        this.unreadMsgCount = unreadMsgCount;
        this.isEit = isEit;
        this.eitNum = eitNum;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public void setUnreadMsgCount(int unreadMsgCount) {
        this.unreadMsgCount = unreadMsgCount;
    }

    public boolean isEit() {
        return isEit;
    }

    public void setEit(boolean eit) {
        isEit = eit;
    }

    public int getEitNum() {
        return eitNum;
    }

    public void setEitNum(int eitNum) {
        this.eitNum = eitNum;
    }
}
