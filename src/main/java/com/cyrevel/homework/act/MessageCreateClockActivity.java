/*
 * Lets a user compose and publish a check-in message with a title, content, attachments,
 * recipients picked per class, a date range, weekdays and 0/1 flags, then posts it as JSON.
 * onCreate binds views, sets up the attachment tool and the class grid, chooses the bar title and
 * COVID switch visibility from the msgType extra, and seeds a seven-day range starting today.
 * Submitting runs upload(), which either calls send() at once or lets AttachTool upload the files
 * and call back onUploadComplete, which then calls send(). Recipients arrive through
 * onActivityResult from MessageSelectUserActivity, and weekdays arrive through OnSelectTypeBlock
 * from the week dialog; send() reads both, together with the date and flag fields.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.bean.MsgWeekModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.interfance.OnMessageCreateTyppListener;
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
import retrofit2.Call;

/**
 * AttachTool reports finished uploads through OnUploadListener, the week dialog returns its list
 * through OnMessageCreateTyppListener, and the class adapter is given this activity as its
 * OnItemClickListener.
 */
public class MessageCreateClockActivity extends BaseActivity implements OnUploadListener, OnMessageCreateTyppListener, OnItemClickListener {

    RecyclerView recyclerViewAttach;
    RecyclerView classRecyclerView;
    ImageView addUserBtn;
    ImageView iv_image;
    ImageView iv_audio;
    ImageView iv_video;
    ImageView iv_file;
    TextView starTimeLab;
    TextView endTimeLab;
    EditText et_title;
    EditText et_content;
    TextView action_bar_title;
    TextView submitBtn;
    RelativeLayout covidView;
    RelativeLayout weekView;

    TextView weekLab;
    Switch covidSwitch;
    Switch replacemenSwitch;
    Switch visibleSwitch;


    private String msgType;
    private AttachTool attachTool;

    /**
     * Tells the shared picker callback in showTime which date to write: 1 for the start date, 2
     * for the end date; each label's click handler sets it just before opening the picker.
     */
    private int selectTimeType = 1;
    /**
     * Dates are kept as yyyy-MM-dd strings; send() appends a start-of-day or end-of-day time to
     * them.
     */
    private String starTime;
    private String endTime;
    MessageCreateClassAdapter classAdapter;

    /**
     * Each flag mirrors its switch as 0 or 1 and is sent as a number in the request body.
     */
    private int isVisible = 0;
    private int isReplacement = 0;
    private int isCovid19 = 0;


    /**
     * Created on first use in showScreenDiglog and then reused, so later taps show the same dialog
     * instance.
     */
    private MessageCreateSelectWeekDiglog weekDiglog;

