/*
 * Shows a three-column grid of days with each day's check-in counts for one message and one class,
 * loaded once in onCreate. Both models come from the launching intent: messageModel supplies the
 * message code, and classInfoModel supplies the class code and the title. When classInfoModel is
 * missing, the title reads 日历, no request is made and the grid stays empty.
 */
package com.cyrevel.homework.act;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.bean.MessageCalendarModel;
import com.cyrevel.homework.bean.MessageModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseListResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

/**
 * 老师查看班级打卡日历：每天的打卡人数/应打卡人数
 */
public class MessageClassCalendarActivity extends BaseActivity {
    private MessageClassCalendarAdapter calendarAdapter;
    private MessageModel messageModel;
    private ClassInfoModel classInfoModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_class_calendar);
        // Must be present whenever classInfoModel is, because dataBind reads its message code
        // without a null check.
        messageModel = getIntent().getParcelableExtra("messageModel");
        // 班级数据还没返回时为空
        classInfoModel = getIntent().getParcelableExtra("classInfoModel");
        TextView action_bar_title = findViewById(R.id.action_bar_title);
        action_bar_title.setText(classInfoModel == null ? "日历" : classInfoModel.getClassName());
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        calendarAdapter = new MessageClassCalendarAdapter(this);
        RecyclerView rcvBase = findViewById(R.id.rcv_base);
        rcvBase.setLayoutManager(new GridLayoutManager(this, 3));
        rcvBase.setAdapter(calendarAdapter);
        dataBind();
    }

    /**
     * Runs only once per screen; nothing here refreshes the grid later.
     */
    private void dataBind() {
        if (classInfoModel == null) {
            return;
        }
        RetrofitRequest.getInstance().getYflNormalRetrofit()
                .getClassCalendarInfo(messageModel.getMsgCode(), classInfoModel.getClassCode())
                .enqueue(new BaseCallback<BaseListResponseNew<MessageCalendarModel>>() {
                    @Override
                    public void onSuccess(BaseListResponseNew<MessageCalendarModel> response) {
                        // The list goes straight to the adapter, which counts a null list as zero
                        // items; a failed call leaves the grid empty without a message.
                        ArrayList<MessageCalendarModel> dayArr = response.getData();
                        calendarAdapter.setNewData(dayArr);
                    }

                    @Override
                    public void onFailed(int code, String msg) {
                    }
                });
    }
}
