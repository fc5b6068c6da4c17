package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HKStudentRecordBean implements Serializable {

    private String content;
    private int recordStatus;
    private HKTeacherCorrectBean teacherCorrectInfo;
    private List<AttachBean> attachBeanList = new ArrayList<>();
    private int id;
    private List<String> modelList = new ArrayList<>();
    private int correctRate;
    private int userId;
    private int classId;
    private int grade;
    private int schoolId;
    private String userName;
    private String scoreValue;

    public String getContent() {
        return content;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public HKTeacherCorrectBean getTeacherCorrectInfo() {
        return teacherCorrectInfo;
    }

    public List<AttachBean> getAttachBeanList() {
        return attachBeanList;
    }

    public int getId() {
        return id;
    }

    public List<String> getModelList() {
        return modelList;
    }

    public int getCorrectRate() {
        return correctRate;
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

    public String getUserName() {
        return userName;
    }

    public String getScoreValue() {
        return scoreValue;
    }
}
