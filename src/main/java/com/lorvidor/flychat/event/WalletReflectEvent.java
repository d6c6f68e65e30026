package com.lorvidor.flychat.event;

/**
 * Wallet notice; type names what happened (for example "net_success").
 */
public class WalletReflectEvent {
    private String type;

    public WalletReflectEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
