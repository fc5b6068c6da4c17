/*
 * Wraps a response with a string result code whose data is a single object of type T; BaseCallback
 * reads resultCode and message to choose between onSuccess and onFailed.
 */
package com.lornevik.http.response;

import android.text.TextUtils;

public class BasePageListResponse<T> implements IBaseResponse {
    private String resultCode;
    private String message;
    private String msg;
    private T data;

    public T getData() {
        return data;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * Returns msg when message is null or empty.
     */
    public String getMessage() {
        if (TextUtils.isEmpty(message)) {
            return msg;
        } else {
            return message;
        }
    }
}
