/*
 * Screen that lists the user's private chats. On creation it binds views, sets the title and
 * attaches a ChatStudentIndexAdapter. It then posts a request carrying the logged-in user's id and
 * fills the adapter with the returned users. Tapping a row opens ChatInfoActivity for that user.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.JsonObject;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseListResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.OnItemClickListener;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.structure.http.PopParamsUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ChatStudentIndexActivity extends BaseActivity implements OnItemClickListener {
    RecyclerView rcvBase;
    TextView action_bar_title;
    private ArrayList<UserModule> userArr;
    private ChatStudentIndexAdapter myAdapter;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_student_index);
        // Must run before the next line, because rcvBase and action_bar_title are only assigned by
        // the binding class.
        ButterKnife.bind(this);
        action_bar_title.setText("私聊");
        initView();
    }

    private void initView() {

        myAdapter = new ChatStudentIndexAdapter(this);
        rcvBase.setLayoutManager(new LinearLayoutManager(this));
        rcvBase.setAdapter(myAdapter);
        myAdapter.setOnItemClickListener(this);
        // Runs after the adapter is attached, so the success callback can hand the list straight
        // to it.
        queryData();
    }

    private void queryData() {
        JsonObject paramsObj = new JsonObject();
        // The body is JSON with operatorId set to the logged-in user's id, plus the fields
        // PopParamsUtils adds, sent as application/json.
        paramsObj.addProperty("operatorId", getUser_Bean().getUserId());
        String paramsStr = PopParamsUtils.addPOPParams(paramsObj).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit().getStuChatList(RequestBody.create(MediaType.parse("application/json"), paramsStr))
                .enqueue(new BaseCallback<BaseListResponseNew<UserModule>>() {
                    @Override
                    public void onSuccess(BaseListResponseNew<UserModule> stringBaseResModle) {
                        userArr = stringBaseResModle.getData();
                        // Replaces the adapter's list; on failure nothing is changed, so the list
                        // stays empty.
                        myAdapter.setNewData(userArr);
                    }

                    @Override
                    public void onFailed(int code, String errorMsg) {

                    }
                });
    }

    /**
     * Called by the back button that the binding class wires up; closes the screen.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onRecyclerItemClick(RecyclerView.Adapter myAdapter, Object object, int position) {
        Intent intent = new Intent(this, ChatInfoActivity.class);
        // The adapter passes the UserModule it was given, so UserModule must be Parcelable. The
        // position argument is not used here.
        intent.putExtra("userBean", (android.os.Parcelable) (UserModule) object);
        startActivity(intent);
    }
}
