/*
 * Holds two strings, chatStr and numStr, with plain getters and setters and no checks, and is
 * Serializable for Java object serialization.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class PasswordLockSetModel implements Serializable {

    private String chatStr;
    private String numStr;

    public String getChatStr() {
        return chatStr;
    }

    public void setChatStr(String chatStr) {
        this.chatStr = chatStr;
    }

    public String getNumStr() {
        return numStr;
    }

    public void setNumStr(String numStr) {
        this.numStr = numStr;
    }
}
