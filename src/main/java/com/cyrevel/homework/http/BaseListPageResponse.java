/*
 * Response whose data is a paged BaseListBean. BaseCallback treats null data or empty records as
 * no result.
 */
package com.cyrevel.homework.http;

public class BaseListPageResponse<T> extends BaseResponseIml {

    private BaseListBean<T> data;

    public BaseListBean<T> getData() {
        return data;
    }

    public void setData(BaseListBean<T> data) {
        this.data = data;
    }
}
