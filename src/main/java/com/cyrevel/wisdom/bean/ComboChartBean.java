/*
 * Holds one point of a combined chart: an x-axis label, a season, a task count, finish and correct
 * rates as doubles, and day, month and week values. It is passed between Android components as a
 * Parcelable. Unlike ColumnChartBean, season starts at 0 here while taskCount starts at -1. The
 * Parcel constructor and writeToParcel must keep the same field order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ComboChartBean implements Parcelable {
    private String xAxis = "";
    private int season;
    private int taskCount = -1;
    private double finishRate;
    private double correctRate;
    private int day,month,week;

    public ComboChartBean() {
    }


    /**
     * Reads one string, two ints, two doubles and then three ints. This sequence must match
     * writeToParcel step for step, or the doubles would be read from int bytes.
     */
    protected ComboChartBean(Parcel in) {
        xAxis = in.readString();
        season = in.readInt();
        taskCount = in.readInt();
        finishRate = in.readDouble();
        correctRate = in.readDouble();
        day = in.readInt();
        month = in.readInt();
        week = in.readInt();
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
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

    /**
     * 返回x轴的信息
     */
    public String getxAxis() {
        return xAxis;
    }
    /**
     * 设置x轴的信息
     */
    public void setxAxis(String xAxis) {
        this.xAxis = xAxis;
    }
    /**
     * 返回季节
     */
    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public int getTaskCount() {
        return taskCount;
    }

    public void setTaskCount(int taskCount) {
        this.taskCount = taskCount;
    }

    public double getFinishRate() {
        return finishRate;
    }

    public void setFinishRate(double finishRate) {
        this.finishRate = finishRate;
    }

    public double getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(double correctRate) {
        this.correctRate = correctRate;
    }

    /**
     * Lets Android rebuild this bean from a Parcel through the protected constructor. newArray
     * returns an array whose slots are all null.
     */
    public static final Creator<ComboChartBean> CREATOR = new Creator<ComboChartBean>() {
        @Override
        public ComboChartBean createFromParcel(Parcel in) {
            return new ComboChartBean(in);
        }

        @Override
        public ComboChartBean[] newArray(int size) {
            return new ComboChartBean[size];
        }
    };

    @Override
    public int describeContents() {
        // The bean holds no file descriptors, so it returns 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(xAxis);
        dest.writeInt(season);
        dest.writeInt(taskCount);
        // writeDouble keeps the full double value, so both rates come back unchanged after a round
        // trip.
        dest.writeDouble(finishRate);
        dest.writeDouble(correctRate);
        dest.writeInt(day);
        dest.writeInt(month);
        dest.writeInt(week);
    }
}
