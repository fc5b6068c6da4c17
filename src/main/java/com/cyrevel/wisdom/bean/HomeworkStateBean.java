package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;

public class HomeworkStateBean implements Serializable, Parcelable {

    private ArrayList<HKStudentBean> studentList = new ArrayList<>();

    /** 作业状态分组 */
    private int state;

    public HomeworkStateBean(int state) {
        this.state = state;
    }

    public int getState() {
        return state;
    }

    public ArrayList<HKStudentBean> getStudentList() {
        return studentList;
    }

    public HomeworkStateBean() {
    }

    protected HomeworkStateBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.studentList = (ArrayList<HKStudentBean>) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(studentList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeworkStateBean> CREATOR = new Creator<HomeworkStateBean>() {
        @Override
        public HomeworkStateBean createFromParcel(Parcel in) {
            return new HomeworkStateBean(in);
        }

        @Override
        public HomeworkStateBean[] newArray(int size) {
            return new HomeworkStateBean[size];
        }
    };
}
