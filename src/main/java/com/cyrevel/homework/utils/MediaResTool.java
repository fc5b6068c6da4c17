/*
 * Starts image picking, photo capture, video recording and document or video file picking for an
 * Activity, each with its own request code. The host Activity must pass its onActivityResult here,
 * where results become path lists handed to the registered OnGetMediaResListener together with a
 * type string. Image results tagged "needCrop" are not delivered but start a crop at
 * aspectX:aspectY, which only happens through the overload that receives an Activity. Static
 * helpers open remote video or audio through a caching proxy and show image galleries.
 */
package com.cyrevel.homework.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.lornevik.fileselector.FileSelectOptions;
import com.lornevik.fileselector.FileSelector;
import com.lornevik.imageselect.ImageSelector;
import com.lornevik.imageselect.options.CompressOptions;
import com.lornevik.imageselect.options.CropImgOptions;
import com.lornevik.imageselect.options.SelectImgOptions;
import com.lornevik.imageselect.options.ShowImgOptions;
import com.lornevik.imageselect.options.TakePhotoOptions;
import com.lornevik.utils.FileUtils;
import com.lornevik.utils.PermissionUtils;
import com.lornevik.videoplayer.activity.ExoVideoPlayerActivity;
import com.lornevik.videoplayer.tool.CacheProxy;
import com.lornevik.videorecord.VideoRecordActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.structure.dialog.PlayAudioDialog;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description :  媒体资源选择获取类
 */
public class MediaResTool {
    //获取图片
    public static final int MEDIA_TYPE_IMAGE = 20001;
    //拍照
    public static final int MEDIA_TYPE_PHOTO = 20002;
    //录制视频
    public static final int MEDIA_TYPE_RECORD_VIDEO = 20003;
    //获取视频
    public static final int MEDIA_TYPE_GET_VIDEO = 20004;
    //录制音频
    public static final int MEDIA_TYPE_RECORD_AUDIO = 20005;
    //获取音频
    public static final int MEDIA_TYPE_GET_AUDIO = 20006;
    //获取文档
    public static final int GET_DOC = 20007;
    /**
     * These strings are passed as mediaType to onGetRes and are matched against attachment types
     * in showImage.
     */
    public static final String TYPE_IMAGE = "image";
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_VIDEO = "video";
    public static final String DOCUMENT = "document";
    public static final String FILE = "file";
    /**
     * The crop ratio defaults to 1:1 and is read only when a crop starts in onActivityResult, so
     * set it before the result arrives.
     */
    private int aspectX = 1;
    private int aspectY = 1;
    /**
     * Used by the private getDoc and getVideo for the permission request; the public entry points
     * set it just before calling them.
     */
    private Activity activity;

    /**
     * @Description 裁剪宽高比的宽
     */
    public void setAspectX(int aspectX) {
        this.aspectX = aspectX;
    }

    /**
     * @Description 裁剪宽高比的高
     */
    public void setAspectY(int aspectY) {
        this.aspectY = aspectY;
    }

    /**
     * 回调
     */
    public interface OnGetMediaResListener {
        void onGetRes(String mediaType, ArrayList<String> resList);
    }

    /**
     * When no listener is set, every result is dropped except a crop start.
     */
    private OnGetMediaResListener onGetMediaResListener;

    private MediaResTool() {
    }

    /**
     * The constructor is private, so instances come only from here.
     */
    public static MediaResTool newInstance() {
        return new MediaResTool();
    }

    /**
     * A limit of -1 is forwarded unchanged to the picker.
     */
    public void getMediaRes(Activity activity, int type) {
        getMediaRes(activity, type, -1);
    }

    /**
     * Cropping is off by default.
     */
    public void getMediaRes(Activity activity, int type, int limitNum) {
        getMediaRes(activity, type, limitNum, false);
    }

    public void getDocShow(Activity activity, int limitNum) {
        this.activity = activity;
        getDoc(FileSelector.with(activity), limitNum);
    }

    /**
     * 获取本地视频
     */
    public void getVideoShow(Activity activity, int limitNum) {
        this.activity = activity;
        getVideo(FileSelector.with(activity), limitNum);
    }

    private void getDoc(FileSelector fileSelector, int limitNum) {
        // When the permission call returns false, no picker opens and only a toast shows, so the
        // user has to try again after granting.
        if (PermissionUtils.requestPermission(activity, 2)) {
            fileSelector.option(getFileSelect()
                    .setLimitNum(limitNum)
                    .setSelectType(",doc,docx,ppt,pptx,xls,xlsx,pdf,")) //文件过滤
                    .execute(GET_DOC);
        } else {
            ToastUtils.show("请开启存储权限!");
        }
    }

