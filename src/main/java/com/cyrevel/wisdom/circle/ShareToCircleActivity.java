/*
 * Lets the user share a resource or a homework result to the school circle or to one of their
 * class circles. The static jumpActivity overloads build a ShareBean from a ResourceBean or a
 * HomeworkTaskInfoBean and start this activity with it as the "share_bean" extra. They can first
 * show a platform dialog whose other choices share to a third-party platform instead. onCreate
 * reads the bean, fills the preview and builds one radio button per target circle, and
 * onCheckedChanged keeps a single selection in mCurrentSelect. The share button posts the bean,
 * the typed or default text and the selected button's tag through Retrofit, then records a
 * "forward" event and closes on success.
 */
package com.cyrevel.wisdom.circle;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.JsonObject;
import com.lornevik.http.request.RetrofitRequest;
import com.lornevik.http.response.BaseCallback;
import com.lornevik.http.response.BaseResponse;
import com.lornevik.utils.ToastUtils;
import com.lornevik.widget.TagLayoutView;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.TransUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ClassInfoBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.HomeworkTaskInfoBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.entry.PostClassBigEventTopicEntry;
import com.cyrevel.wisdom.presenter.ThirdPlatformSharePresenter;
import com.cyrevel.wisdom.structure.normal.dialog.ShowQQWXDialog;
import com.cyrevel.wisdom.widget.StarView;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择分享类型：学校圈 还是 班级圈
 */
public class ShareToCircleActivity extends BaseActivity implements View.OnClickListener, PostClassBigEventTopicEntry.PostClassBigEventTopicListener, CompoundButton.OnCheckedChangeListener {


