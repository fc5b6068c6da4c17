/*
 * Describes one attachment of a topic and passes it through a Parcel. It holds a text, a URL and a
 * type string. TEXT, IMAGE and AUDIO are declared here as type values for that string.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TopicAttachBean implements Parcelable {
    public static final String TEXT = "text";
    public static final String IMAGE = "image";
    public static final String AUDIO = "audio";
    private String text;
    private String attachType;
    private String url;

    /**
     * Takes url before attachType, but the parcel stores attachType before url. Passing arguments
     * in parcel order would swap the two strings. There is no no-argument constructor, so every
     * instance comes from this constructor or from a Parcel.
     */
    public TopicAttachBean(String text, String url, String attachType) {
        this.text = text;
        this.url = url;
        this.attachType = attachType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getAttachType() {
        return attachType;
    }

    public void setAttachType(String attachType) {
        this.attachType = attachType;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.attachType);
        dest.writeString(this.url);
    }

    protected TopicAttachBean(Parcel in) {
        this.text = in.readString();
        this.attachType = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<TopicAttachBean> CREATOR = new Parcelable.Creator<TopicAttachBean>() {
        @Override
        public TopicAttachBean createFromParcel(Parcel source) {
            return new TopicAttachBean(source);
        }

        @Override
        public TopicAttachBean[] newArray(int size) {
            return new TopicAttachBean[size];
        }
    };
}
