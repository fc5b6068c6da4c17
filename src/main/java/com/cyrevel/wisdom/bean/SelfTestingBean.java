package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelfTestingBean implements Serializable {

    private ArrayList<TopicBean> itemList = new ArrayList<>();
    private int catalogId;
    private int status;
    private int id;
    private int userId;
    private int classId;
    private int grade;
    private int schoolId;

    public ArrayList<TopicBean> getItemList() {
        return itemList;
    }

    public void setItemList(ArrayList<TopicBean> itemList) {
        this.itemList = itemList;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getId() {
        return id;
    }

    public int getUserId() {
        return userId;
    }

    public int getClassId() {
        return classId;
    }

    public int getGrade() {
        return grade;
    }

    public int getSchoolId() {
        return schoolId;
    }
}
