package com.lorvidor.flychat.event;

/**
 * Sent when the floating video player ends. type 1 carries the play position to resume from.
 */
public class EndVideoScalePlayEvent {
    private int type;
    private int position;

    public EndVideoScalePlayEvent() {
    }

    public EndVideoScalePlayEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public int getType() {
        return type;
    }

    public int getPosition() {
        return position;
    }
}
