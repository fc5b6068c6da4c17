package com.cyrevel.homework.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class MsgWeekModel implements Serializable, Parcelable {

    private boolean selected;
    private int week;
    private String weekStr;

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public String getWeekStr() {
        return weekStr;
    }

    public void setWeekStr(String weekStr) {
        this.weekStr = weekStr;
    }

    public MsgWeekModel() {
    }

    protected MsgWeekModel(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Boolean selectedV = (Boolean) in.readValue(cl);
        this.selected = selectedV == null ? false : selectedV;
        Integer weekV = (Integer) in.readValue(cl);
        this.week = weekV == null ? 0 : weekV;
        this.weekStr = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(selected);
        dest.writeValue(week);
        dest.writeValue(weekStr);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MsgWeekModel> CREATOR = new Creator<MsgWeekModel>() {
        @Override
        public MsgWeekModel createFromParcel(Parcel in) {
            return new MsgWeekModel(in);
        }

        @Override
        public MsgWeekModel[] newArray(int size) {
            return new MsgWeekModel[size];
        }
    };
}
