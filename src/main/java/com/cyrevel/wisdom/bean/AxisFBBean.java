/*
 * Parcelable pairing one image description (AxisFBImageBean) with a list of AxisBlankPositionBean
 * entries. writeToParcel writes the image with writeParcelable and the list with writeTypedList.
 * The Parcel constructor reads them back in that order, using the image class's loader and the
 * list element's CREATOR.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class AxisFBBean implements Parcelable {
    private AxisFBImageBean image;
    /**
     * data starts as an empty list, while image stays null until it is set.
     */
    private List<AxisBlankPositionBean> data = new ArrayList<>();

    public AxisFBImageBean getImage() {
        return image;
    }

    public void setImage(AxisFBImageBean image) {
        this.image = image;
    }

    public List<AxisBlankPositionBean> getData() {
        return data;
    }

    public void setData(List<AxisBlankPositionBean> data) {
        this.data = data;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.image, flags);
        dest.writeTypedList(this.data);
    }

    public AxisFBBean() {
    }

    protected AxisFBBean(Parcel in) {
        this.image = in.readParcelable(AxisFBImageBean.class.getClassLoader());
        // createTypedArrayList needs AxisBlankPositionBean.CREATOR to rebuild each element that
        // writeTypedList wrote.
        this.data = in.createTypedArrayList(AxisBlankPositionBean.CREATOR);
    }

    public static final Parcelable.Creator<AxisFBBean> CREATOR = new Parcelable.Creator<AxisFBBean>() {
        @Override
        public AxisFBBean createFromParcel(Parcel source) {
            return new AxisFBBean(source);
        }

        @Override
        public AxisFBBean[] newArray(int size) {
            return new AxisFBBean[size];
        }
    };
}
