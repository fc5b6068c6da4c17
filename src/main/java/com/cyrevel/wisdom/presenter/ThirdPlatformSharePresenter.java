/*
 * Builds share requests for QQ friends, Qzone and WeChat from the values stored by setShareParams,
 * then hands them to the Tencent SDK or to ShareWXQQTool. shareToThirdPlatform records the chosen
 * target in platformState, which doShareToQQ reads to lay out its Bundle, so setShareParams must
 * run before it. The Tencent instance is created lazily and shared by doShareToQQ and
 * isQQAppInstalled. The owning Activity must forward onActivityResult so qqShareListener hears the
 * outcome, and must call onDestroy to release the instance.
 */
package com.cyrevel.wisdom.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.cyrevel.utils.BitmapUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.FileUtils;
import com.cyrevel.utils.MD5Util;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.config.ApplicationConfig;
import com.cyrevel.wisdom.structure.utils.ShareWXQQTool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;

/**
 * Holds the share parameters and drives the QQ share flow (WeChat goes through ShareWXQQTool); the
 * context passed in must be an Activity, because QQ shares cast it to one.
 */
public class ThirdPlatformSharePresenter {

    /**
     * Last target passed to shareToThirdPlatform; doShareToQQ reads it to choose between the QQ
     * and Qzone Bundle layouts.
     */
    private int platformState = -1;

    private Context context;


    private String title = "";
    private String description = "";
    private String targetUrl = "";
    /**
     * Drawable resource id used for the fallback image when imgPath is empty; -1 until
     * setShareParams runs.
     */
    private int imageDrawable = -1;
    private String imgPath;
    /**
     * Supplies the local cache directory where fallback share images are written and looked up.
     */
    public SDFileManager sdFileManager;

    /**
     * Created on the first QQ share or isQQAppInstalled check and reused afterwards; onDestroy
     * releases it.
     */
    private Tencent mTencent;

    public ThirdPlatformSharePresenter(Context context) {
        this.context = context;
        initViews();
    }

    private void initViews() {
        sdFileManager = WisDomApplication.getInstance().getSDFileManager();
    }

    public void setShareParams(String title, String description, String targetUrl, int imageDrawable) {
        setShareParams(title, description, targetUrl, imageDrawable, null);
    }

    public void setShareParams(String title, String description, String targetUrl, int imageDrawable, String imgPath) {
        this.title = title;
        this.description = description;
        this.targetUrl = targetUrl;
        this.imageDrawable = imageDrawable;
        this.imgPath = imgPath;
    }

    public void shareToThirdPlatform(int state) {

        // Nothing is shared when title, description and targetUrl are all empty; any one of them
        // being set is enough to continue.
        if (TextUtils.isEmpty(title) && TextUtils.isEmpty(description) && TextUtils.isEmpty(targetUrl)) {
            return;
        }

        // Stored before dispatch because doShareToQQ checks platformState, not only its argument,
        // when building the Bundle; a state matching no case is stored but starts no share.
        platformState = state;
        //state 0：QQ好友 1：QQ空间 2：微信好友 3：微信朋友圈
        switch (state) {
            case ShareWXQQTool.TYPE_QQ://分享到QQ好友
                doShareToQQ(ShareWXQQTool.TYPE_QQ);
                break;
            case ShareWXQQTool.TYPE_QQ_ZONE://分享到QQ空间
                doShareToQQ(ShareWXQQTool.TYPE_QQ_ZONE);
                break;
            case ShareWXQQTool.TYPE_WX://分享到微信好友
                doShareToWeiXin(ShareWXQQTool.TYPE_WX);
                break;
            case ShareWXQQTool.TYPE_WX_CIRCLE://分享到微信朋友圈
                doShareToWeiXin(ShareWXQQTool.TYPE_WX_CIRCLE);
                break;
        }
    }

    /**
     * Receives QQ and Qzone results, both from the share calls and through onActivityResult, and
     * shows each outcome as a toast.
     */
    IUiListener qqShareListener = new IUiListener() {
        @Override
        public void onCancel() {
            CommonUtils.showShortToast(context, "分享取消");
        }

        @Override
        public void onComplete(Object response) {
            CommonUtils.showShortToast(context, "分享完成");
        }

        @Override
        public void onError(UiError e) {
            CommonUtils.showShortToast(context, "分享错误" + e.errorMessage);
        }
    };


    private void doShareToQQ(int type) {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(ApplicationConfig.QQPlatformAppId, context.getApplicationContext());
        }

        // The check runs before any Bundle is built, so without the QQ client no image is written
        // to the cache.
        if (!mTencent.isQQInstalled(context)) {
            CommonUtils.showShortToast(context, "您还未安装QQ客户端");
            return;
        }
        Bundle params = new Bundle();

