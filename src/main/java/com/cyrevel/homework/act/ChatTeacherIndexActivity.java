/*
 * Shows a teacher the users they have private chats with, fetched by the current user's school
 * code, and opens ChatInfoActivity for a tapped user. The screen reuses the student chat layout
 * and adapter. The request runs in onResume, so the list loads on first show and again on every
 * return. Clicks come back through onRecyclerItemClick, which puts the clicked item into the
 * intent as a Parcelable under the userBean key.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseListResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

/**
 * 老师端私聊列表：本校和老师有会话的用户，点击进入 ChatInfoActivity。
 */
public class ChatTeacherIndexActivity extends BaseActivity implements OnItemClickListener {
    private ChatStudentIndexAdapter myAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_student_index);
        ((TextView) findViewById(R.id.action_bar_title)).setText("私聊");
        findViewById(R.id.back_linear).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        RecyclerView rcvBase = findViewById(R.id.rcv_base);
        myAdapter = new ChatStudentIndexAdapter(this);
        rcvBase.setLayoutManager(new LinearLayoutManager(this));
        rcvBase.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 从聊天返回时刷新未读数
        queryData();
    }

    private void queryData() {
        RetrofitRequest.getInstance().getYflNormalRetrofit().getTeaChatList(getUser_Bean().getSchoolCode())
                .enqueue(new BaseCallback<BaseListResponseNew<UserModule>>() {
                    @Override
                    public void onSuccess(BaseListResponseNew<UserModule> response) {
                        // Replaces the whole adapter content with the response list; a failed
                        // request leaves the previous list shown with no message.
                        myAdapter.setNewData(response.getData());
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {

                    }
                });
    }

    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter adapter, Object object, int position) {
        Intent intent = new Intent(this, ChatInfoActivity.class);
        // The click object is cast to Parcelable, so the adapter must pass a parcelable row item;
        // the receiving screen reads it under the same userBean key.
        intent.putExtra("userBean", (Parcelable) object);
        startActivity(intent);
    }
}
