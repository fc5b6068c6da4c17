/*
 * Registration screen that collects phone, SMS code, password and nickname, requests a code,
 * registers, and then logs the new account in and opens a home screen. A successful code request
 * stores the identifier that the register call later sends, and it starts a handler countdown that
 * blocks new requests for about a minute. After registration succeeds, three Retrofit calls run in
 * a chain: login with the MD5 of the plain password, user lookup by id, then the school member
 * card by level. Each call feeds the next, and only the last one stores the account and navigates.
 * A failure anywhere in the chain only dismisses the progress dialog.
 */
package com.cyrevel.wisdom.login;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.http.response.BaseResponse2;
import com.lornevik.utils.GsonUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.MD5Util;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.application.UserAccountManage;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.SchoolCardBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.entry.GetSmsCodeEntry;
import com.cyrevel.wisdom.entry.UserRegisterEntry;
import com.cyrevel.wisdom.zxxy.HomeActivity;
import com.cyrevel.wisdom.zxxy.HomeToCActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.WebViewActivity;

public class RegisterFragment extends BaseFragment implements Handler.Callback, GetSmsCodeEntry.GetSMSCodeListener, View.OnClickListener, UserRegisterEntry.UserRegisterListener {

    public static int ResultCode = 19;
    ImageView backArrow;

