/*
 * Starts the image picking, photo taking, cropping or viewing screen for an Activity or a support
 * Fragment. Each options() overload records the options, the target activity and a default request
 * code together, so the last call decides which screen opens; the constructor starts with
 * SelectImgOptions. execute() puts the options, plus the compression options when set, into the
 * intent and starts it through the host, so the result returns there. showImg reuses or creates
 * ShowImgOptions and then executes.
 */
package com.lornevik.imageselect;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lornevik.imageselect.activity.ImageCropActivity;
import com.lornevik.imageselect.activity.ImageSelectActivity;
import com.lornevik.imageselect.activity.ImageShowActivity;
import com.lornevik.imageselect.options.CompressOptions;
import com.lornevik.imageselect.options.CropImgOptions;
import com.lornevik.imageselect.options.SelectImgOptions;
import com.lornevik.imageselect.options.ShowImgOptions;
import com.lornevik.imageselect.options.TakePhotoOptions;

import java.io.Serializable;

/**
 * 选图/拍照/裁剪/看图入口：ImageSelector.with(activity).options(options).compress(compress).execute()。
 * 选图、拍照、裁剪的结果在 onActivityResult 中：请求码 18121/18123/18124（或 execute 指定的），
 * "data" 为图片路径列表，"options_tag" 为选项的标签
 */
public class ImageSelector {

    private Activity activity;
    private Fragment fragment;
    /**
     * Held as Serializable so any of the option types fits one field. The opened screen reads it
     * from the "options_bean" extra.
     */
    private Serializable options;
    private Class<?> target;
    /**
     * The default request code comes from the options class. execute(int) can override it for one
     * launch without changing this field.
     */
    private int requestCode;
    private CompressOptions compressOptions;

    private ImageSelector(Activity activity, Fragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
        options(new SelectImgOptions());
    }

    public static ImageSelector with(Activity activity) {
        return new ImageSelector(activity, null);
    }

    public static ImageSelector with(Fragment fragment) {
        return new ImageSelector(null, fragment);
    }

    public ImageSelector options(SelectImgOptions options) {
        return set(options, ImageSelectActivity.class, SelectImgOptions.REQUEST_CODE);
    }

    public ImageSelector options(TakePhotoOptions options) {
        return set(options, ImageSelectActivity.class, TakePhotoOptions.REQUEST_CODE);
    }

    public ImageSelector options(CropImgOptions options) {
        return set(options, ImageCropActivity.class, CropImgOptions.REQUEST_CODE);
    }

    public ImageSelector options(ShowImgOptions options) {
        return set(options, ImageShowActivity.class, ShowImgOptions.REQUEST_CODE);
    }

    private ImageSelector set(Serializable options, Class<?> target, int requestCode) {
        this.options = options;
        this.target = target;
        this.requestCode = requestCode;
        return this;
    }

    public ImageSelector compress(CompressOptions compressOptions) {
        this.compressOptions = compressOptions;
        return this;
    }

    public void execute() {
        execute(requestCode);
    }

    public void execute(int requestCode) {
        // With a fragment host, an unattached fragment yields null and nothing is started.
        Activity context = activity != null ? activity : fragment.getActivity();
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, target);
        intent.putExtra("options_bean", options);
        // When this is null, no "options_compress_bean" extra is sent, and ImageSelectActivity
        // then returns its paths uncompressed.
        if (compressOptions != null) {
            intent.putExtra("options_compress_bean", compressOptions);
        }
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 从 view 处打开图片查看，定位到 img
     */
    public void showImg(View view, String img) {
        if (options instanceof ShowImgOptions) {
            ShowImgOptions showImgOptions = (ShowImgOptions) options;
            // An image already in the list is shown at its index. Otherwise it is appended and
            // shown last: list [a, b] with img c gives [a, b, c] at position 2.
            int index = showImgOptions.getImgList().indexOf(img);
            if (index < 0) {
                // This edits the held ShowImgOptions itself, so the added image stays for later
                // showImg calls.
                showImgOptions.addImg(img);
                index = showImgOptions.getImgList().size() - 1;
            }
            showImgOptions.setCurrentPos(index);
        } else {
            // Any non-show options are replaced, so a later execute() also opens the viewer rather
            // than the earlier screen.
            options(new ShowImgOptions().addImg(img));
        }
        execute();
    }
}
