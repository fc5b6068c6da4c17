/*
 * Carries a source string and its display name, and can be passed on either by Java serialization
 * or as a Parcelable; the parcel constructor and writeToParcel must handle the two fields in the
 * same order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WCSourceBean implements Serializable, Parcelable {

    private String sourceName;
    private String source;

    public String getSourceName() {
        return sourceName;
    }

    public String getSource() {
        return source;
    }

    public WCSourceBean() {
    }

    /**
     * Reads sourceName then source, the order writeToParcel wrote them; readValue gives back null
     * where writeValue wrote null, so null fields survive the round trip.
     */
    protected WCSourceBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.sourceName = (String) in.readValue(cl);
        this.source = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(sourceName);
        dest.writeValue(source);
    }

    @Override
    public int describeContents() {
        // No file descriptors are held, so there are no content flags to report.
        return 0;
    }

    public static final Creator<WCSourceBean> CREATOR = new Creator<WCSourceBean>() {
        @Override
        public WCSourceBean createFromParcel(Parcel in) {
            return new WCSourceBean(in);
        }

        @Override
        public WCSourceBean[] newArray(int size) {
            return new WCSourceBean[size];
        }
    };
}
