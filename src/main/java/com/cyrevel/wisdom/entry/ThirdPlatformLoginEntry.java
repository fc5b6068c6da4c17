/*
 * Completes a sign-in through an outside platform, or refreshes the stored profile, from a source
 * name, access token and open id. thirdPlatformLogin sends these to thirdRegister and passes the
 * returned UserModule to getSchoolMember. getSchoolMember fetches the school card for the user's
 * level and attaches it. entryState then decides the next step: hand the profile to
 * UserAccountManage.otherPlatformLogin, or save it and post an UpdateUserInfoEventMessage. Every
 * path ends by giving the listener, if one is set, a string code and message.
 */
package com.cyrevel.wisdom.entry;

import android.content.Context;
import android.text.TextUtils;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.utils.GsonUtil;
import com.cyrevel.wisdom.application.UserAccountManage;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.SchoolCardBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.event.UpdateUserInfoEventMessage;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ThirdPlatformLoginEntry extends BaseEntry {

    private ThirdPlatformLoginListener listener;
    /**
     * Kept as a Context, not an Activity, because the callbacks pass it to UserAccountManage and
     * UserSharedPreferences.
     */
    private Context activity;

    /**
     * Credentials from the last login call, kept in fields because the school-card callback needs
     * them after the first request returns.
     */
    private String userSource = "";
    private String accessToken = "";
    private String openId = "";

    /**
     * 0 finishes a login and 1 only re-saves the profile and broadcasts an update. Only
     * thirdPlatformUpdateInfo assigns it, and nothing here sets it back to 0.
     */
    private int entryState = 0;

    public ThirdPlatformLoginEntry(Context activity, ThirdPlatformLoginListener listener) {
        super(activity);
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * Sends the same request as a login, but first switches the instance to the profile-refresh
     * branch.
     */
    public void thirdPlatformUpdateInfo(String userSource, String access_token, String openId) {
        entryState = 1;
        thirdPlatformLogin(userSource, access_token, openId);
    }


    /**
     * The credentials are stored before enqueuing because the callbacks read the fields, not these
     * parameters. On failure, a numeric code such as 500 reaches the listener as "500".
     */
    public void thirdPlatformLogin(String userSource, String access_token, String openId) {
        this.userSource = userSource;
        this.accessToken = access_token;
        this.openId = openId;
        RetrofitRequest.getInstance().getNormalRetrofit().thirdRegister(openId, userSource, accessToken)
                .enqueue(new BaseCallback<BaseResponse<UserModule>>(false) {
                    @Override
                    public void onSuccess(BaseResponse<UserModule> userModuleBaseResponse) {
                        UserModule userModule = userModuleBaseResponse.getData();
                        getSchoolMember(userModule);
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (null != listener)
                            listener.onThirdLoginFinish(code + "", message);
                    }
                });
    }

    /**
     * 查询学校会员信息
     */
    private void getSchoolMember(final UserModule userModule) {
        // The card is looked up by the user's level, and the final parameter lets the callback
        // attach the card to this same object.
        RetrofitRequest.getInstance().getNormalRetrofit().getSchoolMemberCard(userModule.getMyLevel())
                .enqueue(new BaseCallback<BaseResponse<SchoolCardBean>>(false) {
                    @Override
                    public void onSuccess(BaseResponse<SchoolCardBean> schoolCardBeanBaseResponse) {
                        userModule.setSchoolCardInfo(schoolCardBeanBaseResponse.getData());
                        String userInfo = GsonUtil.obj2Json(userModule);
                        if (entryState == 0) {
                            UserAccountManage.otherPlatformLogin(activity, userSource, accessToken, openId, GsonUtil.obj2Json(userModule));
                        } else if (entryState == 1) {
                            UserSharedPreferences.catchUserBean(activity, userInfo);
                            // This local shadows the parameter: it is the model WisDomApplication
                            // holds, not the one just fetched.
                            UserModule userModule = WisDomApplication.getInstance().getUserModule();
                            // An empty identity is set to "2C" and the model is saved again.
                            if (TextUtils.isEmpty(userModule.getUserIdentify())) {
                                userModule.setUserIdentify("2C");
                                UserSharedPreferences.catchUserBean(activity, userModule);
                            }
                            UpdateUserInfoEventMessage updateUserInfoEventMessage = new UpdateUserInfoEventMessage(0);
                            EventBus.getDefault().post(updateUserInfoEventMessage);

                        }

                        // The reported code is the school-card reply's code, not the code from the
                        // first request.
                        if (null != listener)
                            listener.onThirdLoginFinish(schoolCardBeanBaseResponse.getResultCode(), "登录成功");
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        if (null != listener)
                            listener.onThirdLoginFinish(code + "", message);
                    }
                });

    }

    /**
     * Reads resultCode, message and data from a raw JSON reply and applies the same two branches,
     * using data directly as the profile string. Any exception, including malformed JSON, becomes
     * code "-1" with the fixed timeout text, and the listener is still called.
     */
    @Override
    public void praseResoneString(String response) {
        String resultCode;
        String resultMessage;
        try {
            JSONObject jsonObject = new JSONObject(response);
            resultCode = jsonObject.optString("resultCode");
            resultMessage = jsonObject.optString("message");
            if (resultCode.equals("0")) {
                String userBeanString = jsonObject.optString("data");
                if (entryState == 0) {
                    UserAccountManage.otherPlatformLogin(activity, userSource, accessToken, openId, userBeanString);
                } else if (entryState == 1) {
                    UserSharedPreferences.catchUserBean(activity, userBeanString);
                    UserModule userModule = WisDomApplication.getInstance().getUserModule();
                    if (TextUtils.isEmpty(userModule.getUserIdentify())) {
                        userModule.setUserIdentify("2C");
                        UserSharedPreferences.catchUserBean(activity, userModule);
                    }
                    UpdateUserInfoEventMessage updateUserInfoEventMessage = new UpdateUserInfoEventMessage(0);
                    EventBus.getDefault().post(updateUserInfoEventMessage);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = "-1";
            resultMessage = "无法获取数据,网络连接超时";
        }

        if (null != listener)
            listener.onThirdLoginFinish(resultCode, resultMessage);
    }


    public interface ThirdPlatformLoginListener {
        void onThirdLoginFinish(String resultCode, String resultMessage);
    }
}
