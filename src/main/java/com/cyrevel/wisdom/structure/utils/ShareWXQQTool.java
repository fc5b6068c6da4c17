/*
 * Shares text or a set of images to another app through an Android send intent, optionally aimed
 * at a fixed activity in one of three packages. Callers fill the images or text through chained
 * setters, then call shareNet to turn each image entry into a local file first, or call share
 * directly. shareNet starts one ImgLoadTool per entry; each result overwrites its slot in
 * imgListCopy and bumps transNum, and the last one triggers share(Context, int). That method
 * checks that the target package is installed, picks a ComponentName and passes it to
 * share(Context, ComponentName), which builds the intent. Errors such as a missing app or no
 * content go to OnShareListener as Chinese messages.
 */
package com.cyrevel.wisdom.structure.utils;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornevik.utils.FileUtils;
import com.lornevik.utils.ImageUtils;
import com.cyrevel.utils.MD5Util;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

public class ShareWXQQTool {
    private static final String TAG = "shareTool";
    /**
     * These package names serve both for the install check and as the package half of the
     * ComponentName chosen in share(Context, int).
     */
    public static final String WX = "com.tencent.mm";
    public static final String QQ = "com.tencent.mobileqq";
    public static final String QQ_ZONE = "com.qzone";

    /**
     * TYPE_ALL matches no case in share(Context, int), so componentName stays null and the intent
     * carries no explicit component.
     */
    public static final int TYPE_ALL = -1;
    public static final int TYPE_QQ = 0;
    public static final int TYPE_QQ_ZONE = 1;
    public static final int TYPE_WX = 2;
    public static final int TYPE_WX_CIRCLE = 3;

    private List<String> imgList;
    /**
     * Runs parallel to imgList with the same length and starts as a copy of its strings; shareNet
     * replaces slots with local file paths, and the intent is built from this array, not from
     * imgList.
     */
    private String[] imgListCopy;
    private String text;
    private OnShareListener onShareListener;
    /**
     * Reset to zero at the start of each shareNet and counts finished image loads, whether each
     * succeeded or failed.
     */
    private int transNum;
    /**
     * Stays TYPE_ALL until share(Context, int) passes its install checks; it is the type reported
     * when no image URI can be built.
     */
    private int type = TYPE_ALL;

    public ShareWXQQTool setImgList(List<String> imgList) {
        this.imgList = imgList;
        if (imgList != null) {
            // Filled into a separate array so writing resolved paths later leaves the caller's
            // list unchanged.
            imgListCopy = new String[imgList.size()];
            for (int i = 0; i < imgList.size(); i++) {
                imgListCopy[i] = imgList.get(i);
            }
        }
        return this;
    }

    public ShareWXQQTool setImg(String img) {
        List<String> list = new ArrayList<>();
        list.add(img);
        // A null img still gives a one-element list; ImgLoadTool treats that empty entry as a null
        // file.
        return setImgList(list);
    }

    public ShareWXQQTool setText(String text) {
        this.text = text;
        return this;
    }

    /**
     * The context is cast to Activity for the loaders, so it must be an Activity.
     */
    public void shareNet(final Context context, final int type) {
        transNum = 0;
        if (imgList == null || imgList.size() == 0) {
            if (onShareListener != null) {
                onShareListener.onShareError(type, "请添加图片");
            }
            return;
        }
        for (int i = 0; i < imgList.size(); i++) {
            // Each loader carries its index, so results land in the right slot whatever order they
            // finish in.
            new ImgLoadTool((Activity) context, imgList.get(i), i).setOnGetImgFileListener(new ImgLoadTool.OnGetImgFileListener() {
                @Override
                public void onGetFile(int pos, File file) {
                    // When loading fails, the slot keeps the original string, which share then
                    // tries as a file path.
                    if (file != null) {
                        imgListCopy[pos] = file.getAbsolutePath();
                    }
                    transNum++;
                    // share runs once, on the last callback: with three images it runs when the
                    // third result brings transNum to 3.
                    if (transNum == imgList.size()) {
                        share(context, type);
                    }
                }
            }).start();
        }
    }

