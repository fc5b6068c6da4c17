/*
 * Opens a source item picked from a list: null input or a cleared canJump flag only produce a
 * toast, and items whose object type is "link" open in WebViewActivity with the object name and
 * URL.
 */
package com.cyrevel.utils;

import android.app.Activity;

import com.lornevik.utils.ToastUtils;
import com.cyrevel.wisdom.zxxy.WebViewActivity;

public class OtherOpenUtils {
    private static boolean canJump = true;

    public static void openActivity(Activity context, SourceOpenUtils.ISourceBean resourceBean) {
        if (resourceBean == null) {
            ToastUtils.show("获取数据失败!");
            return;
        }

        if (!canJump) {
            ToastUtils.show("点击太快了,请稍后再试!");
            return;
        }

        String objectType = resourceBean.getObjectType();
        switch (objectType) {
            case "link":
                WebViewActivity.openActivity(context, resourceBean.getObjectName(), resourceBean.getObjectUrl());
                break;
            default:
                // Every other object type is reported by toast and nothing is launched.
                ToastUtils.show("未知类型的数据,暂不能打开!");
        }
        canJump = true;
    }
}
