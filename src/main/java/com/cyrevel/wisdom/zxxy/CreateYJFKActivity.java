/*
 * Feedback form: the user fills a title field, sent as mobile, and a content field, and submitting
 * posts them as JSON through Retrofit. onCreate binds the views with Butter Knife, colors the
 * submit button and wires it to send. send validates the input, disables the button while the
 * request is pending and enables it again only on failure; success closes the screen.
 */
package com.cyrevel.wisdom.zxxy;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.lornevik.utils.ViewUtils;
import com.cyrevel.homework.bean.ClassInfoModel;
import com.cyrevel.homework.http.BaseCallback;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.ToastUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.structure.http.PopParamsUtils;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class CreateYJFKActivity extends BaseActivity {
    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.submitBtn)
    TextView submitBtn;
    @BindView(R.id.action_bar_title)
    TextView action_bar_title;
    private ArrayList<ClassInfoModel> selectClassArr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjfk);
        ButterKnife.bind(this);
        ViewUtils.setViewBGColor(submitBtn, ViewUtils.getThemeColorString(), 69.0F);
        action_bar_title.setText("意见反馈");
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
    }

    @OnClick(R.id.back_arrow)
    public void onViewClicked() {
        // The back arrow closes the form without sending.
        finish();
    }

    private void send() {
        // Only content is required; an empty title field is still sent as an empty mobile value.
        if (et_content.getText().toString().isEmpty()) {
            ToastUtils.show("请输入内容");
            return;
        }

        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("mobile", et_title.getText().toString());
        jsonObject.addProperty("content", et_content.getText().toString());
        // The button is disabled before the request so a second tap cannot post the same feedback
        // again while this one is in flight.
        submitBtn.setEnabled(false);
        submitBtn.setClickable(false);
        // The body is the string form of what addPOPParams returns for the object, sent with the
        // application/json media type.
        String json = PopParamsUtils.addPOPParams(jsonObject).toString();
        RetrofitRequest.getInstance().getYflNormalRetrofit().saveUserAdviceInfo(RequestBody.create(MediaType.parse("application/json"), json))
                .enqueue(new BaseCallback<BaseResponseNew>() {
                    @Override
                    public void onSuccess(BaseResponseNew result) {
                        ToastUtils.show("提交成功");
                        finish();
                    }

                    @Override
                    public void onFailed(int responseCode, String msg) {
                        // On failure the button is enabled again so the user can retry; the
                        // message is not shown here.
                        submitBtn.setEnabled(true);
                        submitBtn.setClickable(true);
                    }
                });
    }
}
