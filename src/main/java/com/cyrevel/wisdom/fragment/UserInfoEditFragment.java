/*
 * Lets the user edit one profile field, chosen by the infoState argument, then sends it to the
 * server and updates the cached user on success. onCreate reads the field code, onCreateView binds
 * the views and fills the editor from the current UserModule, and a text watcher caps the length
 * while typing. The confirm button runs commitUserInfo, which validates the text, keeps it in
 * value and calls ModifyUserInfoEntry. The answer arrives in onModifyFinish, which writes value
 * into the matching UserModule field, stores the user, tells the listener and leaves the screen.
 * Each step switches on the same infoState code.
 */
package com.cyrevel.wisdom.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.cyrevel.wisdom.application.UserAccountManage;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.entry.ModifyUserInfoEntry;
import com.cyrevel.wisdom.event.UpdateUserInfoEventMessage;
import com.cyrevel.wisdom.zxxy.R;

import org.greenrobot.eventbus.EventBus;

/**
 * Registers itself as ModifyUserInfoEntry's listener, so the server result comes back to
 * onModifyFinish.
 */
public class UserInfoEditFragment extends BaseFragment implements ModifyUserInfoEntry.ModifyUserInfoListener
        , View.OnClickListener, View.OnTouchListener {

    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.modify_info_edit_text)
    EditText modifyInfoEditText;
    @BindView(R.id.confirm_button)
    TextView confirmButton;

    /**
     * Field codes passed to newInstance. Each selects a title, a starting value, a length rule and
     * the server field name.
     */
    public static final int EDIT_INFO_USER_ENG_NAME = 0;
    public static final int EDIT_INFO_USER_SIGN_NAME = 1;
    public static final int EDIT_INFO_USER_XJH = 2;
    public static final int EDIT_INFO_USER_IDNO = 3;
    public static final int EDIT_INFO_USER_NAME = 4;

    /**
     * Stays -1 when the arguments lack InfoState. No switch case then matches, so the title and
     * text keep their layout values and the field name sent is the empty string.
     */
    private int infoState = -1;
    private ModifyUserInfoEntry modifyUserInfoEntry;
    /**
     * Holds the validated text between commitUserInfo and onModifyFinish, which writes it into the
     * cached user only after the server accepts it.
     */
    private String value = "";

    /**
     * Optional; set through setListener and called only after a successful save.
     */
    private UserInfoEditListener listener;

    public interface UserInfoEditListener {
        void onEditInfoSuccess();
    }

    public static UserInfoEditFragment newInstance(int infoState) {
        UserInfoEditFragment fragment = new UserInfoEditFragment();
        Bundle args = new Bundle();
        args.putInt("InfoState", infoState);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(UserInfoEditListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("InfoState")) {
                infoState = bundle.getInt("InfoState");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_user_info_edit_layout,
                container, false);
        // Touches on the root are consumed (see onTouch), so taps do not reach views beneath this
        // screen.
        view.setOnTouchListener(this);
        // Binding must come before initView and bindClicks, because both use the bound fields.
        ButterKnife.bind(this, view);
        initView();
        bindClicks();
        return view;
    }

    private void initView() {
        // Prefills the editor from the cached user, so the user edits the current value.
        UserModule module = getUserModule();
        switch (infoState) {
            case EDIT_INFO_USER_ENG_NAME:
                titleName.setText("修改昵称");
                modifyInfoEditText.setText(CommonUtils.nullToString(module.getUserEngName()));
                break;
            case EDIT_INFO_USER_SIGN_NAME:
                titleName.setText("修改签名");
                modifyInfoEditText.setText(CommonUtils.nullToString(module.getSignature()));
                break;
            case EDIT_INFO_USER_XJH:
                titleName.setText("修改学籍号");
                modifyInfoEditText.setText(CommonUtils.nullToString(module.getXjh()));
                break;
            case EDIT_INFO_USER_IDNO:
                titleName.setText("修改身份证号");
                modifyInfoEditText.setText(CommonUtils.nullToString(module.getIdno()));
                break;
            case EDIT_INFO_USER_NAME:
                titleName.setText("修改姓名");
                modifyInfoEditText.setText(CommonUtils.nullToString(module.getUserName()));
                break;
        }
        // Puts the cursor after the last character of the prefilled text.
        modifyInfoEditText.setSelection(modifyInfoEditText.getText().toString().length());

        modifyInfoEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Limits are 18 characters for the ID number, 19 for the student number and 20 for
                // all other fields. Pasting 25 characters into the ID field keeps the first 18,
                // moves the cursor to the end and shows a toast. setText fires this method again,
                // but the new length of 18 passes the check, so the recursion stops there.
                if (infoState == EDIT_INFO_USER_IDNO) {
                    if (s.length() > 18) {
                        modifyInfoEditText.setText(s.toString().substring(0, 18));
                        modifyInfoEditText.setSelection(18);
                        CommonUtils.showShortToast(getActivity(), "身份证号最多输入18个字符");
                    }
                } else if (infoState == EDIT_INFO_USER_XJH) {
                    if (s.length() > 19) {
                        modifyInfoEditText.setText(s.toString().substring(0, 19));
                        modifyInfoEditText.setSelection(19);
                        CommonUtils.showShortToast(getActivity(), "学籍号最多输入19个字符");
                    }
                } else {
                    if (s.length() > 20) {
                        modifyInfoEditText.setText(s.toString().substring(0, 20));
                        modifyInfoEditText.setSelection(20);
                        CommonUtils.showShortToast(getActivity(), "最多输入20个字符");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    private void commitUserInfo() {
        // Trimmed first, so text made only of spaces counts as empty and is rejected.
        value = modifyInfoEditText.getText().toString().trim();
        if (TextUtils.isEmpty(value)) {
            CommonUtils.showShortToast(getActivity(), "请先输入您要修改的信息");
            return;
        }
        // For the ID and student numbers, inner spaces are removed before the exact length check.
        // For example, 17 digits plus a space leaves 17 characters and fails.
        if (infoState == EDIT_INFO_USER_IDNO) {
            value = value.replaceAll(" ", "");
            if (value.length() != 18) {
                CommonUtils.showShortToast(getActivity(), "身份证号必须是18位");
                return;
            }
        }
        if (infoState == EDIT_INFO_USER_XJH) {
            value = value.replaceAll(" ", "");
            if (value.length() != 19) {
                CommonUtils.showShortToast(getActivity(), "必须是19位");
                return;
            }
        }
        // Created on the first submit and reused for later ones.
        if (modifyUserInfoEntry == null) {
            modifyUserInfoEntry = new ModifyUserInfoEntry(getActivity(), this);
        }
        // The user id is turned into a string by concatenation before it is sent.
        String userId = getUserModule().getUserId() + "";
        String fieldId = "";
        // Maps the field code to the field name the server request carries.
        switch (infoState) {
            case EDIT_INFO_USER_ENG_NAME:
                fieldId = "userEngName";
                break;
            case EDIT_INFO_USER_SIGN_NAME:
                fieldId = "signature";
                break;
            case EDIT_INFO_USER_XJH:
                fieldId = "xjh";
                break;
            case EDIT_INFO_USER_IDNO:
                fieldId = "idno";
                break;
            case EDIT_INFO_USER_NAME:
                fieldId = "userName";
                break;
        }
        // The progress dialog stays up until onModifyFinish dismisses it.
        showProgressDialog("正在提交用户信息,请稍后...");
        modifyUserInfoEntry.modifyUserInfo(userId, fieldId, value);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onModifyFinish(String code, String msg) {
        dismissProgressDialog();
        // A code of "0" means success. Any other code shows the server's message and keeps the
        // screen open for a retry.
        if (code.equals("0")) {
            CommonUtils.showShortToast(getActivity(), "修改成功");
            UserModule module = getUserModule();
            // Copies the submitted value into the same field of the cached user, then passes the
            // user to UserAccountManage.catchUserJsonStr.
            switch (infoState) {
                case EDIT_INFO_USER_ENG_NAME:
                    module.setUserEngName(value);
                    break;
                case EDIT_INFO_USER_SIGN_NAME:
                    module.setSignature(value);
                    break;
                case EDIT_INFO_USER_XJH:
                    module.setXjh(value);
                    break;
                case EDIT_INFO_USER_IDNO:
                    module.setIdno(value);
                    break;
                case EDIT_INFO_USER_NAME:
                    module.setUserName(value);
                    break;
            }
            UserAccountManage.catchUserJsonStr(getActivity(), module);
            // Only a changed name posts UpdateUserInfoEventMessage on the default EventBus, for
            // subscribers elsewhere.
            if (infoState == EDIT_INFO_USER_NAME) {
                UpdateUserInfoEventMessage message = new UpdateUserInfoEventMessage(0);
                EventBus.getDefault().post(message);
            }
            // The listener runs first, then back navigation closes this screen.
            if (listener != null) {
                listener.onEditInfoSuccess();
            }
            getActivity().onBackPressed();
        } else {
            CommonUtils.showShortToast(getActivity(), msg);
        }
    }

    @Override
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.confirm_button:
                commitUserInfo();
                break;
            case R.id.back_arrow:
                // Hides the soft keyboard before going back, so it does not stay open over the
                // previous screen.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                View rootView = getActivity().getWindow().getDecorView();
                imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
                getActivity().onBackPressed();
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        }
        // Every click reaches onClickViewAnimal, because the switch has no cases.
        onClickViewAnimal(view);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returns true to consume every touch that reaches the root view.
        return true;
    }
}
