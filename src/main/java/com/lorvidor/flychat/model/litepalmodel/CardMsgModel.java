/*
 * Stores one card message as a LitePal row. It holds the card's type, id, name, avatar and account
 * name, plus clientMsgId, msgId, localId, chatType and isPrivate, which tie the card to a message
 * and a chat. All ten fields have plain getters and setters and no checks.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class CardMsgModel extends LitePalSupport implements Serializable {

    /**
     * clientMsgId and msgId are separate longs. Nothing here fills one from the other, so a row
     * can carry one while the other is still 0.
     */
    private long clientMsgId;
    private int chatType;
    /**
     * An int flag rather than a boolean, and any int value is accepted.
     */
    private int isPrivate;
    private int cardType;
    private long cardId;
    private String avatar;
    private String cardName;
    private long localId;
    private String accountName;
    private long msgId;

    public long getClientMsgId() {
        return clientMsgId;
    }

    public void setClientMsgId(long clientMsgId) {
        this.clientMsgId = clientMsgId;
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

    public int getCardType() {
        return cardType;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public long getCardId() {
        return cardId;
    }

    public void setCardId(long cardId) {
        this.cardId = cardId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }
}
