/*
 * Holds one student's homework submission: its text content, attachments, topic models, the
 * teacher's correction, scores and status. Attachments arrive as JSON text in attachUrl and are
 * parsed into attachBeanList only by initAttachBeanList, so getAttachBeanList returns the empty
 * default until that method runs. teacherCorrectInfo is the only nested bean with a setter, so a
 * correction can be attached to an existing record.
 */
package com.cyrevel.wisdom.bean;

import com.cyrevel.utils.CommonUtils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.io.Serializable;
import java.util.ArrayList;

public class HKStudentRecordBean implements Serializable {

    private String content;
    private int recordStatus;
    /**
     * Starts null until assigned, unlike the two lists.
     */
    private HKTeacherCorrectBean teacherCorrectInfo;
    private ArrayList<AttachBean> attachBeanList = new ArrayList<>();
    private int id;
    private ArrayList<TopicModelBean> modelList = new ArrayList<>();
    private double correctRate;
    private String userId;
    private int classId;
    private int grade;
    private int schoolId;
    private String userName;
    private float scoreValue;
    private int isCorrect;
    private int commitNum;
    private String updateTime;

    public String getContent() {
        return content;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public HKTeacherCorrectBean getTeacherCorrectInfo() {
        return teacherCorrectInfo;
    }

    public void setTeacherCorrectInfo(HKTeacherCorrectBean teacherCorrectInfo) {
        this.teacherCorrectInfo = teacherCorrectInfo;
    }

    public ArrayList<AttachBean> getAttachBeanList() {
        return attachBeanList;
    }

    public int getId() {
        return id;
    }

    public ArrayList<TopicModelBean> getModelList() {
        return modelList;
    }

    public double getCorrectRate() {
        return correctRate;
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

    public String getUserName() {
        return userName;
    }

    public float getScoreValue() {
        return scoreValue;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public int getCommitNum() {
        return commitNum;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Raw JSON behind attachBeanList; only initAttachBeanList reads it.
     */
    private String attachUrl;

    /**
     * Parses attachUrl (a JSON array of attachments) into attachBeanList, once; a parse failure
     * leaves the list as it was.
     */
    public void initAttachBeanList() {
        String result = CommonUtils.nullToString(attachUrl);
        // A non-empty list is left as it is, so calling again after a successful parse does
        // nothing, while an empty parse result lets a later call retry.
        if (!result.equals("") && (attachBeanList == null || attachBeanList.size() <= 0)) {
            try {
                attachBeanList = new Gson().fromJson(result, new TypeToken<ArrayList<AttachBean>>() {
                }.getType());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