    /**
     * These fields are filled by ButterKnife.bind in onCreate, which is why they are not private.
     */
    @BindView(R.id.resource_icon)
    SimpleDraweeView resourceIcon;
    @BindView(R.id.resource_name)
    TextView resourceName;
    @BindView(R.id.resource_description)
    TextView resourceDescription;
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.content_edit_text)
    EditText contentEditText;
    @BindView(R.id.share_button)
    TextView shareButton;
    @BindView(R.id.view_resource)
    AutoRelativeLayout resourceIconView;
    /**
     * Read from the intent in getExtra; initView and shareResourceToCircle assume it is non-null.
     */
    private ShareBean mShareBean;
    private String modelType = "";
    /**
     * Created on the first share tap and then reused; its listener callback onPostFinish does
     * nothing here.
     */
    private PostClassBigEventTopicEntry shareResourceEntry;
    private String classId;
    @BindView(R.id.tag_layout_view)
    TagLayoutView mTagLayoutView;
    /**
     * Every circle button in display order, with the school circle first.
     */
    private List<RadioButton> radioButtons;
    private final int TAG_SCHOOL_CIRCLE = -1;
    private final int TAG_CLASS_CIRCLE = -2;
    /**
     * The checked target circle. Its tag is sent as the class id: "" for the school circle,
     * otherwise the class code.
     */
    private RadioButton mCurrentSelect;

    /**
     * The bean is parcelled into the intent, so the started activity works on its own copy.
     */
    public static void jumpActivity(Activity activity, ShareBean shareBean) {
        Intent intent = new Intent(activity, ShareToCircleActivity.class);
        intent.putExtra("share_bean", shareBean);
        activity.startActivity(intent);
    }

    /**
     * Defaults to showing the platform dialog first.
     */
    public static void jumpActivity(Activity activity, HomeworkTaskInfoBean taskInfoBean, HKStudentBean studentBean) {
        jumpActivity(activity, taskInfoBean, studentBean, true);
    }


    /**
     * With isShowDialog true, shows the share-platform dialog first; the TYPE_CIRCLE choice
     * re-enters with the dialog off and opens this screen, any other choice goes to a third-party
     * platform.
     */
    public static void jumpActivity(Activity activity, HomeworkTaskInfoBean taskInfoBean, HKStudentBean studentBean, boolean isShowDialog) {
        if (isShowDialog) {
            final ShowQQWXDialog dialog = new ShowQQWXDialog(activity, true);
            dialog.setOnQQWXClickListener(new ShowQQWXDialog.OnQQWXDialogClickListener() {
                @Override
                public void onQQWXClick(ShowQQWXDialog showQQWXDialog, int type) {
                    if (type != ShowQQWXDialog.WXTool.TYPE_CIRCLE) {
                        onShare(activity, type);
                    } else {
                        jumpActivity(activity, taskInfoBean, studentBean, false);
                    }
                    showQQWXDialog.dismiss();
                }
            });
            dialog.show();
        } else {

            // Builds the homework bean with mode "hmwk" and a logo chosen from the task type.
            ShareBean shareBean = new ShareBean();
            shareBean.setResState(ShareBean.STATE_HOMEWORK);
            shareBean.setTitle(taskInfoBean.getTitle());
            shareBean.setType(taskInfoBean.getTaskType());
            shareBean.setModeType("hmwk");
            shareBean.setId(taskInfoBean.getId());
            shareBean.setLogo(TransUtils.getLogo(taskInfoBean.getTaskType()));
            double score = 0;
            String time = "";
            float starScore = 0;
            String userId = "0";
            String userName = "";
            // The task's own student record wins over studentBean. If neither is present, score
            // stays 0, userId "0", and name and time stay empty. The time comes from the task's
            // create time in the first case and from the student's update time in the second.
            if (taskInfoBean.getStudentRecordInfo() != null) {
                score = taskInfoBean.getStudentRecordInfo().getCorrectRate();
                userName = taskInfoBean.getStudentRecordInfo().getUserName();
                time = taskInfoBean.getCreateTime();
                starScore = taskInfoBean.getStudentRecordInfo().getScoreValue();
                userId = taskInfoBean.getStudentRecordInfo().getUserId();
            } else if (studentBean != null) {
                score = studentBean.getCorrectRate();
                userName = studentBean.getUserName();
                time = studentBean.getUpdateTime();
                userId = studentBean.getUserId();
                starScore = studentBean.getScoreValue();
            }
            // For these three task types the star value replaces the correct rate; for example, a
            // record with 3 stars yields score 3 whatever its correct rate.
            if ("written".equals(taskInfoBean.getTaskType()) || "oral".equals(taskInfoBean.getTaskType()) || "oralObject".equals(taskInfoBean.getTaskType())) {
                score = starScore;
            }

            // Narrowed to float because ShareBean stores a float; initView shows it as stars for
            // the same three types.
            shareBean.setScore((float) score);
            shareBean.setTime(time);
            shareBean.setOtherId(userId);
            // Gson writes the JSON, so the user name and time are quoted and escaped.
            JsonObject objectUrl = new JsonObject();
            objectUrl.addProperty("userName", userName);
            objectUrl.addProperty("time", time);
            // This is the final score, so it is the star value for the star-rated types.
            objectUrl.addProperty("score", score);
            shareBean.setObjectUrl(objectUrl.toString());
            // The introduction text is derived from the task type and that same final score.
            shareBean.setIntroduce(TransUtils.getTextFromScore(taskInfoBean.getTaskType(), score, false));
            jumpActivity(activity, shareBean);
        }
    }

    /**
     * Shares a fixed title, empty content, a fixed link and the app icon to the platform chosen by
     * type; the item being shared is not passed on.
     */
    private static void onShare(Activity activity, int type) {
        String title = "知行校园";
        String content = "";
        String url = "http://www.app-share.example/index.html";
        ThirdPlatformSharePresenter mPresenter = new ThirdPlatformSharePresenter(activity);
        mPresenter.setShareParams(title, content, url, R.drawable.share_app_icon_image);
        mPresenter.shareToThirdPlatform(type);
    }

    /**
     * Defaults to showing the platform dialog first.
     */
    public static void jumpActivity(Activity activity, ResourceBean resourceBean) {
        jumpActivity(activity, resourceBean, true);
    }

    public static void jumpActivity(Activity activity, ResourceBean resourceBean, boolean isShowDialog) {

        if (isShowDialog) {
            final ShowQQWXDialog dialog = new ShowQQWXDialog(activity, true);
            dialog.setOnQQWXClickListener(new ShowQQWXDialog.OnQQWXDialogClickListener() {
                @Override
                public void onQQWXClick(ShowQQWXDialog showQQWXDialog, int type) {
                    if (type != ShowQQWXDialog.WXTool.TYPE_CIRCLE) {

                        onShare(activity, type);
                    } else {
                        jumpActivity(activity, resourceBean, false);
                    }
                    showQQWXDialog.dismiss();
                }
            });
            dialog.show();
        } else {

            // Resource branch: the logo falls back to productUrl when productIcon is empty, and
            // the introduction falls back to remark when productDesc is empty.
            Intent intent = new Intent(activity, ShareToCircleActivity.class);
            ShareBean shareBean = new ShareBean();
            shareBean.setResState(ShareBean.STATE_RES);
            shareBean.setModeType("product");
            shareBean.setId(resourceBean.getId());
            shareBean.setLogo(TextUtils.isEmpty(resourceBean.getProductIcon()) ? resourceBean.getProductUrl() : resourceBean.getProductIcon());
            shareBean.setType(resourceBean.getProductType());
            shareBean.setIntroduce(TextUtils.isEmpty(resourceBean.getProductDesc()) ? resourceBean.getRemark() : resourceBean.getProductDesc());
            shareBean.setTitle(resourceBean.getProductName());
            intent.putExtra("share_bean", shareBean);
            activity.startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters: bind must run before initView and initClass touch views, and getExtra
        // must run before initView reads mShareBean.
        setContentView(R.layout.activity_share_to_circle_layout);
        ButterKnife.bind(this);
        getExtra();
        initView();
        initClass();

        bindClicks();

    }

    /**
     * The school-circle button is always added first, checked, with tag "". Teachers get one more
     * button per class from getClassInfoListNotSame, tagged with the class code. Other users get a
     * single class-circle button only when their class code is non-null and not "-1".
     */
    private void initClass() {
        UserModule userModule = getUserModule();
        if (radioButtons == null) {
            radioButtons = new ArrayList<>();
        }
        RadioButton radioButton = newRadioButton("", "学校圈");
        radioButtons.add(radioButton);
        // Checking it here fires onCheckedChanged while mCurrentSelect is still null, so the
        // listener only records this button, and the next assignment sets the same value.
        radioButton.setChecked(true);
        mTagLayoutView.addView(radioButton);
        mCurrentSelect = radioButton;
        if (userModule.isTeacher()) {
            List<ClassInfoBean> classInfoBeen = userModule.getClassInfoListNotSame();
            if (classInfoBeen != null && classInfoBeen.size() > 0) {
                for (int i = 0; i < classInfoBeen.size(); i++) {
                    ClassInfoBean classInfoBean = classInfoBeen.get(i);
                    // Appending "" makes the tag a String, which shareResourceToCircle relies on
                    // when it casts the tag.
                    RadioButton classButton = newRadioButton(classInfoBean.getClassCode() + "", classInfoBean.getClassName());
                    radioButtons.add(classButton);
                    mTagLayoutView.addView(classButton);
                }
            }
        } else {
            String classCode = userModule.getClassCode();
            if (classCode != null && !classCode.equals("-1")) {
                RadioButton classButton = newRadioButton(classCode + "", "班级圈");
                radioButtons.add(classButton);
                mTagLayoutView.addView(classButton);
            }
        }
        // Asks the tag layout to measure and place the buttons just added.
        mTagLayoutView.requestLayout();
    }

    private RadioButton newRadioButton(String tag, String text) {
        // Inflating with the parent but not attaching gives the button the parent's layout params
        // and leaves adding it to the caller.
        RadioButton radioButton = (RadioButton) LayoutInflater.from(this).inflate(R.layout.check_box, mTagLayoutView, false);
        radioButton.setText(text);
        radioButton.setOnCheckedChangeListener(this);
        radioButton.setTag(tag);
        return radioButton;
    }

    private void getExtra() {
        // This is null if the activity was started without the extra, and initView would then fail
        // on it.
        mShareBean = getIntent().getParcelableExtra("share_bean");
    }

    private void initView() {
        // Any resState other than STATE_RES and STATE_HOMEWORK leaves the preview as laid out.
        // Glide loads the logo URL, or logoRes when the logo is empty, and shows the default book
        // image while loading and on error.
        if (mShareBean.getResState() == ShareBean.STATE_RES) {
            Glide.with(this)
                    .load(TextUtils.isEmpty(mShareBean.getLogo()) ? mShareBean.getLogoRes() : mShareBean.getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.default_book_image).error(R.drawable.default_book_image))
                    .into(resourceIcon);
            resourceName.setText(mShareBean.getTitle());
            resourceDescription.setText(mShareBean.getIntroduce());
        } else if (mShareBean.getResState() == ShareBean.STATE_HOMEWORK) {
            contentEditText.setHint("这么优秀的练习，分享给大家！");
            Glide.with(this)
                    .load(TextUtils.isEmpty(mShareBean.getLogo()) ? mShareBean.getLogoRes() : mShareBean.getLogo())
                    .apply(new RequestOptions().placeholder(R.drawable.default_book_image).error(R.drawable.default_book_image))
                    .into(resourceIcon);
            resourceName.setText("作业标题:" + mShareBean.getTitle());
            resourceDescription.setText(mShareBean.getIntroduce() + "\n完成时间:" + mShareBean.getTime());
            // Stars are shown only for the types whose score jumpActivity replaced with the star
            // value.
            if ("written".equals(mShareBean.getType()) || "oral".equals(mShareBean.getType()) || "oralObject".equals(mShareBean.getType())) {
                StarView starView = findViewById(R.id.star_view);
                starView.setVisibility(View.VISIBLE);
                starView.setStar(mShareBean.getScore());
            }
        }
    }

    private void bindClicks() {
        shareButton.setOnClickListener(this);
        backArrow.setOnClickListener(this);
    }

    public void shareResourceToCircle() {
        if (shareResourceEntry == null) {
            shareResourceEntry = new PostClassBigEventTopicEntry(this,
                    this);
        }
        String userId = getUserModule().getUserId();
        // Uses the trimmed input. If it is blank, the default sentence is chosen by resState: one
        // for STATE_HOMEWORK and another for everything else.
        String content = !TextUtils.isEmpty(contentEditText.getText().toString().trim())
                ? contentEditText.getText().toString().trim() : mShareBean.getResState() == ShareBean.STATE_HOMEWORK ? "这么优秀的练习，分享给大家！" : "这个真是太棒了，你认为呢？";
        showProgressDialog(this, "正在分享，请稍后...");
        // The selected button's tag goes as the class id, and an otherId of "-1" is sent as an
        // empty string.
        RetrofitRequest.getInstance().getNormalRetrofit().shareToCircle(userId,
                (String) mCurrentSelect.getTag(),
                getUserModule().getSchoolCode(),
                mShareBean.getModeType(),
                content,
                mShareBean.getId(),
                mShareBean.getTitle(),
                mShareBean.getType(),
                mShareBean.getIntroduce(),
                mShareBean.getLogo(),
                mShareBean.getObjectUrl(),
                !"-1".equals(mShareBean.getOtherId()) ? mShareBean.getOtherId() + "" : ""
        ).enqueue(new BaseCallback<ResourceBean>() {
            @Override
            public void onSuccess(ResourceBean resourceBean) {
                // Records a "forward" event against otherId, or against the item id when otherId
                // is empty. Both of its callbacks are empty, and closing does not wait for it.
                RetrofitRequest.getInstance().getNormalRetrofit()
                        .saveSourceEvalMap("forward", TextUtils.isEmpty(mShareBean.getOtherId()) ? mShareBean.getId() + "" : mShareBean.getOtherId())
                        .enqueue(new BaseCallback<BaseResponse>(false) {
                            @Override
                            public void onFailed(int errorCode, String errorMessage) {

                            }

                            @Override
                            public void onSuccess(BaseResponse baseResponse) {

                            }
                        });
                dismissProgressDialog();
                ToastUtils.show("分享成功!");
                finish();
            }

            @Override
            public void onFailed(int errorCode, String errorMessage) {
                // On failure only the progress dialog closes; the screen stays open so the user
                // can try again.
                dismissProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.share_button:
                shareResourceToCircle();

                break;
            default:
        }
    }


    @Override
    public void onPostFinish(String classEventTopicId, String errorMessage) {

    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // The buttons are not in a RadioGroup, so single choice is kept by hand. The listener is
        // detached while the previous button is unchecked, so that unchecking does not re-enter
        // here. Example: with the school button checked, tapping class A unchecks the school
        // button silently and makes A the current selection.
        if (mCurrentSelect != null && mCurrentSelect != buttonView && isChecked) {
            mCurrentSelect.setOnCheckedChangeListener(null);
            mCurrentSelect.setChecked(false);
            mCurrentSelect.setOnCheckedChangeListener(this);
        }
        if (isChecked) {
            mCurrentSelect = (RadioButton) buttonView;
        }
    }
}
