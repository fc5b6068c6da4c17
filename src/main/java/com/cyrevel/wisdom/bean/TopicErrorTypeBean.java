package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class TopicErrorTypeBean implements Serializable, Parcelable {

    private String title;
    private int id;

    public String getTitle() {
        return title;
    }

    public int getId() {
        return id;
    }

    public TopicErrorTypeBean() {
    }

    protected TopicErrorTypeBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.title = (String) in.readValue(cl);
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(title);
        dest.writeValue(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopicErrorTypeBean> CREATOR = new Creator<TopicErrorTypeBean>() {
        @Override
        public TopicErrorTypeBean createFromParcel(Parcel in) {
            return new TopicErrorTypeBean(in);
        }

        @Override
        public TopicErrorTypeBean[] newArray(int size) {
            return new TopicErrorTypeBean[size];
        }
    };
}
