/*
 * Holds an int count, a long time and three strings, areaCode, email and phoneNum, each passed
 * unchanged through its getter and setter.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class CodeTimerModel implements Serializable {

    private int count;
    /**
     * A long, unlike the int timestamp of CodeTimeModel, so epoch milliseconds fit here without
     * overflow.
     */
    private long time;
    /**
     * These strings stay null until set, and none is checked for format or emptiness.
     */
    private String areaCode;
    private String email;
    private String phoneNum;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
