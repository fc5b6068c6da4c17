package com.cyrevel.homework.http;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录存活的Activity，BaseCallback 用 activityTag (Activity.toString()) 判断界面是否还在；
 * 与 FragmentLifecycleTool 对应，注册为 Application 的 ActivityLifecycleCallbacks。
 */
public class BackGroundTool implements Application.ActivityLifecycleCallbacks {
    private static BackGroundTool backGroundTool;
    private List<Activity> activities = new ArrayList<>();

    private BackGroundTool() {

    }

    public static BackGroundTool getInstance() {
        if (backGroundTool == null) {
            backGroundTool = new BackGroundTool();
        }
        return backGroundTool;
    }

    public boolean checkActivityAlive(String activityTag) {
        for (int i = 0; i < activities.size(); i++) {
            if (TextUtils.equals(activityTag, activities.get(i).toString())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
