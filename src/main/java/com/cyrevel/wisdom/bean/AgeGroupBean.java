/*
 * Parcelable pair of a grade code and a grade name. It can be built with the name only, with both
 * values, or with neither, and any field left unset stays an empty string.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 年龄组
 */
public class AgeGroupBean implements Parcelable {
    /**
     * The fields are public as well as exposed through getters and setters, so callers may bypass
     * the accessors.
     */
    public String grade = "";
    public String gradeName = "";

    /**
     * Leaves grade at its empty-string default.
     */
    public AgeGroupBean(String gradeName) {
        this.gradeName = gradeName;
    }

    public AgeGroupBean(String grade, String gradeName) {
        this.grade = grade;
        this.gradeName = gradeName;
    }

    public AgeGroupBean() {
    }


    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getGradeName() {
        return gradeName;
    }

    public void setGradeName(String gradeName) {
        this.gradeName = gradeName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes gradeName before grade, the reverse of declaration order. The Parcel constructor
        // reads them in this same order.
        dest.writeString(this.gradeName);
        dest.writeString(this.grade);
    }

    protected AgeGroupBean(Parcel in) {
        this.gradeName = in.readString();
        this.grade = in.readString();
    }

    public static final Parcelable.Creator<AgeGroupBean> CREATOR = new Parcelable.Creator<AgeGroupBean>() {
        @Override
        public AgeGroupBean createFromParcel(Parcel source) {
            return new AgeGroupBean(source);
        }

        @Override
        public AgeGroupBean[] newArray(int size) {
            return new AgeGroupBean[size];
        }
    };
}
