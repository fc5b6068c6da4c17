package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class HomeWorkTaskInfoRecordBean implements Serializable, Parcelable {

    public HomeWorkTaskInfoRecordBean() {
    }

    protected HomeWorkTaskInfoRecordBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeWorkTaskInfoRecordBean> CREATOR = new Creator<HomeWorkTaskInfoRecordBean>() {
        @Override
        public HomeWorkTaskInfoRecordBean createFromParcel(Parcel in) {
            return new HomeWorkTaskInfoRecordBean(in);
        }

        @Override
        public HomeWorkTaskInfoRecordBean[] newArray(int size) {
            return new HomeWorkTaskInfoRecordBean[size];
        }
    };
}
