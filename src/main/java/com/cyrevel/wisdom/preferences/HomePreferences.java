/*
 * Caches home-screen data in "HomepageCachePreferences". It holds the icon catalog, the time of
 * the last icon fetch, the banner list, and resource packages for each home type. The lists are
 * stored as JSON and the time as a long. If data is missing or unreadable, getHomeIconList returns
 * an empty list, while getBanner and getHomePackageData return null.
 */
package com.cyrevel.wisdom.preferences;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.lornevik.utils.GsonUtil;
import com.cyrevel.wisdom.bean.HomeIconCatalogBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;

import java.util.ArrayList;
import java.util.List;

public class HomePreferences {
    public static final String preferencesName = "HomepageCachePreferences";

    public static void catchHomeIconList(Context context, List<HomeIconCatalogBean> HomeIconCatalogList) {
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor et = preferences.edit();
        Gson gson = new Gson();
        // The whole list replaces any earlier catalog under one fixed key, and commit writes it at
        // once.
        et.putString("IconCatalogList", gson.toJson(HomeIconCatalogList));
        et.commit();
    }

    public static synchronized ArrayList<HomeIconCatalogBean> getHomeIconList(Context context) {
        // Null comes back only for a null context. Missing or broken data gives an empty list
        // instead.
        if (context == null) {
            return null;
        }
        ArrayList<HomeIconCatalogBean> history = new ArrayList<HomeIconCatalogBean>();
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
        String iconCatalogJson = preferences.getString("IconCatalogList", "");
        if (iconCatalogJson.equals("")) {
            return history;
        }
        Gson gson = new Gson();
        ArrayList<HomeIconCatalogBean> HomeIconCatalogList = null;
        try {
            // Gson builds an ArrayList for a List type, so assigning the result to an ArrayList
            // variable works.
            HomeIconCatalogList = gson.fromJson(iconCatalogJson, new TypeToken<List<HomeIconCatalogBean>>() {
            }.getType());
        } catch (Exception e) {
            e.printStackTrace();
            return history;
        }
        return HomeIconCatalogList;
    }

    public static void catchLastTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
        SharedPreferences.Editor et = preferences.edit();
        // Records the current time in milliseconds since the epoch, to be read back by
        // getLastTime.
        et.putLong("GetIconLastTime", System.currentTimeMillis());
        et.commit();
    }

    public static synchronized long getLastTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
        // Returns 0 if no fetch time was ever saved, so any "now minus last time" check sees a
        // very large gap.
        return preferences.getLong("GetIconLastTime", 0);
    }

    private static SharedPreferences getShare(Context context) {
        return context.getSharedPreferences(preferencesName, Activity.MODE_PRIVATE);
    }

    /*
   保存轮播 图
    */
    public static void cacheBanner(Context context, ArrayList<ResourceBean> bannerList) {
        // A null list is skipped and the earlier cache stays. An empty list is stored as "[]".
        if (bannerList != null) {
            String json = GsonUtil.obj2Json(bannerList);
            getShare(context).edit().putString("bannerJson", json).apply();
        }
    }

    public static ArrayList<ResourceBean> getBanner(Context context) {
        // A default of null makes TextUtils.isEmpty treat "never cached" the same as an empty
        // string.
        String json = getShare(context).getString("bannerJson", null);
        if (!TextUtils.isEmpty(json)) {
            try {
                return new Gson().fromJson(json, new TypeToken<ArrayList<ResourceBean>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return null;
        } else {
            return null;
        }
    }

    /*
    缓存首页的资源包
     */
    public static void cacheHomePackageData(Context context, String homeType, ArrayList<ResourcePackageBean> list) {
        if (list != null) {
            String json = GsonUtil.obj2Json(list);
            // Each home type has its own key. For example, "math" is stored under
            // "mathHomePackage".
            getShare(context).edit().putString(homeType + "HomePackage", json).apply();
        }
    }

    public static ArrayList<ResourcePackageBean> getHomePackageData(Context context, String homeType) {
        // Reading uses the same homeType + "HomePackage" key, so the type must match the one given
        // when caching.
        String json = getShare(context).getString(homeType + "HomePackage", null);
        if (!TextUtils.isEmpty(json)) {
            try {
                return new Gson().fromJson(json, new TypeToken<ArrayList<ResourcePackageBean>>() {
                }.getType());
            } catch (JsonSyntaxException e) {
                e.printStackTrace();
            }
            return null;
        } else {
            return null;
        }
    }
}
