/*
 * Collects a survey from a teacher and posts it through releaseMessage as msgType survey.
 * Questions are added or edited in MessageCreateSurveyAddSubjectActivity and come back under
 * subjectModel with result 10 for a new question or 11 for an edited one. Receivers are chosen in
 * MessageSelectUserActivity and come back with result 9 under classArr. editIndex links a tap on a
 * question to the result that later replaces it. send validates the input, flattens the classes
 * into one receiver per user and, on success, returns result 9 to its caller.
 */
package com.cyrevel.homework.act;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.bean.MessageObjectModel;
import com.cyrevel.homework.bean.MessageOptionModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.homework.utils.ToastUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.structure.http.PopParamsUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 发布调查：标题、说明、题目（单选/多选，由 MessageCreateSurveyAddSubjectActivity 编辑）、是否匿名、接收班级。
 */
public class MessageCreateSurveyActivity extends BaseActivity implements OnItemClickListener {

    private EditText et_title;
    private EditText et_content;
    private TextView submitBtn;
    private Switch anonymousSwitch;
    private MessageCreateSurveyAdapter subjectAdapter;
    private MessageCreateClassAdapter classAdapter;
    /**
     * The subject adapter is given this same list object, so both share its state, and every
     * change here is followed by setNewData to redraw.
     */
    private ArrayList<MessageObjectModel> subjectArr = new ArrayList<>();
    /**
     * Holds only the selected users of each class and is rebuilt on every result 9; send flattens
     * it into receivers.
     */
    private ArrayList<ClassInfoModel> selectClassArr = new ArrayList<>();
    /**
     * 正在编辑的题目下标，-1 表示新增
     */
    private int editIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_create_survey);
        et_title = findViewById(R.id.et_title);
        et_content = findViewById(R.id.et_content);
        submitBtn = findViewById(R.id.submitBtn);
        anonymousSwitch = findViewById(R.id.anonymousSwitch);
        ((TextView) findViewById(R.id.action_bar_title)).setText("发布调查");
        ViewUtils.setViewBGColor(submitBtn, ViewUtils.getThemeColorString(), 69);

        subjectAdapter = new MessageCreateSurveyAdapter(this);
        RecyclerView subjectRecyclerView = findViewById(R.id.subjectRecyclerView);
        subjectRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        subjectRecyclerView.setAdapter(subjectAdapter);
        subjectAdapter.setOnItemClickListener(this);
        subjectAdapter.setNewData(subjectArr);

        classAdapter = new MessageCreateClassAdapter(this);
        RecyclerView classRecyclerView = findViewById(R.id.classRecyclerView);
        classRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        classRecyclerView.setAdapter(classAdapter);

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.addSingleBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening the editor with no objectModel means a new question; editIndex stays -1,
                // so the result is appended.
                addSubject("single", null);
            }
        });
        findViewById(R.id.addMultipleBtn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addSubject("multiple", null);
            }
        });
        ((ImageView) findViewById(R.id.addUserBtn)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Results are told apart by their result code, not by this request code 9.
                startActivityForResult(new Intent(MessageCreateSurveyActivity.this, MessageSelectUserActivity.class), 9);
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    /**
     * type tells the editor the question kind, single or multiple; when editing, it is the
     * question's own subjectType.
     */
    private void addSubject(String type, MessageObjectModel objectModel) {
        Intent intent = new Intent(this, MessageCreateSurveyAddSubjectActivity.class);
        intent.putExtra("type", type);
        if (objectModel != null) {
            intent.putExtra("objectModel", objectModel);
        }
        startActivityForResult(intent, 10);
    }

    private void send() {
        // Checks run in the order title, questions, receivers, and stop at the first failure with
        // a toast; the description may stay empty.
        if (et_title.getText().toString().isEmpty()) {
            ToastUtils.show("请输入标题");
            return;
        }
        if (subjectArr.size() == 0) {
            ToastUtils.show("请添加题目");
            return;
        }
        JsonArray receiverList = new JsonArray();
        for (ClassInfoModel model : selectClassArr) {
            // Copying into a new list keeps addAll from growing the class's own student list.
            // Students come first, then teachers, each becoming one receiver entry, and both lists
            // must be non-null.
            ArrayList<UserModule> users = new ArrayList<>(model.getStudentInfoList());
            users.addAll(model.getTeacherInfoList());
            for (UserModule user : users) {
                JsonObject userJson = new JsonObject();
                userJson.addProperty("classCode", user.getClassCode());
                userJson.addProperty("className", user.getClassName());
                userJson.addProperty("grade", user.getGrade());
                userJson.addProperty("gradeName", user.getGradeName());
                userJson.addProperty("userId", user.getUserId());
                userJson.addProperty("userLogo", user.getUserLogo());
                userJson.addProperty("userName", user.getUserName());
                userJson.addProperty("userType", user.getUserType());
                receiverList.add(userJson);
            }
        }
        // A class is kept only if at least one user in it was selected, so an empty receiver list
        // means no class was chosen.
        if (receiverList.size() == 0) {
            ToastUtils.show("请选择班级");
            return;
        }
        JsonArray subjectList = new JsonArray();
        for (MessageObjectModel subject : subjectArr) {
            JsonObject subjectJson = new JsonObject();
            subjectJson.addProperty("subjectName", subject.getSubjectName());
            subjectJson.addProperty("subjectType", subject.getSubjectType());
            subjectJson.addProperty("isRequired", subject.getIsRequired());
            subjectJson.addProperty("optionMax", subject.getOptionMax());
            JsonArray optionList = new JsonArray();
            // Each question's option list must be non-null; an option sends only its name and
            // optionUrl.
            for (MessageOptionModel option : subject.getMsgSubjectOptionDTOList()) {
                JsonObject optionJson = new JsonObject();
                optionJson.addProperty("optionName", option.getOptionName());
                optionJson.addProperty("optionUrl", option.getOptionUrl());
                optionList.add(optionJson);
            }
            subjectJson.add("msgSubjectOptionDTOList", optionList);
            subjectList.add(subjectJson);
        }
        JsonObject object = new JsonObject();
        object.addProperty("msgType", "survey");
        object.addProperty("msgName", et_title.getText().toString());
        object.addProperty("msgDesc", et_content.getText().toString());
        object.addProperty("isAnonymous", anonymousSwitch.isChecked() ? 1 : 0);
        object.add("receiverList", receiverList);
        object.add("msgSubjectDTOList", subjectList);

        // Disabled while the request runs so repeated taps cannot post the survey twice; only a
        // failure re-enables it, since success closes the screen.
        submitBtn.setEnabled(false);
        String params = PopParamsUtils.addPOPParams(object).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit().releaseMessage(RequestBody.create(MediaType.parse("application/json"), params))
                .enqueue(new BaseCallback<BaseResponseNew>() {
                    @Override
                    public void onSuccess(BaseResponseNew model) {
                        // Returns result code 9 to the launching activity before closing.
                        setResult(9);
                        finish();
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                        submitBtn.setEnabled(true);
                    }
                });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without data nothing changes, and editIndex keeps its value until the next question
        // result resets it.
        if (data == null) {
            return;
        }
        if (resultCode == 10 || resultCode == 11) {
            MessageObjectModel subject = data.getParcelableExtra("subjectModel");
            // Result 11 replaces the question at editIndex only while that index is in range;
            // otherwise, and always for result 10, the question is appended. For example, editing
            // the second of three questions sets editIndex to 1, and result 11 then overwrites
            // subjectArr[1].
            if (resultCode == 11 && editIndex >= 0 && editIndex < subjectArr.size()) {
                subjectArr.set(editIndex, subject);
            } else {
                subjectArr.add(subject);
            }
            editIndex = -1;
            subjectAdapter.setNewData(subjectArr);
        } else if (resultCode == 9) {
            // 只保留选中的学生和老师
            selectClassArr = new ArrayList<>();
            ArrayList<ClassInfoModel> list = data.getParcelableArrayListExtra("classArr");
            for (ClassInfoModel model : list) {
                ArrayList<UserModule> studentInfoList = new ArrayList<>();
                ArrayList<UserModule> teacherInfoList = new ArrayList<>();
                for (UserModule user : model.getStudentInfoList()) {
                    if (user.isSelected()) {
                        studentInfoList.add(user);
                    }
                }
                for (UserModule user : model.getTeacherInfoList()) {
                    if (user.isSelected()) {
                        teacherInfoList.add(user);
                    }
                }
                if (studentInfoList.size() > 0 || teacherInfoList.size() > 0) {
                    ClassInfoModel classInfoModel = new ClassInfoModel();
                    classInfoModel.setClassName(model.getClassName());
                    classInfoModel.setClassCode(model.getClassCode());
                    classInfoModel.setGrade(model.getGrade());
                    classInfoModel.setGradeName(model.getGradeName());
                    classInfoModel.setStudentInfoList(studentInfoList);
                    classInfoModel.setTeacherInfoList(teacherInfoList);
                    // studentNum is not a count here: it is 999 when every student of the class
                    // was selected and 0 otherwise. For example, 30 of 30 gives 999 and 29 of 30
                    // gives 0, and teachers do not affect it.
                    classInfoModel.setStudentNum(model.getStudentInfoList().size() == studentInfoList.size() ? "999" : "0");
                    selectClassArr.add(classInfoModel);
                }
            }
            classAdapter.setNewData(selectClassArr);
        }
    }

    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, final Object object, int position) {
        final MessageObjectModel subject = (MessageObjectModel) object;
        // Position -10 marks a delete request; every other position opens the question for
        // editing.
        if (position == -10) {
            new EnsureDialog2(this, "操作：\n\n是否删除该题目？", "删除", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_NEGATIVE) {
                        // Runs only after the left 删除 button is pressed, and removes the question
                        // from the shared list by equals.
                        subjectArr.remove(subject);
                        subjectAdapter.setNewData(subjectArr);
                    }
                }
            }).show();
        } else {
            // indexOf finds the question by equals, so a later result 11 overwrites this slot; if
            // it is not found, the index is -1 and the result is appended instead.
            editIndex = subjectArr.indexOf(subject);
            addSubject(subject.getSubjectType(), subject);
        }
    }
}
