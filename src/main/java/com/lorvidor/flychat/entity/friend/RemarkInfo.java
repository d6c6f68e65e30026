/*
 * Serializable holder of a single remark string, read and written through its getter and setter.
 */
package com.lorvidor.flychat.entity.friend;

import java.io.Serializable;

public class RemarkInfo implements Serializable {

    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
