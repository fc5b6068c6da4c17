/*
 * Fragment counterpart of BaseNewActivity. It adds the shared Retrofit service, a view accessor
 * that throws instead of returning null, and a reusable loading dialog that onDestroy closes.
 */
package com.cyrevel.wisdom.application;

import android.view.View;

import com.lornevik.http.request.RetrofitRequest;
import com.cyrevel.wisdom.structure.dialog.Loading2Dialog;
import com.cyrevel.wisdom.structure.http.RetrofitService;

/**
 * 新页面（Kotlin）的 Fragment 基类：在 BaseFragment 之上提供网络接口和加载框
 */
public class BaseNewFragment extends BaseFragment {
    private Loading2Dialog loadingDialog;

    /**
     * 网络接口
     */
    protected RetrofitService getRetrofit() {
        return RetrofitRequest.getInstance().getNormalRetrofit();
    }

    /**
     * onCreateView 返回的 View，还没有时抛出异常
     */
    public View requireView() {
        // getView is null before onCreateView returns and after onDestroyView, so calls made in
        // those periods throw.
        View view = getView();
        if (view == null) {
            throw new IllegalStateException("Fragment " + this + " has no view yet");
        }
        return view;
    }

    public Loading2Dialog showLoading() {
        // A fragment not attached to an activity has no context for the dialog, so null is
        // returned and callers must check for it.
        if (getActivity() == null) return null;
        if (loadingDialog == null) {
            loadingDialog = new Loading2Dialog(getActivity());
        }
        // The text is reset on every call, so the dialog shows only the loading image, even after
        // reuse.
        loadingDialog.setText(null);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Closing the dialog here keeps it from staying on screen after the fragment is gone.
        dismissLoading();
        super.onDestroy();
    }
}
