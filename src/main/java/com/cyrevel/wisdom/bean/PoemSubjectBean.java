/*
 * Carries one subject entry (code, name, full name and level) as a plain value object that Android
 * can pass between components in a Parcel; writeToParcel and the Parcel constructor must keep the
 * same field order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PoemSubjectBean implements Parcelable {
    /**
     * String fields start as empty strings and the level as -1, so a bean made with the
     * no-argument constructor returns no null from its getters before a setter runs.
     */
    private String clCode = "";
    private String clName = "";
    private String clAllName = "";
    private int clLevel = -1;

    public PoemSubjectBean() {
    }

    public String getClCode() {
        return clCode;
    }

    public void setClCode(String clCode) {
        this.clCode = clCode;
    }

    public String getClName() {
        return clName;
    }

    public void setClName(String clName) {
        this.clName = clName;
    }

    public String getClAllName() {
        return clAllName;
    }

    public void setClAllName(String clAllName) {
        this.clAllName = clAllName;
    }

    public int getClLevel() {
        return clLevel;
    }

    public void setClLevel(int clLevel) {
        this.clLevel = clLevel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.clCode);
        dest.writeString(this.clName);
        dest.writeString(this.clAllName);
        dest.writeInt(this.clLevel);
    }

    protected PoemSubjectBean(Parcel in) {
        // Reads back the three strings and then the int in the order writeToParcel wrote them;
        // reordering either side shifts every value into the wrong field.
        this.clCode = in.readString();
        this.clName = in.readString();
        this.clAllName = in.readString();
        this.clLevel = in.readInt();
    }

    public static final Parcelable.Creator<PoemSubjectBean> CREATOR = new Parcelable.Creator<PoemSubjectBean>() {
        @Override
        public PoemSubjectBean createFromParcel(Parcel source) {
            return new PoemSubjectBean(source);
        }

        @Override
        public PoemSubjectBean[] newArray(int size) {
            return new PoemSubjectBean[size];
        }
    };
}
