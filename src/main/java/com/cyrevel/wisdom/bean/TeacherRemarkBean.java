package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class TeacherRemarkBean implements Serializable, Parcelable {

    private String comments;
    private String commentType;

    public String getComments() {
        return comments;
    }

    public String getCommentType() {
        return commentType;
    }

    public TeacherRemarkBean() {
    }

    protected TeacherRemarkBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.comments = (String) in.readValue(cl);
        this.commentType = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(comments);
        dest.writeValue(commentType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TeacherRemarkBean> CREATOR = new Creator<TeacherRemarkBean>() {
        @Override
        public TeacherRemarkBean createFromParcel(Parcel in) {
            return new TeacherRemarkBean(in);
        }

        @Override
        public TeacherRemarkBean[] newArray(int size) {
            return new TeacherRemarkBean[size];
        }
    };
}
