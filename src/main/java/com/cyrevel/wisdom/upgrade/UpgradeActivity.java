/*
 * Runs the in-app upgrade flow: it reads the update state and update info from the launching
 * intent, offers the update in a dialog, downloads the package into the shared download folder
 * through ApplicationDownLoadManager and then opens the system installer on it. Download progress
 * comes back through the DownLoadFileListener callbacks, which set loadState and the button text;
 * the button's meaning depends on loadState. Work from the background thread and delayed steps are
 * passed to the main thread as Handler messages: message 0 starts the download and message 1 exits
 * the app. When getForceUpgrade() is 1, declining, cancelling or installing exits the app instead
 * of just closing this screen.
 */
package com.cyrevel.wisdom.upgrade;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lornevik.utils.ProviderUtils;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.ui.AppUpgradeDialog;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;

import java.io.File;

import me.drakeet.materialdialog.MaterialDialog;

public class UpgradeActivity extends BaseActivity implements View.OnClickListener, Handler.Callback, DownLoadFileListener {

    /**
     * Parcelable read from the "AppUpdateInfo" extra; dialogs and downloads read it without a null
     * check, so they assume it was present.
     */
    private AppUpdateInfo appUpdateInfo;
    /**
     * Taken from the "UpdateState" extra: 2 means already up to date and closes the screen, 1
     * means an update is offered; -1 means the extra was absent.
     */
    private int updateState = -1;
    /**
     * 0 means idle or failed, 1 means downloading or paused, 2 means downloaded and ready to
     * install.
     */
    private int loadState = 0;

