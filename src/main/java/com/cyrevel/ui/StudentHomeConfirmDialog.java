/*
 * Confirmation dialog for the student home screen in one of three modes set at construction: a
 * welcome that greets the current user by name, a prompt to bind a phone number, or a prompt to
 * bind a school. onCreate sets the layout, binds the annotated views, sets texts and visibility
 * for the mode, then centers a transparent window. Each of the two buttons tells the optional
 * listener which button was pressed, along with the mode, then dismisses.
 */
package com.cyrevel.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.zxxy.R;

public class StudentHomeConfirmDialog extends AlertDialog {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.welcome_text)
    TextView welcomeText;
    @BindView(R.id.phone_text)
    TextView phoneText;
    @BindView(R.id.cancel_button)
    TextView cancelButton;
    @BindView(R.id.agree_button)
    TextView agreeButton;
    private StudentHomeConfirmListener listener;
    /**
     * @parm dialogState 代表显示三种不同状态的弹窗
     * 0 欢迎弹窗
     * 1 绑定手机号弹窗
     * 2 绑定学校弹窗
     **/
    private int dialogState = -1;

    public StudentHomeConfirmDialog(Context context, int dialogState) {
        super(context);
        this.dialogState = dialogState;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_student_home_confirm_layout); //将布局设置给Dialog
        // Binding must follow setContentView, since the views it looks up exist only once the
        // layout is set.
        ButterKnife.bind(this);
        initViews();
        setDialogAttributes();
    }

    private void initViews() {
        if (dialogState == 0) {
            UserModule userModule = WisDomApplication.getInstance().getUserModule();
            // TextUtils.isEmpty is also true for null, so a missing name becomes an empty string
            // and name.length() below never meets null.
            String name = TextUtils.isEmpty(userModule.getUserName()) ? "" : userModule.getUserName();
            SpannableStringBuilder spanStr = new SpannableStringBuilder("");
            spanStr.append(name + "同学,欢迎你!");
            // Colours and enlarges only the name. For a three-character name the spans cover 0 to
            // 3 and the greeting after it keeps the default style. With an empty name the spans
            // have zero length and style nothing.
            spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#FFD771")), 0, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置第一个字体颜色
            spanStr.setSpan(new RelativeSizeSpan(1.2f), 0, name.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);//设置第一个字体大小
            title.setText(spanStr);
            cancelButton.setText("不是本人");
            agreeButton.setText("我知道了");
        } else if (dialogState == 1) {
            welcomeText.setVisibility(View.GONE);
            phoneText.setVisibility(View.VISIBLE);
            title.setText("绑定手机号");
            cancelButton.setText("暂不绑定");
            agreeButton.setText("立即绑定");
        } else if (dialogState == 2) {
            title.setText("绑定学校");
            welcomeText.setText("选择地区学校能帮助你找到想要的资源哦");
            cancelButton.setText("暂不绑定");
            // Mode 2 leaves only the agree button, hiding the cancel button and its divider, so
            // the prompt cannot be declined here.
            cancelButton.setVisibility(View.GONE);
            findViewById(R.id.line).setVisibility(View.GONE);
            agreeButton.setText("立即绑定");
        }
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Here the listener runs before dismiss; false means the cancel button.
                    listener.onClick(false, dialogState);
                }
                dismiss();
            }
        });
        agreeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(true, dialogState);
                }
                dismiss();
            }
        });
    }

    public void setDialogAttributes() {
        Window dialogWindow = getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setAttributes(lp);
        dialogWindow.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        super.show();
    }

    public void setListener(StudentHomeConfirmListener listener) {
        this.listener = listener;
    }

    public interface StudentHomeConfirmListener {
        /**
         * isMyself is true for the agree button and false for cancel in every mode, and
         * dialogState tells the caller which prompt was answered.
         */
        void onClick(boolean isMyself, int dialogState);
    }
}
