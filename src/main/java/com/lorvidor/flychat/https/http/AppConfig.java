package com.lorvidor.flychat.https.http;

import com.lorvidor.italk.BuildConfig;

/**
 * Server addresses (no trailing "/"). A run can point both at another server with the system
 * property italk.server (e.g. -Ditalk.server=https://127.0.0.1:8443).
 */
public class AppConfig {
    public static String DOMAIN = System.getProperty("italk.server", BuildConfig.BASE_URL);
    public static String FILE_DOMAIN = System.getProperty("italk.server", BuildConfig.BASE_FILE_URL);
}
