package com.lorvidor.flychat.utils;

/**
 * Group rights are a bit set; a set bit allows the action. 1 is sending text, 62 (2, 4, 8, 16,
 * 32) the media kinds, 128 inviting, 256 links. getBoolByRight is true only when every bit of
 * the mask is set.
 */
public class GMSettingUtil {
    static final int RIGHT_SEND_TEXT = 1;
    static final int RIGHT_SEND_MEDIA = 62;
    static final int RIGHT_SEND_LINK = 256;

    public static boolean getBoolByRight(int mask, int rights) {
        return (rights & mask) == mask;
    }

    /**
     * Sets (on) or clears (off) the mask's bits and returns the new rights.
     */
    public static int setSwitchByRight(int mask, int rights, boolean on) {
        return on ? rights | mask : rights & ~mask;
    }

    /**
     * "Send messages" is the text bit.
     */
    public static boolean getSendMsgRights(int rights) {
        return (rights & RIGHT_SEND_TEXT) != 0;
    }

    /**
     * The "send messages" switch turns text, media and links on or off together.
     */
    public static int setSendMsgRights(int rights, boolean on) {
        return setSwitchByRight(RIGHT_SEND_TEXT | RIGHT_SEND_MEDIA | RIGHT_SEND_LINK, rights, on);
    }
}
