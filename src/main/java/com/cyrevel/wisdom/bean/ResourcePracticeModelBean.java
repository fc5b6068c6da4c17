/*
 * Describes one practice model of a resource (name, remark, icon and type, all strings). It can be
 * passed as Serializable or as Parcelable, so it fits inside ResourceBean's sourceList when that
 * bean is parceled. Parceling writes the four strings in a fixed order that the Parcel constructor
 * reads back in the same order.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ResourcePracticeModelBean implements Serializable, Parcelable {

    private String modelName;
    private String remark;
    private String icon;
    private String modelType;

    public String getModelName() {
        return modelName;
    }

    public String getRemark() {
        return remark;
    }

    public String getIcon() {
        return icon;
    }

    public String getModelType() {
        return modelType;
    }

    public ResourcePracticeModelBean() {
    }

    /**
     * Must read modelName, remark, icon and modelType in exactly the order writeToParcel writes
     * them. A null string comes back as null.
     */
    protected ResourcePracticeModelBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.modelName = (String) in.readValue(cl);
        this.remark = (String) in.readValue(cl);
        this.icon = (String) in.readValue(cl);
        this.modelType = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(modelName);
        dest.writeValue(remark);
        dest.writeValue(icon);
        dest.writeValue(modelType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds beans through the Parcel constructor, including those nested in a parceled
     * ResourceBean's list.
     */
    public static final Creator<ResourcePracticeModelBean> CREATOR = new Creator<ResourcePracticeModelBean>() {
        @Override
        public ResourcePracticeModelBean createFromParcel(Parcel in) {
            return new ResourcePracticeModelBean(in);
        }

        @Override
        public ResourcePracticeModelBean[] newArray(int size) {
            return new ResourcePracticeModelBean[size];
        }
    };
}
