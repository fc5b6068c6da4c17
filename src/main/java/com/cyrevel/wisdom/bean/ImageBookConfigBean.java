package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;

public class ImageBookConfigBean implements Serializable, Parcelable {

    private String zipUrl;
    private String relativePath;
    private ArrayList<ImageBookPageBean> imageBookPageBeanList = new ArrayList<>();

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getRelativePath() {
        return relativePath;
    }

    public ArrayList<ImageBookPageBean> getImageBookPageBeanList() {
        return imageBookPageBeanList;
    }

    public ImageBookConfigBean() {
    }

    protected ImageBookConfigBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.zipUrl = (String) in.readValue(cl);
        this.relativePath = (String) in.readValue(cl);
        this.imageBookPageBeanList = (ArrayList<ImageBookPageBean>) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(zipUrl);
        dest.writeValue(relativePath);
        dest.writeValue(imageBookPageBeanList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageBookConfigBean> CREATOR = new Creator<ImageBookConfigBean>() {
        @Override
        public ImageBookConfigBean createFromParcel(Parcel in) {
            return new ImageBookConfigBean(in);
        }

        @Override
        public ImageBookConfigBean[] newArray(int size) {
            return new ImageBookConfigBean[size];
        }
    };
}
