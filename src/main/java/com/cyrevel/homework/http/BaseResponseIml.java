/*
 * Base of the homework response types, holding the result code, the time, and two possible message
 * fields.
 */
package com.cyrevel.homework.http;

import java.io.Serializable;

/**
 * Common part of the homework responses: result code, message ("message" or "msg") and server time.
 */
public class BaseResponseIml implements IBaseResponse2, Serializable {

    private int resultCode;
    private String message;
    private String msg;
    private String time;

    @Override
    public int getResultCode() {
        return resultCode;
    }

    @Override
    public String getMessage() {
        // Prefers message and falls back to msg when message is null or empty; when both are
        // missing it returns null.
        return message == null || message.isEmpty() ? msg : message;
    }

    @Override
    public String getTime() {
        return time;
    }
}
