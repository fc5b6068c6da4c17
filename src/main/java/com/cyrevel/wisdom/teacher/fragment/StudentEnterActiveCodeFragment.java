/*
 * Takes an invite code from the user and asks the server to add the user to a class with it. Next
 * step checks that the field is not empty, shows a progress dialog, and sends the user id, the
 * code and an empty third argument through an entry created on first use. The finish callback
 * closes the dialog; on code "0" it refreshes the user information and goes back. The root view
 * swallows touches, and onPause hides the keyboard.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.cyrevel.wisdom.entry.JoinClassByActiveCodeEntry;
import com.cyrevel.wisdom.im.ClassManageControlListener;
import com.cyrevel.wisdom.zxxy.R;

public class StudentEnterActiveCodeFragment extends BaseFragment implements View.OnClickListener, JoinClassByActiveCodeEntry.JoinClassListener, View.OnTouchListener {
    /**
     * The bundle is empty; this fragment takes no arguments.
     */
    public static StudentEnterActiveCodeFragment newInstance() {
        StudentEnterActiveCodeFragment fragment = new StudentEnterActiveCodeFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setClassManageControlListener(ClassManageControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @BindView(R.id.back_arrow)
    ImageView backArrow;

    @BindView(R.id.enter_active_code)
    EditText enterActiveCode;

    @BindView(R.id.next_step)
    TextView nextStep;

    private JoinClassByActiveCodeEntry joinClassByActiveCodeEntry;
    private ClassManageControlListener listener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_enter_active_code_layout, container, false);
        //消费触摸事件,不让其传到下层视图
        view.setOnTouchListener(this);
        // Binds before bindClicks, which needs backArrow and nextStep to be non-null.
        ButterKnife.bind(this, view);
        bindClicks();
        return view;
    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
        nextStep.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.back_arrow) {
            getActivity().onBackPressed();
        } else if (id == R.id.next_step) {
            String activeCode = enterActiveCode.getText().toString();
            // isEmpty checks only length, so a code made of spaces passes and is sent as typed.
            if (TextUtils.isEmpty(activeCode)) {
                CommonUtils.showShortToast(getActivity(), "请先输入邀请码");
                return;
            }
            joinClassByActiveCode(activeCode);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the decor view's window token, so the keyboard is hidden whichever view in the
        // window has focus.
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The entry is created once and reused for later attempts; the user id is sent as a decimal
     * string.
     */
    public void joinClassByActiveCode(String activeCode) {
        if (joinClassByActiveCodeEntry == null) {
            joinClassByActiveCodeEntry = new JoinClassByActiveCodeEntry(getActivity(), this);
        }
        String userId = getUserModule().getUserId() + "";
        showProgressDialog("正在申请加入班级，请稍后");
        joinClassByActiveCodeEntry.joinClass(userId, activeCode, "");
    }

    /**
     * code must be non-null, because equals is called on it; on success the fragment goes back
     * right after starting the user refresh.
     */
    @Override
    public void onJoinClassFinish(String code, String msg) {
        dismissProgressDialog();
        if (code.equals("0")) {
            CommonUtils.showShortToast(getActivity(), "操作成功");
            updateUserInformation();
            getActivity().onBackPressed();
        } else {
            CommonUtils.showShortToast(getActivity(), msg);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning true marks every event reaching the root as handled.
        return true;
    }
}
