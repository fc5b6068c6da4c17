// Stand-in for the Tencent TPNS push SDK (com.tencent.android.tpush), native and not on Maven Central: class XGPushConfig.
package com.tencent.android.tpush;

import android.content.Context;

/**
 * Push settings. They are only kept: this stand-in has no push channel, so no device token is
 * ever issued and getToken answers null.
 */
public class XGPushConfig {

    static boolean debug;
    static boolean otherPush;
    static String miPushAppId;
    static String miPushAppKey;
    static String oppoPushAppId;
    static String oppoPushAppKey;

    private XGPushConfig() {
    }

    public static void enableDebug(Context context, boolean enable) {
        debug = enable;
    }

    public static void enableOtherPush(Context context, boolean enable) {
        otherPush = enable;
    }

    public static String getToken(Context context) {
        return null;
    }

    public static void setMiPushAppId(Context context, String appId) {
        miPushAppId = appId;
    }

    public static void setMiPushAppKey(Context context, String appKey) {
        miPushAppKey = appKey;
    }

    public static void setOppoPushAppId(Context context, String appId) {
        oppoPushAppId = appId;
    }

    public static void setOppoPushAppKey(Context context, String appKey) {
        oppoPushAppKey = appKey;
    }
}
