/*
 * Serializes any object to JSON through one shared, reused Gson instance.
 */
package com.lornevik.utils;

import com.google.gson.Gson;

/**
 * 对象转json
 */
public class GsonUtils {
    private static final Gson gson = new Gson();

    public static String objectToJson(Object object) {
        return gson.toJson(object);
    }
}
