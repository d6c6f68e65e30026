/*
 * When the class is initialised, builds an unmodifiable map from cmdType code to one instance of
 * each listed handler class; fetchHandler reads from this map. A bad entry makes class
 * initialisation fail, and every later use of the class fails with it. sendSignalingMessage hands
 * a signalling request's frame to the link queue.
 */
package com.network.protocol.link.handler;

import com.network.link.queue.LinkQueue;
import com.network.protocol.link.vo.IMSignalingReq;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The table of @MsgHandler classes by cmdType (Android has no class-path scanning, so they are
 * listed here), and the sender of call signalling.
 */
public class MessageHelper {
    private static final Class<?>[] HANDLER_CLASSES = {
            CallCreateRoomReqHandler.class,
            CallCreateRoomAckHandler.class,
            CallInviteInfoHandler.class,
            CallJoinRoomReqHandler.class,
            CallJoinRoomAckHandler.class,
            CallSignalingInfoHandler.class,
            CallReplyReqHandler.class,
            CallReplyInfoHandler.class,
            CallLeaveRoomReqHandler.class,
            CallUserLeaveRoomHandler.class,
            CallRefreshStateReqHandler.class,
            CallRefreshStateAckHandler.class,
            CallMediaChangeReqHandler.class,
            CallMediaChangeInfoHandler.class,
            CallNewUserJoinedRoomHandler.class,
    };

    private static final Map<Integer, MessageHandler> HANDLERS;

    static {
        Map<Integer, MessageHandler> map = new HashMap<>();
        for (Class<?> handlerClass : HANDLER_CLASSES) {
            // Every listed class must carry @MsgHandler; without it, annotation is null and the
            // annotation.code() read below throws NullPointerException.
            MsgHandler annotation = handlerClass.getAnnotation(MsgHandler.class);
            try {
                java.lang.reflect.Constructor<?> constructor = handlerClass.getDeclaredConstructor();
                // Allows construction through a no-argument constructor that is not public. A
                // class with no such constructor throws NoSuchMethodException, which is rethrown
                // below.
                constructor.setAccessible(true);
                // Two classes with the same code stop initialisation rather than one silently
                // replacing the other.
                if (map.put(annotation.code(), (MessageHandler) constructor.newInstance()) != null) {
                    throw new RuntimeException("存在重复的处理器:" + annotation.code());
                }
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        HANDLERS = Collections.unmodifiableMap(map);
    }

    private MessageHelper() {
    }

    /**
     * The handler of cmdType code; null when none is registered.
     */
    public static MessageHandler fetchHandler(int code) {
        return HANDLERS.get(code);
    }

    /**
     * Queues an SDP/ICE signalling message (cmd 105) for the link.
     */
    public static void sendSignalingMessage(IMSignalingReq req) {
        LinkQueue.INSTANCE.enqueue(req.toMessage());
    }
}
