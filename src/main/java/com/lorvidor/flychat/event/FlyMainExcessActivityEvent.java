/*
 * Empty event class; an instance carries meaning only through its type.
 */
package com.lorvidor.flychat.event;

public class FlyMainExcessActivityEvent {
}
