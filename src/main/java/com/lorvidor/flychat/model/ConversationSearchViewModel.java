/*
 * Holds one conversation entry as plain mutable fields with getters and setters and no logic of
 * its own. It keeps a string local id, int codes for chat type, privacy and con type, name and
 * avatar strings, a letter label with a show-letter flag, a message string, a count and a
 * position. Yes/no values such as isPrivate and star are ints rather than booleans, so callers
 * compare them against numbers; only showLetter is a boolean. Unset strings stay null and unset
 * numbers stay 0.
 */
package com.lorvidor.flychat.model;

public class ConversationSearchViewModel {
    private String localId;
    private int chatType;

    private int isPrivate;
    private String name;
    private String avatar;
    private int star;//是否星标
    /**
     * The name lettetName is kept as written in both the field and its getGettetName-style
     * accessors, so callers must use getLettetName and setLettetName.
     */
    private String lettetName;
    private boolean showLetter;
    private String msgStr;
    /**
     * The setter does no range check, so a negative value would be stored as given.
     */
    private int tipNum;//未读消息数量
    /**
     * An int slot with default 0; nothing in this class updates it on its own.
     */
    private int position;
    private int conType;

    public String getLocalId() {
        return localId;
    }

    public void setLocalId(String localId) {
        this.localId = localId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(int isPrivate) {
        this.isPrivate = isPrivate;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getLettetName() {
        return lettetName;
    }

    public void setLettetName(String lettetName) {
        this.lettetName = lettetName;
    }

    public boolean isShowLetter() {
        return showLetter;
    }

    public void setShowLetter(boolean showLetter) {
        this.showLetter = showLetter;
    }

    public String getMsgStr() {
        return msgStr;
    }

    public void setMsgStr(String msgStr) {
        this.msgStr = msgStr;
    }

    public int getTipNum() {
        return tipNum;
    }

    public void setTipNum(int tipNum) {
        this.tipNum = tipNum;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getConType() {
        return conType;
    }

    public void setConType(int conType) {
        this.conType = conType;
    }
}
