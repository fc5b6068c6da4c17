package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class TopicStatisticBean implements Serializable, Parcelable {

    private int userNum;
    private int correctNum;

    public int getUserNum() {
        return userNum;
    }

    public int getCorrectNum() {
        return correctNum;
    }

    public TopicStatisticBean() {
    }

    protected TopicStatisticBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer userNumV = (Integer) in.readValue(cl);
        this.userNum = userNumV == null ? 0 : userNumV;
        Integer correctNumV = (Integer) in.readValue(cl);
        this.correctNum = correctNumV == null ? 0 : correctNumV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(userNum);
        dest.writeValue(correctNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TopicStatisticBean> CREATOR = new Creator<TopicStatisticBean>() {
        @Override
        public TopicStatisticBean createFromParcel(Parcel in) {
            return new TopicStatisticBean(in);
        }

        @Override
        public TopicStatisticBean[] newArray(int size) {
            return new TopicStatisticBean[size];
        }
    };
}
