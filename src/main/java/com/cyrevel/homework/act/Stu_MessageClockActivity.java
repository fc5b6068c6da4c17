/*
 * An activity where a student records a clock-in for a message, using text and up to nine image,
 * audio or video attachments. onCreate reads the message and an optional calendar entry from the
 * intent, binds the views, sets up the AttachTool and fills the header labels. Tapping submit
 * calls upload. With no attachments it calls send directly; otherwise AttachTool uploads them and
 * calls back onUploadComplete, which then calls send. send builds a JSON body from the message
 * codes, the logged-in student's class and user data, the text, the attachment JSON and the clock
 * date if one was given. On success it broadcasts a refresh action and closes.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.MessageCalendarModel;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.AttachTool;
import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.homework.utils.OnUploadListener;
import com.cyrevel.homework.utils.ToastUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.structure.http.PopParamsUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Stu_MessageClockActivity extends BaseActivity implements OnUploadListener, OnItemClickListener {
    RecyclerView recyclerViewAttach;
    ImageView iv_image;
    ImageView iv_audio;
    ImageView iv_video;
    EditText et_content;
    TextView action_bar_title;
    TextView submitBtn;
    TextView titleLab;
    TextView timeLab;
    TextView weekLab;

    private MessageModel messageModel;
    private MessageCalendarModel calendarModel;
    private AttachTool attachTool;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_message_clock);
        // Binding has to run before attachToolInit and viewInit because both read the bound view
        // fields.
        ButterKnife.bind(this);

        // messageModel is dereferenced in viewInit and send without a null check, so the intent
        // must carry it. calendarModel may be missing.
        messageModel = getIntent().getParcelableExtra("messageModel");
        calendarModel = getIntent().getParcelableExtra("calendarModel");
        attachToolInit();
        viewInit();

        ViewUtils.setViewBGColor(submitBtn, ViewUtils.getThemeColorString(),69);
        action_bar_title.setText("打卡");

        // 图片、音频、视频
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Stu_MessageClockActivity.this.attachTool.addImage();
            }
        });
        iv_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Stu_MessageClockActivity.this.attachTool.addAudio();
            }
        });
        iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Stu_MessageClockActivity.this.attachTool.addVideo();
            }
        });

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });
    }

    public void viewInit(){
        titleLab.setText(messageModel.getMsgName());

        // The remaining count is the planned frequency minus the clock-ins already made, so 21 and
        // 5 show "16天".
        int totalDays = messageModel.getMsgFrequencyNum() - messageModel.getClockedNum();

        try {
            // startTime must match "yyyy-MM-dd HH:mm". If it fails to parse, the exception is only
            // printed and timeLab keeps its layout text.
            Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(messageModel.getStartTime());
            String dateText = new SimpleDateFormat("yyyy-MM-dd").format(date);
            timeLab.setText(messageModel.getCreateName() + " | " + dateText + " | " + totalDays + "天");
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // All seven weekdays read as every day. Any smaller set is converted by
        // ViewUtils.weekToString and joined with "、".
        if(messageModel.getWeekDays().size() == 7){
            weekLab.setText("频次：每天");
        }else{
            ArrayList<String> arrayWeek = ViewUtils.weekToString(messageModel.getWeekDays());
            weekLab.setText("频次：" + TextUtils.join("、", arrayWeek));
        }
    }

    /**
     * Bound to the back button by the view binding class.
     */
    public void onViewClicked() {
        finish();
    }


    private void attachToolInit() {
        attachTool = new AttachTool(this);
        attachTool.setMaxNum(9);
        // 120 px is taken off the screen width and the rest is split into three item columns. For
        // example, 1080 px becomes 960, so each item is 320 px wide.
        int width = WisDomApplication.getInstance().getResources().getDisplayMetrics().widthPixels - 120;
        attachTool.setItemWidth(width / 3);
        attachTool.setOnUploadListener(this);
        attachTool.initView(recyclerViewAttach);
        attachTool.setShowDelete(true);
        attachTool.initAdd();
    }


    // 上传
    private void upload(){
        List<MediaResBean> beans = attachTool.getAttachList();
        // Only a non-null, empty list skips the upload step. A null list still goes through
        // attachTool.upload.
        if (beans != null) {
            if (beans.size() == 0) {
                send();
                return;
            }
        }
        // The upload result comes back through onUploadComplete, which then calls send.
        attachTool.upload();
    }

    // 发送
    private void send() {
        String attachJson = attachTool.getAttachJson();
        // A clock-in needs text or at least one attachment. getAttachJson must return a non-null
        // string here because isEmpty is called on it.
        if (et_content.getText().toString().isEmpty() && attachJson.isEmpty()) {
            ToastUtils.show("请输入内容");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("msgCode", messageModel.getMsgCode());    // 消息编码
        jsonObject.addProperty("msgType", messageModel.getMsgType());  // 消息类型

        // The class and user fields come from the logged-in user's bean, so getStudentInfo must be
        // present for a student account.
        jsonObject.addProperty("classCode", getUser_Bean().getStudentInfo().getClassCode());
        jsonObject.addProperty("className", getUser_Bean().getStudentInfo().getClassName());
        jsonObject.addProperty("grade", getUser_Bean().getStudentInfo().getGrade());
        jsonObject.addProperty("gradeName", getUser_Bean().getStudentInfo().getGradeName());
        jsonObject.addProperty("userId", getUser_Bean().getUserId());
        jsonObject.addProperty("userLogo", getUser_Bean().getUserLogo());
        jsonObject.addProperty("userName", getUser_Bean().getUserName());
        jsonObject.addProperty("userType", getUser_Bean().getUserType());

        jsonObject.addProperty("clockText",  et_content.getText().toString());
        jsonObject.addProperty("clockUrl",  attachJson);
        // clockDate is sent only when the screen was opened for a specific calendar entry.
        if(this.calendarModel != null){
            jsonObject.addProperty("clockDate",  this.calendarModel.getClockDate());
        }

        String body = PopParamsUtils.addPOPParams(jsonObject).toString();

        RetrofitRequest
                .getInstance()
                .getYflNormalRetrofit()
                .clockRecord(RequestBody.create(MediaType.parse("application/json"), body))
                .enqueue(new BaseCallback<BaseResponseNew>() {
                    @Override
                    public void onSuccess(BaseResponseNew baseResponseNew) {
                        Stu_MessageClockActivity.this.sendBroadcast(new Intent("refreshMessageContent"));
                        finish();
                    }

                    @Override
                    public void onFailed(int statusCode, String failedMsg) {

                    }
                });
    }


    // attach tool 代理事件
    @Override
    public void onUploadComplete(ArrayList<MediaResBean> data) {
        // The uploaded list passed in is ignored. send reads the attachment JSON back from
        // attachTool.
        send();
    }

    /**
     * Does the same forwarding as onActivityResult, for callers that deliver results to the
     * activity by hand.
     */
    public void refreshAttach(int requestCode, int resultCode, Intent data) {
        attachTool.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding picker results lets the chosen media appear in the attachment grid.
        attachTool.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object itemObj, int position) {

    }
}
