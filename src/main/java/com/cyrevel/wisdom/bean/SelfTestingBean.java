package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SelfTestingBean implements Serializable {

    private List<TopicBean> itemList = new ArrayList<>();
    private int catalogId;
    private int status;
    private int id;
    private String userId;
    private int classId;
    private int grade;
    private int schoolId;

    public List<TopicBean> getItemList() {
        return itemList;
    }

    public void setItemList(List<TopicBean> itemList) {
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

    public String getUserId() {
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
