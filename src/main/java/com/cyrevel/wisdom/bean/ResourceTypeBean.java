/*
 * Groups resources under one category label and presents them as a list section. getItem and
 * getItemCount treat the bean itself as a header row ahead of one row per ResourceBean. The whole
 * group can cross component boundaries as a Parcel, list first and label second.
 */
package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class ResourceTypeBean implements Parcelable {
    private List<ResourceBean> productList = new ArrayList<>();
    private String categoryType = "";

    public List<ResourceBean> getProductList() {
        return productList;
    }

    public void setProductList(List<ResourceBean> productList) {
        this.productList = productList;
    }

    public String getCategoryType() {
        return categoryType;
    }

    public void setCategoryType(String categoryType) {
        this.categoryType = categoryType;
    }

    public ResourceTypeBean() {
    }

    /**
     * Stores the given list reference as it is, so later changes to that list show through this
     * bean, and a null list makes getItemCount return 0.
     */
    public ResourceTypeBean(String categoryType, List<ResourceBean> productList) {
        this.categoryType = categoryType;
        this.productList = productList;
    }

    /**
     * Position 0 returns this bean so a header row can read categoryType, and position n returns
     * product n - 1. Positions past the last product make List.get throw.
     */
    public Object getItem(int pPosition){
        if(pPosition == 0) {
            return this;
        }
        if(productList == null || productList.size() == 0) {
            return null;
        }
        return productList.get(pPosition-1);//list的数组项
      }

    /**
     * Counts one header plus one row per product, so 2 products give 3. With no products the count
     * is 0 and the header is dropped too.
     */
    public int getItemCount(){

        if(productList == null || productList.size() == 0)  return 0;
        return productList.size() + 1;

      }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.productList);
        dest.writeString(this.categoryType);
    }

    /**
     * Reads the list with ResourceBean.CREATOR and then the label, in the order writeToParcel
     * wrote them; a list written as null stays null.
     */
    protected ResourceTypeBean(Parcel in) {
        this.productList = in.createTypedArrayList(ResourceBean.CREATOR);
        this.categoryType = in.readString();
    }

    public static final Creator<ResourceTypeBean> CREATOR = new Creator<ResourceTypeBean>() {
        @Override
        public ResourceTypeBean createFromParcel(Parcel source) {
            return new ResourceTypeBean(source);
        }

        @Override
        public ResourceTypeBean[] newArray(int size) {
            return new ResourceTypeBean[size];
        }
    };
}
