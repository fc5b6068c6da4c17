package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class SchoolBean implements Serializable {

    private String schoolName;
    private int id;
    private String schoolCode;

    public String getSchoolName() {
        return schoolName;
    }

    public int getId() {
        return id;
    }

    public String getSchoolCode() {
        return schoolCode;
    }
}
