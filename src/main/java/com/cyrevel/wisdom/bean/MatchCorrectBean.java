package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class MatchCorrectBean implements Serializable, Parcelable {

    private String source;
    private String target;
    private String isCorrect;

    public MatchCorrectBean() {
    }

    public MatchCorrectBean(String source, String target) {
        this.source = source;
        this.target = target;
    }

    public String getSource() {
        return source;
    }

    public String getTarget() {
        return target;
    }

    public String getIsCorrect() {
        return isCorrect;
    }

    public void setIsCorrect(String isCorrect) {
        this.isCorrect = isCorrect;
    }

    protected MatchCorrectBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.source = (String) in.readValue(cl);
        this.target = (String) in.readValue(cl);
        this.isCorrect = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(source);
        dest.writeValue(target);
        dest.writeValue(isCorrect);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MatchCorrectBean> CREATOR = new Creator<MatchCorrectBean>() {
        @Override
        public MatchCorrectBean createFromParcel(Parcel in) {
            return new MatchCorrectBean(in);
        }

        @Override
        public MatchCorrectBean[] newArray(int size) {
            return new MatchCorrectBean[size];
        }
    };
}