    public void share(Context context, int type) {
        // Either images or non-empty text is enough to go on; with neither, only the error is
        // reported.
        if ((imgList != null && imgList.size() != 0) || !TextUtils.isEmpty(text)) {
            ComponentName componentName = null;
            // Every case checks its package first; a missing app reports an error and returns
            // before any intent is built.
            switch (type) {
                case TYPE_QQ:
                    if (isApplicationAvailable2(context, QQ)) {
                        componentName = new ComponentName(QQ, "com.tencent.mobileqq.activity.JumpActivity");
                    } else {
                        if (onShareListener != null) {
                            onShareListener.onShareError(type, "未安装QQ");
                        }
                        return;
                    }
                    break;
                case TYPE_QQ_ZONE:
                    if (isApplicationAvailable2(context, QQ_ZONE)) {
                        componentName = new ComponentName(QQ_ZONE, "com.qzonex.module.operation.ui.QZonePublishMoodActivity");
                    } else {
                        if (onShareListener != null) {
                            onShareListener.onShareError(type, "未安装QQ空间");
                        }
                        return;
                    }
                    break;
                case TYPE_WX:
                    if (isApplicationAvailable2(context, WX)) {
                        componentName = new ComponentName(WX, "com.tencent.mm.ui.tools.ShareImgUI");
                    } else {
                        if (onShareListener != null) {
                            onShareListener.onShareError(type, "未安装微信");
                        }
                        return;
                    }
                    break;
                case TYPE_WX_CIRCLE:
                    if (isApplicationAvailable2(context, WX)) {
                        componentName = new ComponentName(WX, "com.tencent.mm.ui.tools.ShareToTimeLineUI");
                    } else {
                        if (onShareListener != null) {
                            onShareListener.onShareError(type, "未安装微信");
                        }
                        return;
                    }
                    break;
            }
            // Recorded only after the checks pass, for error reports from the image branch.
            this.type = type;
            share(context, componentName);
        } else {
            if (onShareListener != null) {
                onShareListener.onShareError(type, "请添加分享内容");
            }
        }
    }

    public void share(Context context, ComponentName componentName) {
        Intent intent = new Intent();
        if (componentName != null) {
            intent.setComponent(componentName);
        }
        // NEW_TASK lets startActivity run from a context that is not an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Non-empty text takes priority: the intent sends text only and any images are ignored.
        if (!TextUtils.isEmpty(text)) {
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, "分享");
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.setAction(Intent.ACTION_SEND);
            intent.putExtra("Kdescription", TextUtils.isEmpty(text) ? "" : text);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(Intent.createChooser(intent, "Share"));
        } else {
            intent.setType("image/*");
            ArrayList<Uri> uriList = new ArrayList<>();
            for (String s : imgListCopy) {
                // A missing or unregistered image is skipped after its stack trace is printed; the
                // error is reported only when no image is left.
                try {
                    Uri uri = getUri(context, new File(s));
                    uriList.add(uri);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
            if (uriList.size() != 0) {
                // One URI goes out as ACTION_SEND with a single stream; more use
                // ACTION_SEND_MULTIPLE: three images with one missing give two URIs and
                // SEND_MULTIPLE.
                if (uriList.size() == 1) {
                    intent.setAction(Intent.ACTION_SEND);
                    intent.putExtra(Intent.EXTRA_STREAM, uriList.get(0));
                } else {
                    intent.setAction(Intent.ACTION_SEND_MULTIPLE);
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList);
                }
                context.startActivity(intent);
            } else {
                if (onShareListener != null) {
                    onShareListener.onShareError(type, "图片不存在");
                }
            }
        }
    }

