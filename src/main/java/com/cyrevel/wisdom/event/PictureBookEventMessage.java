/*
 * Carries an integer code plus one of three payloads: an age group, a resource catalog or a list
 * of picture books. Each constructor fills one payload and leaves the other two at their defaults
 * (null, null and an empty list). All four values are written to and rebuilt from an Android
 * Parcel in a fixed order.
 */
package com.cyrevel.wisdom.event;

import android.os.Parcel;
import android.os.Parcelable;

import com.cyrevel.wisdom.bean.AgeGroupBean;
import com.cyrevel.wisdom.bean.PictureBookBean;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;

import java.util.ArrayList;
import java.util.List;

public class PictureBookEventMessage implements Parcelable {

    private int what = 0;

    /**
     * Receivers should check which payload is set; the other two hold null or an empty list.
     */
    private AgeGroupBean ageGroupBean = null;
    private ResourceCatalogBean catalogBean = null;
    private List<PictureBookBean> pictureBookBeanList = new ArrayList<>();

    public PictureBookEventMessage() {
    }

    public PictureBookEventMessage(AgeGroupBean ageGroupBean, int what) {
        this.ageGroupBean = ageGroupBean;
        this.what = what;
    }

    public PictureBookEventMessage(ResourceCatalogBean catalogBean, int what) {
        this.catalogBean = catalogBean;
        this.what = what;
    }

    /**
     * The list is stored as given, so later changes by the caller are visible through this
     * message. Passing null leaves the list null.
     */
    public PictureBookEventMessage(List<PictureBookBean> pictureBookBeanList, int what) {
        this.pictureBookBeanList = pictureBookBeanList;
        this.what = what;
    }

    public List<PictureBookBean> getPictureBookBeanList() {
        return pictureBookBeanList;
    }

    public void setPictureBookBeanList(List<PictureBookBean> pictureBookBeanList) {
        this.pictureBookBeanList = pictureBookBeanList;
    }

    public AgeGroupBean getAgeGroupBean() {
        return ageGroupBean;
    }

    public void setAgeGroupBean(AgeGroupBean ageGroupBean) {
        this.ageGroupBean = ageGroupBean;
    }

    public ResourceCatalogBean getCatalogBean() {
        return catalogBean;
    }

    public void setCatalogBean(ResourceCatalogBean catalogBean) {
        this.catalogBean = catalogBean;
    }

    public int getWhat() {
        return what;
    }

    public void setWhat(int what) {
        this.what = what;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the code, age group, catalog and book list in this order. The Parcel constructor must
     * read them back in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.what);
        dest.writeParcelable(this.ageGroupBean, flags);
        dest.writeParcelable(this.catalogBean, flags);
        // A null list is written as a marker and reads back as null, not as an empty list.
        dest.writeTypedList(this.pictureBookBeanList);
    }

    protected PictureBookEventMessage(Parcel in) {
        this.what = in.readInt();
        this.ageGroupBean = in.readParcelable(AgeGroupBean.class.getClassLoader());
        this.catalogBean = in.readParcelable(ResourceCatalogBean.class.getClassLoader());
        // Uses PictureBookBean.CREATOR to rebuild each book into a new ArrayList.
        this.pictureBookBeanList = in.createTypedArrayList(PictureBookBean.CREATOR);
    }

    public static final Creator<PictureBookEventMessage> CREATOR = new Creator<PictureBookEventMessage>() {
        @Override
        public PictureBookEventMessage createFromParcel(Parcel source) {
            return new PictureBookEventMessage(source);
        }

        @Override
        public PictureBookEventMessage[] newArray(int size) {
            return new PictureBookEventMessage[size];
        }
    };
}
