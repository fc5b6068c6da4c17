/*
 * Lets the user bind or unbind a mobile number, with the mode chosen by the user module's mobile
 * status (0 binds, 1 unbinds). A send-code tap validates the number and calls GetSmsCodeEntry. Its
 * success callback stores the returned identifier and starts a 60-second Handler countdown that
 * blocks new requests. Confirm validates both fields and sends the number, code and identifier to
 * BindingMobileEntry. Its callback toasts, refreshes user information and pops back. Both entries
 * are created on first use and cancelled in onDestroy.
 */
package com.cyrevel.wisdom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.entry.BindingMobileEntry;
import com.cyrevel.wisdom.entry.GetSmsCodeEntry;
import com.cyrevel.wisdom.zxxy.R;

public class BindingMobileFragment extends BaseFragment implements BindingMobileEntry.BindingMobileListener, Handler.Callback, GetSmsCodeEntry.GetSMSCodeListener, View.OnClickListener, View.OnTouchListener {
    ImageView backArrow;
    EditText identifyCodeEditText;
    TextView confirmButton;
    TextView sendIdentifyCode;
    TextView title;
    EditText mobileEditText;
    private BindingMobileEntry bindingMobileEntry;
    /**
     * Created with no Looper argument, so it binds to the constructing thread's looper and
     * delivers every message to handleMessage below.
     */
    private Handler mHandler = new Handler(this);
    /**
     * False from a successful code request until the countdown reaches zero; while false,
     * send-code taps only show a toast.
     */
    private boolean canGetSmsCode = true;
    /**
     * Seconds left in the resend countdown; reset to 60 both when a code arrives and when the
     * countdown ends.
     */
    private int seconds = 60;
    private GetSmsCodeEntry getSmsCodeEntry;
    /**
     * Token returned with the SMS code and sent back with the bind request; it stays empty until a
     * code request succeeds.
     */
    private String identifier = "";
    /**
     * Read once in initViews; 0 selects binding and 1 selects unbinding in bindMobile.
     */
    private int mobileStatus = 0;


