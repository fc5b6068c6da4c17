/*
 * Lets the user pick student or teacher and submits that choice for the user's school and user id.
 * On creation it reads the FromLoginActivity flag, wires the two role tiles and the confirm
 * button, and reports the device UUID in the background. Tapping a tile stores the role in
 * userType, swaps the highlighted border and check sign, and enables the confirm button.
 * Confirming sends the role through ChooseRoleEntry, whose reply arrives in onChooseFinish. On
 * success the role is saved locally and the user moves to one of two home screens. The back key
 * asks whether to quit the app.
 */
package com.cyrevel.wisdom.login;

import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DeviceUuidFactory;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.entry.ChooseRoleEntry;
import com.cyrevel.wisdom.entry.SaveUserDeviceInfoEntry;
import com.cyrevel.wisdom.preferences.StudentRegisterPreferences;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;
import com.cyrevel.wisdom.zxxy.HomeActivity;
import com.cyrevel.wisdom.zxxy.HomeToCActivity;
import com.cyrevel.wisdom.zxxy.R;

import me.drakeet.materialdialog.MaterialDialog;

public class ChooseRoleActivity extends BaseActivity implements View.OnClickListener, ChooseRoleEntry.ChooseRoleListener {


    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.choose_student_view)
    AutoRelativeLayout chooseStudentView;
    @BindView(R.id.choose_teacher_view)
    AutoRelativeLayout chooseTeacherView;
    @BindView(R.id.student_choose_sign)
    ImageView studentChooseSign;
    @BindView(R.id.teacher_choose_sign)
    ImageView teacherChooseSign;
    @BindView(R.id.confirm_button)
    TextView confirmButton;

    /**
     * Chosen role, "student" or "teacher"; it starts empty, so the first tile tap always counts as
     * a change.
     */
    private String userType = "";
    private ChooseRoleEntry chooseRoleEntry;
    /**
     * Turns true on the first role pick and is never reset, because a role stays chosen from then
     * on; confirm taps are ignored until then.
     */
    private boolean clickable = false;
    /**
     * Read from the extras and passed on to the home, which welcomes a school student who has just
     * logged in.
     */
    private boolean fromLogin = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_role_layout);
        ButterKnife.bind(this);
        // Extras are read before anything uses fromLogin, and the views are already bound before
        // initClick sets listeners on them.
        getBundleExtras();
        initViews();
        initClick();
        // Sends the device UUID on every creation; the empty callback means the outcome, success
        // or failure, is ignored.
        saveUserDevice();
    }

    private void saveUserDevice() {
        new SaveUserDeviceInfoEntry(this, new SaveUserDeviceInfoEntry.SaveUserDeviceInfoListener() {
            @Override
            public void onSaveFinish(String code, String message) {

            }
        }).saveUserDeviceInfo(new DeviceUuidFactory(this).getDeviceUuid().toString());

    }

    private void getBundleExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no extras or no such key, fromLogin keeps its default of false.
            if (extras.containsKey("FromLoginActivity")) {
                fromLogin = extras.getBoolean("FromLoginActivity");
            }
        }
    }

    private void initViews() {
    }

    public void initClick() {
        chooseStudentView.setOnClickListener(this);
        chooseTeacherView.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Overrides the base class's click hook; the listeners set in initClick call onClick, which
     * hands the view to the base class's onClickViewAnimal.
     */
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.choose_student_view:
                // Tapping the role that is already chosen does nothing, so the border and sign are
                // not redrawn.
                if (!userType.equals("student")) {
                    userType = "student";
                    chooseStudentView.setBackgroundResource(R.drawable.white_circle_with_blue_border);
                    studentChooseSign.setVisibility(View.VISIBLE);
                    chooseTeacherView.setBackgroundResource(R.drawable.white_circle_with_grey_border);
                    teacherChooseSign.setVisibility(View.GONE);
                    setConfirmButtonClick();
                }
                break;
            case R.id.choose_teacher_view:
                if (!userType.equals("teacher")) {
                    userType = "teacher";
                    chooseStudentView.setBackgroundResource(R.drawable.white_circle_with_grey_border);
                    studentChooseSign.setVisibility(View.GONE);
                    chooseTeacherView.setBackgroundResource(R.drawable.white_circle_with_blue_border);
                    teacherChooseSign.setVisibility(View.VISIBLE);
                    setConfirmButtonClick();
                }
                break;
            case R.id.confirm_button:
                // Guards against submitting before any role has been picked.
                if (clickable) {
                    chooseRole();
                }
                break;
        }
    }

    /**
     * Reuses one ChooseRoleEntry, created on first use with this activity as its listener.
     */
    public void chooseRole() {
        if (chooseRoleEntry == null)
            chooseRoleEntry = new ChooseRoleEntry(this, this);
        // Appending an empty string turns the ids into text whatever their type.
        String schoolCode = getUserModule().getSchoolCode() + "";
        String userId = getUserModule().getUserId() + "";
        // The progress dialog stays up until onChooseFinish dismisses it.
        showProgressDialog(this, "正在提交，请稍后...");
        chooseRoleEntry.chooseRole(schoolCode, userId, userType);
    }


    /**
     * Runs with the reply to chooseRole. The dialog is dismissed first on every path; a code of
     * "0" means success, while any other code shows the server message and leaves the screen open
     * for another try.
     */
    @Override
    public void onChooseFinish(String code, String message) {
        dismissProgressDialog();
        if (code.equals("0")) {
            //更改用户类型
            UserModule userModule = getUserModule();
            // Stores the new role on the user model and persists it so later reads of the saved
            // user see it.
            userModule.setUserType(userType);
            UserSharedPreferences.catchUserBean(ChooseRoleActivity.this, userModule);
            CommonUtils.showShortToast(ChooseRoleActivity.this, "提交成功");
            // Stores a true flag keyed by the user code in StudentRegisterPreferences.
            StudentRegisterPreferences.catchNewStudentRegister(ChooseRoleActivity.this, getUserModule().getUserCode(), true);
            Bundle bundle = new Bundle();
            bundle.putBoolean("FromLoginActivity", fromLogin);
            // An authorize value of 1 leads to HomeActivity and any other value to
            // HomeToCActivity; both receive fromLogin under the same key it arrived in.
            if (getUserModule().getIsAuthorize() == 1) {
                openActivity(HomeActivity.class, bundle);
            } else {
                openActivity(HomeToCActivity.class, bundle);
            }
            // Finishing removes this screen from the back stack, so back from the home screen does
            // not return here.
            finish();
        } else {
            CommonUtils.showShortToast(ChooseRoleActivity.this, message);
        }
    }

    /**
     * One-way switch: it enables and recolours the confirm button only the first time, and later
     * calls change nothing.
     */
    public void setConfirmButtonClick() {
        if (!clickable) {
            clickable = true;
            confirmButton.setBackgroundResource(R.drawable.blue_rectangle_bg);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
        onClickViewAnimal(v);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Log.v("test", "调用LoginActivity的onPause");
    }

    @Override
    protected void onResume() {
        super.onResume();
        Log.v("test", "调用LoginActivity的onResume");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returning true consumes the back key, so the default back handling is skipped and the exit
     * prompt shows instead; other keys go to the superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showExitPermissionDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Builds a fresh dialog on each call; it is final so both button listeners can dismiss it.
     */
    public void showExitPermissionDialog() {
        final MaterialDialog mMaterialDialog = new MaterialDialog(ChooseRoleActivity.this);
        mMaterialDialog.setTitle("提示");
        mMaterialDialog.setMessage("是否要退出程序？");
        mMaterialDialog.setPositiveButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
                // Confirm dismisses the dialog and exits the whole app through the application
                // object; cancel only dismisses.
                WisDomApplication.getInstance().exitApp(ChooseRoleActivity.this);
            }
        });
        mMaterialDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMaterialDialog.dismiss();
            }
        });
        mMaterialDialog.show();
    }
}
