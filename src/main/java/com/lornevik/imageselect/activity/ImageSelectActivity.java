/*
 * Runs one system picker (ACTION_GET_CONTENT) or camera request and returns its images through
 * BaseActivity.setResultPaths. onCreate reads the options and starts the system screen;
 * onActivityResult collects the paths, copying picked Uris into a cache folder, and then finishes.
 * The camera's output file is saved in the instance state, so the photo is still found if this
 * activity is recreated while the camera is open.
 */
package com.lornevik.imageselect.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.Toast;

import com.lornevik.fileselector.FileSelectActivity;
import com.lornevik.imageselect.options.CompressOptions;
import com.lornevik.imageselect.options.SelectImgOptions;
import com.lornevik.imageselect.options.TakePhotoOptions;
import com.lornevik.imageselect.utils.ProviderUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 通过系统相册（ACTION_GET_CONTENT）选图或系统相机拍照，结果 "data" 为图片路径列表
 */
public class ImageSelectActivity extends BaseActivity {

    private static final int REQUEST_SYSTEM = 1;
    private static final String STATE_PHOTO = "photo_file";

    private SelectImgOptions selectOptions;
    private TakePhotoOptions photoOptions;
    /**
     * The file the camera writes the photo to. It survives recreation through STATE_PHOTO.
     */
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object options = getIntent().getSerializableExtra("options_bean");
        compressOptions = (CompressOptions) getIntent().getSerializableExtra("options_compress_bean");
        // TakePhotoOptions is checked first, and exactly one of photoOptions and selectOptions
        // ends up set. Missing or other options fall back to a default SelectImgOptions.
        if (options instanceof TakePhotoOptions) {
            photoOptions = (TakePhotoOptions) options;
        } else if (options instanceof SelectImgOptions) {
            selectOptions = (SelectImgOptions) options;
        } else {
            selectOptions = new SelectImgOptions();
        }
        // On recreation the system screen is already running, so only the photo path is restored
        // and no second request is started.
        if (savedInstanceState != null) {
            String photo = savedInstanceState.getString(STATE_PHOTO);
            photoFile = photo == null ? null : new File(photo);
            return;
        }
        Intent intent;
        if (photoOptions != null) {
            File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
            // A new timestamped name in a "camera" folder of the external cache, or of the
            // internal cache when there is no external one.
            photoFile = new File(new File(dir, "camera"), "IMG_" + System.currentTimeMillis() + ".jpg");
            photoFile.getParentFile().mkdirs();
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The camera's output Uri is built with the authority taken from the options.
            ProviderUtils.setAuthority(photoOptions.getPathAuthority());
            intent.putExtra(MediaStore.EXTRA_OUTPUT, ProviderUtils.getProviderUri(this, intent, photoFile));
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            intent.setType("image/*");
            if (!selectOptions.isContainsGif()) {
                intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png", "image/webp", "image/bmp"});
            }
            // Multiple choice is asked for only when more than one image is allowed. A picker may
            // return more than the limit, so onActivityResult enforces it.
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectOptions.getMaxNum() > 1);
        }
        try {
            startActivityForResult(intent, REQUEST_SYSTEM);
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(this, photoOptions != null ? "没有可用的相机" : "没有可以选择图片的应用", Toast.LENGTH_SHORT).show();
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (photoFile != null) {
            outState.putString(STATE_PHOTO, photoFile.getAbsolutePath());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        ArrayList<String> paths = new ArrayList<>();
        if (requestCode == REQUEST_SYSTEM && resultCode == RESULT_OK) {
            if (photoOptions != null) {
                // The camera reports success without data, so the photo is taken from photoFile. A
                // missing or empty file counts as no photo.
                if (photoFile != null && photoFile.exists() && photoFile.length() > 0) {
                    paths.add(photoFile.getAbsolutePath());
                }
            } else if (data != null) {
                File dir = getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir();
                for (Uri uri : FileSelectActivity.getUris(data)) {
                    // Stops once maxNum paths are collected, and always allows at least one even
                    // when maxNum is 0 or negative. Example: with maxNum 3 and five Uris picked,
                    // the first three that copy are kept.
                    if (paths.size() >= Math.max(selectOptions.getMaxNum(), 1)) {
                        break;
                    }
                    // Each picked Uri is copied into a "select" folder of the cache. A Uri that
                    // fails to copy gives null, is skipped, and does not count toward the limit.
                    String path = FileSelectActivity.copyUriToDir(this, uri, new File(dir, "select"));
                    if (path != null) {
                        paths.add(path);
                    }
                }
            }
        }
        // A cancelled request, a different request code or no usable image all end as
        // RESULT_CANCELED.
        if (paths.isEmpty()) {
            setResult(RESULT_CANCELED);
        } else {
            setResultPaths(paths);
        }
        finish();
    }

    @Override
    protected String getTag() {
        // Returns the tag of whichever options object is in use.
        return photoOptions != null ? photoOptions.getTag() : selectOptions.getTag();
    }
}
