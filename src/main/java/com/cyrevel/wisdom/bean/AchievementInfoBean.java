/*
 * Parcelable holder for one achievement record: an id, code, title, creation time and a list of
 * AchievementUpgradeBean entries. Instances start empty and are filled through setters, or are
 * rebuilt from a Parcel by CREATOR, which calls the protected Parcel constructor. writeToParcel
 * and that constructor must write and read the same fields in the same order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AchievementInfoBean implements Parcelable {
    private int id;
    private String achieveCode = "";
    private String achieveTitle = "";
    private String createTime = "";
    /**
     * Starts as an empty list rather than null, so getUpgradeList returns a list until
     * setUpgradeList replaces it.
     */
    private List<AchievementUpgradeBean> upgradeList = new ArrayList<>();

    public AchievementInfoBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: the int id, three strings, then the typed
     * list. Reordering either side shifts every later field.
     */
    protected AchievementInfoBean(Parcel in) {
        id = in.readInt();
        achieveCode = in.readString();
        achieveTitle = in.readString();
        createTime = in.readString();
        // createTypedArrayList rebuilds each element through AchievementUpgradeBean.CREATOR, so
        // the element type must match what writeTypedList wrote.
        upgradeList = in.createTypedArrayList(AchievementUpgradeBean.CREATOR);
    }

    public static final Creator<AchievementInfoBean> CREATOR = new Creator<AchievementInfoBean>() {
        @Override
        public AchievementInfoBean createFromParcel(Parcel in) {
            return new AchievementInfoBean(in);
        }

        @Override
        public AchievementInfoBean[] newArray(int size) {
            return new AchievementInfoBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<AchievementUpgradeBean> getUpgradeList() {
        return upgradeList;
    }

    public void setUpgradeList(List<AchievementUpgradeBean> upgradeList) {
        this.upgradeList = upgradeList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(achieveCode);
        dest.writeString(achieveTitle);
        dest.writeString(createTime);
        dest.writeTypedList(upgradeList);
    }
}
