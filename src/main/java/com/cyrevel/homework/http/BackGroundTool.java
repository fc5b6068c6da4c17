/*
 * Keeps every activity from onActivityCreated until onActivityDestroyed, and answers whether one
 * is still alive by matching its toString() text. getInstance creates the single instance lazily
 * and registers it with the application on the first call. It must therefore run before the
 * activities it should track are created, because earlier ones are never added.
 */
package com.cyrevel.homework.http;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.text.TextUtils;

import com.cyrevel.wisdom.application.WisDomApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * Activities that are alive (created and not yet destroyed), the counterpart of
 * FragmentLifecycleTool; BaseCallback drops a result whose tag matches no live activity or fragment.
 */
public class BackGroundTool implements Application.ActivityLifecycleCallbacks {
    private static BackGroundTool backGroundTool;
    /**
     * Holds strong references to the activities until onActivityDestroyed removes them.
     */
    private List<Activity> activities = new ArrayList<>();

    private BackGroundTool() {
    }

    public static BackGroundTool getInstance() {
        if (backGroundTool == null) {
            backGroundTool = new BackGroundTool();
            WisDomApplication.getInstance().registerActivityLifecycleCallbacks(backGroundTool);
        }
        return backGroundTool;
    }

    /**
     * A null or unmatched tag gives false. Unless an activity overrides toString(), its text is
     * the class name plus an identity hash, such as Foo@1a2b3c, so it matches one instance.
     */
    public boolean checkActivityAlive(String activityTag) {
        // Matches by Activity.toString(), as FragmentLifecycleTool does for fragments.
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
