package com.lorvidor.flychat.event;

/**
 * Result code of the link connection.
 */
public class LinkCodeEvent {
    private String code;

    public LinkCodeEvent(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
