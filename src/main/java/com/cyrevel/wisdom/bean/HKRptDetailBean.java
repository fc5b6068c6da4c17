package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;

public class HKRptDetailBean implements Serializable, Parcelable {

    private String totalStat;
    private ArrayList<ColumnChartBean> countStat = new ArrayList<>();
    private HKRptStarChartBean starStat;
    private ArrayList<HKRptPieChartBean> taskStat = new ArrayList<>();

    public String getTotalStat() {
        return totalStat;
    }

    public ArrayList<ColumnChartBean> getCountStat() {
        return countStat;
    }

    public HKRptStarChartBean getStarStat() {
        return starStat;
    }

    public ArrayList<HKRptPieChartBean> getTaskStat() {
        return taskStat;
    }

    public HKRptDetailBean() {
    }

    protected HKRptDetailBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.totalStat = (String) in.readValue(cl);
        this.countStat = (ArrayList<ColumnChartBean>) in.readValue(cl);
        this.starStat = (HKRptStarChartBean) in.readValue(cl);
        this.taskStat = (ArrayList<HKRptPieChartBean>) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(totalStat);
        dest.writeValue(countStat);
        dest.writeValue(starStat);
        dest.writeValue(taskStat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HKRptDetailBean> CREATOR = new Creator<HKRptDetailBean>() {
        @Override
        public HKRptDetailBean createFromParcel(Parcel in) {
            return new HKRptDetailBean(in);
        }

        @Override
        public HKRptDetailBean[] newArray(int size) {
            return new HKRptDetailBean[size];
        }
    };
}
