/*
 * Plain holder of a long uid, a name, an int pair curStart and curEnd, and a content string, each
 * read and written through a getter and setter that do no checking.
 */
package com.lorvidor.flychat.model;

import java.io.Serializable;

public class AtMenberModel implements Serializable {

    private long uid;
    private String name;
    /**
     * Stored as given: nothing here keeps curStart at or below curEnd, or either of them inside
     * the length of content.
     */
    private int curStart;
    private int curEnd;
    private String content;

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCurStart() {
        return curStart;
    }

    public void setCurStart(int curStart) {
        this.curStart = curStart;
    }

    public int getCurEnd() {
        return curEnd;
    }

    public void setCurEnd(int curEnd) {
        this.curEnd = curEnd;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
