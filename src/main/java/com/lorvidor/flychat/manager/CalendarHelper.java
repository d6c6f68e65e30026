/*
 * Builds the flat cell list for a scrolling month-by-month calendar running from the date of a
 * start timestamp up to today. Each month contributes a TOP title cell "yyyy-MM", then blank CON
 * cells to offset the first shown day's weekday, then one CON cell per day, marked when it is
 * today or the chosen date. getCalendarModelList fills the static start, now and chosen fields and
 * replaces the shared list before the getDiff helpers run. Those helpers read that state and
 * append to that list, so only one build can safely run at a time.
 */
package com.lorvidor.flychat.manager;

import android.content.Context;

import com.lorvidor.flychat.model.CalendarModel;
import com.lorvidor.flychat.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class CalendarHelper {
    /**
     * Year, month and day of the start timestamp, as read by DateUtils.
     */
    private static int startYear;
    private static int startMonth;
    private static int startDay;

    /**
     * Today's date, used to mark the now cell.
     */
    private static int nowYear;
    private static int nowMonth;
    private static int nowDay;

    /**
     * The selected date, used to mark the chosen cell.
     */
    private static int chooseYear;
    private static int chooseMonth;
    private static int chooseDay;

    /**
     * Output being built. Every helper appends to it, and each getCalendarModelList call replaces
     * it.
     */
    private static List<CalendarModel> calendarModelList;


    public static List<CalendarModel> getCalendarModelList(Context context, long timesTamp,
                                                           int choose_year, int choose_month,
                                                           int choose_day) {
        startYear = Integer.valueOf(DateUtils.timestampToYY(context, timesTamp));
        startMonth = Integer.valueOf(DateUtils.timestampToMM(context, timesTamp));
        startDay = Integer.valueOf(DateUtils.timestampToDD(context, timesTamp));

        nowYear = DateUtils.getYear();
        nowMonth = DateUtils.getMonth();
        nowDay = DateUtils.getDay();

        chooseYear = choose_year;
        chooseMonth = choose_month;
        chooseDay = choose_day;
        calendarModelList = new ArrayList<>();

        // The branch depends on how many calendar years lie between start and today. Within the
        // same year, it then depends on whether the month and day also match.
        int diffYear = nowYear - startYear;
        int diffMonth = nowMonth - startMonth;
        int diffDay = nowDay - startDay;

        if (diffYear == 0) {
            if (diffMonth == 0) {
                if (diffDay == 0) {
                    CalendarModel topCalendar = new CalendarModel();
                    topCalendar.setTitle((nowYear + "-" + nowMonth));
                    topCalendar.setType(CalendarModel.TOP);
                    calendarModelList.add(topCalendar);

                    // DateUtils.getWeek values 1 to 6 add that many blank cells before the day.
                    // Any other value adds none.
                    int week = DateUtils.getWeek(nowYear + "-" + (nowMonth < 10 ? "0" : "") + nowMonth
                            + "-" + (nowDay < 10 ? "0" : "") + nowDay);
                    if (week >= 1 && week <= 6) {
                        setEmptyData(week);
                    }

                    CalendarModel calendarModel = new CalendarModel();
                    calendarModel.setTitle(nowDay + "");
                    calendarModel.setDay(nowDay);
                    calendarModel.setMonth(nowMonth);
                    calendarModel.setYear(nowYear);
                    calendarModel.setNow(true);
                    if (nowYear == chooseYear && nowMonth == chooseMonth && nowDay == chooseDay) {
                        calendarModel.setChoose(true);
                    }
                    calendarModel.setType(CalendarModel.CON);
                    calendarModelList.add(calendarModel);
                } else {
                    // Same month, so days run from startDay through nowDay inclusive, because the
                    // end bound is exclusive.
                    getDiffDay(startYear, startMonth, startDay, nowDay + 1);
                }
            } else {
                // Example: start on day 20 of month 3, today is day 2 of month 5. These calls add
                // the rest of month 3 up to the getMonthOfDay bound, all of month 4 through
                // getDiffMonth(y, 4, 5), and days 1 to 2 of month 5.
                getDiffDay(startYear, startMonth, startDay, (DateUtils.getMonthOfDay(startYear, startMonth) + 1));
                getDiffMonth(startYear, startMonth + 1, nowMonth);
                getDiffDay(startYear, nowMonth, 1, nowDay + 1);
            }
        } else if (diffYear == 1) {
            getDiffDay(startYear, startMonth, startDay, (DateUtils.getMonthOfDay(startYear, startMonth) + 1));
            // An end bound of 13 runs through December. The next call adds no months when today is
            // in January.
            getDiffMonth(startYear, startMonth + 1, 13);
            getDiffMonth(nowYear, 1, nowMonth);
            getDiffDay(nowYear, nowMonth, 1, nowDay + 1);
        } else {
            getDiffDay(startYear, startMonth, startDay, (DateUtils.getMonthOfDay(startYear, startMonth) + 1));
            getDiffMonth(startYear, startMonth + 1, 13);
            // Every whole year strictly between the start year and the current year.
            getDiffYear(startYear + 1, nowYear);
            getDiffMonth(nowYear, 1, nowMonth);
            getDiffDay(nowYear, nowMonth, 1, nowDay + 1);
        }

        return calendarModelList;
    }


    /**
     * endYear is exclusive, and each year is added as months 1 to 12.
     */
    public static void getDiffYear(int startYear, int endYear) {
        for (int i = startYear; i < endYear; i++) {
            getDiffMonth(i, 1, 13);
        }
    }


    /**
     * endMonth is exclusive. Each month is filled from day 1 up to the getMonthOfDay bound.
     */
    public static void getDiffMonth(int year, int startM, int endMonth) {
        for (int i = startM; i < endMonth; i++) {
            getDiffDay(year, i, 1, (DateUtils.getMonthOfDay(year, i) + 1));
        }
    }

    /**
     * Adds one month block: a zero-padded title, then blank cells, then days startDay to endDay -
     * 1. The weekday comes from startDay's own date, not from day 1. For example, (y, 3, 5, ...)
     * checks "y-03-05", so a partial first month is still aligned to the grid.
     */
    public static void getDiffDay(int year, int month, int startDay, int endDay) {
        CalendarModel topCalendar = new CalendarModel();
        String initTopM = month + "";
        if (month < 10) {
            initTopM = "0" + initTopM;
        }
        String initTopD = startDay + "";
        if (startDay < 10) {
            initTopD = "0" + initTopD;
        }
        topCalendar.setTitle((year + "-" + initTopM));
        topCalendar.setType(CalendarModel.TOP);
        calendarModelList.add(topCalendar);

        String currentDay = year + "-" + initTopM + "-" + initTopD;

        int week = DateUtils.getWeek(currentDay);
        switch (week) {
            case 1:
                setEmptyData(1);
                break;
            case 2:
                setEmptyData(2);
                break;
            case 3:
                setEmptyData(3);
                break;
            case 4:
                setEmptyData(4);
                break;
            case 5:
                setEmptyData(5);
                break;
            case 6:
                setEmptyData(6);
                break;
        }

        for (int i = startDay; i < endDay; i++) {
            CalendarModel calendarModel = new CalendarModel();
            calendarModel.setTitle(i + "");
            calendarModel.setDay(i);
            calendarModel.setMonth(month);
            calendarModel.setYear(year);
            if (year == nowYear && month == nowMonth && i == nowDay) {
                calendarModel.setNow(true);
            }
            if (year == chooseYear && month == chooseMonth && i == chooseDay) {
                calendarModel.setChoose(true);
            }
            calendarModel.setType(CalendarModel.CON);
            calendarModelList.add(calendarModel);
        }
    }

    /**
     * Blank cells are CON cells with zeroed date fields and an empty title, so they fill grid
     * slots without matching any now or chosen date.
     */
    public static void setEmptyData(int count) {
        for (int j = 0; j < count; j++) {
            CalendarModel emptyCalendar = new CalendarModel();
            emptyCalendar.setEmpty(true);
            emptyCalendar.setTitle("");
            emptyCalendar.setDay(0);
            emptyCalendar.setMonth(0);
            emptyCalendar.setYear(0);
            emptyCalendar.setType(CalendarModel.CON);
            calendarModelList.add(emptyCalendar);
        }
    }

    /**
     * These locals shadow the static fields, so the comparison leaves the shared build state
     * untouched.
     */
    public static boolean equalTimesTamp(Context context, int year, int month, int day, long timesTamp) {
        int startYear = Integer.valueOf(DateUtils.timestampToYY(context, timesTamp));
        int startMonth = Integer.valueOf(DateUtils.timestampToMM(context, timesTamp));
        int startDay = Integer.valueOf(DateUtils.timestampToDD(context, timesTamp));
        return year == startYear && startMonth == month && startDay == day;
    }

    /**
     * Copies every field into a new model and adds the timestamp. The passed-in model is left
     * unchanged.
     */
    public static CalendarModel newCalendarModel(CalendarModel calendarModel, long timesTamp) {
        CalendarModel mCalendarModel = new CalendarModel();
        mCalendarModel.setTimesTamp(timesTamp);
        mCalendarModel.setNow(calendarModel.isNow());
        mCalendarModel.setChoose(calendarModel.isChoose());
        mCalendarModel.setEmpty(calendarModel.isEmpty());
        mCalendarModel.setType(calendarModel.getType());
        mCalendarModel.setYear(calendarModel.getYear());
        mCalendarModel.setMonth(calendarModel.getMonth());
        mCalendarModel.setDay(calendarModel.getDay());
        mCalendarModel.setTitle(calendarModel.getTitle());
        return mCalendarModel;
    }

}
