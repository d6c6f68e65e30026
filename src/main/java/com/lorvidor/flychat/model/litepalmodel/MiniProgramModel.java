/*
 * Stores a program reference attached to a chat message as a LitePal row. It pairs message ids
 * (clientMsgId, msgId, localId) and chat settings with the program's id, name, logo, url and
 * category. Accessors only read and write fields, and any id left unset reads 0.
 */
package com.lorvidor.flychat.model.litepalmodel;

import java.io.Serializable;
import org.litepal.crud.LitePalSupport;

public class MiniProgramModel extends LitePalSupport implements Serializable {

    /**
     * The three message ids are kept side by side with no link between them. Finding this row for
     * a message works only through whichever id the caller saved.
     */
    private long clientMsgId;
    private int chatType;
    private int isPrivate;
    private String programLogo;
    private String programName;
    private String programUrl;
    /**
     * category is a String here, while MiniLocalModel keeps a long categoryId. Neither class
     * converts between the two.
     */
    private String category;
    private long programId;
    private long msgId;
    private long localId;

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

    public String getProgramLogo() {
        return programLogo;
    }

    public void setProgramLogo(String programLogo) {
        this.programLogo = programLogo;
    }

    public String getProgramName() {
        return programName;
    }

    public void setProgramName(String programName) {
        this.programName = programName;
    }

    public String getProgramUrl() {
        return programUrl;
    }

    public void setProgramUrl(String programUrl) {
        this.programUrl = programUrl;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public long getProgramId() {
        return programId;
    }

    public void setProgramId(long programId) {
        this.programId = programId;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public long getLocalId() {
        return localId;
    }

    public void setLocalId(long localId) {
        this.localId = localId;
    }
}
