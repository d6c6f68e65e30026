/*
 * Shared constants for voice and video calls: string keys for call parameters, integer codes for
 * call kinds and for media on/off states, and a video flag.
 */
package com.network.voice;

public final class IMCallConstants {
    public static final String EXTRA_TARGET_ID = "com.belvelor.voip.TARGET_ID";
    public static final String EXTRA_IS_INCOMING = "com.belvelor.voip.IS_INCOMING";
    public static final String EXTRA_VIDEO_CALL = "com.belvelor.voip.VIDEO_CALL";
    public static final String EXTRA_IS_PRIVATE = "com.belvelor.voip.IS_PRIVATE";
    public static final String EXTRA_DEBUG_ENABLE = "com.belvelor.voip.DEBUG_ENABLE";
    public static final String EXTRA_CALL_TYPE = "com.belvelor.voip.CALL_TYPE";
    public static final String EXTRA_INITATOR_ID = "com.belvelor.voip.INITATOR_ID";
    public static final String EXTRA_ROOM_NAME = "com.belvelor.voip.ROOM_NAME";
    public static final String EXTRA_ROOMID = "com.belvelor.voip.ROOMID";
    public static final String EXTRA_UIDS = "com.belvelor.voip.UIDS";
    public static final String EXTRA_MSGID = "com.belvelor.voip.MSGID";
    
    /**
     * Call kind codes run consecutively from 0 (single) to 3 (group live).
     */
    public static final int CALL_TYPE_SINGLE = 0;
    public static final int CALL_TYPE_GROUP = 1;
    public static final int CALL_TYPE_MEETING = 2;
    public static final int CALL_TYPE_GROUP_LIVE = 3;
    
    /**
     * Media state codes start at 1 and overlap the call kind values 1 to 3, so a bare number does
     * not say which set it belongs to.
     */
    public static final int VOICE_OFF = 1;
    public static final int VOICE_ON = 2;
    public static final int VIDEO_OFF = 3;
    public static final int VIDEO_ON = 4;
    
    /**
     * A compile-time constant, so other classes copy its value when compiled and must be rebuilt
     * if it changes.
     */
    public static final boolean VIDEO_CALL_ENABLED = true;
}