    /**
     * Stays null until the week dialog returns a list; send() treats null as every day of the
     * week.
     */
    private ArrayList<MsgWeekModel> weekList;
    /**
     * Holds only the classes that have at least one selected student or teacher, rebuilt in
     * onActivityResult; send() builds the receiver list from it.
     */
    private ArrayList<ClassInfoModel> selectClassArr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_create_clock);
        // Binding has to happen before the two init calls, because both use RecyclerView fields
        // that ButterKnife fills.
        ButterKnife.bind(this);
        attachToolInit();
        classRecyclerInit();

        ViewUtils.setViewBGColor(submitBtn, ViewUtils.getThemeColorString(), 69.0f);

        ViewUtils.setHintTextSize(et_title, "请输入标题", 12);

        msgType = getIntent().getStringExtra("msgType");

        // Only the exact value "clock" hides the COVID row; any other value shows it, and send()
        // applies the same test when deciding whether to send isCovid19.
        if (msgType.equals("clock")) {
            action_bar_title.setText("发布打卡");
            covidView.setVisibility(View.GONE);

        } else {
            action_bar_title.setText("发布健康打卡");

            covidView.setVisibility(View.VISIBLE);
        }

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
        iv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                attachTool.addVideo();

            }
        });

        iv_file.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                attachTool.getDoc();

            }
        });

        addUserBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageCreateClockActivity.this, MessageSelectUserActivity.class);
                // The selection screen's reply is recognized in onActivityResult by result code 9,
                // not by this request code.
                startActivityForResult(intent, 9);
            }
        });

        starTimeLab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectTimeType = 1;
                showTime();
            }
        });


        endTimeLab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectTimeType = 2;
                showTime();
            }
        });


        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                upload();

            }
        });


        covidSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    isCovid19 = 1;

                } else {
                    isCovid19 = 0;
                }


            }
        });


        visibleSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    isVisible = 1;

                } else {
                    isVisible = 0;
                }


            }
        });

        replacemenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                if (isChecked) {
                    isReplacement = 1;

                } else {
                    isReplacement = 0;
                }


            }
        });


        weekView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showScreenDiglog();

            }
        });

        // Seeds both labels and fields so a user who never opens the picker still submits a valid
        // range: today as the start and, through Calendar.add, the date seven days later as the
        // end, rolling into the next month or year when needed.
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());
        String startDate = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        starTimeLab.setText(startDate);
        starTime = startDate;
        c.add(Calendar.DATE, 7);

        String endDate = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
        endTimeLab.setText(endDate);
        endTime = endDate;


    }


    private void showScreenDiglog() {

        if (weekDiglog == null) {
            weekDiglog = new MessageCreateSelectWeekDiglog(this);
            weekDiglog.setCreateTyppListener(this);
        }

        weekDiglog.show();


    }

    public void showTime() {

        //当前时间
        Calendar c = Calendar.getInstance();
        c.setTime(new Date());

        //最大时间
        Date maxDate = new Date(c.getTime().getYear() + 10, 11, 30);

        // The earliest date offered is the current moment, so neither date can be set in the past
        // through the picker; the time part of the chosen Date is dropped by the yyyy-MM-dd
        // format.
        DateTimePicker dateTimePicker = new DateTimePicker(MessageCreateClockActivity.this,
                new DateTimePicker.ResultHandler() {
                    @Override
                    public void handle(Date time) {

                        Calendar c = Calendar.getInstance();
                        c.setTime(time);
                        String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());

                        if (selectTimeType == 1) {
                            starTimeLab.setText(date);
                            starTime=date;

                        } else {
                            endTimeLab.setText(date);
                            endTime=date;
                        }


                    }
                }, Calendar.getInstance().getTime(),
                maxDate);
        dateTimePicker.showTime(false);
        dateTimePicker.show(new Date());
    }


    /**
     * Bound by the view binding to the cancel button; it closes the screen without setting a
     * result.
     */
    public void onViewClicked() {
        finish();
    }




    //附件工具
    private void attachToolInit() {
        attachTool = new AttachTool(this);
        // Attachments are capped at nine items in total.
        attachTool.setMaxNum(9);
        // Tiles are a third of the screen width after 120 px of spacing is taken off; for example,
        // on a 1080 px screen each tile is (1080 - 120) / 3 = 320 px.
        int width = WisDomApplication.getInstance().getResources().getDisplayMetrics().widthPixels - 40 * 3;
        attachTool.setItemWidth(width / 3);
        attachTool.setOnUploadListener(this);
        attachTool.initView(recyclerViewAttach);
        attachTool.setShowDelete(true);
        attachTool.initAdd();
    }


    //班级列表
    private void classRecyclerInit() {

        classAdapter = new MessageCreateClassAdapter(this);
        // Selected classes are shown in a grid three columns wide.
        classRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        classRecyclerView.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(this);
    }


    private void upload() {

        // Only a non-null, empty list skips the upload step; a null list or any attachments go
        // through attachTool.upload(), which ends in onUploadComplete and then send().
        if (attachTool.getAttachList() != null && attachTool.getAttachList().size() == 0) {
            send();
        } else {
            attachTool.upload();
        }

    }


    private void send() {

        // The attachment JSON is read before the field checks, so by this point the uploads for
        // any attachments have already finished.
        String attachJson = attachTool.getAttachJson();
        if (et_title.getText().toString().isEmpty()) {
            ToastUtils.show("请输入标题");
            return;
        }
        if (et_content.getText().toString().isEmpty()) {
            ToastUtils.show("请输入内容");
            return;
        }


        //获取选择的教师 学生列表   所有班级
        ArrayList<UserModule> userArr = new ArrayList<>();
        // Students and teachers from every selected class are merged into one flat list; a user
        // who appears in two classes is added once for each class.
        for (ClassInfoModel item : selectClassArr) {
            for (UserModule user : item.getStudentInfoList()) {
                userArr.add(user);
            }
            for (UserModule user : item.getTeacherInfoList()) {
                userArr.add(user);
            }
        }

        // The check is on selected users, so a class can only count if at least one person in it
        // is selected, which onActivityResult already ensures.
        if (userArr.size() == 0) {
            ToastUtils.show("请选择班级");
            return;
        }


        JsonArray userArrJson = new JsonArray();

        for (UserModule item : userArr) {

            JsonObject userJson = new JsonObject();

            userJson.addProperty("classCode", item.getClassCode());
            userJson.addProperty("className", item.getClassName());
            userJson.addProperty("grade", item.getGrade());
            userJson.addProperty("gradeName", item.getGradeName());
            userJson.addProperty("userId", item.getUserId());
            userJson.addProperty("userLogo", item.getUserLogo());
            userJson.addProperty("userName", item.getUserName());
            userJson.addProperty("userType", item.getUserType());


            userArrJson.add(userJson);

        }

        JsonObject json = new JsonObject();
        json.addProperty("msgType", msgType);

        json.addProperty("msgName", et_title.getText().toString());
        json.addProperty("msgDesc", et_content.getText().toString());
        json.addProperty("msgUrl", attachJson);

        json.add("receiverList", userArrJson);


        if (starTime != null) {
            // Start and end are widened to whole days: for example, a start of 2 and an end of 9
            // in the same month send 00:00:00 on the 2nd through 23:59:59 on the 9th.
            json.addProperty("startTime", starTime + " 00:00:00");

        } else {
            ToastUtils.show("请选择开始时间");
            return;

        }

        if (endTime != null) {
            json.addProperty("endTime", endTime + " 23:59:59");

        } else {
            ToastUtils.show("请选择结束时间");
            return;
        }


        json.addProperty("isVisible", isVisible);
        json.addProperty("isReplacement", isReplacement);

        // isCovid19 is sent only for the health check-in type, matching the COVID row that
        // onCreate shows only for that type.
        if (!msgType.equals("clock")) {
            json.addProperty("isCovid19", isCovid19);

        }


        JsonArray walkDays = new JsonArray();

        // With no week choice made, all seven day numbers 1 to 7 are sent; once a choice exists,
        // only the selected days are sent, so an empty selection sends an empty array.
        if (weekList == null) {    //默认全选
            walkDays.add(1);
            walkDays.add(2);
            walkDays.add(3);
            walkDays.add(4);
            walkDays.add(5);
            walkDays.add(6);
            walkDays.add(7);
        } else {

            for (MsgWeekModel item : weekList) {
                if (item.isSelected()) {
                    walkDays.add(item.getWeek());
                }
            }
        }

        json.add("msgFrequency", walkDays);


        JsonObject params = PopParamsUtils.addPOPParams(json);
        String paramsStr = params.toString();
        // The button is locked before the request is queued so repeated taps cannot post the same
        // message twice; only the failure path unlocks it.
        submitBtn.setEnabled(false);
        submitBtn.setClickable(false);

        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), paramsStr);

        Call<BaseResponseNew> call = RetrofitRequest.getInstance().getYflNormalRetrofit().releaseMessage(requestBody);

        call.enqueue(new BaseCallback<BaseResponseNew>() {
            @Override
            public void onSuccess(BaseResponseNew response) {
                // Result code 9 tells the calling screen that a message was published.
                MessageCreateClockActivity.this.setResult(9);
                MessageCreateClockActivity.this.finish();

            }

            @Override
            public void onFailed(int errorCode, String error) {

                submitBtn.setEnabled(true);
                submitBtn.setClickable(true);

            }
        });


    }

    @Override
    public void onUploadComplete(ArrayList<MediaResBean> arrayList) {

        // Called by AttachTool after its uploads finish; send() then reads the resulting
        // attachment JSON.
        send();
    }

    /**
     * A public pass-through for callers that forward activity results to the attachment tool.
     */
    public void refreshAttach(int requestCode, int resultCode, Intent data) {
        attachTool.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the attachment tool first, so picker results for images,
        // audio, video and files reach it no matter what the result code is.
        attachTool.onActivityResult(requestCode, resultCode, data);
        // This branch handles only replies from the user-selection screen; its extra "classArr"
        // holds every class, with each user carrying a selected flag.
        if (resultCode == 9) {

            ArrayList<ClassInfoModel> classArr = new ArrayList<>();

            ArrayList<ClassInfoModel> selectArr = data.getParcelableArrayListExtra("classArr");
            for (ClassInfoModel classInfo : selectArr) {

                ArrayList<UserModule> chirldList = new ArrayList<>();
                ArrayList<UserModule> chirlTearcherList = new ArrayList<>();
                for (UserModule item : classInfo.getStudentInfoList()) {
                    if (item.isSelected()) {
                        chirldList.add(item);
                    }
                }

                for (UserModule item : classInfo.getTeacherInfoList()) {
                    if (item.isSelected()) {
                        chirlTearcherList.add(item);
                    }
                }

                // A class is kept only if someone in it is selected, and it is copied with
                // filtered lists, so selectClassArr never holds unselected users.
                if (chirldList.size() > 0 || chirlTearcherList.size() > 0) {

                    ClassInfoModel dataBean = new ClassInfoModel();
                    dataBean.setClassName(classInfo.getClassName());
                    dataBean.setClassCode(classInfo.getClassCode());
                    dataBean.setGrade(classInfo.getGrade());
                    dataBean.setGradeName(classInfo.getGradeName());
                    dataBean.setStudentInfoList(chirldList);
                    dataBean.setTeacherInfoList(chirlTearcherList);

                    // Marks whether the whole student list was chosen: 30 of 30 students gives
                    // "999" and 29 of 30 gives "0"; a class with no students also gives "999",
                    // because 0 equals 0.
                    if (classInfo.getStudentInfoList().size() == chirldList.size()) {

                        dataBean.setStudentNum("999");

                    } else {
                        dataBean.setStudentNum("0");
                    }

                    classArr.add(dataBean);
                }


            }

            // The new selection fully replaces the old one instead of merging with it.
            selectClassArr = classArr;
            classAdapter.setNewData(selectClassArr);

        }
    }

    @Override
    public void OnSelectTypeBlock(Object o) {

        // The dialog hands back its whole week list as an Object, and it is kept as-is for send()
        // to filter by isSelected().
        weekList = (ArrayList<MsgWeekModel>) o;

        ArrayList<String> weekArr = new ArrayList<>();
        for (MsgWeekModel item : weekList) {
            if (item.isSelected()) {
                weekArr.add(item.getWeekStr());
            }
        }

        // Seven selected days show the "every day" label; otherwise the selected day names are
        // joined with "、", and no selection leaves the label empty.
        if (weekArr.size() == 7) {
            weekLab.setText("每天");

        } else {
            weekLab.setText(TextUtils.join("、", weekArr));

        }


    }

    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object o, int i) {

    }
}
