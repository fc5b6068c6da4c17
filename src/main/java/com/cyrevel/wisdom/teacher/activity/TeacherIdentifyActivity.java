/*
 * Collects a teacher's real name, subject, ID number and certificate photo, then submits them and
 * marks the cached user as awaiting review. A chosen photo goes from RichMediaToolsUtils into
 * uploadCard, which starts an upload whose callbacks fill cardUrl. submit refuses to run until
 * cardUrl is set, then sends everything through UploadTeacherCardEntry, whose answer arrives in
 * onUploadFinish. The subject is not held in this activity: it is read from the user module each
 * time, both for the label and for submission.
 */
package com.cyrevel.wisdom.teacher.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.utils.RichMediaToolsUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.UserAccountManage;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.entry.UploadTeacherCardEntry;
import com.cyrevel.wisdom.event.UpdateUserInfoEventMessage;
import com.cyrevel.wisdom.structure.classManger.ClassMangerSelectDisciplineActivity;
import com.cyrevel.wisdom.zxxy.R;
import com.cyrevel.wisdom.zxxy.upload.UpLoadFileListener;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 教师认证：真实姓名、任教学科、身份证号和教师证照片，提交后进入审核（checkStatus 0）
 */
public class TeacherIdentifyActivity extends BaseActivity implements View.OnClickListener, UpLoadFileListener, UploadTeacherCardEntry.UploadTeacherCardListener {

    /**
     * Marks results from the subject picker; onActivityResult sends every other request code to
     * mRichMediaToolsUtils, so this value must not match the codes that helper starts.
     */
    private static final int REQUEST_DISCIPLINE = 1002;

    private EditText trueNameEditText;
    private EditText idnoEditText;
    private TextView disciplineText;
    private SimpleDraweeView cardImage;

