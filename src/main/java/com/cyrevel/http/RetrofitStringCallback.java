/*
 * Callback through which RetrofitUtil hands back each response body or error JSON.
 */
package com.cyrevel.http;

public interface RetrofitStringCallback {
    void praseResone(String json);
}
