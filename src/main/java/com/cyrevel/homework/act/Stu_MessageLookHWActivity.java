/*
 * Shows one homework submission followed by the replies to it, in a single list. onCreate reads
 * the message and the work record from the intent extras and binds the views. viewInit then
 * attaches the adapter and starts the request. When the request succeeds, the returned work
 * becomes the first row and its replies follow in order. If there is no work extra, nothing is
 * loaded.
 */
package com.cyrevel.homework.act;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.homework.bean.MessageClockModel;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class Stu_MessageLookHWActivity extends BaseActivity {

    /**
     * Filled in by Stu_MessageLookHWActivity_ViewBinding when ButterKnife.bind runs, so these
     * fields must stay package-visible.
     */
    RecyclerView recyclerViewWork;
    TextView action_bar_title;

    private MessageHWCorrectAdapter myAdapter;
    private ArrayList<MessageClockModel> replyList = new ArrayList<>();
    private MessageModel messageModel;
    private MessageClockModel work;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stu_message_look_hw);
        ButterKnife.bind(this);
        // Both extras are Parcelables placed by the caller; work holds the recordCode that
        // queryData sends to the server.
        messageModel = getIntent().getParcelableExtra("messageModel");
        work = getIntent().getParcelableExtra("work");
        viewInit();
    }


    /**
     * Called by the binding when the back button is tapped.
     */
    public void onViewClicked() {
        finish();
    }


    /**
     * The adapter must be set on the RecyclerView before queryData, because the success callback
     * pushes data straight into myAdapter.
     */
    public void viewInit() {
        myAdapter = new MessageHWCorrectAdapter(this);
        recyclerViewWork.setLayoutManager(new LinearLayoutManager(this));
        recyclerViewWork.setAdapter(myAdapter);
        queryData();
    }

    /**
     * Loads the work detail and shows it followed by its replies.
     */
    private void queryData() {
        if (work == null) {
            return;
        }
        RetrofitRequest.getInstance().getYflNormalRetrofit().getWorkInfoDetail(
                work.getRecordCode(), messageModel.getMsgCode()
        ).enqueue(new BaseCallback<BaseResponseNew<MessageClockModel>>() {
            @Override
            public void onSuccess(BaseResponseNew<MessageClockModel> messageClockModelBaseResponseNew) {
                // The server's copy replaces the work passed in through the intent, so later reads
                // see the fresh record.
                work = messageClockModelBaseResponseNew.getData();
                replyList = work.getReplyList();
                if (replyList == null) {
                    replyList = new ArrayList<>();
                }
                // Putting the work itself at index 0 lets the adapter render it as the header row;
                // with 2 replies the list becomes [work, reply1, reply2].
                replyList.add(0, work);
                myAdapter.setNewData(replyList, "");
            }

            @Override
            public void onFailed(int code, String error) {

            }
        });
    }

}
