package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class WholeBookCommentBean implements Serializable {

    private boolean praised;
    private int praiseNum;
    private String createTime;
    private int score;
    private String userLogo;
    private String userName;
    private String content;

    public boolean isPraised() {
        return praised;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getScore() {
        return score;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }
}
