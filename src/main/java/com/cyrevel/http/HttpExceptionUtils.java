package com.cyrevel.http;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a request failure of RetrofitUtil into a code and a message for the user.
 */
public class HttpExceptionUtils {

    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex = new ResponeThrowable(e);
        if (e instanceof HttpException) {
            ex.code = ((HttpException) e).code();
            ex.message = "网络错误";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex.code = 1001;
            ex.message = "解析错误";
        } else if (e instanceof SocketTimeoutException) {
            ex.code = 1004;
            ex.message = "连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex.code = 1002;
            ex.message = "网络连接失败";
        } else {
            ex.code = 1000;
            ex.message = "未知错误";
        }
        return ex;
    }

    public static class ResponeThrowable extends Exception {
        public int code;
        public String message;

        public ResponeThrowable(Throwable throwable) {
            super(throwable);
        }
    }
}
