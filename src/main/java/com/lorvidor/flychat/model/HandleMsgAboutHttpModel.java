/*
 * Serializable pair of a long uid and an interfaceName string, each kept exactly as given to its
 * setter.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class HandleMsgAboutHttpModel implements Serializable {

    private long uid;
    private String interfaceName;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getInterfaceName() {
        return interfaceName;
    }

    public void setInterfaceName(String interfaceName) {
        this.interfaceName = interfaceName;
    }
}
