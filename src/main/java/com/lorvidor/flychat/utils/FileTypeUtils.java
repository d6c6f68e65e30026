package com.lorvidor.flychat.utils;

import com.lorvidor.italk.R;

import java.util.Locale;

/**
 * File type helpers of the file lists.
 */
public class FileTypeUtils {

    public static class FormatUtils {

        /**
         * Icon of a file row by its name: the picture icon for picture files, the generic file
         * icon otherwise.
         */
        public static int getFileIcon(String fileName) {
            String lower = fileName == null ? "" : fileName.toLowerCase(Locale.US);
            if (lower.matches(".*\\.(jpg|jpeg|png|gif|webp|bmp|heic)$")) {
                return R.drawable.default_image;
            }
            return R.drawable.file_default;
        }
    }
}
