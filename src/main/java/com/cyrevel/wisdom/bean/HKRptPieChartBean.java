/*
 * Holds one slice of a task-type pie chart: the task type, its task count and an integer
 * percentRate. It moves between Android components as Serializable or Parcelable, with the three
 * values read back in the order writeToParcel wrote them.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class HKRptPieChartBean implements Serializable, Parcelable {

    private int taskNum;
    private int percentRate;
    private String taskType;

    public int getTaskNum() {
        return taskNum;
    }

    public int getPercentRate() {
        return percentRate;
    }

    /**
     * The only setter, so percentRate is the one value that can be adjusted after the bean is
     * built.
     */
    public void setPercentRate(int percentRate) {
        this.percentRate = percentRate;
    }

    public String getTaskType() {
        return taskType;
    }

    public HKRptPieChartBean() {
    }

    protected HKRptPieChartBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer taskNumV = (Integer) in.readValue(cl);
        // Null Integers fall back to 0 rather than throwing on unboxing.
        this.taskNum = taskNumV == null ? 0 : taskNumV;
        Integer percentRateV = (Integer) in.readValue(cl);
        this.percentRate = percentRateV == null ? 0 : percentRateV;
        this.taskType = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(taskNum);
        dest.writeValue(percentRate);
        dest.writeValue(taskType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HKRptPieChartBean> CREATOR = new Creator<HKRptPieChartBean>() {
        @Override
        public HKRptPieChartBean createFromParcel(Parcel in) {
            return new HKRptPieChartBean(in);
        }

        @Override
        public HKRptPieChartBean[] newArray(int size) {
            return new HKRptPieChartBean[size];
        }
    };
}
