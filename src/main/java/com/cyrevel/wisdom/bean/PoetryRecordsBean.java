package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PoetryRecordsBean implements Serializable, Parcelable {

    private int dayNum;
    private String poetryTitle;
    private String createTime;
    private int duration;
    private int score;
    private int pageNo;

    public int getDayNum() {
        return dayNum;
    }

    public String getPoetryTitle() {
        return poetryTitle;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getDuration() {
        return duration;
    }

    public int getScore() {
        return score;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public PoetryRecordsBean() {
    }

    protected PoetryRecordsBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer dayNumV = (Integer) in.readValue(cl);
        this.dayNum = dayNumV == null ? 0 : dayNumV;
        this.poetryTitle = (String) in.readValue(cl);
        this.createTime = (String) in.readValue(cl);
        Integer durationV = (Integer) in.readValue(cl);
        this.duration = durationV == null ? 0 : durationV;
        Integer scoreV = (Integer) in.readValue(cl);
        this.score = scoreV == null ? 0 : scoreV;
        Integer pageNoV = (Integer) in.readValue(cl);
        this.pageNo = pageNoV == null ? 0 : pageNoV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(dayNum);
        dest.writeValue(poetryTitle);
        dest.writeValue(createTime);
        dest.writeValue(duration);
        dest.writeValue(score);
        dest.writeValue(pageNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoetryRecordsBean> CREATOR = new Creator<PoetryRecordsBean>() {
        @Override
        public PoetryRecordsBean createFromParcel(Parcel in) {
            return new PoetryRecordsBean(in);
        }

        @Override
        public PoetryRecordsBean[] newArray(int size) {
            return new PoetryRecordsBean[size];
        }
    };
}
