/*
 * Groups the data behind a self-test report into one Parcelable object: a list of per-period
 * line-chart points, pie-chart subject counts, overall totals and average-rate chart data. A
 * Parcel is read by position, so writeToParcel and the Parcel constructor must handle the four
 * fields in the same order, with the list first. CREATOR sends all rebuilding through that
 * constructor.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class STRptDetailBean implements Parcelable {
    /**
     * Starts as an empty list, so getCountStat returns a non-null list on a fresh bean;
     * setCountStat can still replace it with null.
     */
    private List<STRptLineChartBean> countStat = new ArrayList<>();
    private STRptPieChartBean ratioStat;
    private SelfTestRptBean totalStat;
    private STRptAverageChartBean avgRateStat;

    public STRptDetailBean() {
    }

    public List<STRptLineChartBean> getCountStat() {
        return countStat;
    }

    public void setCountStat(List<STRptLineChartBean> countStat) {
        this.countStat = countStat;
    }

    public STRptPieChartBean getRatioStat() {
        return ratioStat;
    }

    public void setRatioStat(STRptPieChartBean ratioStat) {
        this.ratioStat = ratioStat;
    }

    public SelfTestRptBean getTotalStat() {
        return totalStat;
    }

    public void setTotalStat(SelfTestRptBean totalStat) {
        this.totalStat = totalStat;
    }

    public STRptAverageChartBean getAvgRateStat() {
        return avgRateStat;
    }

    public void setAvgRateStat(STRptAverageChartBean avgRateStat) {
        this.avgRateStat = avgRateStat;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList writes the list size and then each point through its own writeToParcel;
        // createTypedArrayList in the constructor reads the same layout back.
        dest.writeTypedList(this.countStat);
        dest.writeParcelable(this.ratioStat, flags);
        dest.writeParcelable(this.totalStat, flags);
        dest.writeParcelable(this.avgRateStat, flags);
    }

    protected STRptDetailBean(Parcel in) {
        this.countStat = in.createTypedArrayList(STRptLineChartBean.CREATOR);
        // Each nested bean is read with its own class's loader so the Parcel can find that class's
        // CREATOR; a field written as null by writeParcelable comes back as null.
        this.ratioStat = in.readParcelable(STRptPieChartBean.class.getClassLoader());
        this.totalStat = in.readParcelable(SelfTestRptBean.class.getClassLoader());
        this.avgRateStat = in.readParcelable(STRptAverageChartBean.class.getClassLoader());
    }

    public static final Creator<STRptDetailBean> CREATOR = new Creator<STRptDetailBean>() {
        @Override
        public STRptDetailBean createFromParcel(Parcel source) {
            return new STRptDetailBean(source);
        }

        @Override
        public STRptDetailBean[] newArray(int size) {
            return new STRptDetailBean[size];
        }
    };
}
