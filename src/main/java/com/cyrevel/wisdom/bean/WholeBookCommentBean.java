package com.cyrevel.wisdom.bean;

import android.databinding.BaseObservable;
import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class WholeBookCommentBean extends BaseObservable implements Serializable, Parcelable {

    private boolean praised;
    private int praiseNum;
    private String createTime;
    private int score;
    private String userLogo;
    private String userName;
    private String content;
    private int id;
    private String userId;
    private String productCode;

    public boolean isPraised() {
        return praised;
    }

    public void setPraised(boolean praised) {
        this.praised = praised;
    }

    public int getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(int praiseNum) {
        this.praiseNum = praiseNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getScore() {
        return score;
    }

    public String getUserLogo() {
        return userLogo;
    }

    public String getUserName() {
        return userName;
    }

    public String getContent() {
        return content;
    }

    public int getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getProductCode() {
        return productCode;
    }

    public WholeBookCommentBean() {
    }

    protected WholeBookCommentBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        Boolean praisedV = (Boolean) in.readValue(cl);
        this.praised = praisedV == null ? false : praisedV;
        Integer praiseNumV = (Integer) in.readValue(cl);
        this.praiseNum = praiseNumV == null ? 0 : praiseNumV;
        this.createTime = (String) in.readValue(cl);
        Integer scoreV = (Integer) in.readValue(cl);
        this.score = scoreV == null ? 0 : scoreV;
        this.userLogo = (String) in.readValue(cl);
        this.userName = (String) in.readValue(cl);
        this.content = (String) in.readValue(cl);
        Integer idV = (Integer) in.readValue(cl);
        this.id = idV == null ? 0 : idV;
        this.userId = (String) in.readValue(cl);
        this.productCode = (String) in.readValue(cl);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(praised);
        dest.writeValue(praiseNum);
        dest.writeValue(createTime);
        dest.writeValue(score);
        dest.writeValue(userLogo);
        dest.writeValue(userName);
        dest.writeValue(content);
        dest.writeValue(id);
        dest.writeValue(userId);
        dest.writeValue(productCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<WholeBookCommentBean> CREATOR = new Creator<WholeBookCommentBean>() {
        @Override
        public WholeBookCommentBean createFromParcel(Parcel in) {
            return new WholeBookCommentBean(in);
        }

        @Override
        public WholeBookCommentBean[] newArray(int size) {
            return new WholeBookCommentBean[size];
        }
    };
}
