/*
 * Lets the signed-in user change their password. The form is checked locally first. The old and
 * new passwords are then sent with the user's id and code through AlterPasswordEntry. A progress
 * dialog covers the request until onAlterPasswordFinish dismisses it; on status "200" that method
 * finishes the activity, and otherwise it shows the returned message. The root view consumes all
 * touches, and the entry is created once and reused for later submits.
 */
package com.cyrevel.wisdom.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.entry.AlterPasswordEntry;
import com.cyrevel.wisdom.zxxy.R;

public class AlterPasswordFragment extends BaseFragment implements View.OnClickListener, AlterPasswordEntry.AlterPasswordListener, View.OnTouchListener {
    ImageView backArrow;
    EditText oldPsdEditText;
    EditText newPsdEditText;
    EditText newPasswordAgText;
    TextView confirmButton;
    TextView actionBarTitle;
    private AlterPasswordEntry alterPasswordEntry;

    public static AlterPasswordFragment newInstance() {

        Bundle args = new Bundle();

        AlterPasswordFragment fragment = new AlterPasswordFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_teacher_alter_password_layout, null, false);
        v.setOnTouchListener(this);
        ButterKnife.bind(this, v);
        initViews();
        initClick();
        return v;
    }

    private void initViews() {
        actionBarTitle.setText("修改密码");
    }

    public void initClick() {
        backArrow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                if (getActivity() != null) {
                    getActivity().finish();
                }
                break;
            case R.id.confirm_button:
                alterPassword();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with a toast: each field must be
     * non-empty, the new password must be 6 to 20 characters, and the confirmation must equal it.
     * For example, "abc12" fails the length check, and "abc123" with confirmation "abc124" fails
     * the match.
     */
    public void alterPassword() {
        // All three fields are trimmed, so input made only of spaces counts as empty and
        // surrounding spaces are never sent.
        String oldPsd = oldPsdEditText.getText().toString().trim();
        String newPsd = newPsdEditText.getText().toString().trim();
        String newAgainPsd = newPasswordAgText.getText().toString().trim();
        if (TextUtils.isEmpty(oldPsd)) {
            CommonUtils.showShortToast(getActivity(), "旧密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPsd)) {
            CommonUtils.showShortToast(getActivity(), "新密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newAgainPsd)) {
            CommonUtils.showShortToast(getActivity(), "确认密码不能为空");
            return;
        }
        if (TextUtils.isEmpty(newPsd) || newPsd.length() > 20 || newPsd.length() < 6) {
            CommonUtils.showShortToast(getActivity(), "密码长度必须在6-20之间");
            return;
        }
        if (!newPsd.equals(newAgainPsd)) {
            CommonUtils.showShortToast(getActivity(), "确认密码与新密码不一致");
            return;
        }
        alterPassword(oldPsd, newPsd);
    }

    private void alterPassword(String oldPsd, String newPsd) {
        // Created on the first submit and reused for later ones.
        if (alterPasswordEntry == null) {
            alterPasswordEntry = new AlterPasswordEntry(getActivity(), this);
        }
        // The dialog stays up until onAlterPasswordFinish dismisses it.
        showProgressDialog("正在重置密码，请稍后...");
        // The numeric user id is sent as a string along with the user code.
        alterPasswordEntry.alterPassword(getUserModule().getUserId() + "", getUserModule().getUserCode(), oldPsd, newPsd);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onAlterPasswordFinish(String status, String msg) {
        dismissProgressDialog();
        // Any status other than "200" shows msg as given and leaves the form open for another try.
        if (status.equals("200")) {
            CommonUtils.showShortToast(getActivity(), "修改密码成功");
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            CommonUtils.showShortToast(getActivity(), msg);
        }
    }

    // Consume touches so they do not reach views underneath this fragment
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
