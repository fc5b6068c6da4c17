package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class PictureBookCommentBean implements Serializable, Parcelable {

    private int pageNumber;
    private int pageSize;
    private String logoUrl;
    private String userName;
    private String content;
    private String createTime;
    private int score;

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getScore() {
        return score;
    }

    public PictureBookCommentBean() {
    }

    protected PictureBookCommentBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Integer pageNumberV = (Integer) in.readValue(cl);
        this.pageNumber = pageNumberV == null ? 0 : pageNumberV;
        Integer pageSizeV = (Integer) in.readValue(cl);
        this.pageSize = pageSizeV == null ? 0 : pageSizeV;
        this.logoUrl = (String) in.readValue(cl);
        this.userName = (String) in.readValue(cl);
        this.content = (String) in.readValue(cl);
        this.createTime = (String) in.readValue(cl);
        Integer scoreV = (Integer) in.readValue(cl);
        this.score = scoreV == null ? 0 : scoreV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(pageNumber);
        dest.writeValue(pageSize);
        dest.writeValue(logoUrl);
        dest.writeValue(userName);
        dest.writeValue(content);
        dest.writeValue(createTime);
        dest.writeValue(score);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PictureBookCommentBean> CREATOR = new Creator<PictureBookCommentBean>() {
        @Override
        public PictureBookCommentBean createFromParcel(Parcel in) {
            return new PictureBookCommentBean(in);
        }

        @Override
        public PictureBookCommentBean[] newArray(int size) {
            return new PictureBookCommentBean[size];
        }
    };
}
