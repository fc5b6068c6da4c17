/*
 * Serializable record of one card entry with id, duration, createTime, cardType, fromUserName,
 * title and an int isActive; every field is read-only except pageNo.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class UserCardBean implements Serializable {

    private int id;
    private int pageNo;
    private int duration;
    private String createTime;
    private String cardType;
    private String fromUserName;
    private String title;
    private int isActive;

    public int getId() {
        return id;
    }

    /**
     * pageNo can be set but has no getter, so nothing in this class reads it back.
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getDuration() {
        return duration;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCardType() {
        return cardType;
    }

    public String getFromUserName() {
        return fromUserName;
    }

    public String getTitle() {
        return title;
    }

    public int getIsActive() {
        return isActive;
    }
}
