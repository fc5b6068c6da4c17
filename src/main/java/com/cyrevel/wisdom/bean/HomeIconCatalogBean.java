package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;
import java.util.ArrayList;

public class HomeIconCatalogBean implements Serializable, Parcelable {

    private String modeType;
    private ArrayList<HomeIconBean> data = new ArrayList<>();

    public String getModeType() {
        return modeType;
    }

    public ArrayList<HomeIconBean> getData() {
        return data;
    }

    public HomeIconCatalogBean() {
    }

    protected HomeIconCatalogBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.modeType = (String) in.readValue(cl);
        this.data = (ArrayList<HomeIconBean>) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(modeType);
        dest.writeValue(data);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HomeIconCatalogBean> CREATOR = new Creator<HomeIconCatalogBean>() {
        @Override
        public HomeIconCatalogBean createFromParcel(Parcel in) {
            return new HomeIconCatalogBean(in);
        }

        @Override
        public HomeIconCatalogBean[] newArray(int size) {
            return new HomeIconCatalogBean[size];
        }
    };
}
