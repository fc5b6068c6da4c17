/*
 * Path and file-type helpers for the homework and message code. getCachePath picks a cache
 * directory. getFileName and getUrlContrainFileName cut off the last path segment. The is* checks
 * all go through getType, which takes a lowercase extension from that segment, so a local path and
 * a remote address with a query string are classified the same way.
 */
package com.cyrevel.homework.utils;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.Locale;

/**
 * 作业/消息模块的文件工具：缓存目录、文件名、按扩展名判断文件类型
 */
public class FileUtils {

    /**
     * 外部缓存（不可用时为内部缓存）下名为 dirName 的目录，不存在时创建
     */
    public static String getCachePath(Context context, String dirName) {
        // getExternalCacheDir returns null when shared storage is unavailable, and that is the
        // only case that falls back to the internal cache.
        File root = context.getExternalCacheDir();
        if (root == null) {
            root = context.getCacheDir();
        }
        File dir = new File(root, dirName);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * 路径或地址最后一个“/”之后的部分
     */
    public static String getFileName(String path) {
        if (TextUtils.isEmpty(path)) {
            return "";
        }
        // Only '/' splits, so "a/b/c.mp3" gives "c.mp3", and a string without a slash comes back
        // whole.
        int index = path.lastIndexOf('/');
        return index >= 0 ? path.substring(index + 1) : path;
    }

    public static String getUrlContrainFileName(String url) {
        // Unlike getFileName, a string with no '/' yields "" here, and so does one ending in '/'.
        if (TextUtils.isEmpty(url) || !url.contains("/")) {
            return "";
        }
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public static boolean fileExists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }

    /**
     * 小写的扩展名，没有时为空串
     */
    public static String getType(String path) {
        String name = getFileName(path);
        // Cutting at '?' first keeps a query from being read as the extension: "x.JPG?t=1" gives
        // "jpg", "a.tar.gz" gives "gz", and a name without a dot gives "".
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        int dot = name.lastIndexOf('.');
        // Locale.ROOT keeps the lowercase form independent of the device language.
        return dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
    }

    public static boolean isImage(String path) {
        String type = getType(path);
        return type.equals("jpg") || type.equals("jpeg") || type.equals("png") || type.equals("gif")
                || type.equals("bmp") || type.equals("webp");
    }

    public static boolean isVideo(String path) {
        String type = getType(path);
        return type.equals("mp4") || type.equals("3gp") || type.equals("avi") || type.equals("mov")
                || type.equals("mkv") || type.equals("wmv");
    }

    public static boolean isAudio(String path) {
        String type = getType(path);
        return type.equals("mp3") || type.equals("wav") || type.equals("aac") || type.equals("amr")
                || type.equals("m4a") || type.equals("pcm");
    }

    /**
     * txt and pdf count as office types here, together with doc, xls and ppt and their x variants.
     */
    public static boolean isOffice(String path) {
        String type = getType(path);
        return type.equals("doc") || type.equals("docx") || type.equals("xls") || type.equals("xlsx")
                || type.equals("ppt") || type.equals("pptx") || type.equals("pdf") || type.equals("txt");
    }
}
