/*
 * Opens the detail screen for a homework task. openActivity fetches the task using the item's
 * object id and other id. On success, jumpActivity picks an activity from the task type and starts
 * it, with the task and a student bean as extras. A static canJump flag rejects new requests while
 * one is pending and is reset in both callbacks, so a second tap before the response only shows a
 * toast.
 */
package com.cyrevel.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.utils.ToastUtils;
import com.cyrevel.wisdom.bean.EventReplyBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.ShareHomeWorkBean;
import com.cyrevel.wisdom.structure.home.homework.OralActivity;
import com.cyrevel.wisdom.student.activity.DoOralObjectHomeworkActivity;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherCheckTaskDetailActivity;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherObjectiveHomeWorkDetailActivity;

public class HomeWorkOpenUtils {

    /**
     * False while a task-detail request is pending. It is static, so every caller shares it.
     */
    private static boolean canJump = true;

    public static void openActivity(final Context context, final SourceOpenUtils.ISourceBean iProduceBean) {
        if (iProduceBean == null) {
            ToastUtils.show("获取数据失败!");
            return;
        }

        if (!canJump) {
            ToastUtils.show("点击太快了,请稍后再试!");
            return;
        }

        canJump = false;

        // On failure the flag is reset, but no message is shown.
        RetrofitRequest.getInstance().getNormalRetrofit().getTaskDetail(iProduceBean.getObjectId(), iProduceBean.getOtherId()).enqueue(new BaseCallback<BaseResponse<HomeworkTaskInfoBean>>() {
            @Override
            public void onSuccess(BaseResponse<HomeworkTaskInfoBean> o) {
                jumpActivity(context, iProduceBean, o.getData(), TeacherCheckTaskDetailActivity.class);
                canJump = true;
            }

            @Override
            public void onFailed(int code, String msg) {
                canJump = true;
            }
        });


    }

    /**
     * homeWorkActivity is only checked for null; the activity actually started is chosen from the
     * task type below.
     */
    private static void jumpActivity(Context context, SourceOpenUtils.ISourceBean iProduceBean, HomeworkTaskInfoBean data, Class homeWorkActivity) {

        if (homeWorkActivity == null) {
            return;
        }
        if (context == null) {
            return;
        }
        if (data == null) {
            ToastUtils.show("获取资源失败!");
            return;
        }

        Class activityClass = null;
        String typeCate = data.getTaskType();
        // A null task type throws NullPointerException at this switch. An unmatched type leaves
        // activityClass null, and no activity is opened.
        switch (typeCate) {
            // Objective, exam and evaluation tasks share one detail screen, and oral and written
            // tasks both open OralActivity.
            case "objective":
            case "exam":
            case "evaluation":
                activityClass = TeacherObjectiveHomeWorkDetailActivity.class;
                break;
            case "oral":
                activityClass = OralActivity.class;
                break;
            case "oralObject":
                activityClass = DoOralObjectHomeworkActivity.class;
                break;
            case "written":
                activityClass = OralActivity.class;
                break;
        }
        if (activityClass == null) {
            ToastUtils.show("获取资源失败!");
            return;
        }
        HKStudentBean bean = new HKStudentBean();

        // For a reply item, objectUrl holds JSON for a ShareHomeWorkBean. Its score and user name,
        // together with the reply's other id as the user id, fill the student bean. Other item
        // types pass an empty bean.
        if (iProduceBean instanceof EventReplyBean) {
            EventReplyBean eventReplyBean = (EventReplyBean) iProduceBean;
            ShareHomeWorkBean shareHomeWorkBean = new Gson().fromJson(eventReplyBean.getObjectUrl(), ShareHomeWorkBean.class);
            if (shareHomeWorkBean != null) {
                bean.setUserId(iProduceBean.getOtherId());
                bean.setCorrectRate(shareHomeWorkBean.getScore());
                bean.setUserName(shareHomeWorkBean.getUserName());
            }
        }
        Intent intent = new Intent(context, activityClass);
        Bundle bundle = new Bundle();
        // These extra keys must match the keys that the started activities read.
        bundle.putParcelable("HomeworkTaskInfoBean", data);
        bundle.putParcelable("HKStudentBean", bean);
        bundle.putBoolean("look_homework", true);
        intent.putExtras(bundle);
        context.startActivity(intent);

    }
}
