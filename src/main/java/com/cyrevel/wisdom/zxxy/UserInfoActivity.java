/*
 * Shows the signed-in user's profile and lets the user edit parts of it. On start it reads the
 * user module, lays out rows for teachers or for others, and fills each row. Most edits open a
 * UserInfoEditFragment or another activity. A sex choice from the bottom popup is sent to the
 * server through ModifyUserInfoEntry. A new photo goes through several steps: the picker result
 * comes back through RichMediaToolsUtils, it is uploaded by UpLoadFileManager, the returned link
 * is committed as "logoUrl", and an UpdateUserInfoEventMessage(0) then makes setUserData redraw
 * the page. The fields key, sex and logoUrl carry state from a commit call to its later result
 * callback.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.utils.RichMediaToolsUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.UserAccountManage;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.entry.ModifyUserInfoEntry;
import com.cyrevel.wisdom.event.UpdateUserInfoEventMessage;
import com.cyrevel.wisdom.fragment.BindingMobileFragment;
import com.cyrevel.wisdom.fragment.UserInfoEditFragment;
import com.cyrevel.wisdom.structure.classManger.ClassManagerInputInviteCodeActivity;
import com.cyrevel.wisdom.structure.classManger.ClassMangerSelectDisciplineActivity;
import com.cyrevel.wisdom.structure.user.MobileShowActivity;
import com.cyrevel.wisdom.teacher.activity.TeacherClassManagementControlActivity;
import com.cyrevel.wisdom.teacher.fragment.StudentEnterActiveCodeFragment;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Each implemented interface is one callback route into this activity: row taps, edit-fragment
 * success, popup item picks, server modify results and file upload progress.
 */
public class UserInfoActivity extends BaseActivity implements View.OnClickListener, UserInfoEditFragment.UserInfoEditListener, ScreenBottomStandardPopuWindow.OnScreenBottomListener, ModifyUserInfoEntry.ModifyUserInfoListener, UpLoadFileListener {

    /**
     * These view fields are package-private, not private, because UserInfoActivity_ViewBinding
     * assigns them directly from the same package.
     */
    ImageView backArrow;
    TextView accountText;
    AutoRelativeLayout accountView;
    TextView nicknameText;
    AutoRelativeLayout nicknameView;
    TextView trueNameText;
    AutoRelativeLayout trueNameView;
    TextView sexText;
    AutoRelativeLayout sexView;
    TextView signatureText;
    AutoRelativeLayout signatureView;
    TextView schoolText;
    AutoRelativeLayout schoolView;
    TextView classText;
    AutoRelativeLayout classView;
    AutoRelativeLayout mDisciplineView;
    TextView phoneText;
    TextView mDisciplineText;
    AutoRelativeLayout phoneView;
    TextView identifyCodeText;
    AutoRelativeLayout identifyCodeView;
    TextView xjhText;
    TextView xjhTitleName;
    AutoRelativeLayout xjhView;
    SimpleDraweeView userPhoto;
    ImageView mIVArrowDiscipline;
    FrameLayout fragmentContainer;
    ProgressBar uploadProgress;
    ImageView uploadError;
    ImageView nameArrow;
    ImageView schoolArrow;


    /**
     * Holds the user module last read by setUserData, which refreshes it on each call; onViewClick
     * and the 1001 result branch read this field rather than calling getUserModule again.
     */
    private UserModule userModule;

    private ScreenBottomStandardPopuWindow popuWindow;

    /**
     * Holds the sex picked in the popup from onItemClick until onModifyFinish saves it to the user
     * module and the sex row.
     */
    private String sex = "";

    private ModifyUserInfoEntry modifyUserInfoEntry;

    private ArrayList<String> sexList = new ArrayList<>();

    private StudentEnterActiveCodeFragment enterActiveCodeFragment;
    private BindingMobileFragment bindingMobileFragment;
    private UserInfoEditFragment userInfoEditFragment;

    private UpLoadFileManager upLoadFileManager;
    private RichMediaToolsUtils mRichMediaToolsUtils;
    private AttachBean attachBean;


