package com.lorvidor.flychat.event;

/**
 * Asks applet lists to reload; type names what to refresh ("refresh_local", "refresh_local_list").
 */
public class AppletEvent {
    private String type;

    public AppletEvent(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
