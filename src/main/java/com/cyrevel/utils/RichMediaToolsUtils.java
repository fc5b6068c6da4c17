/*
 * Gives an Activity or Fragment one place to capture or pick photos, videos, audio and office
 * documents, and to receive the chosen file paths. Each public entry method first checks or
 * requests permissions. It then launches a camera, recorder, image selector or file selector with
 * a request code. When the instance was built from a Fragment, most launches go through that
 * Fragment, so their results arrive there. The host must forward its onActivityResult to this
 * class's onActivityResult. That method maps request codes back to a type string ("image",
 * "video", "audio", "document") and hands the path list to the single registered OnGetResListener.
 * Photos marked for cropping make a second round trip through the crop screen before they are
 * reported.
 */
package com.cyrevel.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import com.lornevik.fileselector.FileSelectOptions;
import com.lornevik.fileselector.FileSelector;
import com.lornevik.imageselect.ImageSelector;
import com.lornevik.imageselect.options.CompressOptions;
import com.lornevik.imageselect.options.CropImgOptions;
import com.lornevik.imageselect.options.SelectImgOptions;
import com.lornevik.imageselect.options.TakePhotoOptions;
import com.lornevik.utils.PermissionUtils;
import com.lornevik.utils.ProviderUtils;
import com.lornevik.utils.ToastUtils;
import com.lornevik.videorecord.VideoRecordActivity;
import com.cyrevel.homework.utils.RecordDialog;
import com.cyrevel.wisdom.structure.dialog.BottomSelectDialog;
import com.cyrevel.wisdom.zxxy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import me.drakeet.materialdialog.MaterialDialog;

public class RichMediaToolsUtils {
    private final int TAKE_PHOTO = 11;//拍照
    private final int GET_PHOTO = 12;//选择照片
    /**
     * Request codes for activities that this class starts itself. Image capture, picking and
     * cropping use the codes defined by the image selector option classes instead, and
     * onActivityResult matches those separately.
     */
    private final int RECORD_VIDEO = 21;
    private final int GET_VIDEO = 22;
    private final int RECORD_AUDIO = 31;
    private final int GET_AUDIO = 32;
    private final int GET_DOC = 4;
    /**
     * Only one listener is kept, and a later set replaces the earlier one. With none set, results
     * are dropped without notice.
     */
    private OnGetResListener mOnGetResListener;
    private Activity activity;
    /**
     * Null when the instance is built from an Activity. When set, launches go through it so their
     * results return to the Fragment rather than the Activity.
     */
    private Fragment fragment;
    /**
     * Kept so that a GET_AUDIO result can close the record dialog if it is still showing.
     */
    private RecordDialog recordDialog;

    public RichMediaToolsUtils(Activity activity) {
        this.activity = activity;
    }

    public RichMediaToolsUtils(Fragment fragment) {
        this.fragment = fragment;
        // The Fragment's Activity is read only once, here. The Fragment must already be attached
        // when this runs, or activity is null for every later permission check and dialog.
        this.activity = fragment.getActivity();
    }

    public void setOnGetResListener(OnGetResListener onGetResListener) {
        this.mOnGetResListener = onGetResListener;
    }

    /**
     * Shows a two-item bottom sheet in which the item code, not its label, picks the branch. Any
     * code other than "takePhoto" falls through to picking from the gallery, and limitNumber only
     * applies to that branch.
     */
    public void takeOrGetPhoto(final int limitNumber, final boolean needCrop) {
        ArrayList<BottomSelectDialog.ItemBeanInt> itemBeans = new ArrayList<>();
        itemBeans.add(new BottomSelectDialog.ItemBean("拍摄", "takePhoto"));
        itemBeans.add(new BottomSelectDialog.ItemBean("从相册选择", "selectImage"));
        new BottomSelectDialog(activity, itemBeans, (dialog, itemBean) -> {
            if (itemBean.getCode().equals("takePhoto")) {
                takePhoto(needCrop);
            } else {
                getPhoto(limitNumber, needCrop);
            }
            dialog.dismiss();
        }).show();
    }

