package com.lorvidor.flychat.album.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.util.Date;

/**
 * Helpers of the picker's grid.
 */
public class Utils {

    /**
     * The date label shown while scrolling the grid, for a file added at addDate (milliseconds), in the
     * device's year-and-month format.
     */
    public static String getImageTime(Context context, long addDate) {
        String pattern = DateFormat.getBestDateTimePattern(context.getResources().getConfiguration().getLocales().get(0), "yyyyMM");
        return DateFormat.format(pattern, new Date(addDate)).toString();
    }
}
