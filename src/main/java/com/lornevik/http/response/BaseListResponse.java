/*
 * Holds a response with a string result code that BaseCallback treats as successful when
 * resultCode is "0" or "200". The list may arrive in either data or studentList. classInfo is
 * parsed but has no getter here.
 */
package com.lornevik.http.response;

import android.text.TextUtils;

import com.cyrevel.wisdom.structure.classManger.bean.ClassBean;

import java.util.ArrayList;

public class BaseListResponse<T> implements IBaseResponse {
    private String resultCode;
    private String message;

    private String msg;

    private ArrayList<T> data;
    private ClassBean classInfo;
    private ArrayList<T> studentList;

    public ArrayList<T> getData() {
        return data;
    }

    public ArrayList<T> getStudentList() {
        return studentList;
    }

    public String getResultCode() {
        return resultCode;
    }

    /**
     * Prefers message and falls back to msg when message is null or empty, so the text comes
     * through under either field name.
     */
    public String getMessage() {
        if (TextUtils.isEmpty(message)) {
            return msg;
        } else {
            return message;
        }
    }
}
