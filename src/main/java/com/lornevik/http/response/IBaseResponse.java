/*
 * Contract for responses whose result code is a string; BaseCallback counts "0" and "200" as
 * success.
 */
package com.lornevik.http.response;

public interface IBaseResponse {
    String getResultCode();

    String getMessage();
}
