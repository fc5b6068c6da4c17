/*
 * Keeps a per-user, per-modelType history of chosen ResourcePackageBean books as a JSON list in
 * the "SelfTestBookshelvesPreferences" file. The key is the current user id from the application's
 * user module, followed by modelType, so the writer and the reader must run while the same user is
 * set. A new book is appended only if no stored entry has its id. At 10 entries, the oldest at
 * index 0 is dropped first.
 */
package com.cyrevel.wisdom.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourcePackageBean;

import java.util.ArrayList;
import java.util.List;

public class SelfTestBookshelvesPreferences {
    public static final String preferencesName = "SelfTestBookshelvesPreferences";

    public static void catchChosenBook(Context context, String modelType, ResourcePackageBean chosenBook) {
        List<ResourcePackageBean> chosenBookHistoryList = getChosenBookHistoryList(context, modelType);


        // When the id is already present, the method returns without writing, so the existing
        // entry keeps its place and is not moved to the end.
        int pos = hasSameResourceInList(chosenBook.getId(), chosenBookHistoryList);
        if (pos != -1) {
            return;
        } else {
            // With 10 entries the oldest is removed and the new one added, leaving 10. Below 10
            // the list just grows by one.
            if (chosenBookHistoryList.size() >= 10) {
                chosenBookHistoryList.remove(0);
            }
            chosenBookHistoryList.add(chosenBook);
        }


        // Prefixing with "" turns whatever getUserId returns into a string for the key.
        String userId = "" + WisDomApplication.getInstance().getUserModule().getUserId();
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(chosenBookHistoryList);
        editor.putString(userId + modelType, json);
        editor.commit();
    }

    public static synchronized List<ResourcePackageBean> getChosenBookHistoryList(Context context, String modelType) {
        List<ResourcePackageBean> chosenBookHistoryList = new ArrayList<>();
        SharedPreferences sharedPreferences = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE);

        String userId = "" + WisDomApplication.getInstance().getUserModule().getUserId();
        // Builds the same userId + modelType key as catchChosenBook. It returns the empty list
        // when the key is absent or parsing throws.
        String json = sharedPreferences.getString(userId + modelType, "");


        if (json.equals("")) {
            return chosenBookHistoryList;
        }
        try {
            Gson gson = new Gson();
            chosenBookHistoryList = gson.fromJson(json, new TypeToken<List<ResourcePackageBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return chosenBookHistoryList;
    }

    /**
     * Compares ids in order and returns the index of the first match, or -1 when none match or the
     * list is empty.
     */
    public static int hasSameResourceInList(int resourceId, List<ResourcePackageBean> chosenBookHistoryList) {
        for (int i = 0; i < chosenBookHistoryList.size(); i++) {
            if (resourceId == chosenBookHistoryList.get(i).getId()) {
                return i;
            }
        }
        return -1;
    }

}
