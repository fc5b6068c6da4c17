/*
 * Turns a file into a Uri that another app can open. The authority is static and shared, so
 * setAuthority must run before getProviderUri, and its value holds for every later call.
 */
package com.lornevik.fileselector;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;

import java.io.File;

/**
 * 把文件转成可交给其他应用的Uri：设置了FileProvider权限时用content://，否则用file://
 */
public class ProviderUtils {

    private static String authority;

    public static void setAuthority(String authority) {
        ProviderUtils.authority = authority;
    }

    /**
     * 返回文件的Uri，并给intent加上读写授权
     */
    static Uri getProviderUri(Context context, Intent intent, File file) {
        if (!TextUtils.isEmpty(authority)) {
            try {
                Uri uri = FileProvider.getUriForFile(context, authority, file);
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                return uri;
            } catch (IllegalArgumentException e) {
                // 没有声明该权限的provider，退回文件路径
                e.printStackTrace();
            }
        }
        // Reached when no authority is set or when FileProvider rejects the file.
        return Uri.fromFile(file);
    }
}
