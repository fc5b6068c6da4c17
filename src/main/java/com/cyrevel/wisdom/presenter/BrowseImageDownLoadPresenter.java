/*
 * Saves a browsed image to the device: it starts a download into the local cache directory, and
 * when that download succeeds it adds the file to the media store. The presenter registers itself
 * with ApplicationDownLoadManager in its constructor, and callbacks keep arriving until onDestroy
 * unregisters it. Only the url passed most recently to saveCurrentPicture is tracked, through
 * fileUrl.
 */
package com.cyrevel.wisdom.presenter;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.zxxy.download.ApplicationDownLoadManager;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileBean;
import com.cyrevel.wisdom.zxxy.download.DownLoadFileListener;

import java.io.File;
import java.io.FileNotFoundException;

public class BrowseImageDownLoadPresenter extends BasePresenter implements DownLoadFileListener {
    public SDFileManager sdFileManager;
    /**
     * Each saveCurrentPicture call overwrites this value, so a success callback for an earlier
     * request no longer matches and is ignored.
     */
    public String fileUrl = "";

    public BrowseImageDownLoadPresenter(BaseActivity activity) {
        super(activity);
        initViews();
    }

    private void initViews() {
        ApplicationDownLoadManager.getInstance().registerListener(this);
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
    }


    /**
     * 点击保存当前图片
     */
    public void saveCurrentPicture(String url) {
        fileUrl = url;
        if (!TextUtils.isEmpty(fileUrl)) {
            // The target path is the cache directory plus the file name taken from the url.
            // onDownLoadSuccess rebuilds the same path, so the two must stay in step.
            String localFilePath = sdFileManager.getLoaclCachePath() + File.separator + FileUtils.getUrlContrainFileName(fileUrl);
            if (FileUtils.fileExists(localFilePath)) {
                CommonUtils.showShortToast(activity, "图片已经存在");
            } else {
                // An existing cached file is reported to the user and no download is started.
                DownLoadFileBean downLoadFileBean = new DownLoadFileBean(fileUrl, "", localFilePath);
                ApplicationDownLoadManager.getInstance().startDownLoadJob(activity, downLoadFileBean);
            }
        }
    }

    @Override
    public void onResume() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onDestroy() {
        ApplicationDownLoadManager.getInstance().unregisterListener(this);
    }

    @Override
    public void onDownLoadStart(String downLoadId) {

    }

    @Override
    public void onDownLoadSuccess(String downLoadId) {
        // Acts only when the download id equals the tracked url, so other downloads reported to
        // this listener are ignored.
        if (fileUrl != null && fileUrl.equals(downLoadId)) {
            String localFilePath = sdFileManager.getLoaclCachePath() + File.separator + FileUtils.getUrlContrainFileName(fileUrl);
            if (FileUtils.fileExists(localFilePath)) {
                try {
                    // A FileNotFoundException is only logged, and the broadcast and the success
                    // toast below still run.
                    MediaStore.Images.Media.insertImage(activity.getContentResolver(), localFilePath, "", null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
                activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://16842794")));
                CommonUtils.showShortToast(activity, "图片保存成功");
            }
        }
    }

    @Override
    public void onDownLoadPause(String downLoadId) {

    }

    @Override
    public void onDownLoadFailure(String downLoadId, String strMsg) {

    }

    @Override
    public void onDownLoadLoading(String downLoadId, long index, long totalSize, long progress) {

    }

}
