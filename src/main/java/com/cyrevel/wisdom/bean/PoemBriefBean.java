/*
 * Summarises one poem with its title, dynasty, author, content and id, plus a page number. It
 * passes between components as a Parcelable or Serializable. pageNo is the only field with a
 * setter.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PoemBriefBean implements Serializable, Parcelable {

    /**
     * pageNo is written to and read from the Parcel like the other fields, so a value set on this
     * object survives the trip.
     */
    private int pageNo;
    private String poetryTitle;
    private String dynasty;
    private String author;
    private String content;
    private int id;

    public int getPageNo() {
        return pageNo;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public String getPoetryTitle() {
        return poetryTitle;
    }

    public String getDynasty() {
        return dynasty;
    }

    public String getAuthor() {
        return author;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public PoemBriefBean() {
    }

    /**
     * Reads pageNo, poetryTitle, dynasty, author, content and id in writeToParcel's order. A null
     * boxed int becomes 0.
     */
    protected PoemBriefBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer pageNoV = (Integer) in.readValue(cl);
        this.pageNo = pageNoV == null ? 0 : pageNoV;
        this.poetryTitle = (String) in.readValue(cl);
        this.dynasty = (String) in.readValue(cl);
        this.author = (String) in.readValue(cl);
        this.content = (String) in.readValue(cl);
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must match the Parcel constructor exactly. Swapping two string lines would
        // swap their values without any error, since both casts still succeed.
        dest.writeValue(pageNo);
        dest.writeValue(poetryTitle);
        dest.writeValue(dynasty);
        dest.writeValue(author);
        dest.writeValue(content);
        dest.writeValue(id);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PoemBriefBean> CREATOR = new Creator<PoemBriefBean>() {
        @Override
        public PoemBriefBean createFromParcel(Parcel in) {
            return new PoemBriefBean(in);
        }

        @Override
        public PoemBriefBean[] newArray(int size) {
            return new PoemBriefBean[size];
        }
    };
}
