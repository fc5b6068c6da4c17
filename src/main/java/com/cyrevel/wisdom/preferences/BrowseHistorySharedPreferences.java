/*
 * Keeps each user's recently opened resource ids, at most ten, with the most recent last. The list
 * is stored as a JSON string array in "browse_history", keyed by the current user id. Opening an
 * id again moves it to the end instead of adding a duplicate.
 */
package com.cyrevel.wisdom.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.application.WisDomApplication;

import java.util.ArrayList;
import java.util.List;

public class BrowseHistorySharedPreferences {
    public static final String preferencesName = "browse_history";

    public static void catchProductResourceId(Context context, String resourceId) {
        List<String> history = getHistoryList(context);
        // If the id is already present, for example at index 2, it is removed and appended, so the
        // size stays the same. If it is new and the list already holds 10, index 0 (the oldest) is
        // dropped first, so the size stays at 10.
        int index = hasSameResourceInList(context, resourceId, history);
        if (index != -1) {
            history.remove(index);
            history.add(resourceId);
        } else {
            // The limit is checked only when a new id is added. A full list of 10 loses its first
            // entry before the append.
            if (history.size() >= 10) {
                history.remove(0);
            }
            history.add(resourceId);
        }
        Gson gson = new Gson();
        String json = gson.toJson(history);
        String userId = WisDomApplication.getInstance().getUserModule().getUserId() + "";
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor et = preferences.edit();
        et.putString(userId, json);
        et.commit();
    }

    /**
     * Gives an empty list when nothing is stored for this user or the JSON fails to parse, so
     * callers can add to the result.
     */
    public static synchronized List<String> getHistoryList(Context context) {

        List<String> history = new ArrayList<>();
        String userId = WisDomApplication.getInstance().getUserModule().getUserId() + "";
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
        String info = preferences.getString(userId, "");
        if (info.equals("")) {
            return history;
        }
        Gson gson = new Gson();
        List<String> resourceIds = null;
        try {
            resourceIds = gson.fromJson(info, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return history;
        }
        return resourceIds;
    }

    /**
     * Returns the index of the first equal id, or -1 if none matches. resourceId must be non-null.
     */
    public static int hasSameResourceInList(Context context, String resourceId, List<String> resourceList) {
        for (int i = 0; i < resourceList.size(); i++) {
            String id = resourceList.get(i);
            if (resourceId.equals(id)) {
                return i;
            }
        }
        return -1;
    }
}
