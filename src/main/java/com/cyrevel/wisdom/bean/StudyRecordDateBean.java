package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class StudyRecordDateBean implements Serializable, Parcelable {

    private int year;
    private int season;
    private int month;
    private int week;
    private String weekDes;
    private int dateType;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getWeekDes() {
        return weekDes;
    }

    public void setWeekDes(String weekDes) {
        this.weekDes = weekDes;
    }

    public int getDateType() {
        return dateType;
    }

    public void setDateType(int dateType) {
        this.dateType = dateType;
    }

    public StudyRecordDateBean() {
    }

    protected StudyRecordDateBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer yearV = (Integer) in.readValue(cl);
        this.year = yearV == null ? 0 : yearV;
        Integer seasonV = (Integer) in.readValue(cl);
        this.season = seasonV == null ? 0 : seasonV;
        Integer monthV = (Integer) in.readValue(cl);
        this.month = monthV == null ? 0 : monthV;
        Integer weekV = (Integer) in.readValue(cl);
        this.week = weekV == null ? 0 : weekV;
        this.weekDes = (String) in.readValue(cl);
        Integer dateTypeV = (Integer) in.readValue(cl);
        this.dateType = dateTypeV == null ? 0 : dateTypeV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(year);
        dest.writeValue(season);
        dest.writeValue(month);
        dest.writeValue(week);
        dest.writeValue(weekDes);
        dest.writeValue(dateType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<StudyRecordDateBean> CREATOR = new Creator<StudyRecordDateBean>() {
        @Override
        public StudyRecordDateBean createFromParcel(Parcel in) {
            return new StudyRecordDateBean(in);
        }

        @Override
        public StudyRecordDateBean[] newArray(int size) {
            return new StudyRecordDateBean[size];
        }
    };
}