    public static BindingMobileFragment newInstance() {
        return new BindingMobileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_binding_mobile_layout, container, false);
        // onTouch returns true, so taps on empty areas of this view do not fall through to the
        // screen below.
        view.setOnTouchListener(this);
        // Fills the view fields through the generated binding, so it must run before initViews and
        // initClick use them.
        ButterKnife.bind(this, view);
        initViews();
        initClick();
        return view;
    }

    private void initViews() {
        // Any status other than 0 or 1 leaves the layout's default title and an empty number
        // field.
        mobileStatus = getUserModule().getMobileStatus();
        if (mobileStatus == 0) {
            title.setText(getString(R.string.edit_user_bind_mobile));
        } else if (mobileStatus == 1) {
            title.setText(getString(R.string.edit_user_unbind_mobile));
            // Unbinding prefills the number currently stored for the user.
            mobileEditText.setText(getUserModule().getMobile());
        }
    }

    public void initClick() {
        sendIdentifyCode.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.send_identify_code:
                if (canGetSmsCode) {
                    String mobile = mobileEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(mobile)) {
                        CommonUtils.showShortToast(getActivity(), "手机号码不可为空");
                        return;
                    }
                    getSMSCode(mobile);
                } else {
                    CommonUtils.showShortToast(getActivity(), "每分钟只能获取一次验证码");
                }
                break;
            case R.id.confirm_button:
                bindMobile();
                break;
            case R.id.back_arrow:
                // Hides the soft keyboard before leaving, so it does not stay open over the
                // previous screen.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
        // Clicks go to the base class's onClickViewAnimal; each button's own handling is in
        // onViewClick.
        onClickViewAnimal(v);
    }


    protected void bindMobile() {
        // Both inputs are trimmed, so whitespace-only entries count as empty and are rejected
        // below.
        String mobile = mobileEditText.getText().toString().trim();
        String identifyCode = identifyCodeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            CommonUtils.showShortToast(getActivity(), "手机号码不可为空");
            return;
        }
        if (TextUtils.isEmpty(identifyCode)) {
            CommonUtils.showShortToast(getActivity(), "验证码不能为空");
            return;
        }
        // Passes the identifier saved by onGetCodeFinish, or an empty string if no code request
        // has succeeded.
        bindMobile(mobile, identifyCode, identifier);
    }

    private void bindMobile(String moible, String randCode, String identifier) {
        if (bindingMobileEntry == null) {
            bindingMobileEntry = new BindingMobileEntry(getActivity(), this);
        }
        String userId = getUserModule().getUserId();
        showProgressDialog("正在重置密码，请稍后...");
        // The final flag is true for status 0 (bind) and false for status 1 (unbind); any other
        // status sends no request.
        if (mobileStatus == 0) {
            bindingMobileEntry.bindingMobile(userId+"", moible, randCode, identifier, true);
        } else if (mobileStatus == 1) {
            bindingMobileEntry.bindingMobile(userId+"", moible, randCode, identifier, false);
        }
    }

    @Override
    public void onBindMobileFinish(String code, String message, boolean isBind) {
        dismissProgressDialog();
        // A code of "0" means success; any other code shows the server message and keeps the
        // screen open.
        if (code.equals("0")) {
            CommonUtils.showShortToast(getActivity(), "操作成功");
            updateUserInformation();
            getActivity().onBackPressed();
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }

    // Ticks the resend countdown once per second until it reaches zero
    @Override
    public boolean handleMessage(Message msg) {
        // Trace: a code arrives, seconds is 60 and one message is sent at once. Each tick
        // decrements and shows the value, so the label goes from 59 down to 0. It reschedules
        // itself after 1000 ms. The tick after 0 restores the button and re-enables requests about
        // 60 seconds after the first tick.
        if (msg.what == 1) {
            if (seconds == 0) {
                seconds = 60;
                canGetSmsCode = true;
                sendIdentifyCode.setBackgroundResource(R.drawable.login_get_identify_code_bg);
                sendIdentifyCode.setText(R.string.login_get_identifying_code);
                // Drops any other pending tick so the countdown loop stops here.
                mHandler.removeMessages(1);
                return false;
            }
            seconds--;
            sendIdentifyCode.setBackgroundResource(R.drawable.login_get_identify_code_checked_bg);
            sendIdentifyCode.setText(seconds + "秒后重试");
            canGetSmsCode = false;
            mHandler.sendEmptyMessageDelayed(1, 1000);
        }
        return false;
    }

    private void getSMSCode(String phone) {
        showProgressDialog("正在获取验证码...");
        if (getSmsCodeEntry == null) {
            getSmsCodeEntry = new GetSmsCodeEntry(getActivity(), this);
        }
        // Cleared before each request, so a failed request cannot leave an older identifier to be
        // sent.
        identifier = "";
        // Reads the status from the user module again instead of using the mobileStatus field.
        if (getUserModule().getMobileStatus() == 0) {
            getSmsCodeEntry.getBindPhoneSmsCode(phone);
        } else if (getUserModule().getMobileStatus() == 1) {
            getSmsCodeEntry.getUnbindPhoneSmsCode(phone);
        }
    }

    @Override
    public void onGetCodeFinish(String code, String message, String identifier) {
        dismissProgressDialog();
        if (code.equals("0")) {
            this.seconds = 60;
            canGetSmsCode = false;
            // Sends the first tick at once; handleMessage then keeps itself going once per second.
            mHandler.sendEmptyMessage(1);
            this.identifier = identifier;
            CommonUtils.showShortToast(getActivity(),"短信发送成功，请注意查收");
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels each entry that was created and drops the reference, so a later use would build
        // a new one.
        if (getSmsCodeEntry != null) {
            getSmsCodeEntry.cancelEntry();
            getSmsCodeEntry = null;
        }
        if (bindingMobileEntry != null) {
            bindingMobileEntry.cancelEntry();
            bindingMobileEntry = null;
        }
    }

    // Consume touches so they don't reach views underneath
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
