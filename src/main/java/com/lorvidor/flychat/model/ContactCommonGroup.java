/*
 * Wraps a list of boxed Long values; unboxing a null entry into a long throws
 * NullPointerException.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;
import java.util.List;

public class ContactCommonGroup implements Serializable {

    private List<Long> groups;

    public List<Long> getGroups() {
        return groups;
    }

    public void setGroups(List<Long> groups) {
        this.groups = groups;
    }
}
