/*
 * Groups three chart data lists so they can travel together in a Parcel. There are no setters:
 * callers get each list through its getter and add to it in place. The Parcel constructor replaces
 * all three with lists rebuilt through the matching element type's CREATOR, in the order they were
 * written.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ChartListBean implements Parcelable {
    private List<ColumnChartBean> selfList=new ArrayList<>();
    private List<ComboChartBean> taskList=new ArrayList<>();
    private List<PieChartBean> studyList=new ArrayList<>();

    public ChartListBean() {
    }

    public List<ColumnChartBean> getSelfList() {
        return selfList;
    }

    public List<ComboChartBean> getTaskList() {
        return taskList;
    }

    public List<PieChartBean> getStudyList() {
        return studyList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the three createTypedArrayList calls below, because each list is
        // read back with a different element CREATOR.
        dest.writeTypedList(this.selfList);
        dest.writeTypedList(this.taskList);
        dest.writeTypedList(this.studyList);
    }

    protected ChartListBean(Parcel in) {
        this.selfList = in.createTypedArrayList(ColumnChartBean.CREATOR);
        this.taskList = in.createTypedArrayList(ComboChartBean.CREATOR);
        this.studyList = in.createTypedArrayList(PieChartBean.CREATOR);
    }

    public static final Creator<ChartListBean> CREATOR = new Creator<ChartListBean>() {
        @Override
        public ChartListBean createFromParcel(Parcel source) {
            return new ChartListBean(source);
        }

        @Override
        public ChartListBean[] newArray(int size) {
            return new ChartListBean[size];
        }
    };
}
