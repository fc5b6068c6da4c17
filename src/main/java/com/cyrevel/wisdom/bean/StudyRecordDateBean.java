/*
 * Carries the date selection for a study record as separate year, season, month and week numbers,
 * a week description string and a date type. Every part has a setter, so a caller can change one
 * part and keep the others.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class StudyRecordDateBean implements Serializable {

    /**
     * Plain ints with no range checks. Nothing here keeps season, month and week consistent with
     * each other or with year.
     */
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
}
