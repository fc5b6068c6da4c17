package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class ActiveBookBean implements Serializable {

    private String catalogName;
    private int id;
    private int grade;

    public String getCatalogName() {
        return catalogName;
    }

    public int getId() {
        return id;
    }

    public int getGrade() {
        return grade;
    }
}
