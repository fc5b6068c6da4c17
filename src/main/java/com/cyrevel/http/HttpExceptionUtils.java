/*
 * Maps any Throwable from a request to a ResponeThrowable carrying a numeric code and a
 * user-facing message, testing the exception type in order. Apart from an HTTP status, the codes
 * come from the statically imported HttpExceptionUtils constants.
 */
package com.cyrevel.http;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

import static com.lornevik.http.exception.HttpExceptionUtils.NETWORK_ERROR;
import static com.lornevik.http.exception.HttpExceptionUtils.PARSE_ERROR;
import static com.lornevik.http.exception.HttpExceptionUtils.TIMEOUT_ERROR;
import static com.lornevik.http.exception.HttpExceptionUtils.UNKNOWN;

/**
 * Turns a request failure of RetrofitUtil into a code and a message for the user.
 */
public class HttpExceptionUtils {

    public static ResponeThrowable handleException(Throwable e) {
        ResponeThrowable ex = new ResponeThrowable(e);
        if (e instanceof HttpException) {
            // The HTTP status itself becomes the code, for example 404 or 500, under one generic
            // message.
            ex.code = ((HttpException) e).code();
            ex.message = "网络错误";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex.code = PARSE_ERROR;
            ex.message = "解析错误";
        } else if (e instanceof SocketTimeoutException) {
            ex.code = TIMEOUT_ERROR;
            ex.message = "连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex.code = NETWORK_ERROR;
            ex.message = "网络连接失败";
        } else {
            // Everything unmatched ends here, including a null argument, since instanceof is false
            // for null.
            ex.code = UNKNOWN;
            ex.message = "未知错误";
        }
        return ex;
    }

    public static class ResponeThrowable extends Exception {
        public int code;
        /**
         * Separate from getMessage(), which returns the wrapped cause's text set by
         * super(throwable).
         */
        public String message;

        public ResponeThrowable(Throwable throwable) {
            super(throwable);
        }
    }
}
