/*
 * Carries one recommendation entry, made of a book id, a product type, a banner address and a
 * product id, and passes it between Android components as a Parcel.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ResourceRecommendBean implements Parcelable {
    private int bookId;
    private String productType;
    private String bannerUrl;
    private int productId;

    public String getBannerUrl() {
        return bannerUrl;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getProductType() {
        return productType;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public ResourceRecommendBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields as int, string, string, int. The Parcel constructor must read the same
     * types in the same order, or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.bookId);
        dest.writeString(this.productType);
        dest.writeString(this.bannerUrl);
        dest.writeInt(this.productId);
    }

    /**
     * CREATOR calls this to rebuild an instance from data written by writeToParcel. Its reads
     * mirror the writes exactly.
     */
    protected ResourceRecommendBean(Parcel in) {
        this.bookId = in.readInt();
        this.productType = in.readString();
        this.bannerUrl = in.readString();
        this.productId = in.readInt();
    }

    /**
     * Lets Android rebuild instances from a Parcel and allocate typed arrays; newArray returns an
     * array holding only nulls.
     */
    public static final Creator<ResourceRecommendBean> CREATOR = new Creator<ResourceRecommendBean>() {
        @Override
        public ResourceRecommendBean createFromParcel(Parcel source) {
            return new ResourceRecommendBean(source);
        }

        @Override
        public ResourceRecommendBean[] newArray(int size) {
            return new ResourceRecommendBean[size];
        }
    };
}
