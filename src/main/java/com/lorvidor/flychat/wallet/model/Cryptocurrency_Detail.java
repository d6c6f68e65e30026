/*
 * Holds one Cryptocurrency_Detail_Status value behind a plain getter and setter; it is null until
 * setStatus is called.
 */
package com.lorvidor.flychat.wallet.model;

public class Cryptocurrency_Detail {
    private Cryptocurrency_Detail_Status status;

    public Cryptocurrency_Detail_Status getStatus() {
        return status;
    }

    public void setStatus(Cryptocurrency_Detail_Status status) {
        this.status = status;
    }
}
