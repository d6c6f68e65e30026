package com.lorvidor.flychat.event;

/**
 * Telephony call state (TelephonyManager.EXTRA_STATE_* text), so calls can pause during a phone call.
 */
public class PhoneEvent {
    private String state;

    public PhoneEvent(String state) {
        this.state = state;
    }

    public String getState() {
        return state;
    }
}
