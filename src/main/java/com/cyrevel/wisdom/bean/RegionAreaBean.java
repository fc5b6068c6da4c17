/*
 * Pairs a numeric id with a region name and writes both to a Parcel so Android can pass it between
 * components.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RegionAreaBean implements Parcelable {

    /**
     * No initializers: id is 0 and regionName null until set.
     */
    private int id;
    private String regionName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.regionName);
    }

    public RegionAreaBean() {
    }

    protected RegionAreaBean(Parcel in) {
        // Read order, int then string, must match writeToParcel.
        this.id = in.readInt();
        this.regionName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<RegionAreaBean> CREATOR = new Parcelable.Creator<RegionAreaBean>() {
        @Override
        public RegionAreaBean createFromParcel(Parcel source) {
            return new RegionAreaBean(source);
        }

        @Override
        public RegionAreaBean[] newArray(int size) {
            return new RegionAreaBean[size];
        }
    };
}
