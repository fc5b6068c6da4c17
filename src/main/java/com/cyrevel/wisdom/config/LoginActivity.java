/*
 * Login screen that checks the account and password, then chains three requests before saving the
 * account and opening a home screen: login, load the user by id, and load the school member card.
 * Registration and password recovery open as fragments over this screen. WeChat login sends an
 * auth request; the code comes back on EventBus and is passed to WeChatLoginPresenter, which
 * reports back through onThirdLoginSuccess. One progress dialog covers the whole password chain
 * and is dismissed on the first failure or on final success. openHome is the shared exit for both
 * login paths and finishes this activity.
 */
package com.cyrevel.wisdom.config;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.http.response.BaseResponse2;
import com.lornevik.utils.GsonUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.MD5Util;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.UserAccountManage;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.SchoolCardBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.event.WeChatCodeEventMessage;
import com.cyrevel.wisdom.im.ThirdPlatformLoginListener;
import com.cyrevel.wisdom.login.ChooseRoleActivity;
import com.cyrevel.wisdom.login.ForgetPasswordFragment;
import com.cyrevel.wisdom.login.RegisterFragment;
import com.cyrevel.wisdom.preferences.AccountLoginPreferences;
import com.cyrevel.wisdom.presenter.WeChatLoginPresenter;
import com.cyrevel.wisdom.zxxy.HomeActivity;
import com.cyrevel.wisdom.zxxy.HomeToCActivity;
import com.cyrevel.wisdom.zxxy.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账号密码登录页：注册（RegisterFragment）、找回密码（ForgetPasswordFragment）、微信登录。
 * 登录后未选择角色的用户去选择角色，否则按 isAuthorize 进入学校版或个人版首页。
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener, ThirdPlatformLoginListener {

    private ImageView backArrow;
    private EditText accountEditText;
    private EditText passwordEditText;
    private ImageView clearLoginName;
    private ImageView showPassword;
    private TextView loginButton;
    private TextView registerButton;
    private TextView forgetPasswordButton;
    private ImageView weChatLoginView;

    /**
     * Starts false to match the masked input set in initViews, and is toggled by the show-password
     * icon.
     */
    private boolean psdVisible = false;
    /**
     * Filled by userLogin from the trimmed inputs and read again after the last request succeeds,
     * when both values are passed to UserAccountManage.userLogin.
     */
    private String account = "";
    private String password = ""; //未加密的密码

    private WeChatLoginPresenter weChatLoginPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_layout);
        // Registration is paired with the unregister in onDestroy, and it must happen before a
        // WeChat code can arrive in onWeChatCode.
        EventBus.getDefault().register(this);
        initViews();
        bindClick();
        // The presenter gets this activity as its ThirdPlatformLoginListener, so a finished WeChat
        // login arrives in onThirdLoginSuccess.
        weChatLoginPresenter = new WeChatLoginPresenter(this, this);
    }

    private void initViews() {
        backArrow = findViewById(R.id.back_arrow);
        accountEditText = findViewById(R.id.account_edit_text);
        passwordEditText = findViewById(R.id.password_text);
        clearLoginName = findViewById(R.id.clear_login_name);
        showPassword = findViewById(R.id.show_password);
        loginButton = findViewById(R.id.login_button);
        registerButton = findViewById(R.id.register_button);
        forgetPasswordButton = findViewById(R.id.forget_password_button);
        weChatLoginView = findViewById(R.id.wechat_login_view);

        Bundle bundle = getIntent().getExtras();
        // The back arrow shows only when the caller passed HasBackButton as true; with no extras
        // at all it stays hidden.
        boolean hasBack = bundle != null && bundle.getBoolean(UserAccountManage.HasBackButton, false);
        backArrow.setVisibility(hasBack ? View.VISIBLE : View.GONE);
        passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        //上次登录的账号
        accountEditText.setText(AccountLoginPreferences.getAccount(this));
    }

    private void bindClick() {
        backArrow.setOnClickListener(this);
        clearLoginName.setOnClickListener(this);
        showPassword.setOnClickListener(this);
        loginButton.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        forgetPasswordButton.setOnClickListener(this);
        weChatLoginView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every registered view goes through BaseActivity's onClickViewAnimal; the handling for
        // each id is in the onViewClick override below.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.clear_login_name:
                accountEditText.setText("");
                break;
            case R.id.show_password:
                psdVisible = !psdVisible;
                showPassword.setImageResource(psdVisible ? R.drawable.password_visible : R.drawable.password_invisible);
                passwordEditText.setTransformationMethod(psdVisible ? HideReturnsTransformationMethod.getInstance() : PasswordTransformationMethod.getInstance());
                // Changing the transformation method moves the cursor, so it is put back at the
                // end of the text.
                passwordEditText.setSelection(passwordEditText.getText().length());
                break;
            case R.id.login_button:
                userLogin();
                break;
            case R.id.register_button:
                showFragment(RegisterFragment.newInstance());
                break;
            case R.id.forget_password_button:
                showFragment(ForgetPasswordFragment.newInstance());
                break;
            case R.id.wechat_login_view:
                weChatLogin();
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.fragment_container, fragment);
        // Adding to the back stack makes the back key pop the fragment instead of closing the
        // login screen.
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * 微信授权，授权码由 WXEntryActivity 通过 EventBus 发回
     */
    private void weChatLogin() {
        IWXAPI api = WXAPIFactory.createWXAPI(this, ApplicationConfig.WXPlatformAppId, false);
        // Without the WeChat client installed the request cannot be sent, so the user only gets a
        // toast.
        if (!api.isWXAppInstalled()) {
            CommonUtils.showShortToast(this, "您还未安装微信客户端");
            return;
        }
        api.registerApp(ApplicationConfig.WXPlatformAppId);
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        // The state value comes back with the auth response, which lets the reply be matched to
        // this request.
        req.state = "wechat_login";
        api.sendReq(req);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWeChatCode(WeChatCodeEventMessage message) {
        // Only a message with what equal to 0 and a non-empty code is used; anything else is
        // ignored, and the user stays on this screen.
        if (message.getWhat() == 0 && !TextUtils.isEmpty(message.getCode())) {
            weChatLoginPresenter.getWeChatAccessToken(message.getCode());
        }
    }

    /**
     * Builds the privileges from the user module and leaves through openHome, the same exit as
     * password login.
     */
    @Override
    public void onThirdLoginSuccess() {
        //ThirdPlatformLoginEntry 已保存用户信息
        getUserModule().initPrivilegesJson();
        openHome();
    }

    private void userLogin() {
        account = accountEditText.getText().toString().trim();
        // Both inputs are trimmed, so an input of only spaces counts as empty and is rejected
        // before any request is sent.
        password = passwordEditText.getText().toString().trim();
        if (TextUtils.isEmpty(account)) {
            CommonUtils.showShortToast(this, "账号不可为空");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            CommonUtils.showShortToast(this, "密码不可为空");
            return;
        }
        showProgressDialog(this, "正在验证用户信息,请稍后...");
        // The server gets the MD5 of the trimmed password, not the text itself. Only the user id
        // from this response is used, to start getUserInfo.
        RetrofitRequest.getInstance().getNormalRetrofit().login(account, MD5Util.getMD5Code(password)).enqueue(new BaseCallback<BaseResponse2<UserModule>>() {
            @Override
            public void onSuccess(BaseResponse2<UserModule> response) {
                getUserInfo(response.getData().getUserId());
            }

            @Override
            public void onFailed(int code, String message) {
                // A failing step only dismisses the dialog; no error is shown from here, and the
                // user stays on the form.
                dismissProgressDialog();
            }
        });
    }

    private void getUserInfo(String userId) {
        RetrofitRequest.getInstance().getNormalRetrofit().getUserById(userId).enqueue(new BaseCallback<BaseResponse<UserModule>>() {
            @Override
            public void onSuccess(BaseResponse<UserModule> response) {
                // The full user from getUserById is carried into the member card request, which
                // reads its getMyLevel value.
                getSchoolMember(response.getData());
            }

            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    private void getSchoolMember(final UserModule userBean) {
        RetrofitRequest.getInstance().getNormalRetrofit().getSchoolMemberCard(userBean.getMyLevel()).enqueue(new BaseCallback<BaseResponse<SchoolCardBean>>() {
            @Override
            public void onSuccess(BaseResponse<SchoolCardBean> response) {
                dismissProgressDialog();
                // The card is attached to the user before the user is turned into JSON, so the
                // saved account includes it.
                userBean.setSchoolCardInfo(response.getData());
                UserAccountManage.userLogin(LoginActivity.this, account, password, GsonUtils.objectToJson(userBean));
                // initPrivilegesJson and catchUserJsonStr act on the application's user module,
                // after userLogin has been given the new JSON.
                WisDomApplication.getInstance().getUserModule().initPrivilegesJson();
                UserAccountManage.catchUserJsonStr(LoginActivity.this, WisDomApplication.getInstance().getUserModule());
                CommonUtils.showShortToast(LoginActivity.this, "登录成功");
                openHome();
            }

            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    /**
     * 用户类型未知时先选择角色，否则按是否学校授权进入首页
     */
    private void openHome() {
        UserModule userModule = getUserModule();
        Bundle bundle = new Bundle();
        bundle.putBoolean("FromLoginActivity", true);
        // Example: a userType of "unKnow" or empty goes to ChooseRoleActivity. Any other userType
        // with isAuthorize 1 goes to HomeActivity, and with any other isAuthorize, such as 0, goes
        // to HomeToCActivity. Each target gets FromLoginActivity set to true.
        if (TextUtils.isEmpty(userModule.getUserType()) || userModule.getUserType().equals("unKnow")) {
            openActivity(ChooseRoleActivity.class, bundle);
        } else if (userModule.getIsAuthorize() == 1) {
            openActivity(HomeActivity.class, bundle);
        } else {
            openActivity(HomeToCActivity.class, bundle);
        }
        // Finishing here takes the login screen off the stack once a home screen has started.
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Released after EventBus has stopped delivering codes to this activity.
        if (weChatLoginPresenter != null) {
            weChatLoginPresenter.onDestroy();
        }
    }
}
