/*
 * Carries one item to be shared to a circle (id, title, introduction, logo, type, score, time and
 * a JSON string in objectUrl) between activities as an Intent extra. Most setters return this so a
 * bean can be built in one chain; setTime, setOtherId, setObjectUrl and setScore return void and
 * break a chain. writeToParcel and the Parcel constructor handle the same thirteen fields in the
 * same order, and CREATOR links them for the platform. resState says which of the three STATE_
 * kinds the item is.
 */
package com.cyrevel.wisdom.circle;

import android.os.Parcel;
import android.os.Parcelable;

public class ShareBean implements Parcelable {
    /**
     * Values for resState; ShareToCircleActivity checks STATE_RES and STATE_HOMEWORK to pick how
     * the preview is shown and which default text is sent.
     */
    public static final int STATE_RES = 0;
    public static final int STATE_RES_PACKAGE = 1;
    public static final int STATE_HOMEWORK = 2;

    /**
     * Android looks this field up by name to rebuild instances, for example when
     * getParcelableExtra reads "share_bean".
     */
    public static final Creator<ShareBean> CREATOR = new Creator<ShareBean>() {
        @Override
        public ShareBean createFromParcel(Parcel source) {
            return new ShareBean(source);
        }

        @Override
        public ShareBean[] newArray(int size) {
            return new ShareBean[size];
        }
    };

    private int id;
    private String title;
    private String introduce;
    private String logo;
    /**
     * Drawable resource id that the preview loads when logo is empty.
     */
    private int logoRes;
    private String type;
    private String productUrl;
    private int resState;
    /**
     * For homework shares this holds the student's user id; the share request sends "-1" as an
     * empty string.
     */
    private String otherId;
    private String time;
    /**
     * For homework this is either the correct rate or, for star-rated task types, the star value.
     */
    private float score;
    private String modeType;
    private String objectUrl;

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOtherId() {
        return otherId;
    }

    public void setOtherId(String otherId) {
        this.otherId = otherId;
    }

    public ShareBean setProductUrl(String productUrl) {
        this.productUrl = productUrl;
        return this;
    }

    public int getResState() {
        return resState;
    }

    public ShareBean setResState(int resState) {
        this.resState = resState;
        return this;
    }

    public String getType() {
        return type;
    }

    public ShareBean setType(String type) {
        this.type = type;
        return this;
    }

    public int getLogoRes() {
        return logoRes;
    }

    public ShareBean setLogoRes(int logoRes) {
        this.logoRes = logoRes;
        return this;
    }

    public int getId() {
        return id;
    }

    public ShareBean setId(int id) {
        this.id = id;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ShareBean setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getIntroduce() {
        return introduce;
    }

    public ShareBean setIntroduce(String introduce) {
        this.introduce = introduce;
        return this;
    }

    public String getLogo() {
        return logo;
    }

    public ShareBean setLogo(String logo) {
        this.logo = logo;
        return this;
    }

    public ShareBean() {
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written into the parcel.
        return 0;
    }

    public String getProductUrl() {
        return productUrl;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor field by field. If a field is added in
        // only one of the two places, every later read is shifted and gets another field's value,
        // for example an int read where a string was written.
        dest.writeInt(this.id);
        dest.writeFloat(this.score);
        dest.writeInt(this.resState);
        dest.writeString(this.title);
        dest.writeString(this.introduce);
        dest.writeString(this.logo);
        dest.writeInt(this.logoRes);
        dest.writeString(this.type);
        dest.writeString(this.productUrl);
        dest.writeString(this.otherId);
        dest.writeString(this.time);
        dest.writeString(this.modeType);
        dest.writeString(this.objectUrl);
    }

    /**
     * Reads back in exactly the order writeToParcel wrote.
     */
    protected ShareBean(Parcel in) {
        this.id = in.readInt();
        this.score = in.readFloat();
        this.resState = in.readInt();
        this.title = in.readString();
        this.introduce = in.readString();
        this.logo = in.readString();
        this.logoRes = in.readInt();
        this.type = in.readString();
        this.productUrl = in.readString();
        this.otherId = in.readString();
        this.time = in.readString();
        this.modeType = in.readString();
        this.objectUrl = in.readString();
    }

    public String getModeType() {
        return modeType;
    }

    public ShareBean setModeType(String modeType) {
        this.modeType = modeType;
        return this;
    }

    public String getObjectUrl() {
        return objectUrl;
    }

    public void setObjectUrl(String objectUrl) {
        this.objectUrl = objectUrl;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }
}
