/*
 * Groups up to eight ScheduleCourseBean entries. Each one is bound by @SerializedName to one of
 * the JSON keys "101" through "108", so Gson maps an object keyed by those strings onto fixed
 * fields, and any key missing from the JSON leaves its field null. writeToParcel writes the eight
 * entries in key order, and the Parcel constructor reads them back in that same order using
 * ScheduleCourseBean's class loader. A null entry is written as a null marker and read back as
 * null, so gaps survive the round trip.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ScheduleCourseListBean implements Parcelable {
    @SerializedName("101")
    private ScheduleCourseBean course101;

    @SerializedName("102")
    private ScheduleCourseBean course102;

    @SerializedName("103")
    private ScheduleCourseBean course103;

    @SerializedName("104")
    private ScheduleCourseBean course104;

    @SerializedName("105")
    private ScheduleCourseBean course105;

    @SerializedName("106")
    private ScheduleCourseBean course106;

    @SerializedName("107")
    private ScheduleCourseBean course107;

    @SerializedName("108")
    private ScheduleCourseBean course108;

    /**
     * The getters return the stored instance itself, so editing a returned course changes this
     * list.
     */
    public ScheduleCourseBean getCourse101() {
        return course101;
    }

    public void setCourse101(ScheduleCourseBean course101) {
        this.course101 = course101;
    }

    public ScheduleCourseBean getCourse102() {
        return course102;
    }

    public void setCourse102(ScheduleCourseBean course102) {
        this.course102 = course102;
    }

    public ScheduleCourseBean getCourse103() {
        return course103;
    }

    public void setCourse103(ScheduleCourseBean course103) {
        this.course103 = course103;
    }

    public ScheduleCourseBean getCourse104() {
        return course104;
    }

    public void setCourse104(ScheduleCourseBean course104) {
        this.course104 = course104;
    }

    public ScheduleCourseBean getCourse105() {
        return course105;
    }

    public void setCourse105(ScheduleCourseBean course105) {
        this.course105 = course105;
    }

    public ScheduleCourseBean getCourse106() {
        return course106;
    }

    public void setCourse106(ScheduleCourseBean course106) {
        this.course106 = course106;
    }

    public ScheduleCourseBean getCourse107() {
        return course107;
    }

    public void setCourse107(ScheduleCourseBean course107) {
        this.course107 = course107;
    }

    public ScheduleCourseBean getCourse108() {
        return course108;
    }

    public void setCourse108(ScheduleCourseBean course108) {
        this.course108 = course108;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Position alone links a parceled entry to its key: swapping two lines here without the
        // same swap in the constructor moves a course to another key after unparceling.
        dest.writeParcelable(this.course101, flags);
        dest.writeParcelable(this.course102, flags);
        dest.writeParcelable(this.course103, flags);
        dest.writeParcelable(this.course104, flags);
        dest.writeParcelable(this.course105, flags);
        dest.writeParcelable(this.course106, flags);
        dest.writeParcelable(this.course107, flags);
        dest.writeParcelable(this.course108, flags);
    }

    public ScheduleCourseListBean() {
    }

    protected ScheduleCourseListBean(Parcel in) {
        // The class loader lets readParcelable find ScheduleCourseBean.CREATOR. For example, JSON
        // holding only "101" and "104" parcels as entry, null, null, entry and four nulls, and is
        // rebuilt with only course101 and course104 set.
        this.course101 = in.readParcelable(ScheduleCourseBean.class.getClassLoader());
        this.course102 = in.readParcelable(ScheduleCourseBean.class.getClassLoader());
        this.course103 = in.readParcelable(ScheduleCourseBean.class.getClassLoader());
        this.course104 = in.readParcelable(ScheduleCourseBean.class.getClassLoader());
        this.course105 = in.readParcelable(ScheduleCourseBean.class.getClassLoader());
        this.course106 = in.readParcelable(ScheduleCourseBean.class.getClassLoader());
        this.course107 = in.readParcelable(ScheduleCourseBean.class.getClassLoader());
        this.course108 = in.readParcelable(ScheduleCourseBean.class.getClassLoader());
    }

    /**
     * Android looks up this public static final field by the name CREATOR when it rebuilds the
     * bean from a Parcel.
     */
    public static final Parcelable.Creator<ScheduleCourseListBean> CREATOR = new Parcelable.Creator<ScheduleCourseListBean>() {
        @Override
        public ScheduleCourseListBean createFromParcel(Parcel source) {
            return new ScheduleCourseListBean(source);
        }

        @Override
        public ScheduleCourseListBean[] newArray(int size) {
            return new ScheduleCourseListBean[size];
        }
    };
}
