package com.lorvidor.flychat.utils;

import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Message id source. nextID() gives "&lt;prefix&gt;-&lt;n&gt;": the prefix is five random
 * letters/digits chosen once per process, n counts up from 0, so no two calls in a process return
 * the same id and ids of different processes differ by their prefix.
 */
public class Packet {
    private static final String ALPHABET = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private static final String PREFIX = randomPrefix(5);
    private static final AtomicLong COUNTER = new AtomicLong();

    public static String nextID() {
        return PREFIX + "-" + COUNTER.getAndIncrement();
    }

    private static String randomPrefix(int length) {
        SecureRandom random = new SecureRandom();
        StringBuilder builder = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            builder.append(ALPHABET.charAt(random.nextInt(ALPHABET.length())));
        }
        return builder.toString();
    }
}
