/*
 * Lets the user compose and publish a homework message: a title, content, up to nine attachments,
 * recipients chosen on another screen, start and end times, visibility, discipline and two on/off
 * flags. onCreate wires every control and seeds the start time with now and the end time with
 * seven days later. Submitting goes through upload(): with an empty attachment list it calls
 * send() at once, otherwise AttachTool uploads first and then calls back onUploadComplete, which
 * calls send(). send() checks the input, flattens the selected classes into a receiver list,
 * builds JSON and posts it, and on success returns result code 9 and closes. Recipients come back
 * through onActivityResult with result code 9 and are held in selectClassArr until the post.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.bean.ItemBean;
import com.cyrevel.homework.bean.ItemBeanInt;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.AttachTool;
import com.cyrevel.homework.utils.BottomListSelectDialog;
import com.cyrevel.homework.utils.DateTimePicker;
import com.cyrevel.homework.utils.FileUtils;
import com.cyrevel.homework.utils.MediaResBean;
import com.cyrevel.homework.utils.MediaResTool;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.homework.utils.OnUploadListener;
import com.cyrevel.homework.utils.ToastUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.DisciplineBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.structure.http.PopParamsUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageCreateHomeworkActivity extends BaseActivity implements OnUploadListener, OnItemClickListener {
    RecyclerView recyclerViewAttach;
    private AttachTool attachTool;
    RecyclerView classRecyclerView;
    ImageView addUserBtn;
    ImageView iv_image;
    ImageView iv_audio;
    ImageView iv_video;
    ImageView iv_file;
    TextView starTimeLab;
    TextView endTimeLab;

    /**
     * Held as "yyyy-MM-dd HH:mm" text; send() appends ":00" so the server gets seconds as well.
     */
    private String starTime;
    private String endTime;
    EditText et_title;
    EditText et_content;
    MessageCreateClassAdapter classAdapter;
    /**
     * Tells the shared picker callback which time to write: 1 writes the start time and any other
     * value writes the end time. Each label's click handler sets it just before calling
     * showTime().
     */
    private int selectTimeType = 1;
    TextView action_bar_title;
    TextView submitBtn;
    Switch replacemenSwitch;
    Switch isWorkUrlSwitch;
    TextView visibleLab;
    /**
     * Starts at 2, the code of the first option in showVisible(); a pick replaces it with the
     * parsed code 2, 1 or 0.
     */
    private int isVisible = 2;

    TextView discLab;
    private String msgType;
    /**
     * Mirrors replacemenSwitch as 0 or 1.
     */
    private int isReplacement = 0;
    /**
     * Starts at 1 because onCreate checks isWorkUrlSwitch before attaching its listener, so that
     * first setChecked(true) never reaches the listener.
     */
    private int isWorkUrl = 1;
    /**
     * Stays null until a discipline is picked; send() then leaves "discipline" out of the request.
     */
    private DisciplineBean selectDisc;
    /**
     * Rebuilt on each recipient result and holds copies of classes that keep only their selected
     * members.
     */
    private ArrayList<ClassInfoModel> selectClassArr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_create_work);
        // Has to run before attachToolInit() and the listener setup below, since both dereference
        // the bound views.
        ButterKnife.bind(this);
        attachToolInit();
        classRecyclerInit();

        ViewUtils.setViewBGColor(submitBtn, ViewUtils.getThemeColorString(), 69);
        // Passed through unchanged as "msgType" in the request body.
        msgType = getIntent().getStringExtra("msgType");

        action_bar_title.setText("发布作业");
        isWorkUrlSwitch.setChecked(true);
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
                Intent intent = new Intent(MessageCreateHomeworkActivity.this, MessageSelectUserActivity.class);
                // Request code 9; onActivityResult reads the selection only when the result code
                // is 9.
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
        visibleLab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showVisible();
            }
        });
        discLab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDisc();
            }
        });

        replacemenSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isReplacement = isChecked ? 1 : 0;
            }
        });

        isWorkUrlSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isWorkUrl = isChecked ? 1 : 0;
            }
        });

        // Seeds both times so that send() has values without the picker, e.g. opening at 10:30
        // gives a start of 10:30 today and an end of 10:30 seven days later.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        String starTimeLabT = (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(calendar.getTime());
        starTimeLab.setText(starTimeLabT);
        starTime = starTimeLabT;

        // Calendar.add rolls the month and year over when the seven days cross their end.
        calendar.add(Calendar.DATE, 7);
        String endTimeStr = (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(calendar.getTime());
        endTimeLab.setText(endTimeStr);
        endTime = endTimeStr;
    }


    /**
     * Offers three visibility options, each with its numeric code stored as a string; the chosen
     * code is parsed back to an int for isVisible and its title shown on the label.
     */
    public void showVisible() {
        List<ItemBeanInt> items = new ArrayList<>();
        items.add(new ItemBean("仅优秀作业可见", "2"));
        items.add(new ItemBean("相互可见", "1"));
        items.add(new ItemBean("不可见", "0"));
        new BottomListSelectDialog(this, items, new BottomListSelectDialog.OnItemClickListener() {
            @Override
            public void onBottomMenuItemClick(ItemBeanInt item) {
                isVisible = Integer.parseInt(item.getCode());
                visibleLab.setText(item.getItemTitle());
            }
        }).show();
    }

    /**
     * Builds the choices from the current user's teacher disciplines, using the discipline code as
     * item code and the name as title. The pick is rebuilt into a new DisciplineBean, and send()
     * sends only its name.
     */
    public void showDisc() {
        List<ItemBeanInt> items = new ArrayList<>();
        for (DisciplineBean disc : this.getUser_Bean().getTeacherDisc()) {
            items.add(new ItemBean(disc.getDisciplineName(), disc.getDiscipline()));
        }
        new BottomListSelectDialog(this, items, new BottomListSelectDialog.OnItemClickListener() {
            @Override
            public void onBottomMenuItemClick(ItemBeanInt item) {
                discLab.setText(item.getItemTitle());
                DisciplineBean disciplineBean = new DisciplineBean();
                disciplineBean.setDiscipline(item.getCode());
                disciplineBean.setDisciplineName(item.getItemTitle());
                selectDisc = disciplineBean;
            }
        }).show();
    }

    /**
     * Opens one picker for both times; the callback formats the chosen date and writes it to the
     * label and field chosen by selectTimeType.
     */
    public void showTime() {
        DateTimePicker picker = new DateTimePicker(
                this, new DateTimePicker.ResultHandler() {
            @Override
            public void handle(Date date) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                String dateStr = (new SimpleDateFormat("yyyy-MM-dd HH:mm")).format(calendar.getTime());
                if (selectTimeType == 1) {
                    starTimeLab.setText(dateStr);
                    starTime = dateStr;
                } else {
                    endTimeLab.setText(dateStr);
                    endTime = dateStr;
                }
            }
        }, Calendar.getInstance().getTime(),
                new Date(Calendar.getInstance().getTime().getYear() + 10, 11, 30));
        picker.showTime(true);
        picker.show(new Date());
    }


    /**
     * Bound by the view binding to the back control; closes without setting a result.
     */
    public void onViewClicked() {
        finish();
    }


    /**
     * Allows at most nine attachments in a three-column list; the item width is the screen width
     * less 120 px, divided by three, e.g. 1080 px gives 960 / 3 = 320 px. This activity receives
     * both the upload-complete and item-click callbacks.
     */
    private void attachToolInit() {
        attachTool = new AttachTool(this);
        attachTool.setMaxNum(9);
        int width = WisDomApplication.getInstance().getResources().getDisplayMetrics().widthPixels - 60 * 2;
        attachTool.setItemWidth(width / 3);
        attachTool.setOnUploadListener(this);
        attachTool.initView(recyclerViewAttach);
        attachTool.setShowDelete(true);
        attachTool.initAdd();
        attachTool.setOnItemClickListener(this);
    }


    /**
     * Shows the selected classes in a three-column grid; its item clicks go to the same
     * onRecyclerItemClick as the attachments.
     */
    private void classRecyclerInit() {
        classAdapter = new MessageCreateClassAdapter(this);
        classRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        classRecyclerView.setAdapter(classAdapter);
        classAdapter.setOnItemClickListener(this);
    }

    /**
     * send() is called directly only when the list is non-null and empty; a null list also goes
     * through attachTool.upload(). Uploads therefore happen before any title or recipient checks
     * in send().
     */
    private void upload() {
        if (attachTool.getAttachList() != null && attachTool.getAttachList().size() == 0) {
            send();
        } else {
            attachTool.upload();
        }
    }

    private void send() {
        // Read before the checks so that it reflects the attachments as they stand after any
        // upload.
        String attachJson = attachTool.getAttachJson();
        if (et_title.getText().toString().isEmpty()) {
            ToastUtils.show("请输入标题");
            return;
        }
        if (et_content.getText().toString().isEmpty()) {
            ToastUtils.show("请输入内容");
            return;
        }
        // Flattens students, then teachers, of every selected class without removing duplicates,
        // so a user in two classes is listed twice.
        ArrayList<UserModule> users = new ArrayList<>();
        for (ClassInfoModel classInfoModel : selectClassArr) {
            for (UserModule userModule : classInfoModel.getStudentInfoList()) {
                users.add(userModule);
            }
            for (UserModule userModule : classInfoModel.getTeacherInfoList()) {
                users.add(userModule);
            }
        }
        if (users.size() == 0) {
            ToastUtils.show("请选择班级");
            return;
        }

        // Each receiver becomes one object carrying its class, grade and user fields.
        JsonArray userArr = new JsonArray();
        for (UserModule item : users) {
            JsonObject userJson = new JsonObject();
            userJson.addProperty("classCode", item.getClassCode());
            userJson.addProperty("className", item.getClassName());
            userJson.addProperty("grade", item.getGrade());
            userJson.addProperty("gradeName", item.getGradeName());
            userJson.addProperty("userId", item.getUserId());
            userJson.addProperty("userLogo", item.getUserLogo());
            userJson.addProperty("userName", item.getUserName());
            userJson.addProperty("userType", item.getUserType());
            userArr.add(userJson);
        }
        JsonObject params = new JsonObject();
        params.addProperty("msgType", msgType);
        params.addProperty("msgName", et_title.getText().toString());
        params.addProperty("msgDesc", et_content.getText().toString());
        params.addProperty("msgUrl", attachJson);
        params.add("receiverList", userArr);
        if (starTime != null) {
            // The stored minutes are padded with ":00", e.g. "10:30" is sent as "10:30:00".
            params.addProperty("startTime", starTime + ":00");
        } else {
            ToastUtils.show("请选择开始时间");
            return;
        }
        if (endTime != null) {
            params.addProperty("endTime", endTime + ":00");
        } else {
            ToastUtils.show("请选择结束时间");
            return;
        }
        params.addProperty("isWorkUrl", isWorkUrl);
        params.addProperty("isVisible", isVisible);
        params.addProperty("isReplacement", isReplacement);
        if (selectDisc != null) {
            params.addProperty("discipline", selectDisc.getDisciplineName());
        }

        String paramStr = PopParamsUtils.addPOPParams(params).toString();
        // Blocks repeat submits while the request is pending; the button is re-enabled only on
        // failure, because success closes the screen.
        submitBtn.setEnabled(false);
        submitBtn.setClickable(false);
        RetrofitRequest.getInstance().getYflNormalRetrofit()
                .releaseMessage(RequestBody.create(MediaType.parse("application/json"), paramStr))
                .enqueue(new BaseCallback<BaseResponseNew>() {
                    @Override
                    public void onSuccess(BaseResponseNew baseResponseNew) {
                        // Result code 9 tells the caller that a message was published.
                        setResult(9);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        submitBtn.setEnabled(true);
                        submitBtn.setClickable(true);
                    }
                });
    }

    /**
     * The uploaded list is not used here; send() reads the attachment data from
     * attachTool.getAttachJson().
     */
    @Override
    public void onUploadComplete(ArrayList<MediaResBean> list) {
        send();
    }

    /**
     * Forwards a result to the attachment tool alone, without the recipient handling in
     * onActivityResult.
     */
    public void refreshAttach(int requestCode, int resultCode, Intent data) {
        attachTool.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result goes to the attachment tool first; only result code 9 is then read as a
        // recipient selection, and for it data must be non-null with a "classArr" list.
        attachTool.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 9) {
            selectClassArr = new ArrayList<>();
            ArrayList<ClassInfoModel> classInfoModels = data.getParcelableArrayListExtra("classArr");
            for (ClassInfoModel classModel : classInfoModels) {
                ArrayList<UserModule> selectStuArr = new ArrayList<>();
                for (UserModule stuModel : classModel.getStudentInfoList()) {
                    if (stuModel.isSelected()) {
                        selectStuArr.add(stuModel);
                    }
                }
                ArrayList<UserModule> selectTeacherArr = new ArrayList<>();
                for (UserModule teacherModel : classModel.getTeacherInfoList()) {
                    if (teacherModel.isSelected()) {
                        selectTeacherArr.add(teacherModel);
                    }
                }
                // Classes with no selected student and no selected teacher are dropped from the
                // selection.
                if (selectStuArr.size() > 0 || selectTeacherArr.size() > 0) {
                    ClassInfoModel classInfo = new ClassInfoModel();
                    classInfo.setClassName(classModel.getClassName());
                    classInfo.setClassCode(classModel.getClassCode());
                    classInfo.setGrade(classModel.getGrade());
                    classInfo.setGradeName(classModel.getGradeName());
                    classInfo.setStudentInfoList(selectStuArr);
                    classInfo.setTeacherInfoList(selectTeacherArr);
                    // "999" marks a class whose students are all selected
                    if (classModel.getStudentInfoList().size() == selectStuArr.size()) {
                        classInfo.setStudentNum("999");
                    } else {
                        // The count check compares sizes only, so a class with no students and one
                        // selected teacher has 0 == 0 and still gets "999".
                        classInfo.setStudentNum("0");
                    }
                    selectClassArr.add(classInfo);
                }
            }
            // The grid is refreshed from the same list object that send() reads.
            classAdapter.setNewData(selectClassArr);
        }
    }

    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object data, int mediaType) {
        // MEDIA_TYPE_IMAGE: an image attachment was clicked
        if (mediaType == MediaResTool.MEDIA_TYPE_IMAGE) {
            onChooseImages((String) data, FileUtils.getCachePath(WisDomApplication.getInstance(), "img"));
        }
    }

    private void onChooseImages(String imgPath, String targetPath) {

    }
}
