/*
 * Base fragment with helpers shared by screens: opening activities (routed through the host when
 * it is a BaseActivity), a reusable progress dialog, and a VIP prompt that leads to the member
 * centre. It also starts background services to refresh the user, log actions and stop audio
 * recording, and runs a click animation that hands the real click handling to onViewClick. Several
 * helpers call getActivity() without a null check, so the fragment must be attached when they run.
 * An upload listener given to registUpLoadBaseReceiver is kept here and unregistered from the
 * application in onDestroy.
 */
package com.cyrevel.wisdom.application;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import com.lornevik.utils.ToolBarUtils;
import com.cyrevel.ui.ProgressCommonDialog;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ViewAnimalOnClickUtils;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.im.ViewAnimatorListener;
import com.cyrevel.wisdom.service.SaveOptLogInfoService;
import com.cyrevel.wisdom.service.UpdateUserInformationService;
import com.cyrevel.wisdom.zxxy.MemberCenterActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener;

import me.drakeet.materialdialog.MaterialDialog;

public class BaseFragment extends Fragment {
    protected DisplayMetrics displayMetrics;
    /**
     * Guard for onClickViewAnimal: it is false while a click animation plays, so taps made during
     * it are ignored.
     */
    private boolean canClickAniaml = true;
    private UpLoadFileListener upLoadFileListener;

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only the listener last passed to registUpLoadBaseReceiver is held, so it is the only one
        // removed from the application here.
        if (upLoadFileListener != null) {
            WisDomApplication.getInstance().unregisterUpLoadStateChangeListener(upLoadFileListener);
            upLoadFileListener = null;
        }
    }

    public void fitSystemWindows(View rootView, int... ids) {
        // Below Lollipop nothing is padded. Each id must exist under rootView or findViewById
        // returns null, and the call also resets left, right and bottom padding to 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 获取状态栏高度
            int statusBarHeight = ToolBarUtils.getStatusBarHeight(getActivity());
            // 添加 paddingTop 将状态栏的高度
            for (int id : ids) {
                rootView.findViewById(id).setPadding(0, statusBarHeight, 0, 0);
            }
        }
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    protected UserModule getUser_Bean() {
        return WisDomApplication.getInstance().getUserModule();
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    protected UserModule getUserModule() {
        return WisDomApplication.getInstance().getUserModule();
    }

    /**
     * 打开Activity
     *
     * @param pClass pClass
     */
    protected void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }


    /**
     * 打开Activity
     *
     * @param intent intent
     */
    protected void openActivity(Intent intent) {
        FragmentActivity activity = getActivity();
        // When the host is a BaseActivity its own openActivity is used, so whatever that method
        // does applies; otherwise the fragment starts the intent itself.
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).openActivity(intent);
        } else {
            startActivity(intent);
        }
    }

    /**
     * 打开Activity
     *
     * @param pClass pClass
     */
    protected void openActivity(Class<?> pClass, Bundle pBundle) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseActivity) {
            ((BaseActivity) activity).openActivity(pClass, pBundle);
        } else {
            // In the fallback path, extras are attached only when a bundle is given.
            Intent intent = new Intent(getActivity(), pClass);
            if (pBundle != null) {
                intent.putExtras(pBundle);
            }
            startActivity(intent);
        }
    }

    /**
     * 打开Activity，并回返回结果
     *
     * @param pClass      pClass
     * @param pBundle     pBundle
     * @param requestCode requestCode
     */
    protected void openActivityForResult(Class<?> pClass, Bundle pBundle, int requestCode) {
        // The activity is started through the fragment, so the result comes back to this
        // fragment's onActivityResult rather than going through BaseActivity.
        Intent intent = new Intent(getActivity(), pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        startActivityForResult(intent, requestCode);
    }

    protected void openActivityForResult(Class<?> pClass, int requestCode) {
        startActivityForResult(new Intent(getActivity(), pClass), requestCode);
    }


    /**
     * 点击动画监听
     *
     * @param view
     */
    protected void onClickViewAnimal(final View view) {
        // A tap made while an earlier animation is still running is dropped, not queued.
        if (!canClickAniaml) {
            return;
        }
        ViewAnimalOnClickUtils.startViewClickAnimal(view, new ViewAnimatorListener() {
            @Override
            public void onViewAnimatorStart() {
                canClickAniaml = false;
            }

            @Override
            public void onViewAnimatorEnd() {
                canClickAniaml = true;
                // onViewClick runs only after the animation ends, and the guard is cleared first
                // so the handler can start another animated click.
                onViewClick(view);
            }
        });
    }

    /**
     * 点击view后处理
     *
     * @param view
     */
    protected void onViewClick(View view) {
    }


    private ProgressCommonDialog dialog = null;

    public void showProgressDialog(String message) {
        if (getActivity() == null) return;
        // The dialog is created once and reused, so repeated calls only update the message and
        // show the dialog if it is hidden.
        if (dialog == null) {
            dialog = new ProgressCommonDialog(getActivity(), R.style.Dialog);
            dialog.setCanceledOnTouchOutside(false);
        }
        dialog.setMessage(message);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (dialog != null) {
            dialog.dismiss();
            // Dropping the reference makes the next showProgressDialog build a fresh dialog.
            dialog = null;
        }
    }


    public void updateUserInformation() {
        Intent intent = new Intent();
        intent.setClass(getActivity(), UpdateUserInformationService.class);
        getActivity().startService(intent);
    }

    public void saveUserActionInfo(String actionCode, String objectId, String objectType, String duration) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("actionCode", actionCode);
        // actionCode is always put. The optional fields are left out when null or empty; for
        // example, a duration of "" sends no duration key.
        if (!TextUtils.isEmpty(objectId)) {
            bundle.putString("objectId", objectId);
        }
        if (!TextUtils.isEmpty(objectType)) {
            bundle.putString("objectType", objectType);
        }
        if (!TextUtils.isEmpty(duration)) {
            bundle.putString("duration", duration);
        }
        intent.putExtras(bundle);
        intent.setClass(getActivity(), SaveOptLogInfoService.class);
        getActivity().startService(intent);
    }

    protected DisplayMetrics getDisplayMetrics() {
        // The metrics are computed from the current activity on first use and cached for the
        // fragment's lifetime.
        if (displayMetrics == null) {
            displayMetrics = CommonUtils.getDisplayMetrics(getActivity());
        }
        return displayMetrics;
    }

    /**
     * desc:注册上传广播
     *
     * @return void
     */
    public void registUpLoadBaseReceiver(UpLoadFileListener upLoadFileListener) {
        Log.v("test", "注册上传广播");
        // A later call replaces the stored listener, and the earlier one stays registered with the
        // application.
        this.upLoadFileListener = upLoadFileListener;
        WisDomApplication.getInstance().registerUpLoadStateChangeListener(upLoadFileListener);
    }

    private MaterialDialog mMaterialDialog;

    public void showVipDialog(String message) {
        showVipDialog(message, "开通VIP", "取消");
    }

    public void showVipDialog(String message, String ensure, String cancel) {
        // 显示VIP对话框
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
        } else {
            mMaterialDialog = new MaterialDialog(getActivity());
        }

        // A new dialog is always built here, so the title, message and buttons never carry over
        // from an earlier prompt.
        mMaterialDialog = new MaterialDialog(getActivity());
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage(message);
        mMaterialDialog.setPositiveButton(ensure,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Confirming opens the member centre through openActivity, then closes the
                        // prompt.
                        openActivity(MemberCenterActivity.class);
                        mMaterialDialog.dismiss();
                    }
                });
        mMaterialDialog.setNegativeButton(cancel,
                new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                    }
                });

        mMaterialDialog.show();
    }

    /**
     * 停止录音服务
     */
    public void startAudioStopService() {
        Log.v("test", "startAudioStopService");
        Intent intent = new Intent();
        // setPackage limits the stop action to a service in this app's own package. The stored MP3
        // file bean is cleared right after the request is sent.
        intent.setAction("com.cyrevel.audiorecord.action.STOP");
        intent.setPackage(getActivity().getPackageName());
        getActivity().startService(intent);
        WisDomApplication.getInstance().setMP3FileBean(null);
    }
}
