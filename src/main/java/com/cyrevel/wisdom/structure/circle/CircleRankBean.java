package com.cyrevel.wisdom.structure.circle;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class CircleRankBean implements Serializable, Parcelable {

    private String logoUrl;
    private int praiseCount;
    private int replyCount;
    private String userName;
    private String schoolName;

    public String getLogoUrl() {
        return logoUrl;
    }

    public int getPraiseCount() {
        return praiseCount;
    }

    public int getReplyCount() {
        return replyCount;
    }

    public String getUserName() {
        return userName;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public CircleRankBean() {
    }

    protected CircleRankBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.logoUrl = (String) in.readValue(cl);
        Integer praiseCountV = (Integer) in.readValue(cl);
        this.praiseCount = praiseCountV == null ? 0 : praiseCountV;
        Integer replyCountV = (Integer) in.readValue(cl);
        this.replyCount = replyCountV == null ? 0 : replyCountV;
        this.userName = (String) in.readValue(cl);
        this.schoolName = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(logoUrl);
        dest.writeValue(praiseCount);
        dest.writeValue(replyCount);
        dest.writeValue(userName);
        dest.writeValue(schoolName);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CircleRankBean> CREATOR = new Creator<CircleRankBean>() {
        @Override
        public CircleRankBean createFromParcel(Parcel in) {
            return new CircleRankBean(in);
        }

        @Override
        public CircleRankBean[] newArray(int size) {
            return new CircleRankBean[size];
        }
    };
}
