/*
 * Resets a forgotten password from a phone number, an SMS code and a new password. The user
 * requests a code for the entered phone; a successful reply stores the returned identifier and
 * starts a 60-second resend lock. Messages posted to mHandler drive that lock, and this fragment
 * handles them itself. The confirm button's look follows whether all three fields hold text.
 * resetPassword still checks the fields again before sending phone, password, code and identifier
 * through ResetPasswordEntry. Both request entries are created on first use, reused, and cancelled
 * in onDestroy.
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.entry.GetSmsCodeEntry;
import com.cyrevel.wisdom.entry.ResetPasswordEntry;
import com.cyrevel.wisdom.zxxy.R;

public class ForgetPasswordFragment extends BaseFragment implements Handler.Callback, GetSmsCodeEntry.GetSMSCodeListener, View.OnClickListener, ResetPasswordEntry.ResetPasswordListener {
    /**
     * Handler whose messages go to this fragment's handleMessage on the Looper of the creating
     * thread; only what == 1 is used, as the countdown tick.
     */
    private Handler mHandler = new Handler(this);
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.account_edit_text)
    EditText accountEditText;
    @BindView(R.id.identify_code_edit_text)
    EditText identifyCodeEditText;
    @BindView(R.id.password_text)
    EditText passwordEditText;
    @BindView(R.id.confirm_button)
    TextView confirmButton;
    @BindView(R.id.send_identify_code)
    TextView sendIdentifyCode;
    @BindView(R.id.clear_login_name)
    ImageView clearLoginName;
    @BindView(R.id.show_password)
    ImageView showPassword;
    private GetSmsCodeEntry getSmsCodeEntry;
    private ResetPasswordEntry resetPasswordEntry;
    /**
     * False while the resend lock runs; seconds holds the count left in that lock.
     */
    private boolean canGetSmsCode = true;
    private int seconds = 60;
    /**
     * Identifier returned with the last successful SMS code reply, sent along with the reset
     * request.
     */
    private String identifier = "";
    /**
     * Whether the password shows as plain text; it starts false to match the masked field set in
     * initViews.
     */
    private boolean psdVisible = false;
    /**
     * Tracks only the confirm button's current look, so its background is swapped only when the
     * state changes.
     */
    private boolean clickable = false;

    public static ForgetPasswordFragment newInstance() {
        return new ForgetPasswordFragment();
    }

    /**
     * Order matters: views are bound first, initViews then builds editTexts from them, and
     * initClick walks editTexts, which is still null before initViews runs.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mRootView = inflater.inflate(R.layout.fragment_forget_password_layout, container, false);
        ButterKnife.bind(this, mRootView);
        initViews();
        initClick();
        return mRootView;
    }

    private void initViews() {
        // Masks the password from the start, matching psdVisible being false.
        passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        editTexts = new EditText[]{accountEditText, identifyCodeEditText, passwordEditText};
    }

    private EditText[] editTexts;

    public void initClick() {
        sendIdentifyCode.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        clearLoginName.setOnClickListener(this);
        showPassword.setOnClickListener(this);

        // Gives each of the three fields its own watcher with the same check, so an edit in any
        // field re-evaluates all three.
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
                    // Text counts as present only after trimming; for example, a field holding
                    // only spaces keeps the button grey.
                    if (!TextUtils.isEmpty(CommonUtils.nullToString(accountEditText.getText()
                            .toString()).trim())
                            && !TextUtils.isEmpty(CommonUtils.nullToString(identifyCodeEditText.getText()
                            .toString()).trim())
                            && (!TextUtils.isEmpty(CommonUtils.nullToString(passwordEditText.getText()
                            .toString()).trim()))) {
                        setRegisterButtonClickable(true);
                    } else {
                        setRegisterButtonClickable(false);
                    }
                }
            });
        }

    }

    /**
     * Overrides the base class's click hook; the listeners set in initClick call onClick, which
     * passes the view to the base class's onClickViewAnimal.
     */
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                // Hides the soft keyboard using the window's token before leaving, then hands back
                // navigation to the activity.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
                getActivity().onBackPressed();
                break;
            case R.id.send_identify_code:
                // While the resend lock runs, a tap only shows the once-per-minute message;
                // otherwise an empty phone is rejected before any request is made.
                if (canGetSmsCode) {
                    String newPhone = accountEditText.getText().toString().trim();
                    if (TextUtils.isEmpty(newPhone)) {
                        CommonUtils.showShortToast(getActivity(), "手机号码不可为空");
                        return;
                    }
                    getSMSCode(newPhone);
                } else {
                    CommonUtils.showShortToast(getActivity(), "每分钟只能获取一次验证码");
                }
                break;
            case R.id.clear_login_name:
                if (!TextUtils.isEmpty(accountEditText.getText().toString()))
                    accountEditText.setText("");
                break;
            // Runs the checks in resetPassword whether or not the button currently looks enabled.
            case R.id.confirm_button:
                resetPassword();
                break;
            case R.id.show_password:
                // Switches between a masked field and plain text, swapping the eye icon, then
                // moves the cursor back to the end of the text.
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
    public void onClick(View v) {
        switch (v.getId()) {
        }
        onClickViewAnimal(v);
    }

    /**
     * Checks the fields in order (phone, code, then password) and stops at the first failure with
     * its own message. The password must be 6 to 20 characters after trimming: 5 or 21 characters
     * are rejected, while 6 and 20 pass.
     */
    protected void resetPassword() {
        String phone = accountEditText.getText().toString().trim();
        String password = passwordEditText.getText().toString().trim();
        String identiryCode = identifyCodeEditText.getText().toString().trim();
        if (TextUtils.isEmpty(phone)) {
            CommonUtils.showShortToast(getActivity(), "手机号码不可为空");
            return;
        }
        if (TextUtils.isEmpty(identiryCode)) {
            CommonUtils.showShortToast(getActivity(), "验证码不能为空");
            return;
        }
        if (TextUtils.isEmpty(password) || password.length() > 20 || password.length() < 6) {
            CommonUtils.showShortToast(getActivity(), "密码长度必须在6-20之间");
            return;
        }
        // identifier holds whatever the last successful code reply returned, or stays cleared if
        // the latest request did not succeed.
        resetPassword(phone, password, identiryCode, identifier);
    }

    /**
     * Reuses one ResetPasswordEntry created on first use; the progress dialog stays up until
     * onResetPasswordFinish.
     */
    private void resetPassword(String phone, String password, String randCode, String identifier) {
        if (resetPasswordEntry == null)
            resetPasswordEntry = new ResetPasswordEntry(getActivity(), this);
        showProgressDialog("正在重置密码，请稍后...");
        resetPasswordEntry.resetPassword(phone, password, randCode, identifier);
    }

    /**
     * Code "0" is success and sends the user back to the previous screen; any other code shows the
     * server's message and keeps the form.
     */
    @Override
    public void onResetPasswordFinish(String code, String message) {
        dismissProgressDialog();
        if (code.equals("0")) {
            CommonUtils.showShortToast(getActivity(), "重置密码成功");
            getActivity().onBackPressed();
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }


    /**
     * One countdown step per message: each tick lowers seconds by one and reposts itself after
     * 1000 ms. Starting from 60, the first tick shows 59, the label reaches 0 after 59 more ticks,
     * and the next tick restores the button, so the lock lasts about 60 seconds.
     */
    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == 1) {
            if (seconds == 0) {
                seconds = 60;
                canGetSmsCode = true;
                sendIdentifyCode.setBackgroundResource(R.drawable.login_get_identify_code_bg);
                sendIdentifyCode.setText(R.string.login_get_identifying_code);
                // Drops any tick still queued so the countdown stops here.
                mHandler.removeMessages(1);
            } else {
                seconds--;
                sendIdentifyCode.setBackgroundResource(R.drawable.login_get_identify_code_checked_bg);
                sendIdentifyCode.setText(seconds + "秒后重试");
                canGetSmsCode = false;
                mHandler.sendEmptyMessageDelayed(1, 1000);
            }
        }
        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }

    /**
     * Changes the background only when the state flips; for example, enabling twice leaves it blue
     * after the first call.
     */
    public void setRegisterButtonClickable(boolean can) {
        if (can) {
            if (!clickable) {
                clickable = true;
                confirmButton.setBackgroundResource(R.drawable.blue_rectangle_bg);
            }
        } else {
            if (clickable) {
                clickable = false;
                confirmButton.setBackgroundResource(R.drawable.login_grey_rectangle_bg);

            }
        }
    }

    private void getSMSCode(String newPhone) {
        showProgressDialog("正在获取验证码...");
        if (getSmsCodeEntry == null)
            getSmsCodeEntry = new GetSmsCodeEntry(getActivity(), this);
        // Clears identifier before each request, so a failed request cannot leave an older
        // identifier to be sent with the reset.
        identifier = "";
        getSmsCodeEntry.getResetSmsCode(newPhone);
    }


    /**
     * On success the lock starts at once: seconds goes back to 60 and an immediate tick shows the
     * first count, while the returned identifier is kept for resetPassword.
     */
    @Override
    public void onGetCodeFinish(String code, String message, String identifier) {
        dismissProgressDialog();
        if (code.equals("0")) {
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
        // Calls cancelEntry on each entry that was created and drops the reference.
        if (getSmsCodeEntry != null) {
            getSmsCodeEntry.cancelEntry();
            getSmsCodeEntry = null;
        }
        if (resetPasswordEntry != null) {
            resetPasswordEntry.cancelEntry();
            resetPasswordEntry = null;
        }
    }
}
