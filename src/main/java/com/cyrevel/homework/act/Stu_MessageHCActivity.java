/*
 * Shows a health check-in form for a student. onCreate reads a message model and an optional
 * calendar model from the intent, sets up the list adapter and requests the subject list. The
 * adapter's rows write answers into the same MessageObjectModel objects that submit later walks.
 * submit builds a JSON body from those answers and the user's class and identity fields, posts it,
 * and on success sets a result, broadcasts a refresh and closes. Teachers get the same list as a
 * preview with the send area hidden. Activity results are passed to the adapter so attachment rows
 * receive picked media.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.MessageCalendarModel;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.bean.MessageObjectModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseListResponseNew;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.homework.utils.ToastUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.structure.http.PopParamsUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class Stu_MessageHCActivity extends BaseActivity implements OnItemClickListener {


    @BindView(R.id.rcv_base)
    RecyclerView rcvBase;
    @BindView(R.id.action_bar_title)
    TextView action_bar_title;
    @BindView(R.id.submitBtn)
    TextView submitBtn;
    @BindView(R.id.sendView)
    RelativeLayout sendView;

    /**
     * Used by viewInit, dataBind and onActivityResult; it writes answers into the same objects
     * that sujectArr holds.
     */
    private Stu_MessageHCAdapter hcAdapter;
    /**
     * Read without a null check in dataBind and submit, so the intent must carry "messageModel".
     */
    private MessageModel messageModel;
    /**
     * May be null; when present, its clock date is added to the submission.
     */
    private MessageCalendarModel calendarModel;
    /**
     * The same list the adapter displays, so answers entered in rows are already here when submit
     * reads it.
     */
    private ArrayList<MessageObjectModel> sujectArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_message_hcactivity);
        ButterKnife.bind(this);

        messageModel = getIntent().getParcelableExtra("messageModel");
        calendarModel = getIntent().getParcelableExtra("calendarModel");

        // viewInit has to run before dataBind because the request's success callback hands the
        // data to hcAdapter.
        viewInit();
        dataBind();
        action_bar_title.setText("健康打卡");


        ViewUtils.setViewBGColor(submitBtn, ViewUtils.getThemeColorString(), 69);

        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        // In teacher preview the send area is hidden and this title replaces the one set just
        // above.
        if (getUser_Bean().isTeacher()) {
            sendView.setVisibility(View.GONE);
            action_bar_title.setText("健康打卡预览");
        }
    }

    public void submit() {
        JsonArray answerArr = new JsonArray();

        // sujectArr is only filled once the subject request succeeds; tapping submit before that,
        // or after a failed load, sends nothing.
        if (sujectArr == null) {
            return;
        }
        // Title rows are headings and are skipped. For example, with [title, fillup answered
        // "36.5", required single left blank], the fillup answer is added, then the blank required
        // subject shows a toast and the method returns without sending.
        for (MessageObjectModel objectModel : sujectArr) {
            if (!objectModel.getSubjectType().equals("title")) {
                String answerStr = objectModel.getAnswer();
                JsonObject userAnswer = new JsonObject();
                userAnswer.addProperty("subjectName", objectModel.getSubjectName());
                userAnswer.addProperty("subjectType", objectModel.getSubjectType());
                userAnswer.addProperty("subjectCode", objectModel.getSubjectCode());
                // A city subject always sends the fixed city string, whatever getAnswer returned.
                if (objectModel.getSubjectType().equals("city")) {
                    answerStr = "上海市";
                }
                // An unanswered optional subject is left out of the list. An unanswered required
                // one (isRequired == 1) stops the whole submission after a toast naming it.
                if (answerStr != null) {
                    userAnswer.addProperty("answer", answerStr);
                    answerArr.add(userAnswer);
                } else {
                    if (objectModel.getIsRequired() == 1) {
                        ToastUtils.show(objectModel.getSubjectName() + "未完成");
                        return;
                    }
                }
            }
        }

        // The class, grade and identity fields come from the logged-in user's student info.
        JsonObject params = new JsonObject();
        params.addProperty("msgCode", messageModel.getMsgCode());
        params.addProperty("classCode", getUser_Bean().getStudentInfo().getClassCode());
        params.addProperty("className", getUser_Bean().getStudentInfo().getClassName());
        params.addProperty("grade", getUser_Bean().getStudentInfo().getGrade());
        params.addProperty("gradeName", getUser_Bean().getStudentInfo().getGradeName());
        params.addProperty("userId", getUser_Bean().getUserId());
        params.addProperty("userLogo", getUser_Bean().getUserLogo());
        params.addProperty("userName", getUser_Bean().getUserName());
        params.addProperty("userType", getUser_Bean().getUserType());
        params.addProperty("msgType", messageModel.getMsgType());
        params.add("userAnswerList",answerArr);

        // Nothing is sent when no subject produced an answer, even though params is already built.
        if (answerArr.size()==0){
            return;
        }
        if (calendarModel!=null){
            params.addProperty("clockDate",calendarModel.getClockDate());
        }

        // The object goes through PopParamsUtils.addPOPParams before it is serialized into the
        // JSON request body.
        String submitStr = PopParamsUtils.addPOPParams(params).toString();

        RetrofitRequest.getInstance().getYflNormalRetrofit()
                .clockHealthyRecord(RequestBody.create(MediaType.parse("application/json"), submitStr))
                .enqueue(new BaseCallback<BaseResponseNew>() {
                    @Override
                    public void onSuccess(BaseResponseNew baseResponseNew) {
                        // Result code 9 and the "refreshMessageContent" broadcast report success
                        // to the caller and to any receiver of that action before the screen
                        // closes.
                        setResult(9);
                        sendBroadcast(new Intent("refreshMessageContent"));
                        finish();
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {

                    }
                });
    }

    @OnClick({R.id.btn_back_base})
    public void onViewClicked() {
        finish();
    }

    private void viewInit() {
        hcAdapter = new Stu_MessageHCAdapter(this);
        rcvBase.setLayoutManager(new LinearLayoutManager(this));
        rcvBase.setAdapter(hcAdapter);
        hcAdapter.setOnItemClickListener(this);
    }

    /**
     * Fetches subjects by this message's isCovid19 value and the user's school code. On success
     * the returned list becomes both sujectArr and the adapter's data, so both refer to the same
     * objects. On failure nothing is set and sujectArr stays null.
     */
    private void dataBind() {
        RetrofitRequest.getInstance().getYflNormalRetrofit()
                .getHealthClockSubject(messageModel.getIsCovid19(), getUser_Bean().getSchoolCode())
                .enqueue(new BaseCallback<BaseListResponseNew<MessageObjectModel>>() {
                    @Override
                    public void onSuccess(BaseListResponseNew<MessageObjectModel> messageObjectModelBaseListResponseNew) {
                        sujectArr = messageObjectModelBaseListResponseNew.getData();
                        hcAdapter.setNewData(sujectArr);
                    }

                    @Override
                    public void onFailed(int errorCode, String errorMsg) {

                    }
                });
    }

    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object o, int position) {

    }


    /**
     * Forwarded so the attachment row that started a pick gets the result; the adapter then
     * uploads.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        hcAdapter.onActivityResult(requestCode, resultCode, data);
    }
}
