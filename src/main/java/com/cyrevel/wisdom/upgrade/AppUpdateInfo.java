/*
 * Holds one app update record (version, description, force flag and remark) that can travel either
 * as Serializable or as Parcelable. The Parcel form writes each field with writeValue and reads
 * them back in the same order.
 */
package com.cyrevel.wisdom.upgrade;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class AppUpdateInfo implements Serializable, Parcelable {

    private String appVersion;
    private String appDesc;
    private int forceUpgrade;
    private String remark;

    public String getAppVersion() {
        return appVersion;
    }

    public String getAppDesc() {
        return appDesc;
    }

    public int getForceUpgrade() {
        return forceUpgrade;
    }

    public String getRemark() {
        return remark;
    }

    public AppUpdateInfo() {
    }

    /**
     * Reading must follow writeToParcel's order exactly; a swap would put one string into another
     * field or fail the Integer cast.
     */
    protected AppUpdateInfo(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.appVersion = (String) in.readValue(cl);
        this.appDesc = (String) in.readValue(cl);
        Integer forceUpgradeV = (Integer) in.readValue(cl);
        // A null stored for the flag becomes 0 instead of failing on unboxing.
        this.forceUpgrade = forceUpgradeV == null ? 0 : forceUpgradeV;
        this.remark = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(appVersion);
        dest.writeValue(appDesc);
        dest.writeValue(forceUpgrade);
        dest.writeValue(remark);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<AppUpdateInfo> CREATOR = new Creator<AppUpdateInfo>() {
        @Override
        public AppUpdateInfo createFromParcel(Parcel in) {
            return new AppUpdateInfo(in);
        }

        @Override
        public AppUpdateInfo[] newArray(int size) {
            return new AppUpdateInfo[size];
        }
    };
}
