/*
 * Screen that lists the current teacher's classes so they can be picked as recipients. On start it
 * posts the teacher's classes from the stored user bean to the server and shows the returned
 * ClassInfoModel list in MessageSelectUserAdapter. The menu button hands that same list back as
 * the "classArr" parcelable extra with result code 9 and closes. The back image closes without
 * setting a result. ButterKnife binds the views in onCreate, after setContentView and before
 * initView uses rcvBase.
 */
package com.cyrevel.homework.act;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseListResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.ShareUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.structure.http.PopParamsUtils;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class MessageSelectUserActivity extends BaseActivity {

    @BindView(R.id.rcv_base)
    RecyclerView rcvBase;
    @BindView(R.id.action_bar_title)
    TextView action_bar_title;
    @BindView(R.id.tv_menu)
    TextView tv_menu;
    private MessageSelectUserAdapter remarkAdapter;
    /**
     * Stays null until the class request succeeds; a menu tap before then returns a null
     * "classArr" extra.
     */
    private ArrayList<ClassInfoModel> classAllArr;//当前老师的所有班级

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_select_user);
        ButterKnife.bind(this);
        action_bar_title.setText("选择学生");
        tv_menu.setVisibility(View.VISIBLE);
        // initView runs before dataBind so the adapter exists when the response arrives.
        initView();
        dataBind();
        tv_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MessageSelectUserActivity.this, MessageCreateNoticeActivity.class);
                intent.putParcelableArrayListExtra("classArr",classAllArr);
                // Result code 9 with the full class list, including whatever state the adapter
                // holds on those objects.
                setResult(9,intent);
                finish();
            }
        });

    }

    private void initView() {
        remarkAdapter = new MessageSelectUserAdapter(this);
        rcvBase.setLayoutManager(new LinearLayoutManager(this));
        rcvBase.setAdapter(remarkAdapter);
    }


    private void dataBind() {
        // Body before extra params:
        // {"classInfoList":[{"classCode","className","grade","gradeName"}, ...]}, with one entry
        // for each class in the teacher's info list.
        JsonObject jsonObject = new JsonObject();
        JsonArray jsonArray = new JsonArray();
        for (UserModule.TeacherInfoListBean teacherClass : ShareUtils.getUserBean().getTeacherInfoList()) {
            JsonObject json = new JsonObject();
            json.addProperty("classCode", teacherClass.getClassCode());
            json.addProperty("className", teacherClass.getClassName());
            json.addProperty("grade", teacherClass.getGrade());
            json.addProperty("gradeName", teacherClass.getGradeName());
            jsonArray.add(json);
        }
        jsonObject.add("classInfoList", jsonArray);
        // The body is passed through PopParamsUtils.addPOPParams and then sent as application/json
        // text.
        JsonObject jsonParams = PopParamsUtils.addPOPParams(jsonObject);
        String jsonParamsString = jsonParams.toString();
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonParamsString);
        // Runs asynchronously; on failure nothing is shown and classAllArr keeps its previous
        // value.
        RetrofitRequest.getInstance().getYflNormalRetrofit().getUserInfoList(requestBody).enqueue(new BaseCallback<BaseListResponseNew<ClassInfoModel>>() {
            @Override
            public void onSuccess(BaseListResponseNew<ClassInfoModel> classInfoModelBaseListResponseNew) {
                //创建消息的班级
                classAllArr = classInfoModelBaseListResponseNew.getData();
                remarkAdapter.setNewData(classAllArr);
            }

            @Override
            public void onFailed(int code, String msg) {

            }
        });
    }


    /**
     * Bound to the back image; closes without calling setResult.
     */
    @OnClick({R.id.img_left})
    public void onViewClicked() {
        finish();
    }
}
