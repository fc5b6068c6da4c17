/*
 * Book data with a catalog name, an id and a grade, which can travel between components as a
 * Serializable or as a Parcelable. writeToParcel and the Parcel constructor must handle the fields
 * in the same order (catalog name, id, grade), because a parcel is read back by position.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ActiveBookBean implements Serializable, Parcelable {

    private String catalogName;
    private int id;
    private int grade;

    public String getCatalogName() {
        return catalogName;
    }

    public int getId() {
        return id;
    }

    public int getGrade() {
        return grade;
    }

    public ActiveBookBean() {
    }

    protected ActiveBookBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.catalogName = (String) in.readValue(cl);
        // writeValue stores each int boxed with a type tag, so readValue returns an Integer; a
        // null at that position falls back to 0.
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
        Integer gradeV = (Integer) in.readValue(cl);
        this.grade = gradeV == null ? 0 : gradeV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(catalogName);
        dest.writeValue(id);
        dest.writeValue(grade);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static CREATOR field by name to rebuild the bean from a parcel.
     */
    public static final Creator<ActiveBookBean> CREATOR = new Creator<ActiveBookBean>() {
        @Override
        public ActiveBookBean createFromParcel(Parcel in) {
            return new ActiveBookBean(in);
        }

        @Override
        public ActiveBookBean[] newArray(int size) {
            return new ActiveBookBean[size];
        }
    };
}
