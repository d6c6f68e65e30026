package com.lorvidor.flychat.utils;

import java.util.Locale;

/**
 * File size text: bytes below 1 KB as "512B", larger sizes in KB, MB or GB (base 1024) with two
 * decimals, for example "1.50KB".
 */
public class TextFormater {
    private static final String[] UNITS = {"KB", "MB", "GB", "TB"};

    public static String getDataSize(long bytes) {
        if (bytes < 0) {
            bytes = 0;
        }
        if (bytes < 1024) {
            return bytes + "B";
        }
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < UNITS.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.2f%s", value, UNITS[unit]);
    }
}
