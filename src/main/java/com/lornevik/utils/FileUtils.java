/*
 * Builds paths under the app's cache directories, split into one subfolder per type, and names
 * files either by timestamp or by a hash of their source URL. getCache resolves and creates the
 * folder that the other path methods build on, and those methods always ask for the external cache
 * first. getTypeName maps the type code to the subfolder name. The class also provides the public
 * camera folder, directory creation and recursive deletion.
 */
package com.lornevik.utils;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.cyrevel.utils.MD5Util;
import com.cyrevel.wisdom.application.WisDomApplication;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 缓存目录与文件名
 * 缓存类型 type：1 音频，2 图片，3 视频，其他为文件；
 * 位置 location：1 应用内部缓存，2 外部缓存（不可用时用内部缓存）
 */
public class FileUtils {

    public static String getCache(int type) {
        return getCache(type, 2);
    }

    public static String getCache(int type, int location) {
        // The context comes from WisDomApplication.getInstance() rather than from a parameter.
        Context context = WisDomApplication.getInstance();
        File root = null;
        if (location == 2) {
            root = context.getExternalCacheDir();
        }
        // Covers both location 1 and an unavailable external cache, because getExternalCacheDir
        // returns null when external storage is missing.
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, getTypeName(type));
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    private static String getTypeName(int type) {
        switch (type) {
            case 1:
                return "audio";
            case 2:
                return "image";
            case 3:
                return "video";
            default:
                return "file";
        }
    }

    /**
     * 以时间命名的文件名，suffix 如 ".jpg"
     */
    public static String createFileName(String suffix) {
        // Uses the pattern yyyyMMdd_HHmmssSSS, so names are unique only down to the millisecond;
        // two calls in the same millisecond return the same name.
        String time = new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.CHINA).format(new Date());
        return time + suffix;
    }

    /**
     * 缓存目录下新文件的路径，format 为不带点的扩展名
     */
    public static String generateCacheFilePath(int type, String format) {
        return new File(getCache(type, 2), createFileName("." + format)).getAbsolutePath();
    }

    /**
     * 以网络地址的md5命名、保留原扩展名的缓存文件路径，同一地址总是同一文件
     */
    public static String getCacheFilePathWithFormat(int type, String url) {
        String format = "";
        if (!TextUtils.isEmpty(url)) {
            String name = url;
            // The query string is cut off first, so a '.' inside the parameters is not taken for
            // the extension.
            int query = name.indexOf('?');
            if (query >= 0) {
                name = name.substring(0, query);
            }
            int slash = name.lastIndexOf('/');
            int dot = name.lastIndexOf('.');
            if (dot > slash) {
                format = name.substring(dot);
            }
        }
        // String.valueOf turns a null url into the text "null" before hashing, and format stays
        // empty in that case.
        return new File(getCache(type, 2), MD5Util.getMD5Code(String.valueOf(url)) + format).getAbsolutePath();
    }

    /**
     * 相机拍摄文件目录
     */
    public static String getCameraPath() {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 目录不存在时创建
     */
    public static boolean createPath(String path) {
        File dir = new File(path);
        // Returns true when the path already exists, even if it is a file rather than a directory.
        return dir.exists() || dir.mkdirs();
    }

    /**
     * 删除文件或整个目录
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return false;
        }
        // Children are deleted first because File.delete fails on a non-empty directory; their
        // results are ignored, and only the final delete decides the return value.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
