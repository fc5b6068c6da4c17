/*
 * Adds a typed data payload to BaseResponseIml; getData returns null when none was set.
 */
package com.cyrevel.homework.http;

/**
 * Response whose data is a single object (often a BaseListBeanNew page).
 */
public class BaseResponseNew<T> extends BaseResponseIml {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
