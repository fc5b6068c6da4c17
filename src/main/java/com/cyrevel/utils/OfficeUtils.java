/*
 * Opens a local document with an installed app through the file selector library's openFile. A
 * short toast is shown when the file is missing or no app can handle it.
 */
package com.cyrevel.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * 用系统中已安装的应用打开office/pdf等文档
 */
public class OfficeUtils {

    public static void openOfficeFile(Context context, String filePath) {
        // A null context or an empty path returns quietly, without a toast.
        if (context == null || TextUtils.isEmpty(filePath)) {
            return;
        }
        try {
            com.lornevik.fileselector.FileUtils.openFile(context, new File(filePath));
        } catch (FileNotFoundException e) {
            Toast.makeText(context, "文件不存在!", Toast.LENGTH_SHORT).show();
        } catch (android.content.ActivityNotFoundException e) {
            Toast.makeText(context, "没有可以打开该文件的应用!", Toast.LENGTH_SHORT).show();
        }
    }
}
