package com.cyrevel.wisdom.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.io.Serializable;

public class ResourceOrderBean implements Serializable, Parcelable {

    private ResourceBean productInfo;
    private String createTime;
    private String orderPrice;
    private int pageNo;

    public ResourceBean getProductInfo() {
        return productInfo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOrderPrice() {
        return orderPrice;
    }

    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    public ResourceOrderBean() {
    }

    protected ResourceOrderBean(Parcel in) {
        ClassLoader cl = getClass().getClassLoader();
        this.productInfo = (ResourceBean) in.readValue(cl);
        this.createTime = (String) in.readValue(cl);
        this.orderPrice = (String) in.readValue(cl);
        Integer pageNoV = (Integer) in.readValue(cl);
        this.pageNo = pageNoV == null ? 0 : pageNoV;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(productInfo);
        dest.writeValue(createTime);
        dest.writeValue(orderPrice);
        dest.writeValue(pageNo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ResourceOrderBean> CREATOR = new Creator<ResourceOrderBean>() {
        @Override
        public ResourceOrderBean createFromParcel(Parcel in) {
            return new ResourceOrderBean(in);
        }

        @Override
        public ResourceOrderBean[] newArray(int size) {
            return new ResourceOrderBean[size];
        }
    };
}
