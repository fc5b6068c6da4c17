/*
 * Holds one resource order: the ordered product as a nested ResourceBean, the creation time and
 * the price as strings, and a page number that callers set for paging.
 */
package com.cyrevel.wisdom.bean;

import java.io.Serializable;

public class ResourceOrderBean implements Serializable {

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
}
