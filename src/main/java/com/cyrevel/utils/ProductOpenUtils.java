/*
 * Opens a product item by first fetching its full details: openActivity sends the item's id and
 * type to queryProductDetail, and on success jumpActivity starts the activity that
 * getSourceActivityClass picks for the type, passing the fetched bean and the item's other id. The
 * canJump flag lets only one request run at a time.
 */
package com.cyrevel.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.course.activity.ReadingDetailActivity;
import com.cyrevel.wisdom.course.activity.ResourceIntroduceActivity;
import com.cyrevel.wisdom.course.activity.StraightANoteDetailActivity;
import com.cyrevel.wisdom.course.activity.TeacherCourseMircoVideoActivity;
import com.cyrevel.wisdom.course.activity.TeacherCourseSoundBookActivity;

public class ProductOpenUtils {
    /**
     * Shared by all calls; false from the moment a request is enqueued until either callback runs.
     */
    private static boolean canJump = true;

    public static void openActivity(Context context, SourceOpenUtils.ISourceBean iProduceBean) {
        if (iProduceBean == null) {
            ToastUtils.show("获取数据失败!");
            return;
        }
        if (!canJump) {
            ToastUtils.show("点击太快了,请稍后再试!");
            return;
        }
        // Cleared before the request is sent, so a second tap during the request gets the "too
        // fast" toast.
        canJump = false;
        RetrofitRequest.getInstance().getNormalRetrofit()
                .queryProductDetail(iProduceBean.getObjectId(), iProduceBean.getObjectType())
                .enqueue(new BaseCallback<BaseResponse<ResourceBean>>(false) {
                    @Override
                    public void onSuccess(BaseResponse<ResourceBean> resourceBeanBaseResponse) {
                        canJump = true;
                        ResourceBean resourceBean = resourceBeanBaseResponse.getData();
                        // A type with no mapped activity gives null, and jumpActivity then returns
                        // without opening anything.
                        jumpActivity(context, resourceBean, getSourceActivityClass(iProduceBean.getObjectType()), iProduceBean);
                    }

                    @Override
                    public void onFailed(int code, String errMsg) {
                        canJump = true;
                        // On failure the flag is reset as well, so the user can retry right away.
                        ToastUtils.show("打开失败,获取资源信息失败,请稍候再试!");
                    }
                });
    }

    private static void jumpActivity(Context context, ResourceBean resourceBean, Class sourceActivityClass, SourceOpenUtils.ISourceBean iProduceBean) {
        if (sourceActivityClass == null) return;
        if (context == null) return;
        Intent intent = new Intent(context, sourceActivityClass);
        // The fetched bean is cast to Parcelable and stored under "ResourceBean", and the original
        // item's other id under "other_id".
        intent.putExtra("ResourceBean", (Parcelable) resourceBean);
        intent.putExtra("other_id", iProduceBean.getOtherId());
        context.startActivity(intent);
    }

    private static Class getSourceActivityClass(String productType) {
        Class clazz = null;
        // Only sound, microclass, ebook, savant and reading have targets; any other type maps to
        // null.
        switch (productType) {
            case "sound":
                clazz = TeacherCourseSoundBookActivity.class;
                break;
            case "microclass":
                clazz = TeacherCourseMircoVideoActivity.class;
                break;
            case "ebook":
                clazz = ResourceIntroduceActivity.class;
                break;
            case "savant":
                clazz = StraightANoteDetailActivity.class;
                break;
            case "reading":
                clazz = ReadingDetailActivity.class;
                break;
        }
        return clazz;
    }

}
