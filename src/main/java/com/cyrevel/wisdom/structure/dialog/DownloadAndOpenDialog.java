/*
 * Opens an attachment. Videos play straight from their URL, and other files that are not images or
 * audio open from a cached local copy. When that copy is missing, a modal dialog first downloads
 * it, with a spinning icon and a percentage. open is the entry point: it returns false for images
 * and audio so the caller handles those, and true otherwise. The dialog starts its single download
 * from its constructor and saves it to a cache path built from the URL. On success it dismisses
 * itself and calls openFile; on error or pause it deletes the partial file.
 */
package com.cyrevel.wisdom.structure.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.lornevik.downloader.base.BaseBeanInfo;
import com.lornevik.downloader.base.RetrofitRequest;
import com.lornevik.downloader.down.DownloadTool;
import com.lornevik.utils.ToastUtils;
import com.lornevik.videoplayer.activity.ExoVideoPlayerActivity;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.OfficeUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.structure.base.BaseDialog;
import com.cyrevel.wisdom.zxxy.R;

import java.io.File;

public class DownloadAndOpenDialog extends BaseDialog implements DialogInterface.OnDismissListener, View.OnClickListener {

    /**
     * canDismiss controls whether onClick closes the dialog, and canBackDismiss controls whether
     * the back key does. The constructor sets canBackDismiss to false.
     */
    private boolean canDismiss = true, canBackDismiss;
    private DialogInterface.OnDismissListener dismissListener;
    private TextView mTextView;
    private ImageView mIVLoading;
    private RotateAnimation rotateAnimation;
    private View.OnClickListener onClickListener;
    private final AttachBean attachBean;
    private DownloadTool downloadTool;

    public DownloadAndOpenDialog(Context context, AttachBean attachBean) {
        super(context, R.layout.dialog_download_and_open, R.style.dialogSelf);
        this.attachBean = attachBean;
        // Together with the onKeyDown override, this keeps the back key from closing the dialog
        // while the download runs.
        setCancelable(false);
        setCanBackClickDismiss(false);
        initView();
        initAnim();
        // initView runs before initData because the download callbacks write to mTextView.
        // initAnim must run before show, which starts rotateAnimation.
        initData();
    }

    private void initData() {
        download();
    }

    private void download() {
        downloadTool = new DownloadTool();
        downloadTool.setDownloadListener(new DownloadTool.OnDownloadListener() {
            @Override
            public void onDownloadAll() {

            }

            @Override
            public void onDownloadStart(BaseBeanInfo beanInfo) {

            }

            @Override
            public void onDownloading(BaseBeanInfo beanInfo) {
                // Example: 512 of 2048 bytes gives 0.25 × 100, so the text shows 25%. The int cast
                // truncates, so 2047 of 2048 shows 99%.
                mTextView.setText("加载中(" + (int) ((beanInfo.getCurrentLength() / (float) beanInfo.getTotalLength()) * 100) + "%)...");
            }

            @Override
            public void onDownloadPaused(BaseBeanInfo beanInfo) {
                // The partial file is removed so that a later open call, which checks only
                // file.exists, does not treat it as complete.
                new File(getFilePath(attachBean.getUrl())).delete();
            }

            @Override
            public void onDownloadSuccess(BaseBeanInfo beanInfo) {
                // A success that arrives after the dialog has closed, for example after the user
                // tapped the content area, opens nothing.
                if (isShowing()) {
                    dismiss();
                    openFile(getContext(), attachBean);
                }
            }

            @Override
            public void onDownloadError(BaseBeanInfo downloadInfo) {
                new File(getFilePath(attachBean.getUrl())).delete();
                ToastUtils.show("打开失败");
                dismiss();
            }
        });
        BaseBeanInfo downloadInfo = new BaseBeanInfo();
        RetrofitRequest.getInstance().initBaseUrl("http://my.campus.example/school-mobile/");
        downloadInfo.setUrl(attachBean.getUrl());
        downloadInfo.setPath(getFilePath(attachBean.getUrl()));
        downloadTool.addDownload(downloadInfo);
        // At most one transfer runs at a time; only one is queued here.
        downloadTool.setMaxNum(1);
        downloadTool.start();
    }

