/*
 * Holds one bar of a column chart: an x-axis label, a season, a total count and day, month and
 * week values. It is passed between Android components as a Parcelable. The Parcel constructor
 * reads the fields in the same order that writeToParcel writes them, so the two must always change
 * together. season and totalCount start at -1, while day, month and week start at 0.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ColumnChartBean implements Parcelable {
    private String xAxis = "";
    private int season = -1;
    private int totalCount = -1;
    private int day,month,week;

    public ColumnChartBean() {
    }

    /**
     * Reads the string and then five ints, in exactly the order writeToParcel writes them. Adding
     * or moving a field on only one side shifts every later value.
     */
    protected ColumnChartBean(Parcel in) {
        xAxis = in.readString();
        season = in.readInt();
        totalCount = in.readInt();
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

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }


    /**
     * Android uses this to rebuild instances from a Parcel. createFromParcel hands the Parcel to
     * the protected constructor, and newArray only allocates an array of nulls.
     */
    public static final Creator<ColumnChartBean> CREATOR = new Creator<ColumnChartBean>() {
        @Override
        public ColumnChartBean createFromParcel(Parcel in) {
            return new ColumnChartBean(in);
        }

        @Override
        public ColumnChartBean[] newArray(int size) {
            return new ColumnChartBean[size];
        }
    };

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString accepts null, so a null xAxis set through setxAxis round-trips as null, not
        // as the empty default.
        dest.writeString(xAxis);
        dest.writeInt(season);
        dest.writeInt(totalCount);
        dest.writeInt(day);
        dest.writeInt(month);
        dest.writeInt(week);
    }
}
