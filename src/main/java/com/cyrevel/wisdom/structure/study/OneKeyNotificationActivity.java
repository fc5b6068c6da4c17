/*
 * Shows two lists of students passed in by the launching screen, one per tag layout, and offers
 * two actions on them. The send-message action joins each student's user id from both lists into a
 * bracketed, comma-separated string and pushes it with the task id through the shared Retrofit
 * client, showing a loading state until the callback returns. The share action opens a QQ/WeChat
 * dialog, and the chosen type is carried into an async task that renders the scroll view to an
 * image file whose path is then shared. Views are bound in onCreate, and the lists and task id are
 * read from the intent before any view is filled.
 */
package com.cyrevel.wisdom.structure.study;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.utils.ToastUtils;
import com.lornevik.widget.TagLayoutView;
import com.cyrevel.wisdom.application.BaseNewActivity;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.structure.normal.async.SaveViewBitmapAsyncTask;
import com.cyrevel.wisdom.structure.normal.dialog.ShowQQWXDialog;
import com.cyrevel.wisdom.structure.utils.ShareWXQQTool;
import com.cyrevel.wisdom.zxxy.R;

import java.io.Serializable;
import java.util.ArrayList;

public class OneKeyNotificationActivity extends BaseNewActivity implements ShowQQWXDialog.OnQQWXDialogClickListener {
    /**
     * Filled by ButterKnife.bind in onCreate; they are null until then, so anything reading them
     * must run after binding.
     */
    TextView mTV1;
    TextView mTV2;
    TagLayoutView mTagLayout;
    TagLayoutView mTagLayoutRevise;
    /**
     * Either list stays null when the intent lacks its extra, so every reader checks for null
     * first.
     */
    private ArrayList<HKStudentBean> mStudentBeans;
    private ArrayList<HKStudentBean> mStudentBeansRevise;
    private int mTaskId;
    private ShowQQWXDialog mShowQQWXDialog;

    /**
     * The extra keys here must match those read in getExtra; the ArrayLists go in as Serializable
     * extras, and a missing task id is read back as 0.
     */
    public static void jumpActivity(Context context, ArrayList<HKStudentBean> studentList, ArrayList<HKStudentBean> studentListRevise, int taskId) {
        Intent intent = new Intent(context, OneKeyNotificationActivity.class);
        intent.putExtra("data", studentList);
        intent.putExtra("data2", studentListRevise);
        intent.putExtra("task_id", taskId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: the layout must be set before bind can find its views, and getExtra
        // must fill the lists before initView reads them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key);
        ButterKnife.bind(this);
        getExtra();
        initView();
        initData();
    }

    private void getExtra() {
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable != null) {
            mStudentBeans = (ArrayList<HKStudentBean>) serializable;
        }
        Serializable serializable2 = getIntent().getSerializableExtra("data2");
        if (serializable2 != null) {
            mStudentBeansRevise = (ArrayList<HKStudentBean>) serializable2;
        }
        mTaskId = getIntent().getIntExtra("task_id", 0);
    }

