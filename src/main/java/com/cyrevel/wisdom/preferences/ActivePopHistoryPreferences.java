/*
 * Records, for each user, which activity ids have already been handled. The ids are kept as a JSON
 * string array in "active_pop_history", under the current user id as the key. catchActiveId adds
 * an id only when hasSameActiveInList does not find it, so the stored list holds no duplicates it
 * created itself.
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

public class ActivePopHistoryPreferences {
    public static final String preferencesName = "active_pop_history";

    public static void catchActiveId(Context context, String activeId) {
        // The list is read here, and hasSameActiveInList reads the file a second time on its own
        // before the append.
        List<String> history = getHistoryList(context);
        if (!hasSameActiveInList(context, activeId)) {
            history.add(activeId);
            Gson gson = new Gson();
            String json = gson.toJson(history);
            // The key is the current user id turned into a string, so switching users switches to
            // a separate list.
            String userId = WisDomApplication.getInstance().getUserModule().getUserId() + "";
            SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
            SharedPreferences.Editor et = preferences.edit();
            et.putString(userId, json);
            et.commit();
        }
    }

    /**
     * Returns a new empty list when nothing is stored or the JSON cannot be parsed. Otherwise it
     * returns the parsed list, which catchActiveId then appends to.
     */
    public static synchronized List<String> getHistoryList(Context context) {
        List<String> activeIdList = new ArrayList<>();
        String userId = WisDomApplication.getInstance().getUserModule().getUserId() + "";
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
        String info = preferences.getString(userId, "");
        if (info.equals("")) {
            return activeIdList;
        }
        Gson gson = new Gson();
        List<String> activeIds = null;
        try {
            activeIds = gson.fromJson(info, new TypeToken<List<String>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return activeIdList;
        }
        return activeIds;
    }

    /**
     * A linear scan over a fresh read of the stored list. activeId must not be null, since equals
     * is called on it.
     */
    public static boolean hasSameActiveInList(Context context, String activeId) {
        List<String> activeList = getHistoryList(context);
        for (int i = 0; i < activeList.size(); i++) {
            String id = activeList.get(i);
            if (activeId.equals(id)) {
                return true;
            }
        }
        return false;
    }

}
