package com.lorvidor.flychat.utils;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Sizes and removal of the app's cache and downloaded media files.
 */
public class DataCleanCacheUtils {

    /**
     * Bytes in the internal and external cache directories.
     */
    public static long getTotalCacheSize(Context context) {
        long size = getFolderSize(context.getCacheDir());
        size += getFolderSize(context.getExternalCacheDir());
        return size;
    }

    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    /**
     * Deletes a file, or a directory with everything in it. Empty or missing paths are ignored.
     */
    public static void clearFile(String path) {
        if (path == null || path.isEmpty()) {
            return;
        }
        File file = new File(path);
        deleteContents(file);
        file.delete();
    }

    /**
     * Size of a downloaded media file in bytes; 0 when the path is empty or the file is gone.
     */
    public static long getMediaMsgSize(String path) {
        if (path == null || path.isEmpty()) {
            return 0;
        }
        return getFolderSize(new File(path));
    }

    public static String getFormatSize(long size) {
        return TextFormater.getDataSize(size);
    }

    /**
     * A fraction as a percent text with fixed decimals, for example (0.0012207, 1, 6) gives
     * "0.122070%". integerDigits is the least number of digits before the point.
     */
    public static String getPercentFormat(double fraction, int integerDigits, int fractionDigits) {
        NumberFormat format = NumberFormat.getPercentInstance(Locale.US);
        format.setGroupingUsed(false);
        format.setMinimumIntegerDigits(integerDigits);
        format.setMinimumFractionDigits(fractionDigits);
        format.setMaximumFractionDigits(fractionDigits);
        return format.format(fraction);
    }

    /**
     * Total memory of the device in whole GB (rounded up), read from /proc/meminfo; 0 if unknown.
     */
    public static int getTotalRam() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("MemTotal:")) {
                    long kb = Long.parseLong(line.replaceAll("\\D+", ""));
                    return (int) Math.ceil(kb / 1024.0 / 1024.0);
                }
            }
        } catch (IOException | NumberFormatException e) {
            ItalkLog.e("DataCleanCacheUtils", "getTotalRam: " + e);
        }
        return 0;
    }

    private static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    private static void deleteContents(File dir) {
        if (dir == null || !dir.isDirectory()) {
            return;
        }
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteContents(child);
            child.delete();
        }
    }
}
