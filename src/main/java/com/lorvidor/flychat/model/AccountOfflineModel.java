/*
 * Carries a single integer month count, read and written through a plain getter and setter.
 */
package com.lorvidor.flychat.model;

public class AccountOfflineModel {
    private int offlineMonths;

    public int getOfflineMonths() {
        return offlineMonths;
    }

    public void setOfflineMonths(int offlineMonths) {
        this.offlineMonths = offlineMonths;
    }
}
