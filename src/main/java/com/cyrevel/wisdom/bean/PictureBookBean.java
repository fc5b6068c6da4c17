/*
 * Summarises one picture book for listing: catalog and book names, counts, flags, a score, a zip
 * url, a description and icon, and paging values. Every field has a non-null default, and the
 * whole bean crosses component boundaries as a Parcelable. writeToParcel and the protected
 * constructor handle the fourteen fields in one shared order, which must stay identical on both
 * sides.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PictureBookBean implements Parcelable {

    /**
     * Every int field starts at -1, score at -1 and every string at "", so a fresh bean holds no
     * null strings; a setter or a parcel can still store null.
     */
    private int id = -1;
    private String catalogName = "";
    private int count = -1;
    private int isNew = -1;
    /**
     * Stored as a float, but setScore takes an int, so a value set through it is always a whole
     * number; the parcel carries the full float, so fractions survive a round trip.
     */
    private float score = -1;
    private int catalogId = -1;
    private String zipUrl = "";
    private String isCourse = "";
    private int recommend = -1;
    private String bookDesc = "";
    private String bookIcon = "";
    private String bookName = "";
    private int pageSize = -1;
    private int pageNumber = -1;

    /**
     * Keeps the field defaults above; the parcel constructor overwrites every field.
     */
    public PictureBookBean() {

    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCatalogName() {
        return catalogName;
    }

    public void setCatalogName(String catalogName) {
        this.catalogName = catalogName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public float getScore() {
        return score;
    }

    /**
     * The int widens to float, so setScore(4) stores 4.0f.
     */
    public void setScore(int score) {
        this.score = score;
    }

    public int getCatalogId() {
        return catalogId;
    }

    public void setCatalogId(int catalogId) {
        this.catalogId = catalogId;
    }

    public String getZipUrl() {
        return zipUrl;
    }

    public void setZipUrl(String zipUrl) {
        this.zipUrl = zipUrl;
    }

    public String getIsCourse() {
        return isCourse;
    }

    public void setIsCourse(String isCourse) {
        this.isCourse = isCourse;
    }

    public int getRecommend() {
        return recommend;
    }

    public void setRecommend(int recommend) {
        this.recommend = recommend;
    }

    public String getBookDesc() {
        return bookDesc;
    }

    public void setBookDesc(String bookDesc) {
        this.bookDesc = bookDesc;
    }

    public String getBookIcon() {
        return bookIcon;
    }

    public void setBookIcon(String bookIcon) {
        this.bookIcon = bookIcon;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This write order is the read order in the constructor; pageSize comes before pageNumber
        // here, although the getters list them the other way.
        dest.writeInt(this.id);
        dest.writeString(this.catalogName);
        dest.writeInt(this.count);
        dest.writeInt(this.isNew);
        // writeFloat keeps any fractional part that score holds.
        dest.writeFloat(this.score);
        dest.writeInt(this.catalogId);
        dest.writeString(this.zipUrl);
        dest.writeString(this.isCourse);
        dest.writeInt(this.recommend);
        dest.writeString(this.bookDesc);
        dest.writeString(this.bookIcon);
        dest.writeString(this.bookName);
        dest.writeInt(this.pageSize);
        dest.writeInt(this.pageNumber);
    }

    /**
     * Rebuilds a bean from a parcel produced by writeToParcel, replacing all fourteen defaults in
     * the written order.
     */
    protected PictureBookBean(Parcel in) {
        this.id = in.readInt();
        this.catalogName = in.readString();
        this.count = in.readInt();
        this.isNew = in.readInt();
        this.score = in.readFloat();
        this.catalogId = in.readInt();
        this.zipUrl = in.readString();
        this.isCourse = in.readString();
        this.recommend = in.readInt();
        this.bookDesc = in.readString();
        this.bookIcon = in.readString();
        this.bookName = in.readString();
        this.pageSize = in.readInt();
        this.pageNumber = in.readInt();
    }

    /**
     * Lets Android recreate beans from a parcel and allocate typed arrays of them.
     */
    public static final Parcelable.Creator<PictureBookBean> CREATOR = new Parcelable.Creator<PictureBookBean>() {
        @Override
        public PictureBookBean createFromParcel(Parcel source) {
            return new PictureBookBean(source);
        }

        @Override
        public PictureBookBean[] newArray(int size) {
            return new PictureBookBean[size];
        }
    };
}
