package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class HKStudentBean implements Serializable {

    private String userName;
    private String userId;
    private boolean checked;
    private String logoUrl;
    private int status;
    private String updateTime;
    private int correctNum;
    private int isCorrect;
    private int recordStatus;
    private int finishCount;
    private int totalCount;
    private String score;
    private int userDuration;
    private float correctRate;
    private float scoreValue;
    private String className;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getStatus() {
        return status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public int getIsCorrect() {
        return isCorrect;
    }

    public int getRecordStatus() {
        return recordStatus;
    }

    public int getFinishCount() {
        return finishCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public String getScore() {
        return score;
    }

    public int getUserDuration() {
        return userDuration;
    }

    public float getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(float correctRate) {
        this.correctRate = correctRate;
    }

    public float getScoreValue() {
        return scoreValue;
    }

    public void setClassName(String className) {
        this.className = className;
    }
}
