/*
 * Lets the user redeem a recharge card by entering its code and password. initView fills the tips
 * text and watches both fields. After every edit, resetExchangeButton enables the exchange button
 * only when both trimmed fields are non-empty, and setExchangeButtonClickable records that state
 * in clickable. A tap on the enabled button hides the keyboard and sends the trimmed code and
 * password through a SaveUserRechargeCardEntry built on first use. onRechargeFinish closes the
 * progress dialog and shows a toast, refreshing user information on success, and the request is
 * cancelled in onDestroy.
 */
package com.cyrevel.wisdom.mine;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.entry.SaveUserRechargeCardEntry;
import com.cyrevel.wisdom.zxxy.R;

/**
 * Description: 立即兑换的内容
 */
public class StudentExchangeCodeFragment extends BaseFragment implements View.OnClickListener, SaveUserRechargeCardEntry.SaveUserRechargeCardListener {

    @BindView(R.id.enter_code_text)
    EditText enterCodeText;
    @BindView(R.id.enter_password_text)
    EditText enterPasswordText;
    @BindView(R.id.exchange_button)
    TextView exchangeButton;
    @BindView(R.id.exchange_tips)
    TextView exchangeTips;

    /**
     * Tracks whether the button is enabled. It starts false, so the button stays disabled until
     * both fields hold text.
     */
    private boolean clickable = false;

    public static StudentExchangeCodeFragment newInstance() {
        StudentExchangeCodeFragment fragment = new StudentExchangeCodeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_exchange_code_layout, null, false);
        ButterKnife.bind(this, view);
        initView(savedInstanceState);
        bindClick();
        return view;
    }

    /**
     * 初始化界面
     */
    private void initView(Bundle savedInstanceState) {
        // 标题立即兑换
        SpannableStringBuilder tipsBuilder = new SpannableStringBuilder("");
        tipsBuilder.append("立即兑换:\n\n");
        tipsBuilder.append("1. 兑换码可用于兑换学多多产品内的月会员、季会员、半年会员、年会员以及平台内的精品付费资源，具体兑换内容以实体卡为准。\n");
        tipsBuilder.append("2. 兑换密码为6位，包含小写字母及数字，注意区分0o1l。");
        // Characters 0 to 5 cover the five-character heading "立即兑换:", which gets a dark colour and
        // 1.2 times the text size. The numbered lines keep the TextView's defaults.
        tipsBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsBuilder.setSpan(new RelativeSizeSpan(1.2f), 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        exchangeTips.setText(tipsBuilder);

        enterCodeText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each change to either field, so the button state follows the text as
                // the user types or deletes.
                resetExchangeButton();
            }
        });

        enterPasswordText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                resetExchangeButton();
            }
        });
    }

    public void resetExchangeButton() {
        String cardCode = CommonUtils.nullToString(enterCodeText.getText().toString());
        String cardUserPassword = CommonUtils.nullToString(enterPasswordText.getText().toString());
        // Whitespace-only input counts as empty. For example, code "AB12" with password "   "
        // keeps the button disabled.
        if (TextUtils.isEmpty(cardCode.trim()) || TextUtils.isEmpty(cardUserPassword.trim())) {
            setExchangeButtonClickable(false);
        } else {
            setExchangeButtonClickable(true);
        }
    }

    public void bindClick() {
        exchangeButton.setOnClickListener(this);
    }

    /**
     * Changes the background only when the state actually flips, so repeated calls with the same
     * value do nothing. The clickable field has to stay in step with the drawn background for this
     * to hold.
     */
    public void setExchangeButtonClickable(boolean clickable) {
        if (clickable) {
            if (!this.clickable) {
                this.clickable = true;
                exchangeButton.setBackgroundResource(R.drawable.blue_rectangle_bg);
            }
        } else {
            if (this.clickable) {
                this.clickable = false;
                exchangeButton.setBackgroundResource(R.drawable.login_grey_rectangle_bg);
            }
        }
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.exchange_button:
                // 点击兑换
                if (clickable) {
                    hideSoftKeyBoard();
                    saveUserRechargeCard();
                }
                break;
        }
    }

    public void hideSoftKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's window token targets the whole activity window, so the keyboard closes
        // whichever field has focus.
        imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    private void saveUserRechargeCard() {
        if (saveUserRechargeCardEntry == null) {
            saveUserRechargeCardEntry = new SaveUserRechargeCardEntry(getActivity(), this);
        }
        // Trimmed here just as in resetExchangeButton, so " ab12 " is sent as "ab12".
        String cardCode = enterCodeText.getText().toString().trim();
        String cardUserPassword = enterPasswordText.getText().toString().trim();
        showProgressDialog("正在兑换，请稍后...");
        saveUserRechargeCardEntry.saveUserRechargeCard(cardCode, cardUserPassword);
    }

    private SaveUserRechargeCardEntry saveUserRechargeCardEntry;

    @Override
    public void onRechargeFinish(String respCode, String respMessage) {
        // Closed before respCode is checked, so the dialog opened in saveUserRechargeCard also
        // closes on failure.
        dismissProgressDialog();
        // "0" means success, and any other code shows the server message instead. The entered text
        // is left in place either way.
        if (respCode.equals("0")) {
            CommonUtils.showShortToast(getActivity(), "兑换成功");
            updateUserInformation();
        } else {
            CommonUtils.showShortToast(getActivity(), respMessage);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels and drops the request object; saveUserRechargeCard would then create a new one.
        if (saveUserRechargeCardEntry != null) {
            saveUserRechargeCardEntry.cancelEntry();
            saveUserRechargeCardEntry = null;
        }
    }


    private void getBundleExtras() {

    }
}
