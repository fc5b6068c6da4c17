package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class StudentSTRecordBean implements Serializable {

    private int pageNo;
    private String bookName;
    private String disciplineCode;
    private String examTitle;
    private String examSourceDesc;
    private int userScore;
    private String createTime;
    private String examSource;
    private int id;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getBookName() {
        return bookName;
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public String getExamTitle() {
        return examTitle;
    }

    public String getExamSourceDesc() {
        return examSourceDesc;
    }

    public int getUserScore() {
        return userScore;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getExamSource() {
        return examSource;
    }

    public int getId() {
        return id;
    }
}
