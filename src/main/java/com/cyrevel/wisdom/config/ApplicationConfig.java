/*
 * Static constants and helpers for the third-party app ids, the key name of the device id, the
 * request-log switch, and the version and package values sent as common request parameters.
 */
package com.cyrevel.wisdom.config;

import android.content.Context;
import android.os.Build;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.zxxy.BuildConfig;

/**
 * 应用配置：第三方平台的 app id、公共请求参数的键名、日志开关和版本信息
 */
public class ApplicationConfig {

    //微信开放平台
    public static final String WXPlatformAppId = "YOUR_WX_APP_ID";
    public static final String WXPlatformSecret = "YOUR_WX_APP_SECRET";
    //QQ 开放平台
    public static final String QQPlatformAppId = "YOUR_QQ_APP_ID";

    //公共参数中设备号的键名
    public static final String DeviceId = "deviceId";

    //是否打印请求日志
    public static final boolean showLog = BuildConfig.DEBUG;

    /**
     * 系统版本（API level），作为公共参数 systemVersion
     */
    public static String getAndroidVersion() {
        // SDK_INT is an int, and concatenating it with the empty string gives its decimal text, so
        // 28 becomes "28".
        return "" + Build.VERSION.SDK_INT;
    }

    /**
     * 版本名称，作为公共参数 clientVersion
     */
    public static String getPackageVersion(Context context) {
        return CommonUtils.getPackageVersion(context);
    }

    /**
     * 包名，作为公共参数 clientPackage
     */
    public static String getPackageName(Context context) {
        return context.getPackageName();
    }
}
