/*
 * One row of a calendar list, either a month header (TOP) or a day cell (CON) as type says, with
 * year, month, day, a long timestamp, a msgId, a title and the boolean flags empty, choose and
 * now.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class CalendarModel implements Serializable {

    /** Type of a month header row. */
    public static final int TOP = 0;
    /** Type of a day cell. */
    public static final int CON = 1;

    /**
     * A long, so it fits epoch milliseconds as well as seconds without overflow.
     */
    private long timesTamp;
    private int year;
    /**
     * No range check is made on month, year or day.
     */
    private int month;
    private int day;
    private long msgId;
    private boolean empty;
    /**
     * Defaults to 0, which equals TOP, so a model whose type is never set counts as a header row.
     */
    private int type;
    private boolean choose;
    private String title;
    private boolean now;

    public long getTimesTamp() {
        return timesTamp;
    }

    public void setTimesTamp(long timesTamp) {
        this.timesTamp = timesTamp;
    }

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public long getMsgId() {
        return msgId;
    }

    public void setMsgId(long msgId) {
        this.msgId = msgId;
    }

    public boolean isEmpty() {
        return empty;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isNow() {
        return now;
    }

    public void setNow(boolean now) {
        this.now = now;
    }
}
