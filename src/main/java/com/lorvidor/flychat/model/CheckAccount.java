/*
 * Carries one boolean, exist, which reads false both before any set and after setExist(false).
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class CheckAccount implements Serializable {

    private boolean exist;

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