    EditText accountEditText;
    EditText identifyCodeEditText;
    EditText passwordEditText;
    EditText nicknameEditText;
    TextView confirmButton;
    TextView sendIdentifyCode;
    ImageView clearLoginName;
    ImageView showPassword;
    TextView agreementButton;
    /**
     * Created with this fragment as its callback, so countdown ticks sent as what == 1 messages
     * arrive in handleMessage.
     */
    private Handler mHandler = new Handler(this);
    /**
     * False while the countdown runs; the send-code click checks it to refuse repeat requests.
     */
    private boolean canGetSmsCode = true;
    /**
     * Seconds left in the countdown, reset to 60 both when a code is sent and when the countdown
     * ends.
     */
    private int seconds = 60;
    /**
     * Identifier from the last successful code request. It is cleared before each new request and
     * passed unchanged to the register call, so it is empty if no request succeeded.
     */
    private String identifier = "";
    private String userName = "";
    /**
     * Kept as typed (trimmed) because userLogin hashes it with MD5 and getSchoolMember hands it on
     * to UserAccountManage.
     */
    private String password = ""; //未加密的密码
    private String phone = "";
    private boolean psdVisible = false;
    /**
     * Records whether the confirm button currently shows the active background, so
     * setRegisterButtonClickable redraws only when the state changes.
     */
    private boolean clickable = false;
    /**
     * Filled in initViews, which must run before initClick because initClick iterates this array
     * to attach watchers.
     */
    private EditText[] editTexts;

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register_layout, container, false);
        // Fills the view fields through RegisterFragment_ViewBinding; initViews and initClick
        // dereference those fields, so binding must come first.
        ButterKnife.bind(this, view);
        initViews();
        initClick();
        return view;
    }

    private void initViews() {
        // Starts masked, matching psdVisible being false.
        passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editTexts = new EditText[]{accountEditText, identifyCodeEditText, passwordEditText, nicknameEditText};
    }

    public void initClick() {
        sendIdentifyCode.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        clearLoginName.setOnClickListener(this);
        showPassword.setOnClickListener(this);
        agreementButton.setOnClickListener(this);
        // Every field gets the same watcher, so editing any one of them re-checks all four.
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Active only when all four trimmed fields are non-empty. For example, a
                    // password of three spaces trims to empty and keeps the button grey.
                    if (!TextUtils.isEmpty(CommonUtils.nullToString(accountEditText.getText().toString()).trim()) &&
                            !TextUtils.isEmpty(CommonUtils.nullToString(identifyCodeEditText.getText().toString()).trim()) &&
                            !TextUtils.isEmpty(CommonUtils.nullToString(passwordEditText.getText().toString()).trim()) &&
                            !TextUtils.isEmpty(CommonUtils.nullToString(nicknameEditText.getText().toString()).trim())) {
                        setRegisterButtonClickable(true);
                    } else {
                        setRegisterButtonClickable(false);
                    }
                }
            });
        }
    }

    /**
     * Only swaps the background; the button stays clickable either way, so registUser repeats its
     * own checks. A call with the current state does nothing, which keeps every keystroke from
     * redrawing.
     */
    public void setRegisterButtonClickable(boolean clickable) {
        if (clickable) {
            if (!this.clickable) {
                this.clickable = true;
                confirmButton.setBackgroundResource(R.drawable.blue_rectangle_bg);
            }
        } else {
            if (this.clickable) {
                this.clickable = false;
                confirmButton.setBackgroundResource(R.drawable.login_grey_rectangle_bg);
            }
        }
    }

    /**
     * Dispatches by view id. The binding class routes agreement_button_2 here with debouncing, and
     * the other two agreement and link cases add their own fast-double-click guard.
     */
    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.send_identify_code:
                // Refused while the countdown runs, and an empty trimmed phone is refused before
                // any request is made.
                if (canGetSmsCode) {
                    String phone = accountEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(phone)) {
                        CommonUtils.showShortToast(getActivity(), "手机号码不可为空");
                        return;
                    }
                    getSMSCode(phone);
                } else {
                    CommonUtils.showShortToast(getActivity(), "每分钟只能获取一次验证码");
                }
                break;
            case R.id.confirm_button:
                registUser();
                break;
            case R.id.back_arrow:
                ((InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                getActivity().onBackPressed();
                break;
            case R.id.agreement_button:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                Bundle bundle = new Bundle();
                ResourceBean agreementBean = new ResourceBean();
                agreementBean.setLinkUrl("https://www.app-vendor.example/hyUserPrivacy.html");
                agreementBean.setProductName("示例移动云课堂用户服务协议");
                bundle.putParcelable("ResourceBean", agreementBean);
                bundle.putBoolean("LoadRequestUrl", false);
                openActivity(WebViewActivity.class, bundle);
                break;
            case R.id.agreement_button_2:
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                Bundle privacyBundle = new Bundle();
                ResourceBean privacyBean = new ResourceBean();
                privacyBean.setLinkUrl("https://www.app-vendor.example/hyUserPrivacyBF.html");
                privacyBean.setProductName("示例移动云课堂用户隐私保护政策");
                privacyBundle.putParcelable("ResourceBean", privacyBean);
                privacyBundle.putBoolean("LoadRequestUrl", false);
                openActivity(WebViewActivity.class, privacyBundle);
                break;
            case R.id.clear_login_name:
                if (!TextUtils.isEmpty(accountEditText.getText().toString())) {
                    accountEditText.setText("");
                }
                break;
            case R.id.show_password:
                // Flips between masked and plain text, and each branch moves the caret to the end
                // so typing continues after the last character.
                if (psdVisible) {
                    psdVisible = false;
                    showPassword.setImageResource(R.drawable.password_invisible);
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    passwordEditText.setSelection(passwordEditText.getText().toString().length());
                } else {
                    psdVisible = true;
                    showPassword.setImageResource(R.drawable.password_visible);
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    passwordEditText.setSelection(passwordEditText.getText().toString().length());
                }
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // The switch has no cases, so every click set up in initClick goes straight to
        // onClickViewAnimal with the clicked view.
        switch (view.getId()) {
        }
        onClickViewAnimal(view);
    }

    /**
     * Copies the trimmed inputs into phone, password and userName, which userLogin and
     * getSchoolMember read later. Checks run in the order nickname, phone, code, password, and
     * only the first failure is shown.
     */
    protected void registUser() {
        phone = accountEditText.getText().toString().trim();
        password = passwordEditText.getText().toString().trim();
        userName = nicknameEditText.getText().toString().trim();
        String identifyCode = identifyCodeEditText.getText().toString().trim();

        if (TextUtils.isEmpty(userName)) {
            CommonUtils.showShortToast(getActivity(), "昵称不可为空");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showShortToast(getActivity(), "电话号码不可为空");
            return;
        }
        if (TextUtils.isEmpty(identifyCode)) {
            CommonUtils.showShortToast(getActivity(), "验证码不能为空");
            return;
        }
        // Length is measured after trimming: 5 characters fail, 6 to 20 pass, 21 fail.
        if (TextUtils.isEmpty(password) || password.length() > 20 || password.length() < 6) {
            CommonUtils.showShortToast(getActivity(), "密码长度必须在6-20之间");
            return;
        }
        // Always empty here; the role is chosen later when getSchoolMember sees an empty user
        // type.
        String userType = "";

        registUser(userName, phone, password, userType, identifyCode, identifier);
    }

    private void registUser(String userName, String phone, String password, String userType, String identifyCode, String identifier) {
        // Created once on first use and reused; onDestroy drops it.
        if (userRegisterEntry == null) {
            userRegisterEntry = new UserRegisterEntry(getActivity(), this);
        }
        showProgressDialog("正在注册用户，请稍后...");
        userRegisterEntry.register(userName, phone, password, userType, identifyCode, identifier);
    }

    @Override
    public void onRegisterFinish(String responseCode, String message) {
        dismissProgressDialog();
        // Only "0" counts as success and continues into automatic login. Any other code shows the
        // server's message and leaves the form as it is.
        if (responseCode.equals("0")) {
            CommonUtils.showShortToast(getActivity(), "注册成功");
            userLogin();
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }

    @Override
    public boolean handleMessage(Message message) {
        // Each tick lowers seconds and schedules the next tick one second later. Starting from 60,
        // the first tick shows 59, the tick about 59 seconds later shows 0, and the one after that
        // resets to 60 and enables requests again.
        if (message.what == 1) {
            if (seconds == 0) {
                seconds = 60;
                canGetSmsCode = true;
                sendIdentifyCode.setBackgroundResource(R.drawable.login_get_identify_code_bg);
                sendIdentifyCode.setText(R.string.login_get_identifying_code);
                // Clears any queued tick so the countdown stops here.
                mHandler.removeMessages(1);
            } else {
                seconds--;
                sendIdentifyCode.setBackgroundResource(R.drawable.login_get_identify_code_checked_bg);
                sendIdentifyCode.setText(seconds + "秒后重试");
                canGetSmsCode = false;
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
        // Returning false lets the Handler's own handleMessage run too, and for a plain Handler
        // that does nothing.
        return false;
    }

    private GetSmsCodeEntry getSmsCodeEntry;
    private UserRegisterEntry userRegisterEntry;

    private void getSMSCode(String phone) {
        showProgressDialog("正在获取验证码...");
        if (getSmsCodeEntry == null) {
            getSmsCodeEntry = new GetSmsCodeEntry(getActivity(), this);
        }
        // Cleared before the request so a failed request cannot leave an older identifier to be
        // sent with the registration.
        identifier = "";
        getSmsCodeEntry.getRegistSmsCode(phone);
    }

    @Override
    public void onGetCodeFinish(String responseCode, String message, String identifier) {
        dismissProgressDialog();
        if (responseCode.equals("0")) {
            // Sends the first tick immediately, so the button shows 59 at once.
            seconds = 60;
            canGetSmsCode = false;
            mHandler.sendEmptyMessage(1);
            this.identifier = identifier;
            CommonUtils.showShortToast(getActivity(), "短信发送成功，请注意查收");
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels both request helpers and drops them, so any later use would recreate them.
        if (getSmsCodeEntry != null) {
            getSmsCodeEntry.cancelEntry();
            getSmsCodeEntry = null;
        }

        if (userRegisterEntry != null) {
            userRegisterEntry.cancelEntry();
            userRegisterEntry = null;
        }
    }


    private void userLogin() {

        showProgressDialog("正在验证用户信息,请稍后...");
        // Uses the phone as the account and the MD5 of the plain password; on success the returned
        // user id starts the user lookup.
        RetrofitRequest.getInstance().getNormalRetrofit().login(phone, MD5Util.getMD5Code(password)).enqueue(new BaseCallback<BaseResponse2<UserModule>>() {
            @Override
            public void onSuccess(BaseResponse2<UserModule> userBeanBaseResponse) {
                getUserInfo(userBeanBaseResponse.getData().getUserId());
            }

            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    private void getUserInfo(String userId) {

        RetrofitRequest.getInstance().getNormalRetrofit().getUserById(userId).enqueue(new BaseCallback<BaseResponse<UserModule>>() {
            @Override
            public void onSuccess(BaseResponse<UserModule> userBeanBaseResponse) {

                getSchoolMember(userBeanBaseResponse.getData());

            }

            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

    private void getSchoolMember(UserModule userBean) {

        // The user's level selects which member card is requested.
        String userSchoolLevel = userBean.getMyLevel();
        RetrofitRequest.getInstance().getNormalRetrofit().getSchoolMemberCard(userSchoolLevel).enqueue(new BaseCallback<BaseResponse<SchoolCardBean>>() {
            @Override
            public void onSuccess(BaseResponse<SchoolCardBean> schoolCardBeanBaseResponse) {
                // The fragment may be detached by the time this response arrives, and every step
                // below needs the activity.
                if (getActivity() == null) {
                    return;
                }
                userBean.setSchoolCardInfo(schoolCardBeanBaseResponse.getData());
                // Stores the login with the plain password and the user serialized to JSON with
                // its card attached.
                UserAccountManage.userLogin(getActivity(), phone, password, GsonUtils.objectToJson(userBean));
                // Works on the module held by the application rather than on userBean; privileges
                // are initialized before that module is cached.
                WisDomApplication.getInstance().getUserModule().initPrivilegesJson();

                UserAccountManage.catchUserJsonStr(getActivity(), WisDomApplication.getInstance().getUserModule());
                dismissProgressDialog();
                String userType = userBean.getUserType();

                Bundle bundle = new Bundle();
                bundle.putBoolean("FromLoginActivity", true);
                CommonUtils.showShortToast(getActivity(), "登录成功");
                // An empty or "unKnow" user type goes to role selection. Otherwise the isAuthorize
                // value of the module returned by getUserModule picks the screen: 1 opens
                // HomeActivity and any other value opens HomeToCActivity.
                if (TextUtils.isEmpty(userType) || userType.equals("unKnow")) {
                    openActivity(ChooseRoleActivity.class, bundle);
                } else if (getUserModule().getIsAuthorize() == 1) {
                    openActivity(HomeActivity.class, bundle);
                } else {
                    openActivity(HomeToCActivity.class, bundle);
                }
                // Finishes the host activity so Back does not return to registration.
                getActivity().finish();
            }

            @Override
            public void onFailed(int code, String message) {
                dismissProgressDialog();
            }
        });
    }

}
