/*
 * Runs WeChat login in two network steps: getWeChatAccessToken exchanges the authorization code
 * for an access token and openid, then thirdPlatformLogin sends them to the app's login request as
 * a "weixin" account. Each step shows a progress dialog that its callback dismisses, and success
 * reaches the caller through ThirdPlatformLoginListener. onDestroy cancels both request objects.
 */
package com.cyrevel.wisdom.presenter;

import android.text.TextUtils;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.BasePresenter;
import com.cyrevel.wisdom.config.ApplicationConfig;
import com.cyrevel.wisdom.entry.GetWeChatAccessTokenEntry;
import com.cyrevel.wisdom.entry.ThirdPlatformLoginEntry;
import com.cyrevel.wisdom.im.ThirdPlatformLoginListener;

import org.json.JSONException;
import org.json.JSONObject;

public class WeChatLoginPresenter extends BasePresenter implements ThirdPlatformLoginEntry.ThirdPlatformLoginListener {
    private ThirdPlatformLoginListener listener;

    private String weChatCode = "";

    private GetWeChatAccessTokenEntry getWeChatAccessTokenEntry;
    private ThirdPlatformLoginEntry thirdPlatformLoginEntry;

    public WeChatLoginPresenter(BaseActivity activiy, ThirdPlatformLoginListener listener) {
        super(activiy);
        this.activity = activiy;
        this.listener = listener;
        initViews();
    }

    private void initViews() {

    }

    public void doWeChatLogin(){
    }

    public void getWeChatAccessToken(String code) {
        this.weChatCode = code;
        // The request object and its callback are built once and reused by later calls; onDestroy
        // nulls it, so the next call creates a fresh one.
        if (getWeChatAccessTokenEntry == null) {
            getWeChatAccessTokenEntry = new GetWeChatAccessTokenEntry(activity, new GetWeChatAccessTokenEntry.GetWeChatAccessTokenListener() {
                @Override
                public void onGetAccessTokenFinish(String code, String message, String rawData) {
                    dismissProgressDialog();
                    JSONObject jsonObject = null;
                    try {
                        // If rawData is not valid JSON the object stays null and skips the empty
                        // check; initOpenidAndToken then throws inside its own catch, so the login
                        // stops with no message.
                        jsonObject = new JSONObject(rawData);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // An empty object such as {} is treated as a failed exchange and reported to
                    // the user.
                    if (jsonObject != null && jsonObject.length() == 0) {
                        CommonUtils.showShortToast(activity, "返回为空，登录失败");
                        return;
                    }
                    initOpenidAndToken(jsonObject);
                }
            });
        }
        String appId = ApplicationConfig.WXPlatformAppId;
        String appSecret = ApplicationConfig.WXPlatformSecret;
        showProgressDialog(activity, "正在初始化用户数据，请稍后...");
        getWeChatAccessTokenEntry.getWeChatAccessToken(appId, appSecret, code);
    }


    /**
     * Goes on to the app login only when access_token, expires_in and openid are all present and
     * non-empty; expires_in is checked but not passed on. A missing key throws and is swallowed,
     * which ends the flow with no message.
     */
    public void initOpenidAndToken(JSONObject jsonObject) {
        String access_token = "";
        String expires_in = "";
        String uid = "";
        try {
            access_token = jsonObject.getString("access_token");
            expires_in = jsonObject.getString("expires_in");
            uid = jsonObject.getString("openid");
            if (!TextUtils.isEmpty(access_token)
                    && !TextUtils.isEmpty(expires_in)
                    && !TextUtils.isEmpty(uid)) {
                thirdPlatformLogin(access_token, uid);
            }
        } catch (Exception e) {
        }
    }

    private void thirdPlatformLogin(String token, String uid) {
        if (thirdPlatformLoginEntry == null) {
            thirdPlatformLoginEntry = new ThirdPlatformLoginEntry(activity, this);
        }
        showProgressDialog(activity, "正在初始化用户数据，请稍后...");
        thirdPlatformLoginEntry.thirdPlatformLogin("weixin", token, uid);
    }

    @Override
    public void onThirdLoginFinish(String code, String message) {
        dismissProgressDialog();
        // Only the code "0" counts as success; any other code shows the server's message, and the
        // listener is not called.
        if (code.equals("0")) {
            if (listener != null) {
                listener.onThirdLoginSuccess();
            }
        } else {
            CommonUtils.showShortToast(activity, message);
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling and nulling each entry means a later login call builds new request objects
        // instead of reusing cancelled ones.
        if (getWeChatAccessTokenEntry != null) {
            getWeChatAccessTokenEntry.cancelEntry();
            getWeChatAccessTokenEntry=null;
        }
        if (thirdPlatformLoginEntry != null) {
            thirdPlatformLoginEntry.cancelEntry();
            thirdPlatformLoginEntry = null;
        }
    }
}
