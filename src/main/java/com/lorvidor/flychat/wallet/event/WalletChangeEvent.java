package com.lorvidor.flychat.wallet.event;

/**
 * A wallet was renamed, picked or left. name is the new name (or "select"), id the wallet's id
 * (0: none), type what happened ("Modify_Name", "backWallet") and activityName the page that
 * should act on it.
 */
public class WalletChangeEvent {

    private final String name;
    private final long id;
    private final String type;
    private final String activityName;

    public WalletChangeEvent(String name, long id, String type, String activityName) {
        this.name = name;
        this.id = id;
        this.type = type;
        this.activityName = activityName;
    }

    public String getName() {
        return name;
    }

    public long getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getActivityName() {
        return activityName;
    }
}
