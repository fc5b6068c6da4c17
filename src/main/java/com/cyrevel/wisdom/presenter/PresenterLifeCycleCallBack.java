/*
 * Declares the resume, pause and destroy hooks that a presenter can receive.
 */
package com.cyrevel.wisdom.presenter;

public interface PresenterLifeCycleCallBack {

    void onResume();

    void onPause();

    void onDestroy();
}
