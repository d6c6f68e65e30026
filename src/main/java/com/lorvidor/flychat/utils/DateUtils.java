package com.lorvidor.flychat.utils;

import android.content.Context;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts of the chat, call, calendar and wallet screens. Every timestamp argument is
 * in milliseconds (callers multiply the app's second timestamps by 1000); months are 1 to 12.
 * Texts use the device time zone. The clock style (24 h or am/pm) follows the system setting.
 * Clock times are worded in the app's language; dates stay digits.
 */
public class DateUtils {
    /**
     * How old a message may be and still be revoked.
     */
    static final long REVOKE_LIMIT_MS = 24L * 60 * 60 * 1000;

    private static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(new Date(millis));
    }

    private static Calendar calendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static boolean is24(Context context) {
        return DateFormat.is24HourFormat(context);
    }

    /** In the app's language (its context's locale): am/pm as that language puts it, e.g. "下午10:22" in Chinese. */
    private static String clock(Context context, long millis) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String pattern = DateFormat.getBestDateTimePattern(locale, is24(context) ? "HHmm" : "hhmm");
        return new SimpleDateFormat(pattern, locale).format(new Date(millis));
    }

    /**
     * The time of a message. With withDate the day is put in front unless it is today: "MM-dd"
     * within the current year, "yyyy-MM-dd" before it.
     */
    public static String getTimeString24(Context context, long millis, boolean withDate) {
        String time = clock(context, millis);
        if (!withDate) {
            return time;
        }
        long now = System.currentTimeMillis();
        if (isSameData(millis, now)) {
            return time;
        }
        if (calendar(millis).get(Calendar.YEAR) == calendar(now).get(Calendar.YEAR)) {
            return format(millis, "MM-dd") + " " + time;
        }
        return format(millis, "yyyy-MM-dd") + " " + time;
    }

    public static String getTimestampStringToFormat(Context context, Date date) {
        return format(date.getTime(), "yyyy-MM-dd") + " " + clock(context, date.getTime());
    }

    /**
     * True when both instants fall on the same calendar day.
     */
    public static boolean isSameData(long millis1, long millis2) {
        Calendar c1 = calendar(millis1);
        Calendar c2 = calendar(millis2);
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * True when the message time lies at most REVOKE_LIMIT_MS before now (a time after now counts
     * as close enough).
     */
    public static boolean isCloseEnough(long messageMillis, long nowMillis) {
        return nowMillis - messageMillis <= REVOKE_LIMIT_MS;
    }

    /** The time alone, in the clock style of the bubbles' times (getTimeString24). */
    public static String timestampToHHmm(long millis) {
        return clock(com.lorvidor.flychat.base.App.getContext(), millis);
    }

    /**
     * Call list time: "HH:mm" today, "MM-dd" earlier this year, else "yyyy-MM-dd".
     */
    public static String timestampToHHmmByCall(long millis) {
        long now = System.currentTimeMillis();
        if (isSameData(millis, now)) {
            return format(millis, "HH:mm");
        }
        if (calendar(millis).get(Calendar.YEAR) == calendar(now).get(Calendar.YEAR)) {
            return format(millis, "MM-dd");
        }
        return format(millis, "yyyy-MM-dd");
    }

    public static String timestampToYYMMdd(long millis) {
        return format(millis, "yyyy-MM-dd");
    }

    public static String timestampToMMdd(Context context, long millis) {
        return format(millis, "MM-dd");
    }

    public static String timestampToYY(Context context, long millis) {
        return format(millis, "yyyy");
    }

    public static String timestampToMM(Context context, long millis) {
        return format(millis, "MM");
    }

    public static String timestampToDD(Context context, long millis) {
        return format(millis, "dd");
    }

    /**
     * Wallet bill time, "yyyy-MM-dd HH:mm:ss".
     */
    public static String changgeTime(long millis) {
        return format(millis, "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * A waiting time as "HH:mm:ss", for example 3,723,000 ms gives "01:02:03".
     */
    public static String getTimeHHmmssString(Context context, long durationMillis) {
        long seconds = Math.max(0, durationMillis / 1000);
        return String.format(Locale.US, "%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
    }

    /**
     * A media length in seconds as "mm:ss", or "h:mm:ss" from one hour on.
     */
    public static String toTimeBySecond(long seconds) {
        seconds = Math.max(0, seconds);
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Seconds since the epoch at 00:00 local time of a "yyyy-MM-dd" day, or 0 when it does not
     * parse.
     */
    public static long timeToStamp(String day) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day);
            return date == null ? 0 : date.getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * First instant of the month of date, "yyyy-MM-01 00:00:00".
     */
    public static String getSupportBeginDayofMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()) + " 00:00:00";
    }

    /**
     * Last second of the month of date, for example "2024-02-29 23:59:59".
     */
    public static String getSupportEndDayofMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(calendar.getTime()) + " 23:59:59";
    }

    public static int getYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }

    public static int getMonth() {
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    public static int getDay() {
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Number of days of a month (1 to 12) of a year.
     */
    public static int getMonthOfDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Weekday of a "yyyy-MM-dd" day, 0 for Sunday to 6 for Saturday; -1 when it does not parse.
     */
    public static int getWeek(String day) {
        try {
            Date date = new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(day);
            if (date == null) {
                return -1;
            }
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            return calendar.get(Calendar.DAY_OF_WEEK) - 1;
        } catch (ParseException e) {
            return -1;
        }
    }
}
