/*
 * Shows a survey message's result statistics as a list of questions. onCreate reads the
 * "messageModel" extra, sets up the adapter in viewInit, and then dataBind requests the results by
 * msgCode and passes them, with the message, to the adapter. A failed request leaves the list
 * empty. The back icon's click, wired in the binding, calls onViewClicked to close the screen.
 */
package com.cyrevel.homework.act;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.bean.MessageObjectModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseListResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

/**
 * @des 调查结果
 */
public class MessageSurveyResultActivity extends BaseActivity {

    /**
     * Bound by ButterKnife in onCreate, together with action_bar_title.
     */
    RecyclerView rcvBase;

    private MessageModel messageModel;
    TextView action_bar_title;
    private MessageSurveyResultAdapter surveyAdapter;
    private ArrayList<MessageObjectModel> sujectArr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_survey_result);
        ButterKnife.bind(this);
        messageModel = getIntent().getParcelableExtra("messageModel");

        action_bar_title.setText("调查结果");
        // viewInit must run before dataBind so surveyAdapter exists when the response arrives.
        viewInit();
        dataBind();
    }

    private void viewInit() {
        surveyAdapter = new MessageSurveyResultAdapter(this);
        rcvBase.setLayoutManager(new LinearLayoutManager(this));
        rcvBase.setAdapter(surveyAdapter);
    }

    private void dataBind() {
        RetrofitRequest.getInstance().getYflNormalRetrofit().surveyResultStatistics(messageModel.getMsgCode())
                .enqueue(new BaseCallback<BaseListResponseNew<MessageObjectModel>>() {
                    @Override
                    public void onSuccess(BaseListResponseNew<MessageObjectModel> response) {
                        sujectArr = response.getData();
                        surveyAdapter.setNewData(sujectArr,messageModel);
                    }

                    @Override
                    public void onFailed(int code, String msg) {

                    }
                });
    }


    /**
     * Target of the back-icon click set up in the ViewBinding.
     */
    public void onViewClicked() {
        finish();
    }
}