    private Uri getUri(Context context, File file) throws FileNotFoundException {
        if (file.exists()) {
            // Below API 24 a file URI is returned; from 24 on, the image is inserted into
            // MediaStore and its content URI is returned, so each call adds a new entry there.
            if (Build.VERSION.SDK_INT < 24) {//android 7.0前获得Uri方式
                return Uri.fromFile(file);
            } else {//android 7.0方式
                String photoUrl = MediaStore.Images.Media.insertImage(
                        context.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                // insertImage returns null when the insert fails, which is treated like a missing
                // file.
                if (photoUrl == null) {
                    throw new FileNotFoundException();
                }
                return Uri.parse(photoUrl);
            }
        } else {
            throw new FileNotFoundException();
        }
    }

    public static boolean isApplicationAvailable2(Context context, String appPackageName) {
        // Null arguments mean false; otherwise one package lookup decides, and
        // NameNotFoundException means not installed.
        if (context == null || appPackageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(appPackageName, PackageManager.GET_GIDS);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void logCanShareApp(Context context, String type) {
        List<ResolveInfo> resolveInfoList = getCanShareApp(context, type);
        for (int i = 0; i < resolveInfoList.size(); i++) {
            ResolveInfo resolveInfo = resolveInfoList.get(i);
            // Logs label, package and activity class for each match, which gives the values needed
            // for a ComponentName.
            Log.i(TAG, "logCanShareApp: " + resolveInfo.loadLabel(context.getPackageManager()) + "\t" + resolveInfo.activityInfo.packageName + "\t" + resolveInfo.activityInfo.name);
        }
    }

    public static List<ResolveInfo> getCanShareApp(Context context, String type) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.addCategory(Intent.CATEGORY_DEFAULT);
        shareIntent.setType(type);
        PackageManager pm = context.getPackageManager();
        // Lists activities that accept ACTION_SEND for the given MIME type in the default
        // category.
        return pm.queryIntentActivities(shareIntent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    public static boolean isApplicationAvailable(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        // Scans the whole installed list by name, so packageName must not be null.
        List<PackageInfo> packageInfo = packageManager.getInstalledPackages(0);
        if (packageInfo != null) {
            for (int i = 0; i < packageInfo.size(); i++) {
                if (packageName.equals(packageInfo.get(i).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static ComponentName generateComponentName(String packageName, String activityName) {
        return new ComponentName(packageName, activityName);
    }

    public ShareWXQQTool setOnShareListener(OnShareListener onShareListener) {
        this.onShareListener = onShareListener;
        return this;
    }

    /**
     * Resolves one image entry to a File and reports it with its position through
     * OnGetImgFileListener.
     */
    static class ImgLoadTool {

        private Activity activity;
        private String url;
        private OnGetImgFileListener onGetImgFileListener;
        private int pos;

        public ImgLoadTool(Activity activity, String url, int pos) {
            this.activity = activity;
            this.url = url;
            this.pos = pos;
        }

        public void start() {
            // Three outcomes: an http or https URL is downloaded, any other non-empty string
            // becomes a File without an existence check, and an empty entry gives null.
            if (!TextUtils.isEmpty(url)) {
                if (url.startsWith("http")) {
                    Glide.with(activity).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                            // The file name comes from the MD5 of the URL, so the same URL maps to
                            // the same cache file and an existing one is reused without being
                            // written again.
                            File targetFile = new File(FileUtils.getCache(2, 2), MD5Util.getMD5Code(url) + ".jpg");
                            if (!targetFile.exists()) {
                                ImageUtils.saveBitmap(targetFile.getAbsolutePath(), resource, true);
                            }
                            // If Glide fails, onLoadFailed reports a null file instead, so the
                            // counter still reaches the list size.
                            onGetImgFileListener.onGetFile(pos, targetFile);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            onGetImgFileListener.onGetFile(pos, null);
                        }
                    });
                } else {
                    onGetImgFileListener.onGetFile(pos, new File(url));
                }
            } else {
                onGetImgFileListener.onGetFile(pos, null);
            }
        }

        /**
         * Must be set before start, because every branch of start calls the listener.
         */
        public ImgLoadTool setOnGetImgFileListener(OnGetImgFileListener onGetImgFileListener) {
            this.onGetImgFileListener = onGetImgFileListener;
            return this;
        }

        public interface OnGetImgFileListener {

            void onGetFile(int pos, File imgFile);
        }
    }

    /**
     * Receives the share type that was asked for and a Chinese message describing the failure.
     */
    public interface OnShareListener {
        void onShareError(int type, String message);
    }
}
