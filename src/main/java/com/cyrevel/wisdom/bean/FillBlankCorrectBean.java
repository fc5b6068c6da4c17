/*
 * Pairs an answerSort string with a list of SingleFBCorrectBean entries and passes both between
 * Android components as a Parcelable. The string is written first and the list second, and the
 * list is rebuilt through SingleFBCorrectBean.CREATOR.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FillBlankCorrectBean implements Parcelable {
    private String answerSort = "";
    /**
     * Starts as an empty list, so getData on a new bean returns a list and not null.
     */
    private List<SingleFBCorrectBean> data = new ArrayList<>();

    public FillBlankCorrectBean() {
    }

    protected FillBlankCorrectBean(Parcel in) {
        answerSort = in.readString();
        // Must come after the string read, because writeToParcel writes answerSort before the
        // list.
        data = in.createTypedArrayList(SingleFBCorrectBean.CREATOR);
    }

    public String getAnswerSort() {
        return answerSort;
    }

    public void setAnswerSort(String answerSort) {
        this.answerSort = answerSort;
    }

    /**
     * Returns the stored list itself, so callers that change it change this bean.
     */
    public List<SingleFBCorrectBean> getData() {
        return data;
    }

    public void setData(List<SingleFBCorrectBean> data) {
        this.data = data;
    }

    public static final Creator<FillBlankCorrectBean> CREATOR = new Creator<FillBlankCorrectBean>() {
        @Override
        public FillBlankCorrectBean createFromParcel(Parcel in) {
            return new FillBlankCorrectBean(in);
        }

        @Override
        public FillBlankCorrectBean[] newArray(int size) {
            return new FillBlankCorrectBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(answerSort);
        // writeTypedList uses each element's own writeToParcel, and the Parcel constructor reads
        // the result back with createTypedArrayList.
        dest.writeTypedList(data);
    }
}
