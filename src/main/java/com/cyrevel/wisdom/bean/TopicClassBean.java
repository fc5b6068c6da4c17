/*
 * Describes one class entry and passes it through a Parcel. It holds an id, a name, an option URL,
 * an option type and a list of TopicOptionBean entries. The no-argument constructor sets every
 * string to "" and the list to an empty ArrayList, so a new instance has no null fields until a
 * setter passes null.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class TopicClassBean implements Parcelable {
    private String classId;
    private String className;
    private String optionUrl;
    private String optionType;
    private List<TopicOptionBean> optionList;

    public TopicClassBean() {
        this.classId = "";
        this.className = "";
        this.optionUrl = "";
        this.optionType = "";
        this.optionList = new ArrayList<>();
    }

    /**
     * Reads the four strings and then the list, in the order writeToParcel writes them. Strings
     * that were null when written come back null, not "", because the no-argument constructor's
     * defaults do not apply here.
     */
    protected TopicClassBean(Parcel in) {
        classId = in.readString();
        className = in.readString();
        optionUrl = in.readString();
        optionType = in.readString();
        optionList = in.createTypedArrayList(TopicOptionBean.CREATOR);
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getOptionUrl() {
        return optionUrl;
    }

    public void setOptionUrl(String optionUrl) {
        this.optionUrl = optionUrl;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public List<TopicOptionBean> getOptionList() {
        return optionList;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so changes made to it afterwards show up
     * in this bean.
     */
    public void setOptionList(List<TopicOptionBean> optionList) {
        this.optionList = optionList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(classId);
        dest.writeString(className);
        dest.writeString(optionUrl);
        dest.writeString(optionType);
        dest.writeTypedList(optionList);
    }

    public static final Creator<TopicClassBean> CREATOR = new Creator<TopicClassBean>() {
        @Override
        public TopicClassBean createFromParcel(Parcel in) {
            return new TopicClassBean(in);
        }

        @Override
        public TopicClassBean[] newArray(int size) {
            return new TopicClassBean[size];
        }
    };
}
