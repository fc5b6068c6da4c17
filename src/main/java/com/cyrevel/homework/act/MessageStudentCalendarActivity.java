/*
 * Shows one student's days for a message in a three-column grid and opens a detail screen for days
 * that can still be made up. onCreate reads the message and student from the intent extras, binds
 * views through ButterKnife, sets up the adapter and then loads the days with the message code and
 * student id. The adapter reports clicks back through onRecyclerItemClick, and any screen started
 * from there triggers a reload when it returns.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.homework.bean.MessageCalendarModel;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseListResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

/**
 * 学生查看班级日历
 */

public class MessageStudentCalendarActivity extends BaseActivity implements OnItemClickListener {
    /**
     * These three fields are set by ButterKnife.bind and stay null before it runs.
     */
    RecyclerView rcvBase;
    MessageStudentCalendarAdapter studentCalendarAdapter;
    TextView action_bar_title;

    private MessageModel messageModel;
    private UserModule student;
    private ArrayList<MessageCalendarModel> dayArr;

    private String starTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_class_calendar);
        // Has to come before initView, which calls methods on rcvBase.
        ButterKnife.bind(this);

        // Both extras must be present: dataBind reads the message code and user id from them
        // without a null check.
        messageModel = getIntent().getParcelableExtra("messageModel");
        student = getIntent().getParcelableExtra("student");

        initView();
        action_bar_title.setText("日历");
        dataBind();
    }

    private void initView() {
        studentCalendarAdapter = new MessageStudentCalendarAdapter(this);
        // Three days per row.
        rcvBase.setLayoutManager(new GridLayoutManager(this, 3));
        rcvBase.setAdapter(studentCalendarAdapter);
        studentCalendarAdapter.setOnItemClickListener(this);
    }

    private void dataBind() {
        RetrofitRequest.getInstance().
                getYflNormalRetrofit().
                getMyCalendarInfo(messageModel.getMsgCode(), student.getUserId()).
                enqueue(new BaseCallback<BaseListResponseNew<MessageCalendarModel>>() {
                    @Override
                    public void onSuccess(BaseListResponseNew<MessageCalendarModel> messageCalendarModelBaseListResponseNew) {
                        // The server list goes to the adapter by reference together with the
                        // message, whose make-up flag decides which days are clickable.
                        dayArr = messageCalendarModelBaseListResponseNew.getData();
                        studentCalendarAdapter.setNewData(dayArr, messageModel);
                    }

                    // A failed load leaves the grid as it was and shows nothing to the user.
                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
    }

    /**
     * Runs from the back button wired in the binding class and closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object item, int postion) {
        MessageCalendarModel calendarModel = (MessageCalendarModel) item;
        // Survey messages ignore day clicks; clock messages open the clock screen and every other
        // type opens Stu_MessageHCActivity, each with the message and the clicked day.
        if (!messageModel.getMsgType().equals("survey")) {
            if (messageModel.getMsgType().equals("clock")) {     //打卡跳转详情页
                Intent intent = new Intent(MessageStudentCalendarActivity.this, Stu_MessageClockActivity.class);
                intent.putExtra("messageModel", messageModel);
                intent.putExtra("calendarModel", calendarModel);
                // Both targets use request code 2; onActivityResult reloads the days on return.
                startActivityForResult(intent, 2);
            } else {
                Intent intent;
                intent = new Intent(MessageStudentCalendarActivity.this, Stu_MessageHCActivity.class);
                intent.putExtra("messageModel", messageModel);
                intent.putExtra("calendarModel", calendarModel);
                startActivityForResult(intent, 2);
            }
        }
    }

    /**
     * A day made up (补卡) is shown as clocked once the make-up screen closes.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whatever the request or result code, so closing the detail screen without
        // finishing also refetches.
        super.onActivityResult(requestCode, resultCode, data);
        dataBind();
    }
}
