/*
 * Parcelable snapshot of progress in one achievement level: code, title, rank and three counters
 * (current, initial and target value), defaulting to empty strings or zero. It is filled by
 * setters or rebuilt from a Parcel through CREATOR. The Parcel constructor reads two strings and
 * then four ints, in the order writeToParcel writes them.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AchievementLevelBean implements Parcelable {
    private String achieveCode = "";
    private String achieveTitle = "";
    /**
     * Counters default to zero, so an unset bean reads as rank 0 with current, initial and target
     * values all 0.
     */
    private int achieveRank = 0;
    private int currValue = 0;
    private int initValue = 0;
    private int targetValue = 0;

    public AchievementLevelBean() {
    }

    /**
     * The order here must mirror writeToParcel. Swapping, say, currValue and initValue on one side
     * only would silently exchange their values, since both are ints and nothing checks them.
     */
    protected AchievementLevelBean(Parcel in) {
        achieveCode = in.readString();
        achieveTitle = in.readString();
        achieveRank = in.readInt();
        currValue = in.readInt();
        initValue = in.readInt();
        targetValue = in.readInt();
    }

    public static final Creator<AchievementLevelBean> CREATOR = new Creator<AchievementLevelBean>() {
        @Override
        public AchievementLevelBean createFromParcel(Parcel in) {
            return new AchievementLevelBean(in);
        }

        @Override
        public AchievementLevelBean[] newArray(int size) {
            return new AchievementLevelBean[size];
        }
    };

    public String getAchieveCode() {
        return achieveCode;
    }

    public void setAchieveCode(String achieveCode) {
        this.achieveCode = achieveCode;
    }

    public String getAchieveTitle() {
        return achieveTitle;
    }

    public void setAchieveTitle(String achieveTitle) {
        this.achieveTitle = achieveTitle;
    }

    public int getAchieveRank() {
        return achieveRank;
    }

    public void setAchieveRank(int achieveRank) {
        this.achieveRank = achieveRank;
    }

    public int getCurrValue() {
        return currValue;
    }

    public void setCurrValue(int currValue) {
        this.currValue = currValue;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(achieveCode);
        dest.writeString(achieveTitle);
        dest.writeInt(achieveRank);
        dest.writeInt(currValue);
        dest.writeInt(initValue);
        // targetValue is written last and must also be the last value the constructor reads.
        dest.writeInt(targetValue);
    }
}
