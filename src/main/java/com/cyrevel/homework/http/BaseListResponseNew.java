/*
 * Response carrying a result code, a message, a time and a plain list. Only getters are defined,
 * and getMessage returns the msg field.
 */
package com.cyrevel.homework.http;

import java.util.ArrayList;

public class BaseListResponseNew<T> implements IBaseResponse2 {

    private int resultCode;
    private String msg;
    private String time;

    private ArrayList<T> data;

    public ArrayList<T> getData() {
        return data;
    }

    @Override
    public int getResultCode() {
        return resultCode;
    }

    @Override
    public String getMessage() {
        return msg;
    }

    @Override
    public String getTime() {
        return time;
    }
}
