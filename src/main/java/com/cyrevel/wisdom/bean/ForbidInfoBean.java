package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ForbidInfoBean implements Serializable, Parcelable {

    private int id;
    private String content;
    private String title;

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }

    public ForbidInfoBean() {
    }

    protected ForbidInfoBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
        this.content = (String) in.readValue(cl);
        this.title = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(id);
        dest.writeValue(content);
        dest.writeValue(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ForbidInfoBean> CREATOR = new Creator<ForbidInfoBean>() {
        @Override
        public ForbidInfoBean createFromParcel(Parcel in) {
            return new ForbidInfoBean(in);
        }

        @Override
        public ForbidInfoBean[] newArray(int size) {
            return new ForbidInfoBean[size];
        }
    };
}
