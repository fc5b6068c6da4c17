/*
 * Holds three lists of PieChartBean entries and carries them between Android components as a
 * Parcelable. The no-argument constructor starts each list empty. The setters replace a list
 * reference outright. writeToParcel and the Parcel constructor move the lists in the fixed order
 * totalList, kbList, kwList.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class StudyRptPieChartBean implements Parcelable {
    private List<PieChartBean> totalList;
    private List<PieChartBean> kbList;
    private List<PieChartBean> kwList;

    public StudyRptPieChartBean() {
        totalList = new ArrayList<>();
        kbList = new ArrayList<>();
        kwList = new ArrayList<>();
    }

    /**
     * Reads in the same order that writeToParcel writes. Swapping either side would put one list's
     * entries into another field. A list written as null comes back as null, not empty.
     */
    protected StudyRptPieChartBean(Parcel in) {
        totalList = in.createTypedArrayList(PieChartBean.CREATOR);
        kbList = in.createTypedArrayList(PieChartBean.CREATOR);
        kwList = in.createTypedArrayList(PieChartBean.CREATOR);
    }

    public List<PieChartBean> getTotalList() {
        return totalList;
    }

    public void setTotalList(List<PieChartBean> totalList) {
        this.totalList = totalList;
    }

    public List<PieChartBean> getKbList() {
        return kbList;
    }

    public void setKbList(List<PieChartBean> kbList) {
        this.kbList = kbList;
    }

    public List<PieChartBean> getKwList() {
        return kwList;
    }

    public void setKwList(List<PieChartBean> kwList) {
        this.kwList = kwList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(totalList);
        dest.writeTypedList(kbList);
        dest.writeTypedList(kwList);
    }

    /**
     * Parcel uses this to rebuild single instances and typed arrays of this class.
     */
    public static final Creator<StudyRptPieChartBean> CREATOR = new Creator<StudyRptPieChartBean>() {
        @Override
        public StudyRptPieChartBean createFromParcel(Parcel in) {
            return new StudyRptPieChartBean(in);
        }

        @Override
        public StudyRptPieChartBean[] newArray(int size) {
            return new StudyRptPieChartBean[size];
        }
    };
}
