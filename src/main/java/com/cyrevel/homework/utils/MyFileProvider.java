/*
 * Gives the FileProvider authority as the running package name plus ".provider", used by the file
 * picker when it opens selected files.
 */
package com.cyrevel.homework.utils;

import android.support.v4.content.FileProvider;

import com.cyrevel.wisdom.application.WisDomApplication;

/**
 * @description :  文件选择提供器
 */
public class MyFileProvider extends FileProvider {

    public static String getAuthority() {
        return WisDomApplication.getInstance().getPackageName() + ".provider";
    }
}
