/*
 * Keeps a list of open activities. BaseActivity adds each page in onCreate and removes it in
 * onDestroy, and finishAllActivity closes every page still listed.
 */
package com.cyrevel.wisdom.application;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：已打开的 Activity 管理，用于退出登录、退出程序时关闭全部页面
 */
public class XDDActivityManager {

    private final List<Activity> activities = new ArrayList<>();

    public void addActivity(Activity activity) {
        // Null pages and pages already listed are ignored, so the list holds each page at most
        // once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 关闭所有记录的 Activity
     */
    public void finishAllActivity() {
        // Iterating a copy after clearing the list keeps removeActivity calls, made as pages
        // close, from changing the list being walked. Pages already finishing are skipped.
        List<Activity> list = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : list) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
