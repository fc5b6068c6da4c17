/*
 * Parcelable record of one achievement rank step: code, rank, initial and target values, a remark
 * and a creation time. Besides the setters, instances come from CREATOR, which hands the Parcel to
 * the protected constructor. That constructor and writeToParcel share one field order: a string,
 * three ints, then two strings. AchievementInfoBean keeps a list of these and relies on this
 * CREATOR to rebuild it.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AchievementUpgradeBean implements Parcelable {
    private String achieveCode = "";
    /**
     * Unlike the string fields, the ints have no initializer and take Java's default of 0.
     */
    private int achieveRank;
    private int initValue;
    private int targetValue;
    private String remark = "";
    private String createTime = "";

    public AchievementUpgradeBean() {
    }

    /**
     * Reads a string, three ints, then two strings. Any new field must be added in the same slot
     * on both sides.
     */
    protected AchievementUpgradeBean(Parcel in) {
        achieveCode = in.readString();
        achieveRank = in.readInt();
        initValue = in.readInt();
        targetValue = in.readInt();
        remark = in.readString();
        createTime = in.readString();
    }

    public static final Creator<AchievementUpgradeBean> CREATOR = new Creator<AchievementUpgradeBean>() {
        @Override
        public AchievementUpgradeBean createFromParcel(Parcel in) {
            return new AchievementUpgradeBean(in);
        }

        @Override
        public AchievementUpgradeBean[] newArray(int size) {
            return new AchievementUpgradeBean[size];
        }
    };

    public String getAchieveCode() {
        return achieveCode;
    }

    public void setAchieveCode(String achieveCode) {
        this.achieveCode = achieveCode;
    }

    public int getAchieveRank() {
        return achieveRank;
    }

    public void setAchieveRank(int achieveRank) {
        this.achieveRank = achieveRank;
    }

    public int getInitValue() {
        return initValue;
    }

    public void setInitValue(int initValue) {
        this.initValue = initValue;
    }

    public int getTargetValue() {
        return targetValue;
    }

    public void setTargetValue(int targetValue) {
        this.targetValue = targetValue;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    @Override
    public int describeContents() {
        return 0;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(achieveCode);
        dest.writeInt(achieveRank);
        dest.writeInt(initValue);
        dest.writeInt(targetValue);
        // remark and createTime are read back after the three ints, in this same order.
        dest.writeString(remark);
        dest.writeString(createTime);
    }

}
