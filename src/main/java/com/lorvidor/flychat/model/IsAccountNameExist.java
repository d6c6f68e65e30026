/*
 * Carries one boolean answer, which is false until setExist is called.
 */
package com.lorvidor.flychat.model;

public class IsAccountNameExist {
     boolean isExist;

    public boolean isExist() {
        return isExist;
    }

    public void setExist(boolean exist) {
        isExist = exist;
    }
}
