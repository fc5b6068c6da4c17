/*
 * Deserializes JSON text into objects of a given class with Gson.
 */
package com.cyrevel.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class GsonUtils {

    /**
     * Each array element is converted on its own with cls, and an empty array gives an empty list.
     * Input that is not a JSON array makes getAsJsonArray throw IllegalStateException.
     */
    public static <T> List<T> fromJsonArray(String json, Class<T> cls) {
        List<T> mList = new ArrayList<>();
        JsonArray array = new JsonParser().parse(json).getAsJsonArray();
        for (final JsonElement elem : array) {
            mList.add(new Gson().fromJson(elem, cls));
        }
        return mList;

    }

    public static <T> T fromJsonObject(String json, Class<T> cls) {
        return new Gson().fromJson(json, cls);
    }

}
