/*
 * Event carrying one int code, which the constructor sets through setTyep and getTyep reads back.
 */
package com.lorvidor.flychat.event;

public class AccountShowActivityEvent {
    private int tyep;

    public AccountShowActivityEvent(int tyep) {
        setTyep(tyep);
    }

    public int getTyep() {
        return tyep;
    }

    public void setTyep(int tyep) {
        this.tyep = tyep;
    }
}