    /**
     * Names the field sent by the most recent commitUserInfo call ("userSex" or "logoUrl");
     * onModifyFinish branches on it to decide what a server reply refers to.
     */
    private String key = "";
    /**
     * Holds the uploaded photo link between onUpLoadSuccess and a successful onModifyFinish, which
     * then stores it as the user's logo URL.
     */
    private String logoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, and the binding must come before
        // initViews, because initViews reads the bound view fields at once.
        setContentView(R.layout.activity_teacher_user_info_layout);
        // Registration is paired with the unregister call in onDestroy; without it,
        // uploadUserInfoEventBus would never receive the refresh event posted after a logo change.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this);
        getBundleExtras();
        initViews();
        bindClick();
    }

    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
    }

    private void initViews() {

        // Teachers get no class row, a teacher-number title and a discipline row; every other user
        // type gets the class row, a student-number title and no discipline row.
        if (getUserModule().getUserType().equals("teacher")) {
            classView.setVisibility(View.GONE);
            xjhTitleName.setText(getString(R.string.edit_user_jsbh));

            // The discipline arrow shows only while no discipline is set, which matches
            // onViewClick: the selector opens only when the code is empty.
            if (TextUtils.isEmpty(getUserModule().getDisciplineCode())) {
                mIVArrowDiscipline.setVisibility(View.VISIBLE);
                mDisciplineText.setText("选择学科");
            } else {
                mDisciplineText.setText(DataTransUtils.getDisciplineName(getUserModule().getDisciplineCode()));
                mIVArrowDiscipline.setVisibility(View.GONE);
            }
        } else {
            classView.setVisibility(View.VISIBLE);
            mDisciplineView.setVisibility(View.GONE);
            xjhTitleName.setText(getString(R.string.edit_user_xjh));
        }

        // The class arrow is hidden unless the user is a class manager, matching the class_view
        // click, which does nothing for everyone else.
        if (getUserModule().getIsClassManage() != 1) {
            findViewById(R.id.iv_arrow_class).setVisibility(View.GONE);
        }

        // The order of this list matters: onItemClick maps position 0 to the first entry and
        // position 1 to the second.
        sexList.add("男");
        sexList.add("女");
        // This activity is passed as the popup's listener, so a picked row arrives in onItemClick.
        popuWindow = new ScreenBottomStandardPopuWindow(this, this);
        popuWindow.setDataList(sexList);
        popuWindow.setTitle("选择性别");

        upLoadFileManager = WisDomApplication.getInstance().getUpLoadFileManager();

        mRichMediaToolsUtils = new RichMediaToolsUtils(this);
        // Picker results reach this listener when onActivityResult forwards unmatched request
        // codes to mRichMediaToolsUtils.
        mRichMediaToolsUtils.setOnGetResListener(new RichMediaToolsUtils.OnGetResListener() {
            @Override
            public void onGetRes(String type, ArrayList<String> strings) {
                // Only a result with exactly one path is used; a null list, an empty list or
                // several picks are dropped without any message.
                if (strings == null || strings.size() != 1) {
                    return;
                }
                String fileLocalUrl = strings.get(0);
                uploadUserPhoto(fileLocalUrl);
            }
        });


        updateUserInformation();
        setUserData();
    }

    public void uploadUserPhoto(String photoPath) {
        // A null or empty path returns before any view changes, so the progress bar is not shown
        // for a pick with no file.
        if (photoPath == null || photoPath.equals("")) {
            return;
        }
        // The local file is shown in the avatar right away as a 250 by 250 preview, before the
        // upload finishes.
        ImageLoader.loadFile(userPhoto, photoPath, 250, 250);
        attachBean.setFileSdCardPath(photoPath);
        uploadProgress.setVisibility(View.VISIBLE);
        // This activity is the upload listener, and the success and failure callbacks act only
        // when the reported path equals the one stored in attachBean here.
        upLoadFileManager.upLoadFile(this, attachBean.getFileSdCardPath(), "");

    }

    private void setUserData() {
        userModule = getUserModule();
        // A student whose identity is "2B" has the name arrow hidden; onViewClick also ignores
        // taps on that row for the same user.
        if (userModule.getUserType().equals("student") && userModule.getUserIdentify() != null && userModule.getUserIdentify().equals("2B")) {
            nameArrow.setVisibility(View.INVISIBLE);
        }

        ImageLoader.loadImage(userPhoto, userModule.getLogoUrl());
        accountText.setText(userModule.getUserCode());
        nicknameText.setText(userModule.getUserEngName());
        trueNameText.setText(userModule.getUserName());
        sexText.setText(userModule.getUserSex());
        signatureText.setText(userModule.getSignature());
        schoolText.setText(userModule.getSchoolName());
        classText.setText(userModule.getClassName());
        // The phone number is shown only when the mobile status is 1; any other status shows an
        // empty row.
        if (userModule.getMobileStatus() == 1) {
            phoneText.setText(userModule.getMobile());
        } else {
            phoneText.setText("");
        }
        identifyCodeText.setText(userModule.getIdno());
        xjhText.setText(userModule.getXjh());

        // The school arrow appears only for a student who is a class manager with school code
        // "-9", which is the same test the school_view click uses before it opens the class
        // management screen.
        if (userModule.getUserType().equals("student") && userModule.getIsClassManage() == 1 && userModule.getSchoolCode().equals("-9")) {
            schoolArrow.setVisibility(View.VISIBLE);
        } else {
            schoolArrow.setVisibility(View.GONE);
        }
    }

    /**
     * Neither the discipline row nor the account row gets a listener here; the binding class
     * attaches the discipline row's click straight to onViewClick, and the account row stays
     * unclickable.
     */
    public void bindClick() {
        backArrow.setOnClickListener(this);
        nicknameView.setOnClickListener(this);
        trueNameView.setOnClickListener(this);
        sexView.setOnClickListener(this);
        signatureView.setOnClickListener(this);
        classView.setOnClickListener(this);
        phoneView.setOnClickListener(this);
        identifyCodeView.setOnClickListener(this);
        xjhView.setOnClickListener(this);
        userPhoto.setOnClickListener(this);
        schoolView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Every tap from bindClick goes through the inherited onClickViewAnimal; the actual work
        // for each view id is done in onViewClick.
        onClickViewAnimal(v);
    }


    @Override
    protected void onViewClick(View v) {
        // Edit fragment type codes used here: 0 nickname, 1 signature, 2 student or teacher
        // number, 3 identify code, 4 true name.
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.nickname_view:
                showUserInfoEditFragment(0);
                break;
            case R.id.sex_view:
                if (popuWindow != null) {
                    popuWindow.show(v);
                }
                break;
            case R.id.signature_view:
                showUserInfoEditFragment(1);
                break;
            case R.id.identify_code_view:
                showUserInfoEditFragment(3);
                break;
            case R.id.phone_view:
                // Request code 1001 is handled in onActivityResult, which redraws the phone row
                // after the mobile screen returns RESULT_OK.
                openActivityForResult(MobileShowActivity.class, null, 1001);
                break;
            case R.id.xjh_view:
                showUserInfoEditFragment(2);
                break;
            case R.id.true_name_view:
                // The true name row is locked for a "2B" student, so the tap returns without
                // opening an editor.
                if (userModule.getUserType().equals("student") && userModule.getUserIdentify() != null && userModule.getUserIdentify().equals("2B")) {
                    return;
                }
                showUserInfoEditFragment(4);
                break;

            case R.id.user_photo:
                openActivity(UserChangeLogoActivity.class);
                break;
            case R.id.class_view:
                if (userModule.getIsClassManage() == 1) {
                    openActivity(ClassManagerInputInviteCodeActivity.class, null);
                }
                break;
            case R.id.school_view:
                if (userModule.getUserType().equals("student") && userModule.getIsClassManage() == 1 && userModule.getSchoolCode().equals("-9")) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("FragmentState", 2);
                    openActivity(TeacherClassManagementControlActivity.class, bundle);
                }
                break;
            case R.id.discipline_view:
                // The selector opens only while no discipline is set; its RESULT_OK under request
                // code 1002 redraws the discipline row.
                if (TextUtils.isEmpty(getUserModule().getDisciplineCode())) {
                    openActivityForResult(ClassMangerSelectDisciplineActivity.class, null, 1002);
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The event is delivered on the main thread, so setUserData can touch views directly; only
     * messages whose what is 0 cause a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadUserInfoEventBus(UpdateUserInfoEventMessage eventMessage) {
        if (eventMessage.getWhat() == 0) {
            setUserData();
        }
    }

    /**
     * Each call builds a new fragment and adds it over fragment_container instead of replacing it,
     * and puts the transaction on the back stack so Back removes it again.
     */
    public void showUserInfoEditFragment(int type) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        userInfoEditFragment = UserInfoEditFragment.newInstance(type);
        userInfoEditFragment.setListener(this);
        transaction.add(R.id.fragment_container, userInfoEditFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Uses the same add-and-back-stack pattern over fragment_container as
     * showUserInfoEditFragment.
     */
    public void showEnterActiveCodeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        enterActiveCodeFragment = StudentEnterActiveCodeFragment.newInstance();
        transaction.add(R.id.fragment_container, enterActiveCodeFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    /**
     * Uses the same add-and-back-stack pattern over fragment_container as
     * showUserInfoEditFragment.
     */
    public void showBindingMobileFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        bindingMobileFragment = BindingMobileFragment.newInstance();
        transaction.add(R.id.fragment_container, bindingMobileFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }


    /**
     * After a field edit succeeds in the fragment, the whole page is refilled from the user
     * module.
     */
    @Override
    public void onEditInfoSuccess() {
        setUserData();
    }

    @Override
    public void onItemClick(int position) {
        // Positions follow sexList: 0 gives "男" and 1 gives "女". Any other position leaves sex
        // unchanged, and that value is still committed.
        switch (position) {
            case 0:
                sex = "男";
                break;
            case 1:
                sex = "女";
                break;
        }
        commitUserInfo(sex, 0);
    }

    /**
     * The ModifyUserInfoEntry is created on first use and reused later; its reply comes back
     * through onModifyFinish, where the progress dialog shown here is dismissed.
     */
    private void commitUserInfo(String msg, int type) {
        if (modifyUserInfoEntry == null) {
            modifyUserInfoEntry = new ModifyUserInfoEntry(this, this);
        }
        // Type 0 sets key to "userSex" and type 1 sets it to "logoUrl"; any other type keeps the
        // previous key.
        if (type == 0) {
            key = "userSex";
        } else if (type == 1) {
            key = "logoUrl";
        }
        // The user id is turned into a string by concatenation, so an id of 42 is sent as "42".
        String userId = getUserModule().getUserId() + "";
        showProgressDialog(this, "正在提交用户信息,请稍后...");
        modifyUserInfoEntry.modifyUserInfo(userId, key, msg);
    }

    @Override
    public void onModifyFinish(String resultCode, String message) {
        dismissProgressDialog();
        // Only a result code of "0" counts as success; any other code takes the failure branch.
        if (resultCode.equals("0")) {
            // On logo success the progress and error icons are hidden, and the new URL is saved
            // and cached. The posted event then reaches uploadUserInfoEventBus, whose setUserData
            // call reloads the avatar from that URL.
            if (key.equals("logoUrl")) {
                uploadProgress.setVisibility(View.GONE);
                uploadError.setVisibility(View.GONE);
                UserModule userModule = getUserModule();
                userModule.setLogoUrl(logoUrl);
                UserAccountManage.catchUserJsonStr(this, userModule);
                UpdateUserInfoEventMessage eventMessage = new UpdateUserInfoEventMessage(0);
                EventBus.getDefault().post(eventMessage);
            } else {
                CommonUtils.showShortToast(this, "修改成功");
                // Any successful commit that is not a logo is treated as a sex change, so the sex
                // field is saved, cached and written into the sex row.
                UserModule userModule = getUserModule();
                userModule.setUserSex(sex);
                UserAccountManage.catchUserJsonStr(this, userModule);
                sexText.setText(sex);
            }
        } else {
            CommonUtils.showShortToast(this, "修改失败");

            // After a failed logo commit the progress bar is hidden and the error icon shown; a
            // failed sex commit only shows the toast.
            if (key.equals("logoUrl")) {
                uploadProgress.setVisibility(View.GONE);
                uploadError.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onUpLoadFailure(String fileLocalPath, String message) {
        // Failures for files other than the tracked photo are ignored, as is any failure that
        // arrives while no attachment is held.
        if (attachBean == null) {
            return;
        }
        if (fileLocalPath.equals(attachBean.getFileSdCardPath())) {
            uploadError.setVisibility(View.VISIBLE);
            uploadProgress.setVisibility(View.GONE);
            // The attachment is marked with state 13 on failure, while onUpLoadSuccess marks it
            // with state 12.
            attachBean.setFileState(13);
            CommonUtils.showShortToast(this, "头像更新失败");

        }
    }

    @Override
    public void onUpLoadStart(String fileLocalPath) {

    }

    @Override
    public void onUpLoadLoading(String fileLocalPath, long totalSize, long currentSize) {

    }

    @Override
    public void onUpLoadSuccess(String fileLocalPath, String httpLink) {
        // On a matching upload the returned link is kept in logoUrl and committed with type 1, so
        // the later onModifyFinish takes its "logoUrl" branch.
        if (attachBean == null) {
            return;
        }
        if (fileLocalPath.equals(attachBean.getFileSdCardPath())) {
            logoUrl = httpLink;
            commitUserInfo(httpLink, 1);
            attachBean.setFileState(12);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 comes from the phone row and 1002 from the discipline selector. If either code
        // arrives without RESULT_OK it falls through to the media tools branch, as does any other
        // request code.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (userModule.getMobileStatus() == 1) {
                phoneText.setText(userModule.getMobile());
            } else {
                phoneText.setText("");
            }
        } else if (requestCode == 1002 && resultCode == RESULT_OK) {
            if (TextUtils.isEmpty(getUserModule().getDisciplineCode())) {
                mIVArrowDiscipline.setVisibility(View.VISIBLE);
                mDisciplineText.setText("选择学科");
            } else {
                mDisciplineText.setText(DataTransUtils.getDisciplineName(getUserModule().getDisciplineCode()));
                mIVArrowDiscipline.setVisibility(View.GONE);
            }
        } else if (mRichMediaToolsUtils != null) {
            mRichMediaToolsUtils.onActivityResult(requestCode, resultCode, data);
        }
    }

}
