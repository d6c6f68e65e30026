package com.network.protocol.link.handler;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a MessageHandler with the link cmdType it handles; isCall for the call signalling codes.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface MsgHandler {
    int code();

    boolean isCall() default false;
}
