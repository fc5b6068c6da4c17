/*
 * Forwards openOfficeFile unchanged to com.cyrevel.utils.OfficeUtils, so both packages open
 * documents the same way.
 */
package com.cyrevel.homework.utils;

import android.content.Context;

/**
 * 用系统应用打开文档，与 com.cyrevel.utils.OfficeUtils 相同
 */
public class OfficeUtils {

    public static void openOfficeFile(Context context, String filePath) {
        com.cyrevel.utils.OfficeUtils.openOfficeFile(context, filePath);
    }
}
