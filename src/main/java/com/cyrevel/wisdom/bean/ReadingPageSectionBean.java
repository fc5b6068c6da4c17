/*
 * Describes one section of a reading page: its audio address, position index, area on the page as
 * a RectF, and section id. It passes between components as a Parcelable or Serializable.
 */
package com.cyrevel.wisdom.bean;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ReadingPageSectionBean implements Serializable, Parcelable {

    private String audioUrl;
    private int index;
    /**
     * RectF is Parcelable, so writeValue stores it through its own Parcelable support.
     */
    private RectF rectF;
    private String sectionId;

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getIndex() {
        return index;
    }

    /**
     * Overwrites whatever index came from the data or the Parcel.
     */
    public void setIndex(int index) {
        this.index = index;
    }

    public RectF getRectF() {
        return rectF;
    }

    public String getSectionId() {
        return sectionId;
    }

    public ReadingPageSectionBean() {
    }

    /**
     * Reads the four fields in writeToParcel's order. A null index becomes 0, and the RectF is
     * rebuilt using this class's loader.
     */
    protected ReadingPageSectionBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.audioUrl = (String) in.readValue(cl);
        Integer indexV = (Integer) in.readValue(cl);
        this.index = indexV == null ? 0 : indexV;
        this.rectF = (RectF) in.readValue(cl);
        this.sectionId = (String) in.readValue(cl);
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
