/*
 * Holds one student's data for homework screens: identity, a checked flag for selection,
 * submission status, correction counts, score and timing. Gson's @Expose marks userName, userId
 * and className as the only fields kept when a Gson instance that excludes unexposed fields
 * serializes it. The bean also travels between Android components as a Parcelable, writing sixteen
 * values whose order the Parcel constructor must mirror exactly. Setters exist only for the name,
 * id, checked, correctRate and className, so the other fields cannot be changed through this
 * class.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;

import java.io.Serializable;

public class HKStudentBean implements Serializable, Parcelable {

    // 发布作业时所选学生只序列化这几项
    @Expose
    private String userName;
    @Expose
    private String userId;
    /**
     * Selection state; not exposed, so an expose-only Gson output leaves it out, but it is still
     * parceled.
     */
    private boolean checked;
    private String logoUrl;
    private int status;
    private String updateTime;
    private int correctNum;
    private int isCorrect;
    private int recordStatus;
    private int finishCount;
    private int totalCount;
    /**
     * score is kept as a String, separate from the float scoreValue; the class never converts
     * between them.
     */
    private String score;
    private int userDuration;
    private float correctRate;
    private float scoreValue;
    /**
     * className is the third exposed field, declared apart from the first two; setClassName is its
     * only writer here.
     */
    @Expose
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

    public void setUserId(String userId) {
        this.userId = userId;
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

    public HKStudentBean() {
    }

    protected HKStudentBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.userName = (String) in.readValue(cl);
        this.userId = (String) in.readValue(cl);
        Boolean checkedV = (Boolean) in.readValue(cl);
        // Boolean, Integer and Float values that come back null fall back to false or 0.
        this.checked = checkedV == null ? false : checkedV;
        this.logoUrl = (String) in.readValue(cl);
        Integer statusV = (Integer) in.readValue(cl);
        this.status = statusV == null ? 0 : statusV;
        this.updateTime = (String) in.readValue(cl);
        Integer correctNumV = (Integer) in.readValue(cl);
        this.correctNum = correctNumV == null ? 0 : correctNumV;
        Integer isCorrectV = (Integer) in.readValue(cl);
        this.isCorrect = isCorrectV == null ? 0 : isCorrectV;
        Integer recordStatusV = (Integer) in.readValue(cl);
        this.recordStatus = recordStatusV == null ? 0 : recordStatusV;
        Integer finishCountV = (Integer) in.readValue(cl);
        this.finishCount = finishCountV == null ? 0 : finishCountV;
        Integer totalCountV = (Integer) in.readValue(cl);
        this.totalCount = totalCountV == null ? 0 : totalCountV;
        this.score = (String) in.readValue(cl);
        Integer userDurationV = (Integer) in.readValue(cl);
        this.userDuration = userDurationV == null ? 0 : userDurationV;
        // writeValue boxed correctRate and scoreValue as Float, so they must be cast to Float
        // here, not Double.
        Float correctRateV = (Float) in.readValue(cl);
        this.correctRate = correctRateV == null ? 0 : correctRateV;
        Float scoreValueV = (Float) in.readValue(cl);
        this.scoreValue = scoreValueV == null ? 0 : scoreValueV;
        this.className = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Sixteen values, in the order the Parcel constructor reads them; inserting a field in the
        // middle would shift every later value.
        dest.writeValue(userName);
        dest.writeValue(userId);
        dest.writeValue(checked);
        dest.writeValue(logoUrl);
        dest.writeValue(status);
        dest.writeValue(updateTime);
        dest.writeValue(correctNum);
        dest.writeValue(isCorrect);
        dest.writeValue(recordStatus);
        dest.writeValue(finishCount);
        dest.writeValue(totalCount);
        dest.writeValue(score);
        dest.writeValue(userDuration);
        dest.writeValue(correctRate);
        dest.writeValue(scoreValue);
        dest.writeValue(className);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HKStudentBean> CREATOR = new Creator<HKStudentBean>() {
        @Override
        public HKStudentBean createFromParcel(Parcel in) {
            return new HKStudentBean(in);
        }

        @Override
        public HKStudentBean[] newArray(int size) {
            return new HKStudentBean[size];
        }
    };
}
