/*
 * Holds one point of the self-test report line chart: per-subject counts, a total, the period
 * fields season, day, month and week, and the text for the x axis. Every field is a primitive int
 * or a String, so the bean parcels as eight ints followed by one string. The Parcel constructor
 * reads them back in exactly that order, so a new field must go into both methods at the same
 * position.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 每天，月，周，季度统计，根据传递时间范围，进行显示
 * 自测报告折线图数据
 */
public class STRptLineChartBean implements Parcelable {

    /**
     * 语文
     */
    private int chineseCount = 0;
    /**
     * 数学
     */
    private int mathCount = 0;
    /**
     * 英语
     */
    private int englishCount = 0;
    /**
     * 总共
     */
    private int totalCount = 0;
    /**
     * 季度
     */
    private int season = 0;
    /**
     * x轴日期
     */
    private int day, month, week;

    /**
     * x轴显示内容
     */
    private String xAxis = "";

    public STRptLineChartBean() {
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

    public int getChineseCount() {
        return chineseCount;
    }

    public void setChineseCount(int chineseCount) {
        this.chineseCount = chineseCount;
    }

    public int getMathCount() {
        return mathCount;
    }

    public void setMathCount(int mathCount) {
        this.mathCount = mathCount;
    }

    public int getEnglishCount() {
        return englishCount;
    }

    public void setEnglishCount(int englishCount) {
        this.englishCount = englishCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public int getSeason() {
        return season;
    }

    public void setSeason(int season) {
        this.season = season;
    }

    public String getxAxis() {
        return xAxis;
    }

    public void setxAxis(String xAxis) {
        this.xAxis = xAxis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the whole wire format: four counts, season, day, month, week, then
        // xAxis. Nothing in the stream tags a field, so a read order that differs puts values into
        // the wrong fields without any error.
        dest.writeInt(this.chineseCount);
        dest.writeInt(this.mathCount);
        dest.writeInt(this.englishCount);
        dest.writeInt(this.totalCount);
        dest.writeInt(this.season);
        dest.writeInt(this.day);
        dest.writeInt(this.month);
        dest.writeInt(this.week);
        dest.writeString(this.xAxis);
    }

    /**
     * Rebuilds the point only because the reads mirror the writes; for example, a point written
     * with counts 3, 5, 2 and 10 comes back with chineseCount 3, mathCount 5, englishCount 2 and
     * totalCount 10.
     */
    protected STRptLineChartBean(Parcel in) {
        this.chineseCount = in.readInt();
        this.mathCount = in.readInt();
        this.englishCount = in.readInt();
        this.totalCount = in.readInt();
        this.season = in.readInt();
        this.day = in.readInt();
        this.month = in.readInt();
        this.week = in.readInt();
        // A fresh bean has an empty xAxis, but if null was set and parceled, readString returns
        // null here instead of the empty default.
        this.xAxis = in.readString();
    }

    /**
     * STRptDetailBean passes this CREATOR to createTypedArrayList to rebuild each point of its
     * countStat list.
     */
    public static final Creator<STRptLineChartBean> CREATOR = new Creator<STRptLineChartBean>() {
        @Override
        public STRptLineChartBean createFromParcel(Parcel source) {
            return new STRptLineChartBean(source);
        }

        @Override
        public STRptLineChartBean[] newArray(int size) {
            return new STRptLineChartBean[size];
        }
    };
}
