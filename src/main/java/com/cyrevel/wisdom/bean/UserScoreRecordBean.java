package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class UserScoreRecordBean implements Serializable, Parcelable {

    private String actionCode;
    private String actionDesc;
    private String actionValue;

    public String getActionCode() {
        return actionCode;
    }

    public String getActionDesc() {
        return actionDesc;
    }

    public String getActionValue() {
        return actionValue;
    }

    public UserScoreRecordBean() {
    }

    protected UserScoreRecordBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.actionCode = (String) in.readValue(cl);
        this.actionDesc = (String) in.readValue(cl);
        this.actionValue = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(actionCode);
        dest.writeValue(actionDesc);
        dest.writeValue(actionValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UserScoreRecordBean> CREATOR = new Creator<UserScoreRecordBean>() {
        @Override
        public UserScoreRecordBean createFromParcel(Parcel in) {
            return new UserScoreRecordBean(in);
        }

        @Override
        public UserScoreRecordBean[] newArray(int size) {
            return new UserScoreRecordBean[size];
        }
    };
}
