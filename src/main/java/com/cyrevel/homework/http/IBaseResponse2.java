/*
 * Read-only view of a server response: its message, numeric result code and time string.
 */
package com.cyrevel.homework.http;

public interface IBaseResponse2 {
    String getMessage();

    int getResultCode();

    String getTime();
}
