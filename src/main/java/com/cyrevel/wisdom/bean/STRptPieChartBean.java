/*
 * Carries the pie-chart counts of a self-test report for three subjects. Through @SerializedName,
 * Gson fills them from JSON keys written in Chinese instead of from the field names. Parceling
 * writes chinese, maths and english as three ints, and the Parcel constructor reads them in the
 * same order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 自测报告饼图数据
 */
public class STRptPieChartBean implements Parcelable {
    /**
     * 语文
     */
    @SerializedName("语文")
    private int chinese;
    /**
     * 数学
     */
    @SerializedName("数学")
    private int maths;
    /**
     * 英语
     */
    @SerializedName("英语")
    private int english;

    public int getChinese() {
        return chinese;
    }

    public void setChinese(int chinese) {
        this.chinese = chinese;
    }

    public int getMaths() {
        return maths;
    }

    public void setMaths(int maths) {
        this.maths = maths;
    }

    public int getEnglish() {
        return english;
    }

    public void setEnglish(int english) {
        this.english = english;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the raw counts are stored; no share of the pie is computed here, so a caller
        // turning 2, 3 and 5 into 20%, 30% and 50% must divide by their sum itself.
        dest.writeInt(this.chinese);
        dest.writeInt(this.maths);
        dest.writeInt(this.english);
    }

    /**
     * Gives Gson and callers an all-zero bean to fill in.
     */
    public STRptPieChartBean() {
    }

    protected STRptPieChartBean(Parcel in) {
        this.chinese = in.readInt();
        this.maths = in.readInt();
        this.english = in.readInt();
    }

    public static final Creator<STRptPieChartBean> CREATOR = new Creator<STRptPieChartBean>() {
        @Override
        public STRptPieChartBean createFromParcel(Parcel source) {
            return new STRptPieChartBean(source);
        }

        @Override
        public STRptPieChartBean[] newArray(int size) {
            return new STRptPieChartBean[size];
        }
    };
}
