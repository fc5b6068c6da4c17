package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class PoemShareBean implements Serializable {

    private String shareUrl;
    private String createTime;
    private int dayNum;
    private String code;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDayNum() {
        return dayNum;
    }

    public String getCode() {
        return code;
    }
}
