/*
 * Pairs a class id with a list of option ids as a Parcelable. writeToParcel writes the string and
 * then the string list, and the Parcel constructor reads them in the same order;
 * createStringArrayList returns a new ArrayList built from the written strings.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class SingleClassifyCorrectBean implements Parcelable {
    private String classId = "";
    /**
     * The defaults "" and an empty list mean a new bean has no nulls; if null is set later,
     * writeStringList writes a null marker and createStringArrayList returns null instead of an
     * empty list.
     */
    private List<String> optionId = new ArrayList<>();

    public SingleClassifyCorrectBean() {
    }

    protected SingleClassifyCorrectBean(Parcel in) {
        classId = in.readString();
        optionId = in.createStringArrayList();
    }

    public static final Creator<SingleClassifyCorrectBean> CREATOR = new Creator<SingleClassifyCorrectBean>() {
        @Override
        public SingleClassifyCorrectBean createFromParcel(Parcel in) {
            return new SingleClassifyCorrectBean(in);
        }

        @Override
        public SingleClassifyCorrectBean[] newArray(int size) {
            return new SingleClassifyCorrectBean[size];
        }
    };

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * Returns the live list, so adding to it changes this bean and what it parcels next.
     */
    public List<String> getOptionId() {
        return optionId;
    }

    public void setOptionId(List<String> optionId) {
        this.optionId = optionId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classId);
        dest.writeStringList(optionId);
    }
}
