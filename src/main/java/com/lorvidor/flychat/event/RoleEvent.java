/*
 * Carries no data; sending an instance is itself the signal.
 */
package com.lorvidor.flychat.event;

public class RoleEvent {


    public RoleEvent() {
    }

}
