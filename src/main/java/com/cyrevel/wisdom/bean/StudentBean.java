/*
 * Describes one student by logo link, display name and user id. It is Serializable and Parcelable
 * so it can be passed in Intents. The parcel write and read share one field order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class StudentBean implements Serializable, Parcelable {

    private String logoUrl;
    private String userName;
    private String userId;

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserId() {
        return userId;
    }

    public StudentBean() {
    }

    /**
     * Reads logoUrl, userName and userId in the same order writeToParcel writes them. Any of them
     * may come back null.
     */
    protected StudentBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.logoUrl = (String) in.readValue(cl);
        this.userName = (String) in.readValue(cl);
        this.userId = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(logoUrl);
        dest.writeValue(userName);
        dest.writeValue(userId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds StudentBeans through the protected Parcel constructor.
     */
    public static final Creator<StudentBean> CREATOR = new Creator<StudentBean>() {
        @Override
        public StudentBean createFromParcel(Parcel in) {
            return new StudentBean(in);
        }

        @Override
        public StudentBean[] newArray(int size) {
            return new StudentBean[size];
        }
    };
}
