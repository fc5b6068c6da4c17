/*
 * Groups regions under one first letter and exposes them as a flat list for display, where
 * position 0 is the letter header and positions from 1 on are the regions, shifted by one.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RegionAreaFirstLetterBean implements Parcelable {
    private List<RegionAreaBean> regionList = new ArrayList<>();
    private String firstLetter;

    public RegionAreaFirstLetterBean() {
    }

    public List<RegionAreaBean> getRegionList() {
        return regionList;
    }

    public void setRegionList(List<RegionAreaBean> regionList) {
        this.regionList = regionList;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    /**
     * Position 0 returns the letter even when there are no regions; with 3 regions, position 2
     * returns regionList.get(1), and position 4 or above throws from List.get.
     */
    public Object getItem(int pPosition) {
        if (pPosition == 0) {
            return firstLetter;
        } else {
            if (regionList == null || regionList.size() == 0) {
                return null;
            } else {
                return regionList.get(pPosition - 1);
            }

        }
    }

    public int getItemCount() {
        // A null or empty region list gives 0, hiding the header too; otherwise the header adds
        // one, so 3 regions give 4.
        if (regionList == null || regionList.size() == 0) {
            return 0;
        } else {
            return regionList.size() + 1;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.regionList);
        dest.writeString(this.firstLetter);
    }

    protected RegionAreaFirstLetterBean(Parcel in) {
        // Rebuilt with RegionAreaBean.CREATOR to match writeTypedList; the list is read before the
        // letter, in write order.
        this.regionList = in.createTypedArrayList(RegionAreaBean.CREATOR);
        this.firstLetter = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<RegionAreaFirstLetterBean> CREATOR = new Parcelable
            .Creator<RegionAreaFirstLetterBean>() {
        @Override
        public RegionAreaFirstLetterBean createFromParcel(Parcel source) {
            return new RegionAreaFirstLetterBean(source);
        }

        @Override
        public RegionAreaFirstLetterBean[] newArray(int size) {
            return new RegionAreaFirstLetterBean[size];
        }
    };
}
