/*
 * Identifies a school by name, numeric id and code. It is Serializable and Parcelable so it can be
 * handed between screens. writeToParcel and the Parcel constructor share one field order that both
 * must keep.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class SchoolBean implements Serializable, Parcelable {

    private String schoolName;
    private int id;
    private String schoolCode;

    public String getSchoolName() {
        return schoolName;
    }

    public int getId() {
        return id;
    }

    public String getSchoolCode() {
        return schoolCode;
    }

    public SchoolBean() {
    }

    /**
     * Reads schoolName, id and schoolCode in the order writeToParcel writes them. A null id
     * becomes 0.
     */
    protected SchoolBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.schoolName = (String) in.readValue(cl);
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
        this.schoolCode = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(schoolName);
        dest.writeValue(id);
        dest.writeValue(schoolCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds SchoolBeans from a Parcel through the protected constructor.
     */
    public static final Creator<SchoolBean> CREATOR = new Creator<SchoolBean>() {
        @Override
        public SchoolBean createFromParcel(Parcel in) {
            return new SchoolBean(in);
        }

        @Override
        public SchoolBean[] newArray(int size) {
            return new SchoolBean[size];
        }
    };
}
