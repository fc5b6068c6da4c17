/*
 * Base presenter that holds its page and the user module. The lifecycle methods are empty hooks
 * for subclasses, and the dialog methods forward to the page.
 */
package com.cyrevel.wisdom.application;

import android.content.Context;

import com.cyrevel.wisdom.bean.UserModule;

/**
 * Presenter 基类：持有所在页面，跟随页面的 onResume/onPause/onDestroy
 */
public class BasePresenter {
    protected BaseActivity activity;
    protected UserModule userModule;

    public BasePresenter(BaseActivity activity) {
        this.activity = activity;
        // The user module is read once, when the presenter is created.
        this.userModule = WisDomApplication.getInstance().getUserModule();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void showProgressDialog(Context context, String message) {
        // With a null page the call does nothing.
        if (activity != null) {
            activity.showProgressDialog(context, message);
        }
    }

    public void dismissProgressDialog() {
        if (activity != null) {
            activity.dismissProgressDialog();
        }
    }
}