        //分享类型
        if (platformState == ShareWXQQTool.TYPE_QQ) {
            params.putInt("req_type", 1);
            params.putString("title", title);//必填
            params.putString("summary", description);//选填
            // For QQ friends the link is sent only when no explicit image path was given;
            // otherwise the share carries just title, summary and image.
            if (TextUtils.isEmpty(imgPath)) {
                if (!TextUtils.isEmpty(targetUrl)) {
                    params.putString("targetUrl", targetUrl);
                } else {
                    params.putString("targetUrl", "http://www.share-site.example/index.html");
                }
            }

            String localImgPath = null;
            if (TextUtils.isEmpty(imgPath)) {
                // The cache file name is the MD5 of "shareImg+" plus the resource id, so each
                // drawable maps to one stable file that is decoded and saved only the first time;
                // resource id 42 always gives the MD5 of "shareImg+42" plus ".png" in the cache
                // directory.
                localImgPath = sdFileManager.getLoaclCachePath() + File.separator + MD5Util.getMD5Code("shareImg+" + imageDrawable) + ".png";
            } else {
                localImgPath = imgPath;
            }
            if (!FileUtils.fileExists(localImgPath)) {
                BitmapUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(),
                                imageDrawable), sdFileManager.getLoaclCachePath(),
                        MD5Util.getMD5Code("shareImg+" + imageDrawable) + ".png"
                );
            }
            params.putString("imageUrl", localImgPath);//选填
        } else if (platformState == ShareWXQQTool.TYPE_QQ_ZONE) {
            params.putInt("req_type", 1);
            params.putString("title", title);//必填
            params.putString("summary", description);//选填

            // Unlike the QQ branch, Qzone keeps a non-empty targetUrl even when imgPath is set;
            // the default link is used only when both targetUrl and imgPath are empty.
            if (!TextUtils.isEmpty(targetUrl)) {
                params.putString("targetUrl", targetUrl);
            } else {
                if (TextUtils.isEmpty(imgPath)) {
                    params.putString("targetUrl", "http://www.share-site.example/index.html");
                }
            }


            String localImgPath = null;
            if (TextUtils.isEmpty(imgPath)) {
                localImgPath = sdFileManager.getLoaclCachePath() + File.separator + MD5Util.getMD5Code("shareImg+" + imageDrawable) + ".png";
            } else {
                localImgPath = imgPath;
            }
            if (!FileUtils.fileExists(localImgPath)) {
                BitmapUtils.saveBitmap(BitmapFactory.decodeResource(context.getResources(),
                                imageDrawable), sdFileManager.getLoaclCachePath(),
                        MD5Util.getMD5Code("shareImg+" + imageDrawable) + ".png"
                );
            }

            // Qzone takes the image as a list of paths under the same key, while the QQ branch
            // puts a single string.
            ArrayList<String> imgPathList = new ArrayList<>();
            imgPathList.add(localImgPath);
            params.putStringArrayList("imageUrl", imgPathList);
        }


        if (mTencent != null) {
            if (type == ShareWXQQTool.TYPE_QQ) {
                // The cast requires the context given to the constructor to be an Activity; any
                // other Context throws ClassCastException here.
                mTencent.shareToQQ((Activity) context, params, qqShareListener);
            } else if (type == ShareWXQQTool.TYPE_QQ_ZONE) {
                mTencent.shareToQzone((Activity) context, params, qqShareListener);
            }
        }

    }


    private void doShareToWeiXin(final int type) {
        // WeChat gets plain text only, with title, description and link joined by newlines; the
        // image fields play no part on this path.
        new ShareWXQQTool().setText(title + "\n" + description + "\n" + targetUrl)
                .setOnShareListener((where, message) -> CommonUtils.showShortToast(context, message)).share(context, type);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwarding lets the SDK deliver the result to qqShareListener; the extra
        // handleResultData call below runs only for the listed request and result codes.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqShareListener);

        //当分享到空间 或者QQ时候调用此方法
        if (requestCode == 10100) {
            if (resultCode == 10103 ||
                    resultCode == 10104 || resultCode == 11103) {
                Tencent.handleResultData(data, qqShareListener);
            }
        }
    }

    /**
     * Encodes as lossless PNG first; while the byte array is longer than maxKB it re-encodes as
     * JPEG at quality 100, 90 and so on down to 20, so at most nine JPEG passes run and the result
     * can still exceed the limit.
     */
    public static byte[] bitmap2Bytes(final Bitmap bm, int maxKB) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //质量压缩方法，这里100表示不压缩，把压缩后的数据存放到baos中
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        int options = 100;
        //循环判断如果压缩后图片是否大于maxKB,大于继续压缩
        while (baos.toByteArray().length > maxKB && options != 10) {
            baos.reset();//重置baos即让下一次写入的时候覆盖之前的内容
            bm.compress(Bitmap.CompressFormat.JPEG, options, baos);//将压缩后的图片保存到baos中
            options -= 10;//图片质量每次减少10
        }
        return baos.toByteArray();
    }

    private String buildTransaction(final String type) {
        // Returns the type followed by the current time in milliseconds, or only the time when
        // type is null; "img" gives "img" plus the millis.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    public void onDestroy() {
        if (mTencent != null) {
            // 释放资源
            mTencent.releaseResource();
        }
    }

    /**
     * Builds a WeChat API object from the configured app id on each call and asks it whether the
     * WeChat client is present.
     */
    public boolean isWeChatAppInstalled(Context context) {
        String appId = ApplicationConfig.WXPlatformAppId;
        return WXAPIFactory.createWXAPI(context, appId, false).isWXAppInstalled();
    }

    /**
     * Shares the lazily created Tencent instance with doShareToQQ, so a later share reuses the
     * instance created here.
     */
    public boolean isQQAppInstalled() {
        if (mTencent == null) {
            mTencent = Tencent.createInstance(ApplicationConfig.QQPlatformAppId, context.getApplicationContext());
        }
        if (!mTencent.isQQInstalled(context)) {
            return false;
        }
        return true;
    }
}