    /**
     * The path is the application cache directory plus the file name taken from the URL. open
     * computes the same path, so a finished download is found there the next time.
     */
    private static String getFilePath(String url) {
        return WisDomApplication.getInstance().getSDFileManager().getLoaclCachePath() + File.separator + FileUtils.getUrlContrainFileName(url);
    }

    private void initAnim() {
        rotateAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(1000);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
    }

    protected void initView() {
        mIVLoading = findViewById(R.id.img_loading);
        mTextView = findViewById(R.id.tv_dialog);
        // Tapping the content area stops the download, releases the tool, and closes the dialog.
        findViewById(R.id.line_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadTool.pauseAll();
                downloadTool.onDestroy();
                dismiss();
            }
        });
    }

    /**
     * An empty or null text hides the label instead of showing a blank line.
     */
    public void setText(String text) {
        if (TextUtils.isEmpty(text)) {
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setVisibility(View.VISIBLE);
            mTextView.setText(text);
        }
    }

    public TextView getTextView() {
        return mTextView;
    }

    /**
     * Passes the event on to any listener registered through setOnDismissListener, then stops the
     * spinner.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        mIVLoading.clearAnimation();
    }

    public void onBackClick() {
        if (canBackDismiss) {
            dismiss();
        }
    }

    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        // A copy is kept so onDismiss can pass the event on as well as clearing the animation.
        super.setOnDismissListener(dismissListener);
        this.dismissListener = dismissListener;
    }

    public void setOnBgClickListener(View.OnClickListener listener) {
        this.onClickListener = listener;
    }

    @Override
    public void setCanClickBGDismiss(boolean canDismiss) {
        this.canDismiss = canDismiss;
    }

    public void setCanBackClickDismiss(boolean canBackDismiss) {
        this.canBackDismiss = canBackDismiss;
    }

    @Override
    public void onClick(View v) {
        if (onClickListener != null)
            onClickListener.onClick(v);
        if (canDismiss)
            dismiss();
    }

    @Override
    public void show() {
        // The spinner starts before the window appears, so the icon is already rotating when it is
        // first seen.
        mIVLoading.startAnimation(rotateAnimation);
        super.show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, and it closes the dialog only when canBackDismiss is
        // true.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackClick();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Images and audio are rejected first. A cached file, or any video, opens at once; otherwise
     * the download dialog fetches the file and opens it when the download succeeds.
     */
    public static boolean open(Context context, AttachBean attachBean) {
        if (TextUtils.equals(attachBean.getFileType(), "image")) {
            return false;
        }
        if (TextUtils.equals(attachBean.getFileType(), "audio")) {
            return false;
        }
        String filePath = WisDomApplication.getInstance().getSDFileManager().getLoaclCachePath() + File.separator + FileUtils.getUrlContrainFileName(attachBean.getUrl());
        File file = new File(filePath);
        // Videos skip the download because openFile passes their URL straight to the player.
        if (file.exists() || TextUtils.equals(attachBean.getFileType(), "video")) {
            openFile(context, attachBean);
        } else {
            new DownloadAndOpenDialog(context, attachBean).show();
        }
        return true;
    }

    /**
     * For video, the URL goes to ExoVideoPlayerActivity under "video_path". Other files open from
     * getFileSdCardPath when it is set, otherwise from the cached copy of the URL. A missing
     * cached copy shows the failure toast, and if both the path and the URL are empty, nothing
     * happens.
     */
    private static void openFile(Context context, AttachBean attachBean) {
        if (TextUtils.equals(attachBean.getFileType(), "video")) {
            Intent intent = new Intent(context, ExoVideoPlayerActivity.class);
            intent.putExtra("video_path", attachBean.getUrl());
            context.startActivity(intent);
        } else {
            if (!TextUtils.isEmpty(attachBean.getFileSdCardPath())) {
                OfficeUtils.openOfficeFile(context, attachBean.getFileSdCardPath());
            } else if (!TextUtils.isEmpty(attachBean.getUrl())) {
                String filePath = getFilePath(attachBean.getUrl());
                if (FileUtils.fileExists(filePath)) {
                    OfficeUtils.openOfficeFile(context, filePath);
                } else {
                    ToastUtils.show("打开失败");
                }
            }
        }
    }
}
