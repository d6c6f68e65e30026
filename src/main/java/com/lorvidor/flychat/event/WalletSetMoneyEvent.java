package com.lorvidor.flychat.event;

/**
 * Amount entered on the set-money screen.
 */
public class WalletSetMoneyEvent {
    private String money;

    public WalletSetMoneyEvent(String money) {
        this.money = money;
    }

    public String getMoney() {
        return money;
    }
}
