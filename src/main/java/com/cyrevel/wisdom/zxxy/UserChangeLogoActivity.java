/*
 * Lets the user replace their profile picture with one of four preset images or with a photo they
 * pick, then saves the choice to their account. Tapping a preset sets index and highlights it, and
 * confirm sends that preset's URL. The choose button opens a photo picker; a single picked path is
 * uploaded through the application-wide upload manager, and the upload callbacks, filtered by
 * local path, send back the network URL. Both routes end in commitUserInfo, whose onModifyFinish
 * callback updates the cached user, posts an update event and closes the screen. The logoUrl field
 * carries the submitted URL between those two calls.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.RichMediaToolsUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.UserAccountManage;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AttachBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.entry.ModifyUserInfoEntry;
import com.cyrevel.wisdom.event.UpdateUserInfoEventMessage;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileManager;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class UserChangeLogoActivity extends BaseActivity implements View.OnClickListener, UpLoadFileListener, ModifyUserInfoEntry.ModifyUserInfoListener {

    @BindView(R.id.default_user_logo1)
    SimpleDraweeView defaultUserLogo1;
    @BindView(R.id.default_user_logo_state1)
    TextView defaultUserLogoState1;
    @BindView(R.id.default_user_logo2)
    SimpleDraweeView defaultUserLogo2;
    @BindView(R.id.default_user_logo_state2)
    TextView defaultUserLogoState2;
    @BindView(R.id.default_user_logo3)
    SimpleDraweeView defaultUserLogo3;
    @BindView(R.id.default_user_logo_state3)
    TextView defaultUserLogoState3;
    @BindView(R.id.default_user_logo4)
    SimpleDraweeView defaultUserLogo4;
    @BindView(R.id.default_user_logo_state4)
    TextView defaultUserLogoState4;
    @BindView(R.id.confirm_button)
    TextView confirmButton;
    @BindView(R.id.choose_button)
    TextView chooseButton;
    @BindView(R.id.close_button)
    ImageView closeButton;
    /**
     * Tracks the one picked photo, holding its local path and its upload state (the codes listed
     * in onViewClick); it stays null until the choose button is first tapped.
     */
    private AttachBean attachBean;

    private UpLoadFileManager upLoadFileManager;

    /**
     * Parallel arrays indexed 0 to 3: slot i of the images, the state labels and the URLs all
     * belong to the same preset.
     */
    private SimpleDraweeView[] userLogoImage;
    private TextView[] userLogoState;
    private String[] userLogoUrl;
    /**
     * Chosen preset slot; -1 means none is chosen yet, which confirm rejects.
     */
    private int index = -1;

    private RichMediaToolsUtils mRichMediaToolsUtils;
    private ModifyUserInfoEntry modifyUserInfoEntry;
    /**
     * URL sent in the latest commitUserInfo call; onModifyFinish writes this field, not a response
     * value, into the cached user, so it must be set before each commit.
     */
    private String logoUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_change_logo_layout);
        registUpLoadBaseReceiver(this);
        // Binding must follow setContentView so the ids resolve, and must precede initViews, which
        // copies the bound fields into arrays that would otherwise hold nulls.
        ButterKnife.bind(this);

        initViews();
        bindClicks();
    }

    private void initViews() {
        userLogoImage = new SimpleDraweeView[]{defaultUserLogo1, defaultUserLogo2, defaultUserLogo3, defaultUserLogo4};
        userLogoState = new TextView[]{defaultUserLogoState1, defaultUserLogoState2, defaultUserLogoState3, defaultUserLogoState4};
        userLogoUrl = new String[]{"http://www.icons.example/xfs/icon/mstudent.png", "http://www.icons.example/xfs/icon/fmstudent.png",
                "http://www.icons.example/xfs/icon/mteacher.png", "http://www.icons.example/xfs/icon/fmteacher.png"};

        upLoadFileManager = WisDomApplication.getInstance().getUpLoadFileManager();

        mRichMediaToolsUtils = new RichMediaToolsUtils(this);
        // The helper reports picked photos here; only a result of exactly one path is uploaded,
        // and anything else is ignored without a message.
        mRichMediaToolsUtils.setOnGetResListener(new RichMediaToolsUtils.OnGetResListener() {
            @Override
            public void onGetRes(String type, ArrayList<String> photolist) {
                if (photolist != null && photolist.size() == 1) {
                    uploadUserPhoto(photolist.get(0));

                }
            }
        });
    }


    private void bindClicks() {
        for (SimpleDraweeView simpleDraweeView : userLogoImage) {
            simpleDraweeView.setOnClickListener(this);
        }

        confirmButton.setOnClickListener(this);
        chooseButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The click goes to the base class helper; the per-view branches live in the onViewClick
        // override below.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {

            case R.id.default_user_logo1:
                index = 0;
                resetUserLogoImages();
                break;
            case R.id.default_user_logo2:
                index = 1;
                resetUserLogoImages();
                break;
            case R.id.default_user_logo3:
                index = 2;
                resetUserLogoImages();
                break;
            case R.id.default_user_logo4:
                index = 3;
                resetUserLogoImages();
                break;
            case R.id.choose_button:
                // Before opening the picker, the first tap creates an empty record; while
                // uploading it only toasts; after a failure with a known path it retries that
                // upload without picking again; after success it starts a fresh record; any other
                // state keeps the record and opens the picker.
                if (attachBean == null) {

                    attachBean = new AttachBean();
                    attachBean.setFileSdCardPath("");
                } else {
                    // file states: 11 uploading, 12 uploaded, 13 failed
                    if (attachBean.getFileState() == 11) {
                        CommonUtils.showShortToast(UserChangeLogoActivity.this, "正在上传图片,请稍后...");
                        return;
                    } else if (attachBean.getFileState() == 13 && !TextUtils.isEmpty(attachBean.getFileSdCardPath())) {
                        upLoadFileManager.upLoadFile(UserChangeLogoActivity.this, attachBean.getFileSdCardPath(), "");
                        return;
                    } else if (attachBean.getFileState() == 12) {
                        attachBean = null;
                        System.gc();
                        attachBean = new AttachBean();
                        attachBean.setFileSdCardPath("");
                    }
                }
                ArrayList<String> photoList = new ArrayList<>();
                if (!TextUtils.isEmpty(attachBean.getFileSdCardPath()))
                    photoList.add(attachBean.getFileSdCardPath());
                // The result arrives later through onActivityResult, which forwards it to the
                // helper and so to onGetRes.
                mRichMediaToolsUtils.takeOrGetPhoto(1, true);
                break;
            case R.id.close_button:
                finish();
                break;
            case R.id.confirm_button:
                // Confirm only applies presets; a picked photo is committed from onUpLoadSuccess
                // instead.
                if (index == -1) {
                    CommonUtils.showShortToast(UserChangeLogoActivity.this, "请选择头像");
                    return;
                }

                logoUrl = userLogoUrl[index];
                commitUserInfo(logoUrl);
                break;

        }
    }

    /**
     * Clears every slot's background to transparent and hides every state label, then highlights
     * only the slot at index: slots 0 and 2 take the man background, 1 and 3 the woman one, so
     * index 3 gets user_change_logo_woman_selected_bg. Requires index in 0..3, which only the
     * preset clicks set.
     */
    private void resetUserLogoImages() {
        for (int i = 0; i < userLogoImage.length; i++) {
            userLogoImage[i].setBackgroundColor(Color.parseColor("#00000000"));
            userLogoState[i].setVisibility(View.INVISIBLE);
        }

        if (index == 0 || index == 2) {
            userLogoImage[index].setBackgroundResource(R.drawable.user_change_logo_man_selected_bg);
        } else {
            userLogoImage[index].setBackgroundResource(R.drawable.user_change_logo_woman_selected_bg);
        }
        userLogoState[index].setVisibility(View.VISIBLE);
    }

    //上传头像
    public void uploadUserPhoto(String headerPhotoPath) {
        // Requires attachBean to be non-null, which holds when the picker was opened from the
        // choose button; a null or empty path is dropped before any state changes.
        if (headerPhotoPath == null || headerPhotoPath.equals(""))
            return;
        // Storing the path first lets the upload callbacks match their sdCardFileUrl against it.
        attachBean.setFileSdCardPath(headerPhotoPath);

        showProgressDialog(UserChangeLogoActivity.this, "正在上传头像，请稍后...");

        upLoadFileManager.upLoadFile(UserChangeLogoActivity.this, attachBean.getFileSdCardPath(), "");
    }

    @Override
    public void onUpLoadStart(String sdCardFileUrl) {

    }

    @Override
    public void onUpLoadFailure(String sdCardFileUrl, String errorMsg) {
        dismissProgressDialog();
        if (attachBean == null) {
            return;
        }
        // Only failures for the path currently tracked are marked failed (13, which the choose
        // button uploads again) and produce a toast; the progress dialog is dismissed for any path.
        if (sdCardFileUrl.equals(attachBean.getFileSdCardPath())) {
            attachBean.setFileState(13);
            CommonUtils.showShortToast(UserChangeLogoActivity.this, "头像更新失败");
        }
    }

    @Override
    public void onUpLoadLoading(String sdCardFileUrl, long count, long current) {
        // Like the other callbacks this checks attachBean for null first.
        if (attachBean == null) {
            return;
        }
        // A progress report for the tracked path marks it uploading, which makes the choose button
        // refuse to reopen the picker.
        if (sdCardFileUrl.equals(attachBean.getFileSdCardPath())) {
            attachBean.setFileState(11);
        }
    }

    @Override
    public void onUpLoadSuccess(String sdCardUrl, String netUrl) {
        // Dismissing here comes before commitUserInfo, which opens its own progress dialog.
        dismissProgressDialog();
        if (attachBean == null) {
            return;
        }
        // The returned network URL becomes logoUrl and is committed; the uploaded state makes the
        // next choose tap start a new record.
        if (sdCardUrl.equals(attachBean.getFileSdCardPath())) {
            logoUrl = netUrl;
            commitUserInfo(logoUrl);
            attachBean.setFileState(12);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding lets the photo helper handle results of its own requests and call back
        // onGetRes.
        if (mRichMediaToolsUtils != null)
            mRichMediaToolsUtils.onActivityResult(requestCode, resultCode, data);
    }

    private void commitUserInfo(String logoUrl) {
        // The entry is created on the first commit and reused; this activity receives its
        // onModifyFinish callback.
        if (modifyUserInfoEntry == null) {
            modifyUserInfoEntry = new ModifyUserInfoEntry(UserChangeLogoActivity.this, this);

        }

        // Concatenating with an empty string turns the id into text, so an id of 42 becomes "42".
        String userId = "" + getUserModule().getUserId();
        showProgressDialog(UserChangeLogoActivity.this, "正在提交用户信息,请稍后...");
        // The field name "logoUrl" and the value are sent together; the dialog shown above is
        // closed in onModifyFinish.
        modifyUserInfoEntry.modifyUserInfo(userId, "logoUrl", logoUrl);
    }

    @Override
    public void onModifyFinish(String resultCode, String msg) {

        dismissProgressDialog();
        // Only a result code of "0" counts as success; any other code just toasts and keeps the
        // screen open so the user can try again.
        if (resultCode.equals("0")) {
            UserModule userModule = getUserModule();
            // Uses the logoUrl field, the value last sent by commitUserInfo.
            userModule.setLogoUrl(logoUrl);
            // The updated user is stored locally before listeners are told through EventBus and
            // the screen finishes.
            UserAccountManage.catchUserJsonStr(UserChangeLogoActivity.this, userModule);

            UpdateUserInfoEventMessage updateUserInfoEventMessage = new UpdateUserInfoEventMessage(0);

            EventBus.getDefault().post(updateUserInfoEventMessage);
            finish();
        } else {
            CommonUtils.showShortToast(UserChangeLogoActivity.this, "修改失败");
        }
    }

}
