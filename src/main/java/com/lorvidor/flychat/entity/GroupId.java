/*
 * Serializable holder of a single group id string with getter and setter.
 */
package com.lorvidor.flychat.entity;

import java.io.Serializable;

public class GroupId implements Serializable {

    private String gid;

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }
}
