/*
 * Holds a styled text and an int named image, and passes both through a Parcel while keeping the
 * text's parcelable spans.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

public class TopicCorrectRateBean implements Parcelable {
    private SpannableStringBuilder text;
    private int image;

    /**
     * With no arguments, the text stays null and image is -1.
     */
    public TopicCorrectRateBean() {
        image = -1;
    }

    protected TopicCorrectRateBean(Parcel in) {
        // TextUtils reads back what TextUtils.writeToParcel wrote, including a null text. The
        // result is copied into a new SpannableStringBuilder so the field keeps its declared type.
        CharSequence cs = TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(in);
        text = cs == null ? null : new SpannableStringBuilder(cs);
        image = in.readInt();
    }

    public TopicCorrectRateBean(SpannableStringBuilder text, int image) {
        this.text = text;
        this.image = image;
    }

    public SpannableStringBuilder getText() {
        return text;
    }

    public void setText(SpannableStringBuilder text) {
        this.text = text;
    }

    public int getImage() {
        return image;
    }

    public void setImage(int image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Spans that are not parcelable are dropped here, so only the characters and the
        // parcelable styling survive the trip.
        TextUtils.writeToParcel(text, dest, flags);
        dest.writeInt(image);
    }

    public static final Creator<TopicCorrectRateBean> CREATOR = new Creator<TopicCorrectRateBean>() {
        @Override
        public TopicCorrectRateBean createFromParcel(Parcel in) {
            return new TopicCorrectRateBean(in);
        }

        @Override
        public TopicCorrectRateBean[] newArray(int size) {
            return new TopicCorrectRateBean[size];
        }
    };
}
