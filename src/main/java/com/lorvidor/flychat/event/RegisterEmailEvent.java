package com.lorvidor.flychat.event;

/**
 * Result of the e-mail registration screen: type "email" and the address.
 */
public class RegisterEmailEvent {
    private String type;
    private String email;

    public RegisterEmailEvent(String type, String email) {
        this.type = type;
        this.email = email;
    }

    public String getType() {
        return type;
    }

    public String getEmail() {
        return email;
    }
}
