/*
 * Process-wide registry fed by fragment lifecycle hooks. Each hook forwards a STATE_ constant, the
 * fragment and any Bundle to every listener in stateListeners. It counts started fragments and
 * tells background listeners when that count rises from zero or falls back to it. It also keeps
 * the fragments that are between view creation and view destruction, which checkFragmentAlive
 * searches by toString. The count and the list stay accurate only if start/stop and create/destroy
 * calls arrive in matching pairs.
 */
package com.cyrevel.homework.http;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class FragmentLifecycleTool {
    /**
     * Number of fragments started and not yet stopped. Background listeners fire when it goes from
     * 0 to 1 and from 1 to 0.
     */
    private int count;
    private List<OnBackGroundListener> listeners = new ArrayList<>();
    private List<OnFragmentStateChangeListener> stateListeners = new ArrayList<>();
    private static FragmentLifecycleTool fragmentLifecycleTool;
    private List<Fragment> fragments = new ArrayList<>();

    private FragmentLifecycleTool() {

    }

    /**
     * Creates the single instance lazily on the first call.
     */
    public static FragmentLifecycleTool getInstance() {
        if (fragmentLifecycleTool == null) {
            fragmentLifecycleTool = new FragmentLifecycleTool();
        }
        return fragmentLifecycleTool;
    }

    public void onActivityStopped(Fragment fragment) {
        count--;
        // Reaching zero means the last started fragment has stopped, so listeners receive
        // background = true.
        if (count == 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onChangeBackGround(fragment, true);
            }
        }
        onStateChange(STATE_STOP, fragment, null);
    }

    public void onFragmentStarted(Fragment fragment) {
        // Checked before the increment, so the call that moves the count from 0 to 1 reports
        // background = false.
        if (count == 0) {
            for (int i = 0; i < listeners.size(); i++) {
                listeners.get(i).onChangeBackGround(fragment, false);
            }
        }
        count++;
        onStateChange(STATE_START, fragment, null);
    }


    public void onActivitySaveInstanceState(Fragment fragment, Bundle savedInstanceState) {
        onStateChange(STATE_ON_SAVE_INSTANCE, fragment, savedInstanceState);
    }


    public void onFragmentResumed(Fragment fragment) {
        onStateChange(STATE_RESUME, fragment, null);

    }

    public void onActivityPaused(Fragment fragment) {
        onStateChange(STATE_PAUSE, fragment, null);
    }


    public void onFragmentDestroyView(Fragment fragment) {
        onStateChange(STATE_DESTROY, fragment, null);
        // Removed after the listeners run, so during the STATE_DESTROY callback the fragment still
        // counts as alive.
        fragments.remove(fragment);
    }

    public void onFragmentViewCreated(Fragment fragment, Bundle savedInstanceState) {
        // Listeners receive null here rather than savedInstanceState. The fragment joins the alive
        // list only after they run.
        onStateChange(STATE_CREATE, fragment, null);
        fragments.add(fragment);
    }

    private void onStateChange(int state, Fragment fragment, Bundle outState) {
        for (int i = 0; i < stateListeners.size(); i++) {
            stateListeners.get(i).onActivityStateChange(state, fragment, outState);
        }
    }

    public void onFragmentDetach(Fragment fragment) {
        onStateChange(STATE_ON_DETACH, fragment, null);
    }

    public void onFragmentAttach(Fragment fragment) {
        onStateChange(STATE_ON_ATTACH, fragment, null);
    }

    /**
     * Compares the tag with each tracked fragment's toString(), so callers must pass exactly that
     * string. A null tag matches nothing.
     */
    public boolean checkFragmentAlive(String activityTag) {
        if (fragments != null) {
            for (int i = 0; i < fragments.size(); i++) {
                if (TextUtils.equals(activityTag, fragments.get(i).toString())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Values passed as state to OnFragmentStateChangeListener. Each lifecycle hook sends one fixed
     * constant.
     */
    public static final int STATE_CREATE = 0x01;
    public static final int STATE_DESTROY = 0x02;
    public static final int STATE_START = 0x03;
    public static final int STATE_STOP = 0x04;
    public static final int STATE_RESUME = 0x05;
    public static final int STATE_PAUSE = 0x06;
    public static final int STATE_ON_SAVE_INSTANCE = 0x07;
    public static final int STATE_ON_ATTACH = 0x08;
    public static final int STATE_ON_DETACH = 0x09;

    public interface OnBackGroundListener {


        void onChangeBackGround(Fragment fragment, boolean background);
    }

    public interface OnFragmentStateChangeListener {


        void onActivityStateChange(int state, Fragment fragment, Bundle savedInstanceState);
    }
}
