package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class HKTeacherCorrectBean implements Serializable {

    private String score;
    private String attachBeanList;
    private String content;
    private int id;

    public String getScore() {
        return score;
    }

    public String getAttachBeanList() {
        return attachBeanList;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }
}
