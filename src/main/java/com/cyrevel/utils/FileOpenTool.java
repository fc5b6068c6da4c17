/*
 * Opens an attachment in an external viewer, downloading it into the cache first when no local
 * copy exists. open tries the attachment's own local path first, then the cache path derived from
 * its URL, then a download. The download's success callback opens the saved file. Download
 * progress, success and failure go to the optional OnOpenListener, which is read when each
 * callback fires, so it may be set after open.
 */
package com.cyrevel.utils;

import android.content.Context;
import android.text.TextUtils;

import com.lornevik.downloader.base.BaseBeanInfo;
import com.lornevik.downloader.down.DownloadTool;
import com.lornevik.utils.ProviderUtils;
import com.cyrevel.wisdom.bean.AttachBean;

import java.io.File;
import java.io.FileNotFoundException;

public class FileOpenTool {

    private Context context;
    private DownloadTool downloadTool;
    private OnOpenListener onOpenListener;

    /**
     * Copies ProviderUtils.authority into the file selector's ProviderUtils before any openLocal
     * call can use it.
     */
    public FileOpenTool(Context context) {
        this.context = context;
        com.lornevik.fileselector.ProviderUtils.setAuthority(ProviderUtils.authority);
    }

    public OnOpenListener getOnOpenListener() {
        return onOpenListener;
    }

    public void setOnOpenListener(OnOpenListener onOpenListener) {
        this.onOpenListener = onOpenListener;
    }

    /**
     * An attachment with neither a local path nor a URL is ignored.
     */
    public void open(AttachBean attachBean) {
        if (!TextUtils.isEmpty(attachBean.getFileSdCardPath())) {
            //内存卡文件
            openLocal(attachBean.getFileSdCardPath());
        } else if (!TextUtils.isEmpty(attachBean.getUrl())) {
            //网络
            File file = new File(getFilePathFromUrl(attachBean.getUrl()));
            if (file.exists()) {
                openLocal(file.getAbsolutePath());
            } else {
                //下载
                downLoad(attachBean);
            }
        }
    }

    /**
     * A FileNotFoundException from openFile is only logged, so the caller gets no sign that
     * nothing opened.
     */
    private void openLocal(String fileSdCardPath) {
        try {
            File file = new File(fileSdCardPath);
            com.lornevik.fileselector.FileUtils.openFile(context, file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

    }

    /**
     * open uses this path to look for an earlier download, and downLoad uses it as the download
     * target, so both depend on the same format argument 8.
     */
    private String getFilePathFromUrl(String fileUrl) {
        return com.lornevik.utils.FileUtils.getCacheFilePathWithFormat(8, fileUrl);
    }


    /**
     * One DownloadTool is kept per instance. If it already exists, onDestroy is called on it
     * before the new download is added. The listener is set after addDownload and before start.
     */
    private void downLoad(AttachBean attachBean) {
        if (downloadTool != null) {
            downloadTool.onDestroy();
        } else {
            downloadTool = new DownloadTool();
        }
        BaseBeanInfo beanInfo = new BaseBeanInfo();
        beanInfo.setUrl(attachBean.getUrl());
        beanInfo.setPath(getFilePathFromUrl(attachBean.getUrl()));
        downloadTool.addDownload(beanInfo);
        downloadTool.setDownloadListener(new DownloadTool.OnDownloadListener() {
            @Override
            public void onDownloading(BaseBeanInfo beanInfo) {
                if (onOpenListener != null) {
                    // Progress is the current length divided by the total length, as a float: 512
                    // of 2048 bytes gives 0.25.
                    onOpenListener.onDownloading(((float) beanInfo.getCurrentLength()) / beanInfo.getTotalLength());
                }
            }

            @Override
            public void onDownloadSuccess(BaseBeanInfo beanInfo) {
                openLocal(beanInfo.getPath());
                if (onOpenListener != null) {
                    onOpenListener.onDownloadSuccess();
                }
            }

            @Override
            public void onDownloadStart(BaseBeanInfo beanInfo) {

            }

            @Override
            public void onDownloadPaused(BaseBeanInfo beanInfo) {

            }

            @Override
            public void onDownloadError(BaseBeanInfo beanInfo) {
                if (onOpenListener != null) {
                    onOpenListener.onDownloadError();
                }
            }

            @Override
            public void onDownloadAll() {

            }
        });
        downloadTool.start();
    }

    public interface OnOpenListener {
        void onDownloading(float percent);

        void onDownloadSuccess();

        void onDownloadError();
    }
}
