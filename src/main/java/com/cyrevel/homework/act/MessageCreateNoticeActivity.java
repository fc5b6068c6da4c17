/*
 * Lets a user write a notice with a title, a body, optional attachments, an optional start time
 * and a set of receiving classes, then posts it to the server as JSON. Picking and uploading
 * attachments is handled by attachTool. Submitting first uploads any attachments, and the upload
 * callback onUploadComplete then calls send, so send runs once uploads finish or straight away
 * when there are none. Receivers come back from MessageSelectUserActivity through
 * onActivityResult, which rebuilds selectClassArr, and send later flattens that list into the
 * request. ButterKnife.bind must run before anything touches the view fields, because the
 * generated binding class assigns them.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.AttachTool;
import com.cyrevel.homework.utils.DateTimePicker;
import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.homework.utils.OnUploadListener;
import com.cyrevel.homework.utils.ToastUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.structure.http.PopParamsUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageCreateNoticeActivity extends BaseActivity implements OnUploadListener, OnItemClickListener {


    RecyclerView recyclerViewAttach;
    RecyclerView classRecyclerView;
    ImageView addUserBtn;
    ImageView iv_image;
    ImageView iv_audio;
    ImageView iv_video;
    ImageView iv_file;
    TextView timeLab;
    EditText et_title;
    EditText et_content;
    TextView action_bar_title;
    TextView submitBtn;

    /**
     * Owns the attachment grid and the upload step. It is created in attachToolInit and reports
     * back through onUploadComplete, because this activity is its upload listener.
     */
    private AttachTool attachTool;
    /**
     * Start time picked in the date picker, formatted as yyyy-MM-dd HH:mm:ss. It stays null until
     * a time is picked, and send leaves startTime out while it is null.
     */
    private String starTime;
    /**
     * Classes holding only the users picked in the selection screen. The list is replaced as a
     * whole on each matching result and read by send to build receiverList; while it is empty,
     * send refuses to post.
     */
    private ArrayList<ClassInfoModel> selectClassArr = new ArrayList<>();
    MessageCreateClassAdapter classAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_create_notice);
        // Must come before attachToolInit and classRecyclerInit, which use the bound
        // RecyclerViews; if it ran later, those calls would find the fields still null.
        ButterKnife.bind(this);
        attachToolInit();
        classRecyclerInit();
        ViewUtils.setViewBGColor(submitBtn, ViewUtils.getThemeColorString(), 69);
        action_bar_title.setText("发布通知");


        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachTool.addImage();
            }
        });
        iv_audio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachTool.addAudio();
            }
        });
        iv_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachTool.getDoc();
            }
        });
        iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                attachTool.addVideo();
            }
        });
        addUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageCreateNoticeActivity.this, MessageSelectUserActivity.class);
                // Request code 9; the reply is recognised in onActivityResult by result code 9,
                // not by this request code.
                startActivityForResult(intent, 9);
            }
        });
        timeLab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTime();
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();
            }
        });


    }


    public void showTime() {

        // The selectable range runs from now to 30 December ten years ahead. getYear counts years
        // since 1900, the deprecated Date constructor takes the same offset, and month 11 is
        // December.
        DateTimePicker timePicker = new DateTimePicker(this, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(Date date) {
                // The chosen date is shown in timeLab and kept in starTime in the same text form
                // that send posts.
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                String str = sdf.format(cal.getTime());
                timeLab.setText(str);
                starTime = str;
            }
        }, Calendar.getInstance().getTime(), new Date(Calendar.getInstance().getTime().getYear() + 10, 11, 30));
        timePicker.showTime(true);
        timePicker.show(new Date());
    }

    /**
     * Bound to the icon1 view by the generated binding class; it closes the screen without
     * sending.
     */
    public void onViewClicked() {
        finish();
    }


    /**
     * 初始化附件选择器
     */
    private void attachToolInit() {
        attachTool = new AttachTool(this);
        attachTool.setMaxNum(9);
        int screenW = WisDomApplication.getInstance().getResources().getDisplayMetrics().widthPixels;
        // Three columns after taking 60 px off each side; on a 1080 px wide screen each item is
        // (1080 - 120) / 3 = 320 px.
        int itemWidth = (screenW - 60 * 2) / 3;
        attachTool.setItemWidth(itemWidth);
        // Registers this activity so that a finished upload calls onUploadComplete, which then
        // calls send.
        attachTool.setOnUploadListener(this);
        attachTool.initView(recyclerViewAttach);
        attachTool.setShowDelete(true);
        attachTool.initAdd();
    }

    private void classRecyclerInit() {
        classAdapter = new MessageCreateClassAdapter(this);
        // Selected classes are laid out three to a row and filled by onActivityResult through
        // setNewData.
        classRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        classRecyclerView.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(this);
    }

    private void upload() {
        // An existing but empty attachment list goes straight to send. Any attachments, or a null
        // list, go through attachTool.upload, whose completion callback calls send. The checks on
        // title, content and receivers run inside send, after any upload.
        if (attachTool.getAttachList() != null && attachTool.getAttachList().size() == 0) {
            send();
        } else {
            attachTool.upload();
        }
    }


    private void send() {

        //上传的文件
        String attachJson = attachTool.getAttachJson();
        // Each check stops the submit with a toast and leaves the button enabled, since the button
        // is disabled only after every check passes.
        if (et_title.getText().toString().isEmpty()) {
            ToastUtils.show("请输入标题");
            return;
        }
        if (et_content.getText().toString().isEmpty()) {
            ToastUtils.show("请输入内容");
            return;
        }

        // Flattens the selected classes into one list of users, students before teachers within
        // each class; a user listed in two classes is added twice.
        ArrayList<UserModule> receivers = new ArrayList<>();
        for (ClassInfoModel model : selectClassArr) {
            for (UserModule studentInfoModel : model.getStudentInfoList()) {
                receivers.add(studentInfoModel);
            }
            for (UserModule teacherInfoModel : model.getTeacherInfoList()) {
                receivers.add(teacherInfoModel);
            }
        }
        // Every class kept by onActivityResult has at least one selected user, so an empty list
        // here means no selection has come back yet.
        if (receivers.size() == 0) {
            ToastUtils.show("请选择班级");
            return;
        }
        JsonArray receiverList = new JsonArray();
        for (UserModule model : receivers) {
            JsonObject user = new JsonObject();
            user.addProperty("classCode", model.getClassCode());
            user.addProperty("className", model.getClassName());
            // grade goes through Integer.valueOf before it is added, so the JSON carries it as a
            // number.
            user.addProperty("grade", Integer.valueOf(model.getGrade()));
            user.addProperty("gradeName", model.getGradeName());
            user.addProperty("userId", model.getUserId());
            user.addProperty("userLogo", model.getUserLogo());
            user.addProperty("userName", model.getUserName());
            user.addProperty("userType", model.getUserType());
            receiverList.add(user);
        }
        JsonObject object = new JsonObject();

        object.addProperty("msgType", "notice");
        object.addProperty("msgName", et_title.getText().toString());
        object.addProperty("msgDesc", et_content.getText().toString());
        // msgUrl holds the attachment JSON from attachTool as a plain string value, not as a
        // nested array.
        object.addProperty("msgUrl", attachJson);
        object.add("receiverList", receiverList);
        if (starTime != null)
            object.addProperty("startTime", starTime);

        // The button stays disabled while the request runs, so it cannot be sent twice. Only
        // onFailed turns it back on, because success closes the screen.
        submitBtn.setEnabled(false);
        submitBtn.setClickable(false);
        // The body passes through PopParamsUtils.addPOPParams, and the result's text is posted as
        // application/json.
        String params = PopParamsUtils.addPOPParams(object).toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), params);
        RetrofitRequest.getInstance().getYflNormalRetrofit().releaseMessage(requestBody)
                .enqueue(new BaseCallback<BaseResponseNew>() {
                    @Override
                    public void onSuccess(BaseResponseNew model) {
                        // Result code 9 tells the calling screen that the notice was posted.
                        setResult(9);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        submitBtn.setEnabled(true);
                        submitBtn.setClickable(true);
                    }
                });
    }


    @Override
    public void onUploadComplete(ArrayList<MediaResBean> dataList) {
        //上传附件成功，提交信息
        send();
    }

    /**
     * Passes a picker result to attachTool, the same step onActivityResult performs first.
     */
    public void refreshAttach(int requestCode, int resultCode, Intent data) {
        attachTool.onActivityResult(requestCode, resultCode, data);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to attachTool first, so the attachment pickers and the user selection
        // screen share this one entry point.
        attachTool.onActivityResult(requestCode, resultCode, data);
        // Keyed on result code 9 whatever request it answers; data must then carry a classArr
        // list.
        if (resultCode == 9) {
            // The previous selection is dropped, not merged with the new one.
            selectClassArr = new ArrayList<>();
            ArrayList<ClassInfoModel> list = data.getParcelableArrayListExtra("classArr");
            for (ClassInfoModel model : list) {

                ArrayList<UserModule> studentInfoList = new ArrayList<>();
                ArrayList<UserModule> teacherInfoList = new ArrayList<>();
                for (UserModule studentInfoModel : model.getStudentInfoList()) {
                    if (studentInfoModel.isSelected()) {
                        studentInfoList.add(studentInfoModel);
                    }
                }
                for (UserModule teacherInfoModel : model.getTeacherInfoList()) {
                    if (teacherInfoModel.isSelected()) {
                        teacherInfoList.add(teacherInfoModel);
                    }
                }
                // Classes with nobody selected are left out. Each kept class is a new copy that
                // holds only the selected users.
                if (studentInfoList.size() > 0 || teacherInfoList.size() > 0) {
                    ClassInfoModel classInfoModel = new ClassInfoModel();
                    classInfoModel.setClassName(model.getClassName());
                    classInfoModel.setClassCode(model.getClassCode());
                    classInfoModel.setGrade(model.getGrade());
                    classInfoModel.setGradeName(model.getGradeName());

                    classInfoModel.setStudentInfoList(studentInfoList);
                    classInfoModel.setTeacherInfoList(teacherInfoList);
                    // studentNum records whether every student was picked. A class of 30 with all
                    // 30 selected gets "999" and with 29 selected gets "0"; a class with no
                    // students counts as fully selected.
                    if (model.getStudentInfoList().size() == studentInfoList.size()) {
                        classInfoModel.setStudentNum("999");
                    } else {
                        classInfoModel.setStudentNum("0");
                    }
                    selectClassArr.add(classInfoModel);
                }

            }
            // The adapter shows the new list, and send reads the same list.
            classAdapter.setNewData(selectClassArr);
        }

    }

    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object itemData, int pos) {

    }
}
