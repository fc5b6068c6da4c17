/*
 * Shows the details of one check-in record. The record passed in the intent supplies a record
 * code, and the details for that code are fetched. The returned record replaces the passed one and
 * is shown as the only item in the list adapter. The back button closes the screen.
 */
package com.cyrevel.homework.act;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevel.homework.bean.MessageClockModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class Stu_MessageHCInfoActivity extends BaseActivity {

    @BindView(R.id.rcv_base)
    RecyclerView rcvBase;
    @BindView(R.id.action_bar_title)
    TextView action_bar_title;
    @BindView(R.id.tv_menu)
    TextView tv_menu;

    private Stu_MessageHCInfoAdapter remarkAdapter;
    /**
     * Starts as the intent's "messageClockModel", which must be present because dataBind reads its
     * record code; it is replaced by the server's copy on success.
     */
    private MessageClockModel clockModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_hc_info);
        ButterKnife.bind(this);

        action_bar_title.setText("健康打卡详情");
        clockModel = getIntent().getParcelableExtra("messageClockModel");

        // initView has to run before dataBind so remarkAdapter exists when the response arrives.
        initView();
        dataBind();
    }

    private void initView() {
        remarkAdapter = new Stu_MessageHCInfoAdapter(this);
        rcvBase.setLayoutManager(new LinearLayoutManager(this));
        rcvBase.setAdapter(remarkAdapter);
    }

    private void dataBind() {
        RetrofitRequest.getInstance().getYflNormalRetrofit()
                .getClockRecordInfoDetail(clockModel.getRecordCode())
                .enqueue(new BaseCallback<BaseResponseNew<MessageClockModel>>() {
                    @Override
                    public void onSuccess(BaseResponseNew<MessageClockModel> messageClockModelBaseResponseNew) {
                        clockModel = messageClockModelBaseResponseNew.getData();

                        // The adapter takes a list, so the single record is wrapped in a
                        // one-element list.
                        ArrayList<MessageClockModel> clockModels = new ArrayList<>();
                        clockModels.add(clockModel);

                        remarkAdapter.setNewData(clockModels);
                    }

                    // On failure nothing is replaced, and clockModel keeps the intent's copy.
                    @Override
                    public void onFailed(int errorCode, String errorMsg) {

                    }
                });
    }

    @OnClick({R.id.btn_back_base})
    public void onViewClicked() {
        finish();
    }
}
