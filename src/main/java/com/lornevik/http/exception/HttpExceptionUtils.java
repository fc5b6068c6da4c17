/*
 * Maps any request failure to a ResponseThrowable that carries a numeric result code and a message
 * for display. Codes 1000 to 1004 belong to this class. An HTTP error keeps its own status code,
 * and a ResponseThrowable built elsewhere is returned as it is.
 */
package com.lornevik.http.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * Turns a request failure into a result code and a message the user can read.
 */
public class HttpExceptionUtils {

    public static final int UNKNOWN = 1000;
    public static final int PARSE_ERROR = 1001;
    public static final int NETWORK_ERROR = 1002;
    public static final int HTTP_ERROR = 1003;
    public static final int TIMEOUT_ERROR = 1004;

    public static ResponseThrowable handleException(Throwable e) {
        ResponseThrowable ex;
        // Already translated, for example by a result-code check, so its code and message are
        // kept.
        if (e instanceof ResponseThrowable) {
            ex = (ResponseThrowable) e;
        } else if (e instanceof HttpException) {
            // The HTTP status, e.g. 404 or 500, becomes the result code instead of HTTP_ERROR.
            ex = new ResponseThrowable(e, ((HttpException) e).code());
            ex.msg = "网络错误";
        } else if (e instanceof JsonParseException || e instanceof JSONException) {
            ex = new ResponseThrowable(e, PARSE_ERROR);
            ex.msg = "解析错误";
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseThrowable(e, TIMEOUT_ERROR);
            ex.msg = "连接超时";
        } else if (e instanceof ConnectException || e instanceof UnknownHostException) {
            ex = new ResponseThrowable(e, NETWORK_ERROR);
            ex.msg = "网络连接失败";
        } else {
            // Any other failure, including I/O errors not listed above, ends as UNKNOWN.
            ex = new ResponseThrowable(e, UNKNOWN);
            ex.msg = "未知错误";
        }
        return ex;
    }

    public static class ResponseThrowable extends Exception {
        /**
         * Public and mutable, so code that builds one sets msg after construction.
         */
        public int resultCode;
        public String msg;

        public ResponseThrowable(Throwable throwable, int resultCode) {
            super(throwable);
            this.resultCode = resultCode;
        }
    }
}