    private void initView() {
        ((TextView) findViewById(R.id.tv_title_content)).setText("一键提醒");
        ((TextView) findViewById(R.id.tv_instruction)).setText(Html
                .fromHtml("<font color = '#4e4e4e'>发送消息通知: </font>" +
                        "通过校园通消息推送给未完成作业的学生.<br>" +
                        "<font color = '#4e4e4e'>一键截图分享: </font>" +
                        "自动把未完成作业的学生名单截图,并一键分享给微信或着QQ."));
        // Each name becomes one inflated text view added to the tag layout; with no students, the
        // layout and its heading are hidden rather than left empty.
        if (mStudentBeans != null && mStudentBeans.size() > 0) {
            for (int i = 0; i < mStudentBeans.size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.text_1, mTagLayout, false);
                textView.setText(mStudentBeans.get(i).getUserName());
                mTagLayout.addView(textView);

            }
            mTagLayout.requestLayout();
        } else {
            mTagLayout.setVisibility(View.GONE);
            mTV1.setVisibility(View.GONE);
        }
        //未完成修订
        if (mStudentBeansRevise != null && mStudentBeansRevise.size() > 0) {
            for (int i = 0; i < mStudentBeansRevise.size(); i++) {
                TextView textView = (TextView) LayoutInflater.from(this).inflate(R.layout.text_1, mTagLayoutRevise, false);
                textView.setText(mStudentBeansRevise.get(i).getUserName());
                mTagLayoutRevise.addView(textView);
            }
            mTagLayoutRevise.requestLayout();
        } else {
            mTagLayoutRevise.setVisibility(View.GONE);
            mTV2.setVisibility(View.GONE);
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_send_message:
                // Nothing is sent only when both lists are null or empty; otherwise ids from both
                // are gathered, and a student present in both lists is added twice.
                if ((mStudentBeans == null || mStudentBeans.size() == 0) && (mStudentBeansRevise == null || mStudentBeansRevise.size() == 0)) {
                    //两个都是空,无操作
                    ToastUtils.show("没有未完成的学生!");
                } else {
                    StringBuilder builder = new StringBuilder();
                    if (mStudentBeans != null) {
                        for (int i = 0; i < mStudentBeans.size(); i++) {
                            builder.append(mStudentBeans.get(i).getUserId());
                            builder.append(",");
                        }
                    }
                    if (mStudentBeansRevise != null) {
                        for (int i = 0; i < mStudentBeansRevise.size(); i++) {
                            builder.append(mStudentBeansRevise.get(i).getUserId());
                            builder.append(",");
                        }
                    }
                    if (!TextUtils.isEmpty(builder.toString())) {
                        showLoading();
                        // Drops the trailing comma: ids a and b plus revise id c build 'a,b,c,',
                        // trimmed to 'a,b,c' and sent as '[a,b,c]'.
                        StringBuilder userIds = new StringBuilder(builder.substring(0, builder.length() - 1));
                        RetrofitRequest.getInstance()
                                .getNormalRetrofit()
                                .pushNoDoHmwkTips(mTaskId, "[" + userIds.toString() + "]")
                                .enqueue(new BaseCallback<BaseResponse<UserModule>>() {
                                    @Override
                                    public void onSuccess(BaseResponse<UserModule> userModuleBaseResponse) {
                                        ToastUtils.show("消息通知推送成功!");
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onFailed(int code, String msg) {
                                        // The failure path only clears the loading state; no
                                        // message is shown here.
                                        dismissLoading();
                                    }
                                });
                    }
                }
                break;
            case R.id.tv_send_wx_qq:
                // Opens the dialog when both lists are non-null, otherwise shows the no-students
                // toast.
                if (mStudentBeans != null && mStudentBeansRevise != null) {
                    //弹出框
                    if (mShowQQWXDialog == null) {
                        mShowQQWXDialog = new ShowQQWXDialog(this);
                        mShowQQWXDialog.getWxTool().showCircle(false).showShareText(false);
                        mShowQQWXDialog.setOnQQWXClickListener(this);
                    }
                    mShowQQWXDialog.show();
                } else {
                    ToastUtils.show("没有未完成的学生!");
                }
                break;
        }
    }

    private void initData() {

    }

    @Override
    public void onQQWXClick(final ShowQQWXDialog dialog, final int type) {
        // Renders the scroll view in an async task; the callback gets the saved file path, and an
        // empty path is reported as a share failure.
        SaveViewBitmapAsyncTask saveViewBitmapAsyncTask = new SaveViewBitmapAsyncTask(new SaveViewBitmapAsyncTask.OnSaveListener() {
            @Override
            public void onSave(String path) {
                if (!TextUtils.isEmpty(path)) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(path);
                    // Choosing QQ shares to QQ. Any other choice shares to WeChat.
                    if (type == ShowQQWXDialog.WXTool.TYPE_QQ) {
                        new ShareWXQQTool()
                                .setImgList(strings)
                                .share(OneKeyNotificationActivity.this, ShareWXQQTool.TYPE_QQ);
                    } else {
                        new ShareWXQQTool()
                                .setImgList(strings)
                                .share(OneKeyNotificationActivity.this, ShareWXQQTool.TYPE_WX);
                    }
                } else {
                    ToastUtils.show("分享失败!请稍候再试");
                }
                // The dialog is dismissed after success and failure alike.
                dialog.dismiss();
            }
        });
        // Width is the scroll view's current width, while height comes from getHeight so the image
        // is at least tall enough for the list.
        saveViewBitmapAsyncTask.setViewWidth(findViewById(R.id.scroll_view).getWidth());
        saveViewBitmapAsyncTask.setViewHeight(getHeight());
        saveViewBitmapAsyncTask.execute(findViewById(R.id.scroll_view));

    }

    /**
     * Returns the larger of the scroll view's height and the first tag layout plus the text view's
     * height plus 20dp in pixels; at density 2 with a 300px layout and 40px text that is 380, so a
     * 500px scroll view gives 500.
     */
    private int getHeight() {
        int height = findViewById(R.id.scroll_view).getHeight();
        float density = getResources().getDisplayMetrics().density;
        //至少为名单与标题的高度再加 20dp
        return Math.max((int) (mTagLayout.getHeight() + findViewById(com.example.tpns.R.id.text).getHeight() + density * 10 * 2), height);
    }
}
