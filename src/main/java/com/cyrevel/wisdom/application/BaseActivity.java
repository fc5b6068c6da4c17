/*
 * Common base for the app's activities. onCreate computes the screen aspect ratio and registers
 * the page with the application's activity manager. onDestroy undoes everything the page may have
 * started: handler messages, dialogs, the upload listener and that registration. Between these
 * two, isVisible tracks onResume and onPause, and isDestroy lets UIHandler drop late messages. The
 * remaining methods are helpers for opening pages, starting the update, user-info and action-log
 * services, showing progress, loading and VIP dialogs, and running a press animation before
 * onViewClick.
 */
package com.cyrevel.wisdom.application;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.cyrevel.ui.ProgressCommonDialog;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ViewAnimalOnClickUtils;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.im.ViewAnimatorListener;
import com.cyrevel.wisdom.service.CheckAppUpdateService;
import com.cyrevel.wisdom.service.SaveOptLogInfoService;
import com.cyrevel.wisdom.service.UpdateUserInformationService;
import com.cyrevel.wisdom.structure.dialog.Loading2Dialog;
import com.cyrevel.wisdom.zxxy.MemberCenterActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener;

import java.lang.ref.WeakReference;

import me.drakeet.materialdialog.MaterialDialog;

/**
 * 所有页面的基类：打开页面、加载对话框、用户信息、点击动画等公共方法（与 BaseFragment 对应）
 */
