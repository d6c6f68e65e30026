package com.lorvidor.flychat.base.config;

/**
 * Process-wide values. CURRENT_LINK_CONTACT_STATUS is the last link state written by
 * LinkConnectEvent (4 means connected and authenticated); versionName is set by App at start.
 */
public class ConstantConfig {
    public static int CURRENT_LINK_CONTACT_STATUS = 0;
    public static String versionName = "";
}