    private RichMediaToolsUtils mRichMediaToolsUtils;
    private UploadTeacherCardEntry uploadTeacherCardEntry;
    /**
     * Path of the photo being uploaded now; upload callbacks for any other path are ignored.
     */
    private String cardLocalPath = "";
    /**
     * Stays empty until the upload of cardLocalPath succeeds, and submit treats empty as no
     * certificate.
     */
    private String cardUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_identify_layout);
        // Hands this activity, as the UpLoadFileListener, to the base class so the onUpLoad
        // callbacks below can reach it.
        registUpLoadBaseReceiver(this);
        ((TextView) findViewById(R.id.action_bar_title)).setText("教师认证");
        trueNameEditText = findViewById(R.id.true_name_edit_text);
        idnoEditText = findViewById(R.id.idno_edit_text);
        disciplineText = findViewById(R.id.discipline_text);
        cardImage = findViewById(R.id.teacher_card_image);
        findViewById(R.id.back_arrow).setOnClickListener(this);
        findViewById(R.id.discipline_view).setOnClickListener(this);
        cardImage.setOnClickListener(this);
        findViewById(R.id.confirm_button).setOnClickListener(this);

        // The fields start from the stored user profile, so only missing values need typing.
        trueNameEditText.setText(getUserModule().getUserName());
        idnoEditText.setText(getUserModule().getIdno());
        setDisciplineText();

        mRichMediaToolsUtils = new RichMediaToolsUtils(this);
        mRichMediaToolsUtils.setOnGetResListener(new RichMediaToolsUtils.OnGetResListener() {
            @Override
            public void onGetRes(String type, ArrayList<String> photoList) {
                // Only a result of exactly one photo starts an upload; null, empty or multi-photo
                // results are dropped.
                if (photoList != null && photoList.size() == 1) {
                    uploadCard(photoList.get(0));
                }
            }
        });
    }

    private void setDisciplineText() {
        String disciplineCode = getUserModule().getDisciplineCode();
        disciplineText.setText(TextUtils.isEmpty(disciplineCode) ? "选择学科" : DataTransUtils.getDisciplineName(disciplineCode));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.discipline_view:
                openActivityForResult(ClassMangerSelectDisciplineActivity.class, null, REQUEST_DISCIPLINE);
                break;
            case R.id.teacher_card_image:
                mRichMediaToolsUtils.takeOrGetPhoto(1, false);
                break;
            case R.id.confirm_button:
                submit();
                break;
        }
    }

    private void uploadCard(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        cardLocalPath = path;
        // Clearing the old address before the new upload finishes keeps submit from sending a
        // picture that no longer matches the preview.
        cardUrl = "";
        ImageLoader.loadFile(cardImage, path, 250, 250);
        showProgressDialog(this, "正在上传教师证，请稍后...");
        WisDomApplication.getInstance().getUpLoadFileManager().upLoadFile(this, path, "");
    }

    private void submit() {
        String userName = trueNameEditText.getText().toString().trim();
        String idno = idnoEditText.getText().toString().trim();
        // The subject code comes from the user module, not from disciplineText, so whatever the
        // picker stored there is what gets sent.
        String disciplineCode = getUserModule().getDisciplineCode();
        if (TextUtils.isEmpty(userName)) {
            CommonUtils.showShortToast(this, "真实姓名不能为空");
            return;
        }
        if (TextUtils.isEmpty(disciplineCode)) {
            CommonUtils.showShortToast(this, "请选择任教学科");
            return;
        }
        if (TextUtils.isEmpty(idno)) {
            CommonUtils.showShortToast(this, "身份证号不能为空");
            return;
        }
        // Empty here means the latest photo is still uploading, failed, or was never chosen.
        if (TextUtils.isEmpty(cardUrl)) {
            CommonUtils.showShortToast(this, "请上传教师证照片");
            return;
        }
        // Created on the first valid submit and reused for later attempts.
        if (uploadTeacherCardEntry == null) {
            uploadTeacherCardEntry = new UploadTeacherCardEntry(this, this);
        }
        showProgressDialog(this, "正在提交，请稍后...");
        uploadTeacherCardEntry.uploadTeacherCard(getUserModule().getUserId() + "", userName, disciplineCode, idno, cardUrl);
    }

    @Override
    public void onUploadFinish(String resultCode, String resultMessage) {
        dismissProgressDialog();
        // "0" is the success code; on success the local copy is marked with checkStatus 0, written
        // back to the account cache and announced on EventBus so other screens can refresh before
        // this one closes.
        if (resultCode.equals("0")) {
            UserModule userModule = getUserModule();
            userModule.setCheckStatus(0);
            UserAccountManage.catchUserJsonStr(this, userModule);
            EventBus.getDefault().post(new UpdateUserInfoEventMessage(0));
            CommonUtils.showShortToast(this, "提交成功，请耐心等待审核");
            finish();
        } else {
            CommonUtils.showShortToast(this, resultMessage);
        }
    }

    @Override
    public void onUpLoadStart(String sdCardFileUrl) {
    }

    @Override
    public void onUpLoadLoading(String sdCardFileUrl, long count, long current) {
    }

    @Override
    public void onUpLoadSuccess(String sdCardFileUrl, String netUrl) {
        // Callbacks for a photo that has since been replaced no longer match and are skipped,
        // leaving the dialog up for the current upload.
        if (sdCardFileUrl.equals(cardLocalPath)) {
            dismissProgressDialog();
            cardUrl = netUrl;
        }
    }

    @Override
    public void onUpLoadFailure(String sdCardFileUrl, String errorMsg) {
        if (sdCardFileUrl.equals(cardLocalPath)) {
            dismissProgressDialog();
            CommonUtils.showShortToast(this, "教师证上传失败");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DISCIPLINE) {
            if (resultCode == RESULT_OK) {
                setDisciplineText();
            }
        } else {
            mRichMediaToolsUtils.onActivityResult(requestCode, resultCode, data);
        }
    }
}