public class BaseActivity extends AppCompatActivity {
    /**
     * Filled lazily by getDisplayMetrics and reused after the first call.
     */
    protected DisplayMetrics displayMetrics;
    /**
     * 屏幕长边与短边之比，例如 1920x1080 为 1.78，2048x1536 为 1.33
     */
    protected float aspectRatio;
    /**
     * Set in onDestroy before the handler is cleared; UIHandler reads it to ignore messages that
     * arrive after destruction.
     */
    protected boolean isDestroy;
    /**
     * Created by subclasses; this class only clears its pending messages in onDestroy.
     */
    protected UIHandler uiHandler;
    /**
     * False while a press animation runs, so further taps are ignored until it ends.
     */
    private boolean canClickAniaml = true;
    private boolean isVisible;
    /**
     * Kept so onDestroy can unregister it from the application.
     */
    private UpLoadFileListener upLoadFileListener;
    /**
     * Created on the first showProgressDialog call and discarded on dismiss.
     */
    private ProgressCommonDialog dialog = null;
    /**
     * Reused across shows; dismissLoading hides it without discarding it.
     */
    private Loading2Dialog loadingDialog;
    private MaterialDialog mMaterialDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isDestroy = false;
        DisplayMetrics metrics = getDisplayMetrics();
        int longSide = Math.max(metrics.widthPixels, metrics.heightPixels);
        int shortSide = Math.min(metrics.widthPixels, metrics.heightPixels);
        // Long and short sides are picked first, so orientation does not matter: 1280x800 and
        // 800x1280 both give 1280 / 800 = 1.6. A zero side gives 0 instead of a division by zero.
        aspectRatio = shortSide == 0 ? 0 : (float) longSide / shortSide;
        // Registering here lets finishAllActivity close this page; onDestroy removes it again.
        WisDomApplication.getInstance().getActivityManager().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        isVisible = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isVisible = false;
    }

    @Override
    protected void onDestroy() {
        isDestroy = true;
        // Removing all callbacks and messages stops a queued initAnimal from running on a
        // destroyed page.
        if (uiHandler != null) {
            uiHandler.removeCallbacksAndMessages(null);
        }
        dismissProgressDialog();
        dismissLoading();
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
        }
        if (upLoadFileListener != null) {
            // Unregistering here stops the application from calling back into a destroyed page.
            WisDomApplication.getInstance().unregisterUpLoadStateChangeListener(upLoadFileListener);
            upLoadFileListener = null;
        }
        WisDomApplication.getInstance().getActivityManager().removeActivity(this);
        super.onDestroy();
    }

    /**
     * 页面是否在前台（onResume 之后、onPause 之前）
     */
    public boolean isVisible() {
        return isVisible;
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public UserModule getUserModule() {
        return WisDomApplication.getInstance().getUserModule();
    }

    /**
     * 获取用户信息
     *
     * @return
     */
    public UserModule getUser_Bean() {
        return WisDomApplication.getInstance().getUserModule();
    }

    /**
     * 打开Activity
     *
     * @param pClass pClass
     */
    public void openActivity(Class<?> pClass) {
        openActivity(pClass, null);
    }

    /**
     * 打开Activity
     *
     * @param pClass  pClass
     * @param pBundle pBundle
     */
    public void openActivity(Class<?> pClass, Bundle pBundle) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        openActivity(intent);
    }

    /**
     * 打开Activity
     *
     * @param intent intent
     */
    public void openActivity(Intent intent) {
        startActivity(intent);
    }

    /**
     * 打开Activity，并回返回结果
     *
     * @param pClass      pClass
     * @param pBundle     pBundle
     * @param requestCode requestCode
     */
    public void openActivityForResult(Class<?> pClass, Bundle pBundle, int requestCode) {
        Intent intent = new Intent(this, pClass);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        openActivityForResult(intent, requestCode);
    }

    public void openActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    /**
     * 点击动画监听
     *
     * @param view
     */
    protected void onClickViewAnimal(final View view) {
        // Taps that come while an animation is running are dropped, not queued.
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
                // The subclass's onViewClick runs only after the animation ends, about 200 ms
                // after the tap, and the gate reopens just before it.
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

    public void showProgressDialog(Context context, String message) {
        // A finishing page shows nothing.
        if (isFinishing()) return;
        // The dialog is built once, with the first context passed. Later calls only change the
        // message, until dismissProgressDialog discards the dialog.
        if (dialog == null) {
            dialog = new ProgressCommonDialog(context, R.style.Dialog);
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
            // Nulling the field makes the next showProgressDialog build a new dialog.
            dialog = null;
        }
    }

    public Loading2Dialog showLoading() {
        return showLoading(null);
    }

    /**
     * 显示加载框（Loading2Dialog），text 为空时只显示加载图
     */
    public Loading2Dialog showLoading(String text) {
        if (loadingDialog == null) {
            // The dialog is built even while the page is finishing, but it is shown only when the
            // page is not.
            loadingDialog = new Loading2Dialog(this);
        }
        // Setting the text on every call also updates an open dialog; null text shows only the
        // loading image.
        loadingDialog.setText(text);
        if (!isFinishing() && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
        return loadingDialog;
    }

    public void dismissLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 检查版本更新
     *
     * @param updateState CheckAppUpdateService.UPDATE_AUTO / UPDATE_MANUAL
     */
    public void checkAppUpdate(int updateState) {
        Intent intent = new Intent(this, CheckAppUpdateService.class);
        // The extra key UpdateState carries the mode to CheckAppUpdateService.
        intent.putExtra("UpdateState", updateState);
        startService(intent);
    }

    public void updateUserInformation() {
        Intent intent = new Intent();
        intent.setClass(this, UpdateUserInformationService.class);
        startService(intent);
    }

    public void saveUserActionInfo(String actionCode, String objectId, String objectType, String duration) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("actionCode", actionCode);
        // Empty values are left out of the extras, so the service sees missing keys rather than
        // empty strings; actionCode is always put.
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
        intent.setClass(this, SaveOptLogInfoService.class);
        startService(intent);
    }

    public void showVipDialog(String message) {
        showVipDialog(message, "开通VIP", "取消");
    }

    public void showVipDialog(String message, String ensure, String cancel) {
        // 显示VIP对话框
        if (mMaterialDialog != null) {
            mMaterialDialog.dismiss();
        }
        mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage(message);
        mMaterialDialog.setPositiveButton(ensure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm button opens the member center before closing the dialog.
                openActivity(MemberCenterActivity.class);
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.setNegativeButton(cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    /**
     * 全屏：内容延伸到透明的状态栏下面
     */
    public void fullScreen(Activity activity) {
        // Below API 21 the method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // Clearing the translucent flag and adding FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS lets
            // setStatusBarColor take effect. The layout flags then draw the content under the
            // status bar.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputFromWindow() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null && getWindow() != null) {
            // The decor view's window token reaches whichever view in this window has the keyboard
            // open.
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 关闭页面，不要退出动画
     */
    public void finishWithNoAnim() {
        finish();
        // overridePendingTransition must follow finish at once; 0, 0 means no exit animation.
        overridePendingTransition(0, 0);
    }

    /**
     * 页面布局完成后开始的动画，由 uiHandler 收到 -1 消息时调用
     */
    protected void initAnimal() {
    }

    /**
     * 主线程消息：-1 开始页面动画（initAnimal）；只弱引用页面
     */
    public static class UIHandler extends Handler {
        /**
         * A weak reference keeps queued messages from holding a finished page in memory.
         */
        private WeakReference<BaseActivity> activityReference;

        public UIHandler(BaseActivity activity) {
            // Bound to the main looper, so initAnimal always runs on the UI thread, whichever
            // thread sends the message.
            super(Looper.getMainLooper());
            activityReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            BaseActivity activity = activityReference.get();
            // Messages for a collected or destroyed page are dropped.
            if (activity == null || activity.isDestroy) {
                return;
            }
            if (msg.what == -1) {
                activity.initAnimal();
            }
        }
    }

    protected DisplayMetrics getDisplayMetrics() {
        if (displayMetrics == null) {
            displayMetrics = CommonUtils.getDisplayMetrics(this);
        }
        return displayMetrics;
    }

    /**
     * desc:注册上传广播
     */
    public void registUpLoadBaseReceiver(UpLoadFileListener upLoadFileListener) {
        Log.v("test", "注册上传广播");
        // Only one listener is kept, and it is unregistered in onDestroy.
        this.upLoadFileListener = upLoadFileListener;
        WisDomApplication.getInstance().registerUpLoadStateChangeListener(upLoadFileListener);
    }

    /**
     * 停止录音服务
     */
    public void startAudioStopService() {
        Intent intent = new Intent();
        intent.setAction("com.cyrevel.audiorecord.action.STOP");
        // Setting the package makes the action intent explicit to this app, which newer Android
        // requires for starting services.
        intent.setPackage(getPackageName());
        startService(intent);
        // The current MP3 file record is cleared at the same time as recording is stopped.
        WisDomApplication.getInstance().setMP3FileBean(null);
    }
}
