package com.lorvidor.flychat.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import androidx.core.content.FileProvider;

import com.lorvidor.flychat.base.App;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * File type checks, opening a file in another app, saving an edited picture and the
 * case-insensitive "contains" used by the search views.
 */
public class FileUtils {
    private static final String TAG = "FileUtils";
    private static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        String[][] table = {
                {"jpg", "image/jpeg"}, {"jpeg", "image/jpeg"}, {"png", "image/png"}, {"gif", "image/gif"},
                {"webp", "image/webp"}, {"bmp", "image/bmp"}, {"heic", "image/heic"},
                {"mp4", "video/mp4"}, {"3gp", "video/3gpp"}, {"mov", "video/quicktime"}, {"mkv", "video/x-matroska"},
                {"avi", "video/x-msvideo"}, {"webm", "video/webm"},
                {"mp3", "audio/mpeg"}, {"aac", "audio/aac"}, {"amr", "audio/amr"}, {"m4a", "audio/mp4"},
                {"wav", "audio/x-wav"}, {"ogg", "audio/ogg"},
                {"pdf", "application/pdf"}, {"doc", "application/msword"},
                {"docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document"},
                {"xls", "application/vnd.ms-excel"},
                {"xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"},
                {"ppt", "application/vnd.ms-powerpoint"},
                {"pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation"},
                {"txt", "text/plain"}, {"html", "text/html"}, {"htm", "text/html"}, {"csv", "text/csv"},
                {"xml", "text/xml"}, {"json", "application/json"}, {"zip", "application/zip"},
                {"rar", "application/x-rar-compressed"}, {"7z", "application/x-7z-compressed"},
                {"apk", "application/vnd.android.package-archive"},
        };
        for (String[] row : table) {
            MIME_TYPES.put(row[0], row[1]);
        }
    }

    /**
     * MIME type from the file name's extension (any case); "*&#47;*" when unknown.
     */
    public static String getMIMEType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (dot < 0 || dot == name.length() - 1) {
            return "*/*";
        }
        String type = MIME_TYPES.get(name.substring(dot + 1).toLowerCase(Locale.US));
        return type == null ? "*/*" : type;
    }

    /**
     * True when the file starts with the GIF signature "GIF8", whatever its name.
     */
    public static boolean isGifImage(File file) {
        byte[] head = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            return in.read(head) == 4 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8';
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * True when text contains part, ignoring case; false if either is null.
     */
    public static boolean isSubString(String text, String part) {
        if (text == null || part == null) {
            return false;
        }
        return text.toLowerCase(Locale.ROOT).contains(part.toLowerCase(Locale.ROOT));
    }

    /**
     * Opens the file in an app that can view its type, through the app's FileProvider. Without
     * such an app a short notice is shown.
     */
    public static void openFile(File file, Context context) {
        if (file == null || !file.exists()) {
            return;
        }
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, getMIMEType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ItalkLog.e(TAG, "no app opens " + getMIMEType(file));
            Utils.showShortToast(context, file.getName());
        }
    }

    /**
     * Saves the bitmap as JPEG in the app's pictures folder under "&lt;millis&gt;_name" and returns
     * its path, or null when writing fails.
     */
    public static String savePicture(Bitmap bitmap, String name) {
        Context context = App.getInstance();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = new File(context.getFilesDir(), "pictures");
        }
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + "_" + name);
        try (OutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return null;
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            ItalkLog.e(TAG, "savePicture: " + e);
            return null;
        }
    }
}
