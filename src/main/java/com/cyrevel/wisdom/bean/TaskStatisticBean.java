/*
 * Pairs a list of TopicModelBean entries with a single double rate and passes both through a
 * Parcel. A new instance starts with an empty list and a rate of 0.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TaskStatisticBean implements Parcelable {
    private List<TopicModelBean> modelList;
    /**
     * Stored exactly as setCorrectRate gives it; no range is enforced here.
     */
    private double correctRate;

    public TaskStatisticBean() {
        modelList = new ArrayList<>();
        correctRate = 0;
    }

    /**
     * Reads the list first and the double second, matching writeToParcel. Reversing the order
     * would read list bytes as the rate. A null list that was written out is read back as null.
     */
    protected TaskStatisticBean(Parcel in) {
        modelList = in.createTypedArrayList(TopicModelBean.CREATOR);
        correctRate = in.readDouble();
    }

    public List<TopicModelBean> getModelList() {
        return modelList;
    }

    public void setModelList(List<TopicModelBean> modelList) {
        this.modelList = modelList;
    }

    public double getCorrectRate() {
        return correctRate;
    }

    public void setCorrectRate(double correctRate) {
        this.correctRate = correctRate;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(modelList);
        dest.writeDouble(correctRate);
    }

    public static final Creator<TaskStatisticBean> CREATOR = new Creator<TaskStatisticBean>() {
        @Override
        public TaskStatisticBean createFromParcel(Parcel in) {
            return new TaskStatisticBean(in);
        }

        @Override
        public TaskStatisticBean[] newArray(int size) {
            return new TaskStatisticBean[size];
        }
    };
}
