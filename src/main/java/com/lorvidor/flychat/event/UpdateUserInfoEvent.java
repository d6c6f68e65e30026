package com.lorvidor.flychat.event;

/**
 * The own user info changed: either the account name (account set) or the avatar (avatar true when
 * it must be reloaded).
 */
public class UpdateUserInfoEvent {
    private String account;
    private boolean avatar;

    public UpdateUserInfoEvent(boolean avatar) {
        this.avatar = avatar;
    }

    public UpdateUserInfoEvent(String account) {
        this.account = account;
    }

    public String getAccount() {
        return account;
    }

    public boolean isAvatar() {
        return avatar;
    }
}
