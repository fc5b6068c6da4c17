/*
 * Shows a message's settings from the messageModel extra: its name, start time, weekly frequency
 * and the make-up check-in switch. Only the creator, matched by user id against createBy, can
 * toggle the switch, and each toggle posts updateClockSet at once with the new value 1 or 0. The
 * creator of a clock or healthClock message also gets an end button. After confirmation, that
 * button calls terminateClockMsg, broadcasts refreshMessageList and closes the screen.
 */
package com.cyrevel.homework.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.ToastUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.structure.http.PopParamsUtils;
import com.cyrevel.wisdom.zxxy.R;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 消息设置：频次、开始时间、是否允许补卡（updateClockSet），发布人可提前结束打卡（terminateClockMsg）。
 */
public class MessageClockInfoActivity extends BaseActivity {
    private MessageModel messageModel;
    private Switch replacementSwitch;
    private TextView endBtn;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_clock_info);
        // Required: all of the view setup below reads it without a null check.
        messageModel = getIntent().getParcelableExtra("messageModel");
        ((TextView) findViewById(R.id.action_bar_title)).setText("设置");
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ((TextView) findViewById(R.id.titleLab)).setText(messageModel.getMsgName());
        ((TextView) findViewById(R.id.timeLab)).setText("开始时间：" + (messageModel.getStartTime() == null ? "" : messageModel.getStartTime()));
        TextView weekLab = findViewById(R.id.weekLab);
        // Seven week days mean every day. One to six days are mapped by ViewUtils.weekToString and
        // joined with 、, so three days give three names with two separators. A null or empty list
        // hides the line.
        if (messageModel.getWeekDays() != null && messageModel.getWeekDays().size() == 7) {
            weekLab.setText("频次：每天");
        } else if (messageModel.getWeekDays() != null && messageModel.getWeekDays().size() > 0) {
            weekLab.setText("频次：" + TextUtils.join("、", ViewUtils.weekToString(messageModel.getWeekDays())));
        } else {
            weekLab.setVisibility(View.GONE);
        }
        replacementSwitch = findViewById(R.id.replacementSwitch);
        endBtn = findViewById(R.id.endBtn);
        // The initial state is set before the listener is attached, so showing the stored value
        // does not send an update to the server.
        replacementSwitch.setChecked(messageModel.getIsReplacement() == 1);
        // A null user id never matches, so that user gets a read-only screen with no end button.
        boolean isCreator = getUser_Bean().getUserId() != null && getUser_Bean().getUserId().equals(messageModel.getCreateBy());
        boolean isClock = "clock".equals(messageModel.getMsgType()) || "healthClock".equals(messageModel.getMsgType());
        // 只有发布人可以修改，打卡类消息才能结束
        replacementSwitch.setEnabled(isCreator);
        endBtn.setVisibility(isCreator && isClock ? View.VISIBLE : View.GONE);
        replacementSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Every change posts immediately; if the request fails, the switch stays in its
                // new position with no feedback.
                updateClockSet(isChecked ? 1 : 0);
            }
        });
        endBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new EnsureDialog2(MessageClockInfoActivity.this, "操作：\n\n是否结束该打卡？", "结束", "取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the left button, 结束, ends the check-in; 取消 just closes the dialog.
                        if (which == DialogInterface.BUTTON_NEGATIVE) {
                            terminate();
                        }
                    }
                }).show();
            }
        });
    }

    private void updateClockSet(final int isReplacement) {
        JsonObject object = new JsonObject();
        object.addProperty("msgCode", messageModel.getMsgCode());
        object.addProperty("isReplacement", isReplacement);
        // The body goes through PopParamsUtils.addPOPParams before it is sent as application/json.
        String params = PopParamsUtils.addPOPParams(object).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit().updateClockSet(RequestBody.create(MediaType.parse("application/json"), params)).enqueue(new BaseCallback<BaseResponseNew>() {
            @Override
            public void onSuccess(BaseResponseNew baseResponseNew) {
                ToastUtils.show("设置成功");
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    private void terminate() {
        RetrofitRequest.getInstance().getYflNormalRetrofit().terminateClockMsg(messageModel.getMsgCode()).enqueue(new BaseCallback<BaseResponseNew>() {
            @Override
            public void onSuccess(BaseResponseNew baseResponseNew) {
                ToastUtils.show("打卡已结束");
                // Sent before finish so that any listener for refreshMessageList can reload its
                // list while this screen closes.
                sendBroadcast(new Intent("refreshMessageList"));
                finish();
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }
}
