/*
 * Describes one cell of a class schedule: the day and course number it belongs to, plus the text
 * and color to show. The @Expose flags only take effect when Gson is built to honor them; then day
 * and courseNum are read from JSON but left out of output, while text and color go both ways.
 * Parceling writes all four strings in declaration order, and the Parcel constructor reads them
 * back in that order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;

public class ScheduleCourseBean implements Parcelable {
    @Expose(serialize = false)
    private String day;
    @Expose(serialize = false)
    private String courseNum;

    @Expose
    private String text;
    @Expose
    private String color;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getCourseNum() {
        return courseNum;
    }

    public void setCourseNum(String courseNum) {
        this.courseNum = courseNum;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public ScheduleCourseBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All four fields are written here, including day and courseNum, which JSON output may
        // skip, so a bean passed through a Parcel keeps its place in the schedule.
        dest.writeString(this.day);
        dest.writeString(this.courseNum);
        dest.writeString(this.text);
        dest.writeString(this.color);
    }

    protected ScheduleCourseBean(Parcel in) {
        this.day = in.readString();
        this.courseNum = in.readString();
        this.text = in.readString();
        this.color = in.readString();
    }

    public static final Creator<ScheduleCourseBean> CREATOR = new Creator<ScheduleCourseBean>() {
        @Override
        public ScheduleCourseBean createFromParcel(Parcel source) {
            return new ScheduleCourseBean(source);
        }

        @Override
        public ScheduleCourseBean[] newArray(int size) {
            return new ScheduleCourseBean[size];
        }
    };
}
