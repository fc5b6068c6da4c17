package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ImageBookPageBean implements Serializable, Parcelable {

    private String imageUrl;

    public String getImageUrl() {
        return imageUrl;
    }

    public ImageBookPageBean() {
    }

    protected ImageBookPageBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.imageUrl = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(imageUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageBookPageBean> CREATOR = new Creator<ImageBookPageBean>() {
        @Override
        public ImageBookPageBean createFromParcel(Parcel in) {
            return new ImageBookPageBean(in);
        }

        @Override
        public ImageBookPageBean[] newArray(int size) {
            return new ImageBookPageBean[size];
        }
    };
}
