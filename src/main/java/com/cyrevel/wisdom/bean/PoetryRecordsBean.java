/*
 * Holds one poetry reading record with its day count, title, creation time, duration and score,
 * plus a page number that is the only settable field.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class PoetryRecordsBean implements Serializable {

    private int dayNum;
    private String poetryTitle;
    private String createTime;
    private int duration;
    private int score;
    private int pageNo;

    public int getDayNum() {
        return dayNum;
    }

    public String getPoetryTitle() {
        return poetryTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getScore() {
        return score;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }
}