    @BindView(R.id.upgrade_title)
    TextView upgradeTitle;
    @BindView(R.id.upgrade_info)
    TextView upgradeInfo;
    @BindView(R.id.upgrade_pb)
    ProgressBar upgradePb;
    @BindView(R.id.upgrade_percent)
    TextView upgradePercent;
    @BindView(R.id.upgradeBtn)
    Button upgradeBtn;
    @BindView(R.id.upgrade_view)
    LinearLayout upgradeView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the views it looks up would not exist
        // yet.
        setContentView(R.layout.activity_upgrade_layout);
        ApplicationDownLoadManager.getInstance().registerListener(this);
        ButterKnife.bind(this);
        // Must run before initViews, which reads updateState and appUpdateInfo.
        getBundleExtras();
        initViews();
        bindClick();
    }

    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("UpdateState")) {
            updateState = bundle.getInt("UpdateState");
            // finish() does not stop onCreate, but initViews only opens a dialog when updateState
            // is 1, so nothing is shown.
            if (updateState == 2) {
                ToastUtils.show("已是最新版本!");
                finish();
            }
        }

        if (bundle != null && bundle.containsKey("AppUpdateInfo")) {
            appUpdateInfo = bundle.getParcelable("AppUpdateInfo");
        }
    }

    private void initViews() {
        if (appUpdateInfo != null) {
            if (updateState == 1) {
                showUpdateDialog("发现新版本", appUpdateInfo.getAppDesc());
            }
        }
    }

    public void bindClick() {
        upgradeBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    /**
     * Created with the activity on the main thread, so messages sent from the download-prep thread
     * are handled on the main thread.
     */
    private Handler handler = new Handler(this);

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.upgradeBtn:
                // While downloading, downloadFile is called again before asking whether to cancel.
                if (loadState == 1) {
                    downloadFile();
                    showPauseDialog();
                } else if (loadState == 2) {
                    installApk();
                }
                break;
        }
    }

    public void showComfirmDialog(String message) {
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("更新提示");
        mMaterialDialog.setMessage(message);
        mMaterialDialog.setPositiveButton(
                "确认",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        finish();
                    }
                });
        mMaterialDialog.show();
    }

    /**
     * The title argument is not used; only the message reaches AppUpgradeDialog. The
     * download-failure callback reuses this dialog, so OK there restarts the whole preparation and
     * download.
     */
    public void showUpdateDialog(String title, String message) {
        final AppUpgradeDialog mMaterialDialog = new AppUpgradeDialog(this, message);
        mMaterialDialog.setListener(new AppUpgradeDialog.AppUpgradeDialogListener() {
            @Override
            public void onClick(boolean isOk, AppUpgradeDialog dialog) {
                if (isOk) {
                    initAPKFile();
                    mMaterialDialog.dismiss();
                } else {
                    mMaterialDialog.dismiss();
                    if (appUpdateInfo.getForceUpgrade() == 1) {
                        CommonUtils.showShortToast(UpgradeActivity.this, "必须更新到新版本后才能继续使用");
                        handler.sendEmptyMessageDelayed(1, 500);
                    } else {
                        finish();
                    }
                }
            }
        });
        // Without this, back or an outside tap could close the dialog without either choice,
        // leaving the screen with no next step.
        mMaterialDialog.setCancelable(false);
        mMaterialDialog.show();
    }

    public void showPauseDialog() {
        final MaterialDialog mMaterialDialog = new MaterialDialog(this);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("您确定要取消更新吗？");
        mMaterialDialog.setPositiveButton(
                "确认",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mMaterialDialog.dismiss();
                        if (appUpdateInfo.getForceUpgrade() == 1) {
                            CommonUtils.showShortToast(UpgradeActivity.this, "必须更新到新版本后才能继续使用");
                            handler.sendEmptyMessageDelayed(1, 500);
                        } else {
                            finish();
                        }
                    }
                });
        mMaterialDialog.setNegativeButton(
                "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The negative button keeps the update going by calling downloadFile
                        // again.
                        mMaterialDialog.dismiss();
                        downloadFile();
                    }
                });
        mMaterialDialog.show();
    }

    public static final String mFileName = "upgrade.apk";

    /**
     * Evaluated once when the class loads, so every method uses the same folder.
     */
    public static final String RootFilePath = Environment.getExternalStorageDirectory().getPath() + "/download";

    private void initAPKFile() {
        upgradeView.setVisibility(View.VISIBLE);
        upgradeTitle.setText("知行校园(版本：" + appUpdateInfo.getAppVersion() + ")");
        //开启更新文件下载请求
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Runs off the main thread because it touches storage. An old upgrade.apk is
                // deleted so the new download writes a fresh file, then message 0 starts the
                // download on the main thread 100 ms later.
                File downloadFolder = new File(RootFilePath);
                if (!downloadFolder.exists()) {
                    downloadFolder.mkdirs();
                }
                File file = new File(downloadFolder.getAbsoluteFile() + File.separator + mFileName);
                if (file.exists()) {
                    file.delete();
                }
                handler.sendEmptyMessageDelayed(0, 100);
            }
        }).start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                downloadFile();
                break;
            case 1:
                WisDomApplication.getInstance().exitApp(this);
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }

    public void install() {
        File file = new File(RootFilePath + File.separator + mFileName);

        if (!file.exists()) {
            // install() may be reached on a non-UI thread, so the toast goes through
            // runOnUiThread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.show("安装文件不存在");
                }
            });
        } else {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The file is exposed through ProviderUtils and tagged with the APK MIME type so the
            // system package installer handles it.
            intent.setDataAndType(ProviderUtils.getProviderUri(this, intent, file), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
            if (appUpdateInfo.getForceUpgrade() == 1) {
                handler.sendEmptyMessageDelayed(1, 500);
            } else {
                finish();
            }
        }
    }

    public void installApk() {
        // This Handler uses the calling thread's looper and calls install() 3000 ms later; a
        // success callback and a later button press each schedule their own install.
        Handler upHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                install();
            }
        };
        upHandler.sendEmptyMessageDelayed(0, 3000);
    }

    public void downloadFile() {
        String filePath = RootFilePath + File.separator + mFileName;
        // The bean carries getRemark(), the version and the fixed target path; the path matches
        // the one install() later opens.
        DownLoadFileBean bean = new DownLoadFileBean(appUpdateInfo.getRemark(), appUpdateInfo.getAppVersion(), filePath);
        ApplicationDownLoadManager.getInstance().startDownLoadJob(this, bean);
    }

    @Override
    public void onDownLoadFailure(String downLoadTag, String strMsg) {
        // Resetting to 0 makes the button do nothing until the user retries from the dialog.
        loadState = 0;
        showUpdateDialog("提示", "软件下载失败，是否重试？");
    }

    @Override
    public void onDownLoadLoading(String downLoadTag, long totalSize, long loadedSize, long speed) {
        loadState = 1;
        upgradeBtn.setText("取消");
        changeProgress(totalSize, loadedSize);

    }

    @Override
    public void onDownLoadStart(String downLoadTag) {
        loadState = 1;
        upgradeBtn.setText("取消");
    }

    @Override
    public void onDownLoadSuccess(String downLoadTag) {
        loadState = 2;
        installApk();
        upgradeBtn.setText("安装");

    }

    @Override
    public void onDownLoadPause(String downLoadTag) {
        // Kept at 1 so the next button press calls downloadFile again.
        loadState = 1;
        upgradeBtn.setText("继续下载");
    }


    private void changeProgress(long total, long loaded) {
        // The product is taken in long before dividing, so large sizes do not overflow; total must
        // be non-zero. Example: loaded 512, total 2048 gives 51200 / 2048 = 25, shown as
        // "正在下载更新包25%".
        int progress = (int) ((loaded * 100) / total);
        String infoStr;
        if (progress == 100) {
            infoStr = "下载更新包完成,正在安装请稍后...";
        } else if (progress > 0) {
            infoStr = "正在下载更新包" + progress + "%";
        } else {
            infoStr = "正在准备下载更新包";
        }
        upgradePercent.setText(infoStr);
        upgradePb.setProgress(progress);
        upgradeInfo.setText("安装包大小:" + CommonUtils.convertStorage(total));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onCreate so the manager stops calling back into a destroyed
        // activity.
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
    }
}
