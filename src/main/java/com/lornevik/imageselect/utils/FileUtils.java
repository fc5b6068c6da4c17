/*
 * Builds the output file for a cropped image, creating its folder first when missing.
 */
package com.lornevik.imageselect.utils;

import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

/**
 * 图片保存路径
 */
public class FileUtils {

    /**
     * 裁剪结果文件：cropPath 目录（为空时为系统图片目录）下以时间命名
     */
    public static File getCropSavePath(String cropPath, String postfix) {
        File dir = TextUtils.isEmpty(cropPath)
                ? Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
                : new File(cropPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // For example, postfix "png" gives crop_<current millis>.png; two calls in the same
        // millisecond return the same file.
        return new File(dir, "crop_" + System.currentTimeMillis() + "." + postfix);
    }
}
