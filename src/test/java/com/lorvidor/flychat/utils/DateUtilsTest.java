/*
 * Exercises the date texts of DateUtils and DateUtil with the JVM default time zone pinned, so the
 * expected wall-clock strings do not depend on the machine. setUp saves the process-wide default
 * and tearDown puts it back. millis builds the epoch milliseconds of a local time in that pinned
 * zone from a 1-based month.
 */
package com.lorvidor.flychat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import java.util.Calendar;
import java.util.TimeZone;

/** Calendar, duration and range texts of DateUtils, in a fixed time zone. */
public class DateUtilsTest {
    /**
     * Holds the default zone found before each test so that tearDown can restore it.
     */
    private TimeZone saved;

    @Before
    public void setUp() {
        saved = TimeZone.getDefault();
        // Any Calendar or formatter created without an explicit zone uses this default. It is
        // JVM-wide and would leak into later tests unless tearDown resets it.
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"));
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(saved);
    }

    /**
     * The month argument is 1-based, while Calendar counts months from 0.
     */
    private static long millis(int year, int month, int day, int hour, int minute, int second) {
        Calendar c = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included; without it the current millisecond
        // would leak into the result.
        c.clear();
        c.set(year, month - 1, day, hour, minute, second);
        return c.getTimeInMillis();
    }

    @Test
    public void monthLengthsFollowLeapYears() {
        assertEquals(29, DateUtils.getMonthOfDay(2024, 2));
        // 1900 is divisible by 100 but not by 400, so it is not a leap year; 2000 is divisible by
        // 400, so it is.
        assertEquals(28, DateUtils.getMonthOfDay(1900, 2));
        assertEquals(29, DateUtils.getMonthOfDay(2000, 2));
        assertEquals(30, DateUtils.getMonthOfDay(2023, 4));
        assertEquals(31, DateUtils.getMonthOfDay(2023, 12));
    }

    @Test
    public void weekdayCountsFromSundayAndRejectsBadDays() {
        // 2024-06-02 is a Sunday, so weekdays count from 0 on Sunday to 6 on Saturday; text that
        // does not parse gives -1.
        assertEquals(0, DateUtils.getWeek("2024-06-02"));
        assertEquals(6, DateUtils.getWeek("2024-06-08"));
        assertEquals(-1, DateUtils.getWeek("June 2nd"));
    }

    @Test
    public void monthBoundsCoverTheWholeMonth() {
        assertEquals("2024-02-01 00:00:00", DateUtils.getSupportBeginDayofMonth(new java.util.Date(millis(2024, 2, 17, 12, 0, 0))));
        assertEquals("2024-02-29 23:59:59", DateUtils.getSupportEndDayofMonth(new java.util.Date(millis(2024, 2, 17, 12, 0, 0))));
        // Starting from December 1 shows that the end of the month is taken from the given date's
        // own month, day 31.
        assertEquals("2023-12-31 23:59:59", DateUtils.getSupportEndDayofMonth(new java.util.Date(millis(2023, 12, 1, 0, 0, 0))));
    }

    @Test
    public void durationsAreZeroPadded() {
        // 3,723,000 ms is 3723 s, or 1 h 2 min 3 s. A negative duration clamps to all zeros.
        assertEquals("01:02:03", DateUtils.getTimeHHmmssString(null, 3_723_000L));
        assertEquals("00:00:00", DateUtils.getTimeHHmmssString(null, -5_000L));
        assertEquals("00:59", DateUtils.toTimeBySecond(59));
        assertEquals("10:00", DateUtils.toTimeBySecond(600));
        // Under an hour the result is mm:ss. At 3605 s it becomes 1 h 0 min 5 s, with the hour
        // left unpadded.
        assertEquals("1:00:05", DateUtils.toTimeBySecond(3605));
        assertEquals("01:05", DateUtil.getVideoSecond(65));
    }

    @Test
    public void sameDayAndRevokeWindow() {
        assertTrue(DateUtils.isSameData(millis(2024, 3, 1, 0, 0, 0), millis(2024, 3, 1, 23, 59, 59)));
        assertFalse(DateUtils.isSameData(millis(2024, 3, 1, 23, 59, 59), millis(2024, 3, 2, 0, 0, 0)));
        assertFalse(DateUtils.isSameData(millis(2023, 3, 1, 12, 0, 0), millis(2024, 3, 1, 12, 0, 0)));
        long now = millis(2024, 3, 2, 12, 0, 0);
        // Exactly REVOKE_LIMIT_MS apart still counts as close and one millisecond more does not,
        // so the limit is inclusive.
        assertTrue(DateUtils.isCloseEnough(now - DateUtils.REVOKE_LIMIT_MS, now));
        assertFalse(DateUtils.isCloseEnough(now - DateUtils.REVOKE_LIMIT_MS - 1, now));
    }

    @Test
    public void dayTextAndSecondsAgree() {
        long seconds = DateUtils.timeToStamp("2024-05-06");
        // timeToStamp answers in seconds, not milliseconds, which is why the expected value is
        // divided by 1000 and multiplied back on the next line.
        assertEquals(millis(2024, 5, 6, 0, 0, 0) / 1000, seconds);
        assertEquals("2024-05-06", DateUtils.timestampToYYMMdd(seconds * 1000));
        // Text that does not parse yields 0 instead of an exception.
        assertEquals(0, DateUtils.timeToStamp("not a day"));
        assertEquals("2024-05-06 07:08:09", DateUtils.changgeTime(millis(2024, 5, 6, 7, 8, 9)));
    }
}
