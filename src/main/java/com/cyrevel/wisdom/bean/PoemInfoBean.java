/*
 * Holds the full detail of one poem (title, dynasty, author, id, content, analysis, translation
 * and audio address) and passes it between components as a Parcelable or Serializable. Every field
 * has a getter only, so values come from deserialization or from the Parcel constructor.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PoemInfoBean implements Serializable, Parcelable {

    private String poetryTitle;
    private String dynasty;
    private String author;
    private int id;
    private String content;
    private String analysis;
    private String translation;
    private String audioUrl;

    public String getPoetryTitle() {
        return poetryTitle;
    }

    public String getDynasty() {
        return dynasty;
    }

    public String getAuthor() {
        return author;
    }

    public int getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getAnalysis() {
        return analysis;
    }

    public String getTranslation() {
        return translation;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public PoemInfoBean() {
    }

    /**
     * Reads the eight fields in the same order writeToParcel writes them. Only id is a primitive,
     * so it alone needs the null-to-0 fallback.
     */
    protected PoemInfoBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.poetryTitle = (String) in.readValue(cl);
        this.dynasty = (String) in.readValue(cl);
        this.author = (String) in.readValue(cl);
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
        this.content = (String) in.readValue(cl);
        this.analysis = (String) in.readValue(cl);
        this.translation = (String) in.readValue(cl);
        this.audioUrl = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue tags each value with its type, so a null string is read back as null. Any
        // reordering here must be mirrored in the constructor above.
        dest.writeValue(poetryTitle);
        dest.writeValue(dynasty);
        dest.writeValue(author);
        dest.writeValue(id);
        dest.writeValue(content);
        dest.writeValue(analysis);
        dest.writeValue(translation);
        dest.writeValue(audioUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses CREATOR to rebuild single instances and arrays from a Parcel.
     */
    public static final Creator<PoemInfoBean> CREATOR = new Creator<PoemInfoBean>() {
        @Override
        public PoemInfoBean createFromParcel(Parcel in) {
            return new PoemInfoBean(in);
        }

        @Override
        public PoemInfoBean[] newArray(int size) {
            return new PoemInfoBean[size];
        }
    };
}
