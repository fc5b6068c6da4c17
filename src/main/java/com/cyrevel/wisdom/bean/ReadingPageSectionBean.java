package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ReadingPageSectionBean implements Serializable, Parcelable {

    private String audioUrl;
    private int index;
    private boolean rectF;
    private int sectionId;

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean getRectF() {
        return rectF;
    }

    public int getSectionId() {
        return sectionId;
    }

    public ReadingPageSectionBean() {
    }

    protected ReadingPageSectionBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.audioUrl = (String) in.readValue(cl);
        Integer indexV = (Integer) in.readValue(cl);
        this.index = indexV == null ? 0 : indexV;
        Boolean rectFV = (Boolean) in.readValue(cl);
        this.rectF = rectFV == null ? false : rectFV;
        Integer sectionIdV = (Integer) in.readValue(cl);
        this.sectionId = sectionIdV == null ? 0 : sectionIdV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(audioUrl);
        dest.writeValue(index);
        dest.writeValue(rectF);
        dest.writeValue(sectionId);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ReadingPageSectionBean> CREATOR = new Creator<ReadingPageSectionBean>() {
        @Override
        public ReadingPageSectionBean createFromParcel(Parcel in) {
            return new ReadingPageSectionBean(in);
        }

        @Override
        public ReadingPageSectionBean[] newArray(int size) {
            return new ReadingPageSectionBean[size];
        }
    };
}
