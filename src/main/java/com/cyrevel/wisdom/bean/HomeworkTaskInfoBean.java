package com.cyrevel.wisdom.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeworkTaskInfoBean implements Serializable {

    private HKStudentRecordBean studentRecordInfo;
    private int id;
    private String disciplineCode;
    private String taskType;
    private String title;
    private String content;
    private List<String> attachBeanList = new ArrayList<>();
    private int taskStatus;
    private String recordStatusVO;
    private String modelName;
    private String userName;
    private String classInfos;
    private String startDate;
    private String finishDate;
    private String createTime;
    private int recordStatus;
    private String score;
    private int examStatus;
    private String disciplineName;
    private String oralModelListJson;
    private String oralTopicList;
    private List<TopicModelBean> modelList = new ArrayList<>();
    private int pageNo;
    private int grade;
    private String gradeName;
    private String oralModelList;
    private List<ClassInfoBean> classList = new ArrayList<>();
    private int examDuration;
    private int schoolId;

    public HKStudentRecordBean getStudentRecordInfo() {
        return studentRecordInfo;
    }

    public int getId() {
        return id;
    }

    public String getDisciplineCode() {
        return disciplineCode;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<String> getAttachBeanList() {
        return attachBeanList;
    }

    public int getTaskStatus() {
        return taskStatus;
    }

    public String getRecordStatusVO() {
        return recordStatusVO;
    }

    public String getModelName() {
        return modelName;
    }

    public void setModelName(String modelName) {
        this.modelName = modelName;
    }

    public String getUserName() {
        return userName;
    }

    public String getClassInfos() {
        return classInfos;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getFinishDate() {
        return finishDate;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public String getScore() {
        return score;
    }

    public int getExamStatus() {
        return examStatus;
    }

    public String getDisciplineName() {
        return disciplineName;
    }

    public void setOralModelListJson(String oralModelListJson) {
        this.oralModelListJson = oralModelListJson;
    }

    public String getOralTopicList() {
        return oralTopicList;
    }

    public List<TopicModelBean> getModelList() {
        return modelList;
    }

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public int getGrade() {
        return grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public String getOralModelList() {
        return oralModelList;
    }

    public void setOralModelList(String oralModelList) {
        this.oralModelList = oralModelList;
    }

    public List<ClassInfoBean> getClassList() {
        return classList;
    }

    public int getExamDuration() {
        return examDuration;
    }

    public int getSchoolId() {
        return schoolId;
    }
}
