package com.lorvidor.flychat.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a millisecond timestamp with a pattern, and a video length in seconds as "mm:ss".
 */
public class DateUtil {

    public static String getTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    public static String getVideoSecond(int seconds) {
        return DateUtils.toTimeBySecond(seconds);
    }
}
