/*
 * Response wrapper with an int resultCode, which BaseCallback compares with
 * HttpResultCode.HTTP_RESULT_SUCCESS, so only 200 counts as success. message and msg are merged as
 * in the wrappers with a string result code.
 */
package com.lornevik.http.response;

import android.text.TextUtils;

import com.cyrevel.homework.http.IBaseResponse2;

public class BaseResponse2<T> implements IBaseResponse2 {
    private int resultCode;
    private String message;
    private String msg;

    private T data;

    public T getData() {
        return data;
    }

    public int getResultCode() {
        return resultCode;
    }

    public String getMessage() {
        if (TextUtils.isEmpty(message)) {
            return msg;
        } else {
            return message;
        }
    }

    @Override
    public String getTime() {
        return "";
    }
}
