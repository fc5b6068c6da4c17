/*
 * Shows a survey for one message, lets the user answer it when editing is allowed, and posts the
 * answers as JSON. onCreate reads the message, user and edit flag from the intent, sets up the
 * list, and requests the questions. When the questions arrive, options whose codes appear in a
 * saved answer are marked selected, and the list is handed to Stu_MessageSurveyAdapter. The
 * adapter writes the user's choices back into the same question objects. submit reads them from
 * there to build the request. A successful post returns result code 9, broadcasts
 * refreshMessageContent and closes the screen.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.MessageCalendarModel;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.bean.MessageObjectModel;
import com.cyrevel.homework.bean.MessageOptionModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseListResponseNew;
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

public class Stu_MessageSurveyActivity extends BaseActivity implements OnItemClickListener {

    TextView action_bar_title;

    private MessageModel messageModel;
    private MessageCalendarModel calendarModel;
    /**
     * When false the submit bar is hidden and the adapter is told to show the survey read-only.
     */
    public boolean isEdit = false;

    RecyclerView rcvBase;
    private Stu_MessageSurveyAdapter surveyAdapter;
    private ArrayList<MessageObjectModel> sujectArr;
    TextView submitBtn;
    RelativeLayout sendView;
    /**
     * The user whose earlier answers are fetched; submit still fills in the student fields from
     * getUser_Bean().
     */
    UserModule userBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_message_hcactivity);
        ButterKnife.bind(this);
        messageModel = getIntent().getParcelableExtra("messageModel");
        // A caller may pass another user in the intent; without that extra the logged-in user is
        // used.
        userBean =getIntent().getParcelableExtra("userBean");
        if(userBean == null){
            userBean = getUser_Bean();
        }
        isEdit =getIntent().getBooleanExtra("isEdit",false);
        viewInit();
        dataBind();
        action_bar_title.setText("调查");
        // Tints the submit button with the theme color; 69 is passed through unchanged to
        // ViewUtils.
        ViewUtils.setViewBGColor(submitBtn, ViewUtils.getThemeColorString(), 69);
        if (isEdit) {
            sendView.setVisibility(View.VISIBLE);
        } else {
            sendView.setVisibility(View.GONE);
        }
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }


    public void submit() {
        JsonArray jsonArr = new JsonArray();
        // sujectArr stays null until dataBind succeeds, so a tap before then sends nothing.
        if (sujectArr == null) {
            return;
        }
        for (MessageObjectModel element : sujectArr) {
            // Rows of type title are headings only and contribute no answer.
            if (element.getSubjectType().equals("title")){
                continue;
            }
            String answer = element.getAnswer();

            JsonObject jsonObj = new JsonObject();
            jsonObj.addProperty("subjectName", element.getSubjectName());
            jsonObj.addProperty("subjectType", element.getSubjectType());
            jsonObj.addProperty("subjectCode", element.getSubjectCode());
            // City questions have no picker here; one without an answer sends the fixed value.
            if (element.getSubjectType().equals("city") && answer == null) {
                answer ="上海市";
            }
            // An answered question is always included. An unanswered one stops the whole submit
            // with a toast only if it is required (isRequired == 1); an optional one is simply
            // left out. For example, with Q1 answered, Q2 optional and blank, and Q3 required and
            // blank, the toast names Q3 and nothing is sent.
            if (answer != null) {
                jsonObj.addProperty("answer", answer);
                jsonArr.add(jsonObj);
            } else {
                if(element.getIsRequired() == 1){
                    ToastUtils.show(element.getSubjectName()+"未完成");
                    return;
                }
            }
        }

        JsonObject jsonObj = new JsonObject();
        jsonObj.addProperty("msgCode", messageModel.getMsgCode());
        // The class and grade come from the logged-in student's info; grade is parsed with
        // Integer.valueOf, so it must be a numeric string.
        jsonObj.addProperty("classCode", getUser_Bean().getStudentInfo().getClassCode());
        jsonObj.addProperty("className", getUser_Bean().getStudentInfo().getClassName());
        jsonObj.addProperty("grade", Integer.valueOf(getUser_Bean().getStudentInfo().getGrade()));

        jsonObj.addProperty("gradeName", getUser_Bean().getStudentInfo().getGradeName());
        jsonObj.addProperty("userId", getUser_Bean().getUserId());
        jsonObj.addProperty("userLogo", getUser_Bean().getUserLogo());
        jsonObj.addProperty("userName", getUser_Bean().getUserName());
        jsonObj.addProperty("userType", getUser_Bean().getUserType());
        jsonObj.addProperty("msgType", messageModel.getMsgType());
        jsonObj.add("userAnswerList", jsonArr);
        // If every question was skipped, no request is made, even though the JSON object has
        // already been built.
        if (jsonArr.size() == 0) {
            return;
        }
        if (calendarModel != null) {
            jsonObj.addProperty("clockDate", calendarModel.getClockDate());
        }
        // PopParamsUtils adds its common parameters before the object is serialized and sent as an
        // application/json body.
        String params = PopParamsUtils.addPOPParams(jsonObj).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit().doSurvey(
                RequestBody.create(MediaType.parse("application/json"), params)
        ).enqueue(new BaseCallback<BaseResponseNew>() {
            @Override
            public void onSuccess(BaseResponseNew baseResponseNew) {
                // Result code 9 and the refreshMessageContent broadcast let the opening screen and
                // any listeners reload the message.
                setResult(9);
                sendBroadcast(new Intent("refreshMessageContent"));
                finish();
            }

            @Override
            public void onFailed(int code, String error) {

            }
        });

    }


    public void onViewClicked() {
        finish();
    }

    private void viewInit() {
        surveyAdapter = new Stu_MessageSurveyAdapter(this);
        rcvBase.setLayoutManager(new LinearLayoutManager(this));
        rcvBase.setAdapter(surveyAdapter);
        surveyAdapter.setOnItemClickListener(this);
    }



    private void dataBind() {
        RetrofitRequest.getInstance().getYflNormalRetrofit().getSubjectOptionList(
                messageModel.getMsgCode(), userBean.getUserId()
        ).enqueue(new BaseCallback<BaseListResponseNew<MessageObjectModel>>() {
            @Override
            public void onSuccess(BaseListResponseNew<MessageObjectModel> messageObjectModelBaseListResponseNew) {
                // Saved answers are comma-separated option codes; an answer "A,C" marks the
                // options with codes A and C as selected, so earlier choices show when the list is
                // drawn.
                sujectArr = messageObjectModelBaseListResponseNew.getData();
                for (MessageObjectModel element : sujectArr) {
                    if (element.getAnswer() != null) {
                        String[] strAry = element.getAnswer().split(",");
                        for (MessageOptionModel optionModel : element.getMsgSubjectOptionDTOList()) {
                            for (String code : strAry) {
                                if (optionModel.getOptionCode().equals(code)) {
                                    optionModel.setSelected(true);
                                }
                            }
                        }
                    }
                }

                // isEdit is passed along so each option list knows whether taps should change the
                // answer.
                surveyAdapter.setNewData(sujectArr, isEdit);
            }

            @Override
            public void onFailed(int code, String error) {

            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarded so the adapter's attachment helper can process a picked file and upload it.
        surveyAdapter.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object object, int pos) {
    }
}