    private void getVideo(FileSelector fileSelector, int limitNum) {
        if (PermissionUtils.requestPermission(activity, 2)) {
            // 获取视频
            fileSelector.option(getFileSelect()
                    .setLimitNum(limitNum)
                    .setSelectType(",mp4,")) //文件过滤
                    .execute(MEDIA_TYPE_GET_VIDEO);
        } else {
            ToastUtils.show("请开启存储权限!");
        }
    }


    /**
     * Only four types are handled: image picking, local video picking, photo and video recording.
     * Other codes such as MEDIA_TYPE_GET_AUDIO or GET_DOC fall through and do nothing, and
     * needCrop only affects image and photo.
     */
    public void getMediaRes(Activity activity, int type, int limitNum, boolean needCrop) {
        switch (type) {
            case MEDIA_TYPE_IMAGE:
                getImage(activity, limitNum, needCrop);
                break;
            case MEDIA_TYPE_GET_VIDEO:
                getVideoShow(activity, limitNum);
                break;
            case MEDIA_TYPE_PHOTO:
                takePhoto(activity, needCrop);
                break;
            case MEDIA_TYPE_RECORD_VIDEO:
                recordVideo(activity);
                break;
        }
    }

    /**
     * 文件选择,筛选选项
     */
    private FileSelectOptions getFileSelect() {
        // The app's own SD file directory is passed as an ignored path so the picker hides it.
        // getFileAllSelect differs only in hiding the local cache path.
        final String filePath = WisDomApplication.getInstance().getSDFileManager().getFilePath();
        return new FileSelectOptions()
                .setCanOpenFile(true)   //选中后可以打开文件
                .setCanSelect(true)     //可以选择
                .setPathAuthority(MyFileProvider.getAuthority())  //打开时的路径访问权限
                .setSearchStyle(1)
                .setSortType(4)
                .setIgnorePaths(filePath);   //过滤显示的目录或文件
    }

    private FileSelectOptions getFileAllSelect() {
        final String filePath = WisDomApplication.getInstance().getSDFileManager().getLoaclCachePath();
        return new FileSelectOptions()
                .setCanOpenFile(true)   //选中后可以打开文件
                .setCanSelect(true)     //可以选择
                .setPathAuthority(MyFileProvider.getAuthority())  //打开时的路径访问权限
                .setSearchStyle(1)
                .setSortType(4)
                .setIgnorePaths(filePath);   //过滤显示的目录或文件
    }


    /**
     * Shows a four-column grid capped at limitNum. The "needCrop" tag comes back in the result as
     * "options_tag", which is how onActivityResult decides whether to crop. getCompress(false)
     * means no rotation is applied.
     */
    public void getImage(Activity activity, int limitNum, boolean needCrop) {
        SelectImgOptions options = new SelectImgOptions()
                .setGridNum(4)
                .setMaxNum(limitNum)
                .setModelType(1)
                .setTag(needCrop ? "needCrop" : "");

        ImageSelector.with(activity)
                .options(options)
                .compress(getCompress(false))
                .execute(MEDIA_TYPE_IMAGE);
    }

    /**
     * 获取本地视频
     */
    public void getVideo(Activity activity, int limitNum, boolean needCrop) {
        // needCrop is ignored; the call only stores the Activity and opens the mp4-only file
        // picker.
        this.activity = activity;
        FileSelector fileSelector = FileSelector.with(activity);
        getVideo(fileSelector, limitNum);
    }

    /**
     * 拍照
     */
    public void takePhoto(Activity activity, boolean needCrop) {
        final int cameraCheckPermission = PermissionUtils.checkPermission(activity, Manifest.permission.CAMERA);
        final int readStoragePermission = PermissionUtils.checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        final int writeStoragePermission = PermissionUtils.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // If any of the three permissions is missing, all three are requested with code 1001 and a
        // toast shows; no photo is taken on this call.
        if (cameraCheckPermission != PackageManager.PERMISSION_GRANTED ||
                readStoragePermission != PackageManager.PERMISSION_GRANTED ||
                writeStoragePermission != PackageManager.PERMISSION_GRANTED) {
            PermissionUtils.requestPermissionList(activity, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1001);
            com.lornevik.utils.ToastUtils.show("请开启相机/存储权限!");
        } else {
            ImageSelector.with(activity);
            // Photos are compressed to at most 1500x1500 with rotation on, into the same image
            // cache as picked images.
            ImageSelector.with(activity)
                    .options(new TakePhotoOptions()
                            .setPathAuthority("com.cyrevel.wisdom.cloud.fileProvider")
                            .setTag(needCrop ? "needCrop" : ""))
                    .compress(new CompressOptions()
                            .setRotate(true, 0)
                            .setMaxWidth(1500)
                            .setMaxHeight(1500)
                            .setCompressPath(FileUtils.getCache(2, 2)))
                    .execute();
        }
    }


