package com.lorvidor.flychat.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.lorvidor.italk.R;

import java.util.List;

/**
 * Small string helpers of the chat and profile screens.
 */
public class StringUtils {

    /**
     * Turns full-width characters (the ideographic space and U+FF01..U+FF5E) into their
     * half-width ASCII forms; other characters are kept.
     */
    public static String ToDBC(String input) {
        if (input == null) {
            return null;
        }
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            if (chars[i] == '\u3000') {
                chars[i] = ' ';
            } else if (chars[i] >= '\uFF01' && chars[i] <= '\uFF5E') {
                chars[i] = (char) (chars[i] - 0xFEE0);
            }
        }
        return new String(chars);
    }

    /**
     * Equality where null and "" count as the same text.
     */
    public static boolean compareStrEquals(String a, String b) {
        return (a == null ? "" : a).equals(b == null ? "" : b);
    }

    /**
     * Puts the text on the clipboard; the caller shows its own notice.
     */
    public static void copyStr(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text == null ? "" : text));
        }
    }

    /**
     * True when the text is not empty and made only of Latin letters a-z / A-Z.
     */
    public static boolean is_alpha(String text) {
        return text != null && text.matches("[a-zA-Z]+");
    }

    public static String join(List<String> parts, String separator) {
        if (parts == null) {
            return "";
        }
        return android.text.TextUtils.join(separator, parts);
    }

    /**
     * Removes every line break, tab and space (including the full-width space); null gives "".
     */
    public static String removeLineBreaksAndSpaces(String text) {
        if (text == null) {
            return "";
        }
        return text.replaceAll("[\\r\\n\\t \\u3000]", "");
    }

    /**
     * True when something other than white space is left after trimming.
     */
    public static boolean strTrim(String text) {
        return text != null && !text.trim().isEmpty();
    }

    /**
     * Text for a self-destroy time in seconds: 60, 3600, 86400 and 604800 read as one minute,
     * hour, day and week; any other value as that many seconds; 0 or less as "".
     */
    public static String getHasSetDestroyTime(Context context, long seconds) {
        if (seconds <= 0) {
            return "";
        } else if (seconds == 60) {
            return "1" + context.getString(R.string.set_destroy_min);
        } else if (seconds == 3600) {
            return "1" + context.getString(R.string.set_destroy_hour);
        } else if (seconds == 86400) {
            return "1" + context.getString(R.string.set_destroy_day);
        } else if (seconds == 604800) {
            return "1" + context.getString(R.string.set_destroy_week);
        }
        return seconds + " " + context.getString(R.string.set_destroy_second);
    }
}
