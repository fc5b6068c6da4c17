/*
 * Holds one exam pass, its name and its list of TopicBean items, and moves it between Android
 * components as Serializable or Parcelable. The Parcel constructor must read itemList before
 * passName because writeToParcel writes them in that order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ExamPassBean implements Serializable, Parcelable {

    private List<TopicBean> itemList = new ArrayList<>();
    private String passName;

    public List<TopicBean> getItemList() {
        return itemList;
    }

    public String getPassName() {
        return passName;
    }

    public ExamPassBean() {
    }

    protected ExamPassBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        // A null itemList written to the parcel comes back as null here, replacing the empty
        // default.
        this.itemList = (List<TopicBean>) in.readValue(cl);
        this.passName = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(itemList);
        dest.writeValue(passName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ExamPassBean> CREATOR = new Creator<ExamPassBean>() {
        @Override
        public ExamPassBean createFromParcel(Parcel in) {
            return new ExamPassBean(in);
        }

        @Override
        public ExamPassBean[] newArray(int size) {
            return new ExamPassBean[size];
        }
    };
}
