/*
 * Describes one mistake catalog entry with its id, name and stat count, and passes between
 * components as a Parcelable or Serializable. Only the id has a setter; the name and count come
 * from deserialization or a Parcel.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class MistakeCatalogBean implements Serializable, Parcelable {

    private int catalogId;
    private String catalogName;
    private int statNum;

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public int getStatNum() {
        return statNum;
    }

    public MistakeCatalogBean() {
    }

    /**
     * Reads catalogId, catalogName and statNum in the order writeToParcel writes them. A null
     * boxed int becomes 0.
     */
    protected MistakeCatalogBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer catalogIdV = (Integer) in.readValue(cl);
        this.catalogId = catalogIdV == null ? 0 : catalogIdV;
        this.catalogName = (String) in.readValue(cl);
        Integer statNumV = (Integer) in.readValue(cl);
        this.statNum = statNumV == null ? 0 : statNumV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with the Parcel constructor, because values are matched by
        // position only.
        dest.writeValue(catalogId);
        dest.writeValue(catalogName);
        dest.writeValue(statNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<MistakeCatalogBean> CREATOR = new Creator<MistakeCatalogBean>() {
        @Override
        public MistakeCatalogBean createFromParcel(Parcel in) {
            return new MistakeCatalogBean(in);
        }

        @Override
        public MistakeCatalogBean[] newArray(int size) {
            return new MistakeCatalogBean[size];
        }
    };
}
