/*
 * Pairs an answer number with a list of per-item correction beans, and parcels both with the
 * string first and the typed list second. The list starts empty and can be replaced whole through
 * its setter.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ClassifyCorrectBean implements Parcelable{
    private String answerNo="";
    private List<SingleClassifyCorrectBean> answerContent=new ArrayList<>();

    public ClassifyCorrectBean() {
    }

    public String getAnswerNo() {
        return answerNo;
    }

    public void setAnswerNo(String answerNo) {
        this.answerNo = answerNo;
    }

    public List<SingleClassifyCorrectBean> getAnswerContent() {
        return answerContent;
    }

    public void setAnswerContent(List<SingleClassifyCorrectBean> answerContent) {
        this.answerContent = answerContent;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in this order and rebuilds the elements through
        // SingleClassifyCorrectBean.CREATOR; a null list comes back as null rather than empty.
        dest.writeString(this.answerNo);
        dest.writeTypedList(this.answerContent);
    }

    protected ClassifyCorrectBean(Parcel in) {
        this.answerNo = in.readString();
        this.answerContent = in.createTypedArrayList(SingleClassifyCorrectBean.CREATOR);
    }

    public static final Creator<ClassifyCorrectBean> CREATOR = new Creator<ClassifyCorrectBean>() {
        @Override
        public ClassifyCorrectBean createFromParcel(Parcel source) {
            return new ClassifyCorrectBean(source);
        }

        @Override
        public ClassifyCorrectBean[] newArray(int size) {
            return new ClassifyCorrectBean[size];
        }
    };
}