    /**
     * 录制视频
     */
    public void recordVideo(Activity activity) {
        final int cameraCheckPermission = PermissionUtils.checkPermission(activity, Manifest.permission.CAMERA);
        final int readStoragePermission = PermissionUtils.checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE);
        final int writeStoragePermission = PermissionUtils.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        final int recordAudioPermission = PermissionUtils.checkPermission(activity, Manifest.permission.RECORD_AUDIO);
        // All four permissions are needed because recording uses both camera and microphone and
        // writes to storage.
        if (cameraCheckPermission == PackageManager.PERMISSION_GRANTED
                && readStoragePermission == PackageManager.PERMISSION_GRANTED
                && writeStoragePermission == PackageManager.PERMISSION_GRANTED
                && recordAudioPermission == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(activity, VideoRecordActivity.class);
            // 5 * 60 gives a 300-second limit.
            intent.putExtra("record_video_duration", 5 * 60);//录制时长 s
            intent.putExtra("record_video_quality", 1.2f);//视频质量(视频码率)
            intent.putExtra("record_video_show_min_second", true);//分钟:"秒"
            intent.putExtra("record_video_cache_path", FileUtils.getCache(3, 2));
            // The result comes back under MEDIA_TYPE_RECORD_VIDEO with the recorded path as a
            // single string extra "data".
            activity.startActivityForResult(intent, MEDIA_TYPE_RECORD_VIDEO);
        } else {
            PermissionUtils.requestPermissionList(activity, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO}, 1001);
            ToastUtils.show("请开启拍摄/录音/存储权限!");
        }
    }

    /**
     * 转场动画
     *
     * @return data {in2,out2,in1,out1} in1,out1为当前页面进入退出动画,2为跳转页面
     */
    private int[] getTransAnimRes() {
        return new int[]{R.anim.right_in, R.anim.left_out, R.anim.left_in, R.anim.right_out};
    }

    /**
     * Picked images are turned into JPG, capped at 2000x2000 with a size limit of 666, and written
     * to cache type 2. Only openCamera adds rotation.
     */
    private CompressOptions getCompress(boolean openCamera) {
        CompressOptions compressOptions = new CompressOptions()
                .setCompressPath(FileUtils.getCache(2, 2))
                .setFormatToJpg(true)       //图片格式是否转为jpg
                .setMaxHeight(2000)          //最大高
                .setMaxWidth(2000)
                .setMaxSize(666);
        if (openCamera) {
            compressOptions.setRotate(true, 0);
        }
        return compressOptions;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // With no Activity, "needCrop" image results can never start a crop and are dropped
        // without reaching the listener.
        onActivityResult(null, requestCode, resultCode, data);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            // Request codes 18123 and 18124 are treated the same as image-pick and photo results.
            if (requestCode == 18123 || requestCode == 18124
                    || requestCode == MEDIA_TYPE_IMAGE || requestCode == MEDIA_TYPE_PHOTO) {
                if (data != null) {
                    String tag = data.getStringExtra("options_tag");
                    if ("needCrop".equals(tag)) {   //需要裁剪
                        // Only the first returned path is cropped, so a multi-image pick with
                        // needCrop crops one image.
                        ArrayList<String> imgs = (ArrayList<String>) data.getSerializableExtra("data");
                        if (activity != null) {
                            ImageSelector.with(activity)
                                    .options(new CropImgOptions()
                                            .setCropType(1)
                                            .setAspectX(aspectX)
                                            .setAspectY(aspectY)
                                            .setImgPath(imgs.get(0)))
                                    .execute();
                        }
                    } else if (onGetMediaResListener != null) {
                        ArrayList<String> imgs = (ArrayList<String>) data.getSerializableExtra("data");
                        if (onGetMediaResListener != null) {
                            onGetMediaResListener.onGetRes(TYPE_IMAGE, imgs);
                        }
                    }

                }
            } else if (requestCode == MEDIA_TYPE_RECORD_VIDEO) {
                // 拍摄视频
                if (data != null) {
                    // The single recorded path is wrapped in a one-element list so every callback
                    // receives a list.
                    String path = data.getStringExtra("data");
                    if (onGetMediaResListener != null) {
                        ArrayList<String> paths = new ArrayList<>();
                        paths.add(path);
                        onGetMediaResListener.onGetRes(TYPE_VIDEO, paths);
                    }
                }
            } else if (requestCode == MEDIA_TYPE_GET_VIDEO) {
                if (data != null) {
                    ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("data");
                    if (onGetMediaResListener != null) {
                        onGetMediaResListener.onGetRes(TYPE_VIDEO, paths);
                    }
                }
            } else if (requestCode == MEDIA_TYPE_GET_AUDIO) {
                if (data != null) {
                    ArrayList<String> paths = (ArrayList<String>) data.getSerializableExtra("data");
                    if (onGetMediaResListener != null) {
                        onGetMediaResListener.onGetRes(TYPE_AUDIO, paths);
                    }
                }
            } else if (requestCode == GET_DOC) {
                if (data != null) {
                    // Document paths are read as a string list, while the image and video branches
                    // cast a Serializable extra.
                    ArrayList<String> paths = data.getStringArrayListExtra("data");
                    if (onGetMediaResListener != null) {
                        onGetMediaResListener.onGetRes(DOCUMENT, paths);
                    }
                }
            }
        }
    }

    public void setOnGetMediaResListener(OnGetMediaResListener onGetMediaResListener) {
        this.onGetMediaResListener = onGetMediaResListener;
    }


    /**
     * Only paths starting with "http" are rewritten to a local proxy path that caches into
     * FileUtils.getCache(type, 2); null, empty and local paths come back unchanged. Callers pass 3
     * for video and 1 for audio.
     */
    public static String getCacheFile(Activity context, String path, int type) {
        if (!TextUtils.isEmpty(path)&&path.startsWith("http")) {
            CacheProxy.Builder builder = new CacheProxy.Builder();
            builder.cacheAble(true);
            builder.cachePath(FileUtils.getCache(type, 2));
            CacheProxy cacheProxy = builder.build();
            path = cacheProxy.generateVideoPath(context, path);
        }
        return path;
    }

    public static void openVideo(Activity context, String path) {
        Intent intent = new Intent(context, ExoVideoPlayerActivity.class);
        intent.putExtra("video_path", getCacheFile(context, path, 3));
        context.startActivity(intent);
    }

    /**
     * Keeps only image-type entries and opens at imgPath's index among them. For example, entries
     * [a.mp4 video, b.jpg image, c.jpg image] with imgPath c.jpg give list [b.jpg, c.jpg] and
     * position 1; a missing or empty imgPath gives position 0.
     */
    public static void showImage(FragmentActivity context, ArrayList<MediaResBean> attachList, String imgPath) {
        ArrayList<String> imageList = new ArrayList<>();
        if (attachList != null) {
            for (int i = 0; i < attachList.size(); i++) {
                MediaResBean mediaResBean = attachList.get(i);
                if (TextUtils.equals(mediaResBean.getType(), MediaResTool.TYPE_IMAGE)) {
                    imageList.add(mediaResBean.getPath());
                }
            }
        }
        int currentPos = 0;
        if (!TextUtils.isEmpty(imgPath)) {
            currentPos = imageList.indexOf(imgPath);
            if (currentPos == -1) {
                currentPos = 0;
            }
        }
        showImage(context, imageList, currentPos, true);

    }

    /**
     * Same selection as the MediaResBean version, but the type comes from getFileType.
     */
    public static void showImage(FragmentActivity context, List<AttachBean> attachList, String imgPath) {
        ArrayList<String> imageList = new ArrayList<>();
        if (attachList != null) {
            for (int i = 0; i < attachList.size(); i++) {
                AttachBean attachBean = attachList.get(i);
                if (TextUtils.equals(attachBean.getFileType(), MediaResTool.TYPE_IMAGE)) {
                    imageList.add(attachBean.getPath());
                }
            }
        }
        int currentPos = 0;
        if (!TextUtils.isEmpty(imgPath)) {
            currentPos = imageList.indexOf(imgPath);
            if (currentPos == -1) {
                currentPos = 0;
            }
        }
        showImage(context, imageList, currentPos, true);

    }

    public static void showImage(FragmentActivity context, ArrayList<String> imgs, int currentPos, boolean canSave) {
        ShowImgOptions showImgOptions = new ShowImgOptions()
                .setClickToDismiss(true)
                .setHasTranslateAnim(false)
                .addImgList(imgs)
                .setCurrentPos(currentPos);
        // Saving needs the target folder, so /sdcard/Pictures is created before it is set as the
        // save path.
        if (canSave) {
            FileUtils.createPath("/sdcard/Pictures");
            showImgOptions.setSaveParentPath("/sdcard/Pictures");
        }
        showImgOptions.setCanSaveImg(canSave);
        ImageSelector.with(context).options(showImgOptions).execute();
    }


    /**
     * The dialog gets the proxy path for remote audio, cached under type 1.
     */
    public static void playAudio(Activity context, String path) {
        PlayAudioDialog playAudioDialog = new PlayAudioDialog(context, getCacheFile(context, path, 1));
        playAudioDialog.show();
    }


}
