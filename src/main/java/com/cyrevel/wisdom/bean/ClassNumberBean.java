/*
 * Holds one class member's display data (name, avatar URL, id and the auditStuatus code) and moves
 * it between Android components as Serializable or Parcelable. The Parcel constructor reads back
 * the four values in exactly the order writeToParcel writes them, so a new field must go at the
 * same position in both.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ClassNumberBean implements Serializable, Parcelable {

    private String userName;
    private String logoUrl;
    private String userId;
    private int auditStuatus;

    public String getUserName() {
        return userName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getUserId() {
        return userId;
    }

    public int getAuditStuatus() {
        return auditStuatus;
    }

    public ClassNumberBean() {
    }

    protected ClassNumberBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.userName = (String) in.readValue(cl);
        this.logoUrl = (String) in.readValue(cl);
        this.userId = (String) in.readValue(cl);
        Integer auditStuatusV = (Integer) in.readValue(cl);
        // A null Integer from the parcel becomes 0 rather than throwing on unboxing.
        this.auditStuatus = auditStuatusV == null ? 0 : auditStuatusV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userName);
        dest.writeValue(logoUrl);
        dest.writeValue(userId);
        dest.writeValue(auditStuatus);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ClassNumberBean> CREATOR = new Creator<ClassNumberBean>() {
        @Override
        public ClassNumberBean createFromParcel(Parcel in) {
            return new ClassNumberBean(in);
        }

        @Override
        public ClassNumberBean[] newArray(int size) {
            return new ClassNumberBean[size];
        }
    };
}