    /**
     * Follows the same pattern as takeOrGetPhoto: "recordVideo" starts recording, and any other
     * code picks up to limitNumber existing videos.
     */
    public void recordOrGetVideo(final int limitNumber) {
        ArrayList<BottomSelectDialog.ItemBeanInt> itemBeans = new ArrayList<>();
        itemBeans.add(new BottomSelectDialog.ItemBean("拍摄视频", "recordVideo"));
        itemBeans.add(new BottomSelectDialog.ItemBean("从相册中选择视频", "selectVideo"));
        new BottomSelectDialog(activity, itemBeans, (dialog, itemBean) -> {
            if (itemBean.getCode().equals("recordVideo")) {
                recordVideo();
            } else {
                getVideo(limitNumber);
            }
            dialog.dismiss();
        }).show();
    }

    //拍摄视频
    public void recordVideo() {
        // All four permissions must already be granted. Otherwise they are requested and a toast
        // is shown, but recording is not started afterwards, so the caller has to invoke this
        // again once the user grants them.
        if (PermissionUtils.checkPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && PermissionUtils.checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && PermissionUtils.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && PermissionUtils.checkPermission(activity, Manifest.permission.RECORD_AUDIO) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(activity, VideoRecordActivity.class);
            //视频限制时长
            intent.putExtra("record_video_duration", 300);
            //视频质量
            intent.putExtra("record_video_quality", 1.2f);
            intent.putExtra("record_video_show_min_second", true);
            //设置自定义存储地址
            intent.putExtra("record_video_cache_path", new File(com.lornevik.utils.FileUtils.getCameraPath()
                    , com.lornevik.utils.FileUtils.createFileName(".mp4")));
            // Starting from the Fragment routes the RECORD_VIDEO result to the Fragment's
            // onActivityResult, which must then call this class's onActivityResult.
            if (fragment != null) {
                fragment.startActivityForResult(intent, RECORD_VIDEO);
            } else {
                activity.startActivityForResult(intent, RECORD_VIDEO);
            }
        } else {
            PermissionUtils.requestPermissionList(activity, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.RECORD_AUDIO,}, 1001);
            ToastUtils.show("请开启拍摄/录音/存储权限!");
        }
    }

    //录音
    public void recordAudio(int recordMaxTime) {
        recordOrGetAudio(recordMaxTime, false, 1);
    }

    /**
     * needShowSelect is handed straight to the dialog. limitNum is only used if the user chooses
     * to pick an existing file instead of recording. recordAudio calls this with false and a limit
     * of 1.
     */
    public void recordOrGetAudio(int recordMaxTime, boolean needShowSelect, final int limitNum) {
        recordDialog = new RecordDialog(activity, needShowSelect);
        recordDialog.setLIMIT_TIME(recordMaxTime);
        // Auto dismiss is off, so each listener callback below closes the dialog itself after
        // handling the click.
        recordDialog.setClickAutoDismiss(false);
        recordDialog.setOnRecordListener(new RecordDialog.OnRecordListener() {
            @Override
            public void onRecordAudio(RecordDialog dialog, String path) {
                if (mOnGetResListener != null) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(path);
                    mOnGetResListener.onGetRes("audio", strings);
                }
                dialog.dismiss();
            }

            @Override
            public void onGetRecordFromFileClick(RecordDialog dialog) {
                // The picker's result comes back later through onActivityResult under GET_AUDIO.
                getAudio(limitNum);
                dialog.dismiss();
            }
        });
        recordDialog.show();
    }

    //显示权限提示对话框
    public void showPermissionDialog(Context context, String msg) {
        MaterialDialog mMaterialDialog = new MaterialDialog(context);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage(msg);
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }

    //选择视频
    public void getVideo(int limitNum) {
        // A Fragment-built instance selects through the Fragment so that the result returns there;
        // otherwise the Activity is used.
        if (fragment != null) {
            getVideo(fragment, limitNum);
        } else {
            getVideo(FileSelector.with(activity), limitNum);
        }
    }

    //选择视频
    public void getVideo(Fragment mFragment, int limitNum) {
        getVideo(FileSelector.with(mFragment), limitNum);
    }

    //获取音频
    public void getAudio(int limitNum) {
        if (fragment != null) {
            getAudio(fragment, limitNum);
        } else {
            getAudio(activity, limitNum);
        }
    }

    //获取音频
    public void getAudio(Activity mActivity, int limitNum) {
        getAudio(FileSelector.with(mActivity), limitNum);
    }

    //获取音频
    public void getAudio(Fragment mFragment, int limitNum) {
        getAudio(FileSelector.with(mFragment), limitNum);
    }

    //获取office文档
    public void getDoc(int limitNum) {
        if (fragment != null) {
            getDoc(fragment, limitNum);
        } else {
            getDoc(FileSelector.with(activity), limitNum);
        }
    }

    public void getDoc(Fragment mFragment, int limitNum) {
        getDoc(FileSelector.with(mFragment), limitNum);
    }

    /**
     * 选择视频
     */
    private void getVideo(FileSelector fileSelector, int limitNum) {
        // Selection only starts when PermissionUtils.requestPermission returns true. Otherwise a
        // toast is shown and nothing is launched.
        if (PermissionUtils.requestPermission(activity, 2)) {
            // Adds an icon resource under the "video" key of the map returned by the file
            // selector's FileUtils before the selector opens.
            HashMap<String, Integer> hashMap = com.lornevik.fileselector.FileUtils.getHashMap();
            hashMap.put("video", R.drawable.icon_file_video);
            // Only mp4 files are offered. The type list keeps each extension between commas, as
            // the audio and document variants do.
            fileSelector.option(getFileSelectOptions()
                    .setLimitNum(limitNum)
                    .setSelectType(",mp4,"))
                    .execute(GET_VIDEO);
        } else {
            ToastUtils.show("请开启存储权限!");
        }
    }

    /**
     * Holds the options shared by every file selection; callers then add the limit and the type
     * list. The WisDomCloud folder on external storage is passed as a path to ignore.
     */
    private FileSelectOptions getFileSelectOptions() {
        return new FileSelectOptions()
                .setCanOpenFile(true)//是否能打开文件
                .setCanSelect(true)//是否能选择
                .setPathAuthority(ProviderUtils.authority)//权限
                .setSearchStyle(1)//搜索方式
                .setSortType(4)//排序方式
                .setIgnorePaths(Environment.getExternalStorageDirectory().getAbsolutePath() + "/WisDomCloud");
    }

    /**
     * 获取音频文件资源
     */
    private void getAudio(FileSelector fileSelector, int limitNum) {
        if (PermissionUtils.requestPermission(activity, 2)) {
            HashMap<String, Integer> hashMap = com.lornevik.fileselector.FileUtils.getHashMap();
            hashMap.put("audio", R.drawable.icon_file_audio);
            //资源类型
            String selectType = ",mp3,wav,";
            fileSelector.option(getFileSelectOptions()
                    .setLimitNum(limitNum)
                    .setSelectType(selectType))
                    .execute(GET_AUDIO);
        } else {
            ToastUtils.show("请开启存储权限!");
        }
    }

    /**
     * 获取office文档资源
     */
    private void getDoc(FileSelector fileSelector, int limitNum) {
        if (PermissionUtils.requestPermission(activity, 2)) {
            HashMap<String, Integer> hashMap = com.lornevik.fileselector.FileUtils.getHashMap();
            hashMap.put("pdf", R.drawable.icon_file_doc_pdf);
            hashMap.put("word", R.drawable.icon_file_doc_word);
            hashMap.put("excel", R.drawable.icon_file_doc_excel);
            hashMap.put("txt", R.drawable.icon_file_doc_txt);
            hashMap.put("ppt", R.drawable.icon_file_doc_ppt);
            //资源类型
            String selectType = ",doc,docx,ppt,pptx,xls,xlsx,pdf,";
            fileSelector
                    .option(getFileSelectOptions()
                            .setLimitNum(limitNum)
                            .setSelectType(selectType)).execute(GET_DOC);
        } else {
            ToastUtils.show("请开启存储权限!");
        }
    }

    /**
     * 获取照片
     */
    public void getPhoto(final int limitNumber, final boolean needCrop) {
        if (PermissionUtils.requestPermission(activity, 2)) {
            if (limitNumber > 0) {
                SelectImgOptions selectImgOptions = new SelectImgOptions()
                        .setModelType(1)
                        .setMaxNum(limitNumber)
                        .setTag(needCrop + "");
                selectImgOptions.setContainsGif(false);
                (fragment != null ? ImageSelector.with(fragment) : ImageSelector.with(activity))
                        .options(selectImgOptions)
                        .compress(new CompressOptions()
                                .setRotate(true, 0)
                                .setMaxWidth(2000)
                                .setMaxHeight(2000)
                                .setCompressPath(com.lornevik.utils.FileUtils.getCache(2, 2)))
                        .execute();
            }
        } else {
            ToastUtils.show("请开启存储权限!");
        }
    }

    /**
     * 拍照
     */
    public void takePhoto(final boolean needCrop) {
        if (PermissionUtils.checkPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED
                && PermissionUtils.checkPermission(activity, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && PermissionUtils.checkPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            ImageSelector.with(activity);
            (fragment != null ? ImageSelector.with(fragment) : ImageSelector.with(activity))
                    .options(new TakePhotoOptions().setPathAuthority("com.cyrevel.wisdom.cloud.fileProvider").setTag(needCrop + ""))
                    .compress(new CompressOptions()
                            .setRotate(true, 0)
                            .setMaxWidth(1500)
                            .setMaxHeight(1500)
                            .setCompressPath(com.lornevik.utils.FileUtils.getCache(2, 2)))
                    .execute();
        } else {
            PermissionUtils.requestPermissionList(activity, new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,}, 1001);
            ToastUtils.show("请开启相机/存储权限!");
        }
    }

    /**
     * Only RESULT_OK is handled; canceled or failed results never reach the listener.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    // 拍照/选图返回
                    case SelectImgOptions.REQUEST_CODE:
                    case TakePhotoOptions.REQUEST_CODE:
                    case CropImgOptions.REQUEST_CODE:
                        if (data != null) {
                            // An empty or "false" tag reports the list directly. Any other tag
                            // crops only the first path, so cropping fits single selection. The
                            // crop request sets no tag, so if its returned tag is empty, the
                            // cropped image lands in the first branch and is reported as "image".
                            String needCrop = data.getStringExtra("options_tag");
                            ArrayList<String> result = data.getStringArrayListExtra("data");
                            if (TextUtils.isEmpty(needCrop) || TextUtils.equals("false", needCrop)) {
                                if (mOnGetResListener != null) {
                                    mOnGetResListener.onGetRes("image", result);
                                }
                            } else {
                                cropImg(result.get(0));
                            }
                        }
                        break;
                    case RECORD_VIDEO:
                        if (data != null) {
                            // The recorder returns the file path as the "data" extra. A missing
                            // path, or a file that does not exist, counts as a failed recording
                            // and only shows a toast. Nothing at all happens when no listener is
                            // set.
                            String path = data.getStringExtra("data");
                            if (mOnGetResListener != null) {
                                if (!TextUtils.isEmpty(path) && new File(path).exists()) {
                                    if (mOnGetResListener != null) {
                                        ArrayList<String> strings = new ArrayList<>();
                                        strings.add(path);
                                        mOnGetResListener.onGetRes("video", strings);
                                    }
                                } else {
                                    ToastUtils.show("视频录制失败!");
                                }
                            }
                        }
                        break;
                    case GET_VIDEO:
                        if (data != null) {
                            ArrayList<String> files = data.getStringArrayListExtra("data");
                            if (mOnGetResListener != null) {
                                mOnGetResListener.onGetRes("video", files);
                            }
                        }
                        break;
                    case GET_AUDIO:
                        // The record dialog may have opened this picker, so it is closed here as
                        // well. The list is still reported when no dialog was ever shown.
                        if (recordDialog != null) {
                            recordDialog.dismiss();
                        }
                        if (data != null) {
                            ArrayList<String> files = data.getStringArrayListExtra("data");
                            if (mOnGetResListener != null) {
                                mOnGetResListener.onGetRes("audio", files);
                            }

                        }
                        break;
                    case GET_DOC:
                        if (data != null) {
                            ArrayList<String> files = data.getStringArrayListExtra("data");
                            if (mOnGetResListener != null) {
                                mOnGetResListener.onGetRes("document", files);
                            }
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Opens a square (1:1) crop of the given image. The cropped result returns through
     * onActivityResult under CropImgOptions.REQUEST_CODE.
     */
    private void cropImg(String path) {
        ImageSelector.with(activity);
        (fragment != null ? ImageSelector.with(fragment) : ImageSelector.with(activity))
                .options(new CropImgOptions()
                        .setCropType(1)
                        .setAspectY(1)
                        .setAspectX(1)
                        .setImgPath(path))
                .execute();
    }

    private long getFileSize(String imgPath) {
        File file = new File(imgPath);
        return file.length();
    }

    /**
     * fileType is one of "image", "video", "audio" or "document". filePaths may hold one or many
     * paths. For picker results it is whatever list the Intent extra held, which can be null when
     * the extra is absent.
     */
    public interface OnGetResListener {
        void onGetRes(String fileType, ArrayList<String> filePaths);
    }
}
