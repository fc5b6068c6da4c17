/*
 * Routes a shared circle item to the opener for its kind, chosen by the bean's model type. It
 * shows a toast when the bean is null or when the type is none of the three handled values.
 */
package com.cyrevel.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.lornevik.utils.ToastUtils;

/**
 * 打开圈子里分享的内容：资源、作业、链接
 */
public class SourceOpenUtils {

    /**
     * 按modelType分发：product 资源，hmwk 作业，other 链接等
     */
    public static void openSourceActivity(Activity activity, ISourceBean sourceBean) {
        if (sourceBean == null) {
            ToastUtils.show("获取数据失败!");
            return;
        }
        // TextUtils.equals accepts null, so a null model type falls through every branch to the
        // unknown-type toast.
        String modelType = sourceBean.getModelType();
        if (TextUtils.equals(modelType, "product")) {
            ProductOpenUtils.openActivity(activity, sourceBean);
        } else if (TextUtils.equals(modelType, "hmwk")) {
            HomeWorkOpenUtils.openActivity(activity, sourceBean);
        } else if (TextUtils.equals(modelType, "other")) {
            OtherOpenUtils.openActivity(activity, sourceBean);
        } else {
            ToastUtils.show("未知类型的数据,暂不能打开!");
        }
    }

    /**
     * 可被打开的分享内容
     */
    public interface ISourceBean {
        String getModelType();

        int getObjectId();

        String getObjectType();

        String getObjectName();

        String getObjectUrl();

        String getOtherId();
    }
}
