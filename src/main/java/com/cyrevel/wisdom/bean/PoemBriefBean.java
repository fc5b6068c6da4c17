package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class PoemBriefBean implements Serializable {

    private int pageNo;
    private String poetryTitle;
    private String dynasty;
    private String author;
    private String content;
    private int id;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getPoetryTitle() {
        return poetryTitle;
    }

    public String getDynasty() {
        return dynasty;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }
}
