/*
 * Reports whether a package is installed by asking PackageManager for its info.
 */
package com.lornevik.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用包
 */
public class PackageUtils {

    /**
     * 是否安装了包名为 packageName 的应用
     */
    public static boolean isApplicationAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
