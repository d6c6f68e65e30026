/*
 * Event pairing one PhoneCallRecordsMsg with an int type, both set by the constructor. The record
 * is held by reference and may be null.
 */
package com.lorvidor.flychat.event;

import com.lorvidor.flychat.model.PhoneCallRecordsMsg;

public class DeletePhoneCallRecordsEvent {
    private PhoneCallRecordsMsg phoneCallRecordsMsg;
    /**
     * Any int is accepted; no range is checked here.
     */
    private int type;

    public DeletePhoneCallRecordsEvent(PhoneCallRecordsMsg phoneCallRecordsMsg, int type) {
        this.phoneCallRecordsMsg = phoneCallRecordsMsg;
        this.type=type;
    }

    public PhoneCallRecordsMsg getPhoneCallRecordsMsg() {
        return phoneCallRecordsMsg;
    }

    public void setPhoneCallRecordsMsg(PhoneCallRecordsMsg phoneCallRecordsMsg) {
        this.phoneCallRecordsMsg = phoneCallRecordsMsg;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
