/*
 * Hosts the signed-in home screen: three tab fragments in a NoScrollViewPager under a bottom bar,
 * plus a ScrollView overlay where a teacher picks a homework type to post. onCreate reads intent
 * extras, builds the tabs by user type, then registers for XG push and binds the user's account.
 * The first onResume starts a storage and notification permission chain that ends in one-time
 * database and folder setup. Student onboarding dialogs chain through onClick(boolean, int) and
 * onActivityResult. currentPage, the overlay's visibility and the tab-indexed icon arrays are
 * shared by every tab-switching path.
 */
package com.cyrevel.wisdom.zxxy;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.qq.xg.push.QQMessageBean;
import com.tencent.android.tpush.XGIOperateCallback;
import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.lornevik.utils.NotificationPermission;
import com.lornevik.utils.PermissionUtils;
import com.lornevik.utils.ToolBarUtils;
import com.cyrevel.homework.act.MessageListFragment;
import com.cyrevel.homework.http.BaseResponseNew;
import com.cyrevel.homework.http.RetrofitRequest;
import com.cyrevel.homework.utils.ShareUtils;
import com.cyrevel.ui.NoScrollViewPager;
import com.cyrevel.ui.StudentHomeConfirmDialog;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.ui.utils.ScreenUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DeviceUuidFactory;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.utils.SDFileManager;
import com.cyrevel.wisdom.adapter.HomeFragmentViewPagerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.UserAccountManage;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.HomeIconCatalogBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.TimingPlayBean;
import com.cyrevel.wisdom.bean.UserModule;
import com.cyrevel.wisdom.course.activity.TeacherCourseSoundBookActivity;
import com.cyrevel.wisdom.entry.DeleteUserDeviceInfoEntry;
import com.cyrevel.wisdom.fragment.HomeFragment;
import com.cyrevel.wisdom.preferences.NotificationHistoryPreferences;
import com.cyrevel.wisdom.preferences.StudentBindMobilePreferences;
import com.cyrevel.wisdom.preferences.StudentRegisterPreferences;
import com.cyrevel.wisdom.preferences.UserSharedPreferences;
import com.cyrevel.wisdom.presenter.HomePopActivePresenter;
import com.cyrevel.wisdom.structure.dialog.SelfEnsureDialog;
import com.cyrevel.wisdom.structure.home.tool.HomeTool;
import com.cyrevel.wisdom.structure.manager.DataBaseManger;
import com.cyrevel.wisdom.structure.user.MobileShowActivity;
import com.cyrevel.wisdom.structure.utils.LanguageUtil;
import com.cyrevel.wisdom.teacher.activity.TeacherClassManagementControlActivity;
import com.cyrevel.wisdom.teacher.fragment.MineFragment;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherPostHomeWorkActivity;
import com.cyrevel.wisdom.teacher.homework.fragment.StudentHomeworkMainFragment;
import com.cyrevel.wisdom.teacher.homework.fragment.TeacherHomeworkMainFragment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HomeActivity extends BaseActivity implements View.OnClickListener, StudentHomeConfirmDialog.StudentHomeConfirmListener {
    /**
     * onActivityResult handles this code whatever the result code is, so returning from school
     * selection always re-runs the onboarding dialog checks.
     */
    private static final int REQUEST_BIND_REGION = 1001; //绑定学校的请求码
    private HomeFragmentViewPagerAdapter viewPageAdapter;
    private final long delayMillis = 3 * 1000;
    /**
     * Time of the last back press that showed the exit toast; onKeyDown finishes only when the
     * next press comes within 2000 ms of it.
     */
    private long exitTime = 0;
    private HomePopActivePresenter presenter;
    private UserModule mUserModule;

    @BindView(R.id.home_bottom_view1)
    LinearLayout homeBottomView1;
    @BindView(R.id.home_bottom_view2)
    LinearLayout homeBottomView2;
    @BindView(R.id.home_bottom_view4)
    LinearLayout homeBottomView4;
    @BindView(R.id.home_bottom_image1)
    ImageView homeBottomImage1;
    @BindView(R.id.home_bottom_image2)
    ImageView homeBottomImage2;
    @BindView(R.id.home_bottom_image4)
    ImageView homeBottomImage4;
    @BindView(R.id.home_bottom_text1)
    TextView homeBottomText1;
    @BindView(R.id.home_bottom_text2)
    TextView homeBottomText2;
    @BindView(R.id.home_bottom_text4)
    TextView homeBottomText4;
    /**
     * The drawable arrays and URL arrays are indexed by tab position 0..2, matching bottomImages;
     * a non-empty URL wins over the bundled drawable.
     */
    private int[] imageSelectResources;
    private int[] imageUnselectResources;
    /**
     * Filled from HomeTool in initIconUrl; index 4 of the selected row is used for the
     * add-homework button, not for a tab.
     */
    private String[] imageSelectUrls;
    private String[] imageUnselectUrls;
    @BindView(R.id.home_viewpager)
    NoScrollViewPager homeViewPager;
    /**
     * Order is fixed by initView: 0 message list, 1 homework main fragment, 2 mine;
     * onActivityResult reads index 0.
     */
    public List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.addHomeworkBtn)
    ImageView addHomeworkBtn;
    @BindView(R.id.oral_view)
    AutoRelativeLayout oralView;
    @BindView(R.id.objective_view)
    AutoRelativeLayout objectiveView;
    @BindView(R.id.written_view)
    AutoRelativeLayout writtenView;
    @BindView(R.id.eval_view)
    AutoRelativeLayout evalView;
    @BindView(R.id.little_exam_view)
    AutoRelativeLayout littleExamView;
    @BindView(R.id.closeBtn)
    ImageView closeBtn;
    /**
     * Its visibility is the overlay's open state: the tab handlers, changeHomePage and the add
     * button all test it before acting.
     */
    @BindView(R.id.teacher_post_view)
    ScrollView postView;
    @BindView(R.id.iv_home_icon_bg)
    ImageView mIVHomeIconBg;

    /**
     * -1 means no tab has been selected yet, which tells changeHomePage and the add-button handler
     * to skip shrinking a previous icon.
     */
    private int currentPage = -1;
    /**
     * Set by the overlay's item handlers just before openTeacherPostHomeworkActivity reads it into
     * the request bundle.
     */
    private String homeworkType = "";
    private QQMessageBean mQQMessageBean;
    /**
     * Assigned in onCreate and returned by getInstance, so it holds the most recently created
     * HomeActivity.
     */
    public static Activity instanceActivity;
    private TimingPlayBean timingPlayBean;
    private ImageView[] bottomImages;
    private TextView[] bottomTexts;
    /**
     * Only true when the launch intent carries "FromLoginActivity"; initView uses it to choose
     * between the 2B confirmation dialog and the register checks for students.
     */
    private boolean fromLogin=false;
    private DeleteUserDeviceInfoEntry deleteUserDeviceInfoEntry;

    /**
     * Opened in initData during onCreate, so it exists before onResume reads the
     * "show_noti_permission" flag from it.
     */
    private SharedPreferences preferences;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(HomeActivity.this);
        ToolBarUtils.trans(this, false);
        // The stored language value defaults to 1, and the flag passed is true only when it equals
        // 2; this runs before the layout is inflated.
        LanguageUtil.setLanguage(this, UserSharedPreferences.getShare().getInt("language", 1) == 2);
        instanceActivity = this;
        setContentView(R.layout.activity_home_layout);
        // Views must be bound before initView uses them, and getExtra must run before initView
        // because initView reads fromLogin.
        ButterKnife.bind(this);
        getExtra();
        initView();
        initData();
        XGPushConfig.enableDebug(this, true);
        // On successful registration the device token is uploaded with the user's id and platform
        // "android"; the upload's response and failure are both ignored, so a failed upload is not
        // retried here.
        XGPushManager.registerPush(this, new
                XGIOperateCallback() {
                    @Override
                    public void onSuccess(Object data, int flag) {
                        Log.d("TPush", "注册成功，设备token为：" + data);
                        //token 上传服务器
                        RetrofitRequest.getInstance().getYflNormalRetrofit().updateUserPushToken("" + data, "android", getUser_Bean().getUserId()).enqueue(new Callback<BaseResponseNew>() {
                            @Override
                            public void onResponse(Call<BaseResponseNew> call, Response<BaseResponseNew> response) {
                            }

                            @Override
                            public void onFailure(Call<BaseResponseNew> call, Throwable t) {

                            }
                        });
                    }

                    @Override
                    public void onFail(Object data, int errCode, String msg) {
                        Log.d("TPush", "注册失败，错误码：" + errCode + ",错误信息：" + msg);
                    }
                });
        Log.i("Build.MANUFACTURER.toLowerCase", Build.MANUFACTURER.toLowerCase());
        // Vendor push settings depend on the manufacturer string: the first test ignores case on
        // the whole name, while the others look for a substring of the lower-cased name.
        if (Build.MANUFACTURER.equalsIgnoreCase("xiaomi")) {
            XGPushConfig.setMiPushAppId(getApplicationContext(), "YOUR_MI_PUSH_APP_ID");
            XGPushConfig.setMiPushAppKey(getApplicationContext(), "YOUR_MI_PUSH_APP_KEY");
        } else if (Build.MANUFACTURER.toLowerCase().contains("oppo")) {
            XGPushConfig.setOppoPushAppId(getApplicationContext(), "YOUR_OPPO_PUSH_APP_ID");
            XGPushConfig.setOppoPushAppKey(getApplicationContext(), "YOUR_OPPO_PUSH_APP_KEY");

            XGPushConfig.setOppoPushAppId(getApplicationContext(), "Oppo的AppKey");
            XGPushConfig.setOppoPushAppKey(getApplicationContext(), "Oppo的AppSecret");
        } else if (Build.MANUFACTURER.toLowerCase().contains("vivo")) {
        } else if (Build.MANUFACTURER.toLowerCase().contains("huawei")) {
        } else if (Build.MANUFACTURER.toLowerCase().contains("HUAWEI")) {
        } else if (Build.BRAND.equals("Huawei")) {
        } else if (Build.BRAND.equals("HONOR")) {
        }
        // Allows the push SDK to use vendor channels on devices where they apply.
        XGPushConfig.enableOtherPush(getApplicationContext(), true);     //其他设备是否使用第三方推送通道

        XGIOperateCallback callback = new XGIOperateCallback() {
            @Override
            public void onSuccess(Object data, int flag) {
                Log.i("TPush", "onSuccess, data:" + data + ", flag:" + flag);
            }

            @Override
            public void onFail(Object data, int errCode, String msg) {
                Log.w("TPush", "onFail, data:" + data + ", code:" + errCode + ", msg:" + msg);
            }
        };
        List<XGPushManager.AccountInfo> accounts = new ArrayList<>();
        // Binds the platform account "zxxy_" plus the user id so pushes can target this user; the
        // callback above only logs the outcome.
        accounts.add(new XGPushManager.AccountInfo(XGPushManager.AccountType.UNKNOWN.getValue(), "zxxy_" + ShareUtils.getUserBean().getUserId()));   // 绑定平台内账号
        XGPushManager.upsertAccounts(this, accounts, callback);

    }

    /**
     * Proceeds only if write-storage permission is already granted. onResume has already cleared
     * canCheck, so when the permission is missing the chain does not run again for this activity
     * instance.
     */
    private void checkSDPermission() {
        if (PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            checkNotifationPermission();
        }
    }

    /**
     * The prompt appears at most until either button is pressed, because both buttons store
     * "show_noti_permission" as false. After the positive button opens settings, canCheck becomes
     * true, so the next onResume, on returning, reruns the chain. Since the flag is now false,
     * that run goes straight to initDataForRequestPermission.
     */
    private void checkNotifationPermission() {
        if (preferences.getBoolean("show_noti_permission",true) && !NotificationPermission.isHasPermission(this)) {
            SelfEnsureDialog selfEnsureDialog = new SelfEnsureDialog(HomeActivity.this, "提示", "请打开通知权限!", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        NotificationPermission.open(HomeActivity.this);
                        preferences.edit().putBoolean("show_noti_permission",false).apply();
                        canCheck = true;
                    } else {
                        initDataForRequestPermission();
                        preferences.edit().putBoolean("show_noti_permission",false).apply();
                    }
                }
            });
            selfEnsureDialog.show();
        } else {
            initDataForRequestPermission();
        }
    }

    /**
     * hasInit makes database setup and folder creation run at most once per activity instance,
     * even if the permission chain runs twice.
     */
    private void initDataForRequestPermission() {
        if (hasInit) {
            return;
        }
        hasInit = true;
        DataBaseManger.getInstance().initDataBase();
        initUserFolder();
    }

    private void initUserFolder() {
        String userId = "";
        // Falls back to an empty id when no user module is loaded.
        if (mUserModule != null) {
            userId = "" + mUserModule.getUserId();
        }
        new SDFileManager(userId).initAppFolder();
    }

    private void initData() {
        mUserModule = getUserModule();
        preferences = getSharedPreferences("Advertisement_Preference", MODE_PRIVATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Forwards results to PermissionUtils so its pending permission requests get their answer.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each bean is replaced only when the new intent carries it; otherwise the earlier value
        // stays in the field.
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("QQMessageBean")) {
            mQQMessageBean = bundle.getParcelable("QQMessageBean");
        }
        if (bundle != null && bundle.containsKey("TimingPlayBean")) {
            timingPlayBean = bundle.getParcelable("TimingPlayBean");
        }
        Log.v("test", "onNewIntent:弹popNotificationEvent");
        // onNewIntent runs before onResume, so the new message bean is handled here before
        // onResume clears mQQMessageBean.
        popNotificationEvent();
        // The timing bean is cleared after use, so a later onNewIntent without one does not open
        // the sound book again.
        if (timingPlayBean != null) {
            openTimingPlayActivity();
            timingPlayBean = null;
        }
    }

    private void getExtra() {
        // Each extra is read only when its key is present, so missing keys leave null beans and
        // fromLogin false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("QQMessageBean")) {
            mQQMessageBean = bundle.getParcelable("QQMessageBean");
        }
        if (bundle != null && bundle.containsKey("TimingPlayBean")) {
            timingPlayBean = bundle.getParcelable("TimingPlayBean");
        }
        if (bundle != null && bundle.containsKey("FromLoginActivity")) {
            fromLogin = bundle.getBoolean("FromLoginActivity");
        }

    }

    private void initView() {

        bindClick();
        // The presenter is created before the tabs and released in onDestroy.
        presenter = new HomePopActivePresenter(this);
        presenter.getLatestPushInfo();
        // Both branches hide the add button here; changeHomePage later shows it only for a teacher
        // on tab 1.
        if (getUserModule().getUserType().equals("teacher")) {
            fragments.add(MessageListFragment.newInstance());
            addHomeworkBtn.setVisibility(View.GONE);
            fragments.add(new TeacherHomeworkMainFragment());
        } else {
            fragments.add(new MessageListFragment());
            addHomeworkBtn.setVisibility(View.GONE);
            fragments.add(new StudentHomeworkMainFragment());
        }
        fragments.add(new MineFragment());
        // Three bottom slots, views 1, 2 and 4, map to indices 0..2, the same order as fragments.
        bottomImages = new ImageView[]{homeBottomImage1, homeBottomImage2, homeBottomImage4};
        bottomTexts = new TextView[]{homeBottomText1, homeBottomText2, homeBottomText4};
        initIcon();
        //// viewpager
        homeViewPager.setOffscreenPageLimit(2);
        viewPageAdapter = new HomeFragmentViewPagerAdapter(getSupportFragmentManager(), homeViewPager, fragments);
        // The adapter reports selections here, keeping currentPage and the highlighted icon in
        // step with the pager.
        viewPageAdapter.setOnExtraPageChangeListener(new HomeFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                currentPage = i;
                controlBottomImage(i);
            }
        });
        // Highlights tab 0 with its bundled drawable before changeHomePage moves to the default
        // open module.
        bottomTexts[0].setTextColor(Color.parseColor("#43acf0"));
        bottomImages[0].setImageResource(imageSelectResources[0]);
        checkAppUpdate(0);
        // Teachers get the pending push message opened at once. Students instead go through
        // onboarding dialogs, and for them the bean is only used if a later onNewIntent pops it.
        if (getUserModule().getUserType().equals("teacher")) {
            Log.v("test", "initView:弹popNotificationEvent");
            popNotificationEvent();
        } else {
            if(fromLogin){
                //学生首次登陆身份为2B
                if(TextUtils.equals(getUserModule().getUserIdentify(),"2B")){
                    showStudentHomeDialog(0);
                }else {
                    showFirstRegisterDialog();
                }
            }else {
                showFirstRegisterDialog();
            }

        }
        //切换到默认开放的模块
        changeHomePage(getUserModule().getOpenModelIndex());
    }


    private void controlStatusBar(int page) {
        if (!WisDomApplication.getInstance().getUserModule().isTeacher()) {
            ToolBarUtils.trans(HomeActivity.this, page == 1);
        }
    }

    /////////////// icon
    private void initIcon() {
        // init icon select image
        initIconUrl(HomeTool.getCacheIcon());
        imageSelectResources = new int[]{
                R.drawable.home_course_selected,
                R.drawable.home_practice_selected,
                R.drawable.home_mine_selected
        };

        //init ico unSelect image
        imageUnselectResources = new int[]{
                R.drawable.home_course_unselect,
                R.drawable.home_practice_unselect,
                R.drawable.home_mine_unselect};

        resetBottomImage();
    }

    /**
     * Set from the icon catalog; when false, startScaleAnim does nothing, so icons change without
     * scaling.
     */
    private boolean canHomeIconAnim;

    /**
     * Row 0 holds selected URLs, row 1 unselected ones and row 2 the two bar backgrounds. 4:3
     * screens use the second background, others the first. Whether the background is shown depends
     * only on the first entry being non-empty, and any exception while loading is printed and the
     * view is left as it was.
     */
    private void initIconUrl(List<HomeIconCatalogBean> homeIconCatalogBeanList) {
        String[][] imgUrls = HomeTool.getHomeBottomIcon(homeIconCatalogBeanList);
        imageSelectUrls = imgUrls[0];
        imageUnselectUrls = imgUrls[1];
        canHomeIconAnim = HomeTool.canIconAnim(homeIconCatalogBeanList);

        if (!TextUtils.isEmpty(imageSelectUrls[4])) {
            Glide.with(HomeActivity.this).load(imageSelectUrls[4]).apply(new RequestOptions().placeholder(R.drawable.home_bottom_function).error(R.drawable.home_bottom_function)).into(addHomeworkBtn);
        }
        if (!TextUtils.isEmpty(imgUrls[2][0])) {
            try {
                String currentString = "";
                if (ScreenUtils.is43()){
                    //4:3屏幕取第二个背景图
                    currentString = imgUrls[2][1];
                }else {
                    currentString = imgUrls[2][0];
                }
                Glide.with(HomeActivity.this).load(currentString).into(mIVHomeIconBg);
                mIVHomeIconBg.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }


        } else {
            mIVHomeIconBg.setVisibility(View.GONE);
        }
    }


    boolean hasInit;
    private boolean hasCreate;


    /**
     * The first matching rule picks the dialog. Region 0 with identity 2C gives state 2. A pending
     * new registration gives state 1 when the mobile status is not 1, else state 2. An unbound
     * mobile with the bind flag set gives state 1. Otherwise no dialog is shown. Example: new
     * registration with mobile status 0 shows state 1; state 1 clears only the bind flag, so
     * onClick's state-1 branch still finds the registration flag and shows state 2.
     */
    public void showFirstRegisterDialog() {
        if ((getUserModule().getRegionId() == 0 && TextUtils.equals(getUserModule().getUserIdentify(), "2C"))) {//判读区域id
            showStudentHomeDialog(2);
        } else if (StudentRegisterPreferences.getNewStudentRegister(this, getUserModule().getUserCode())) {//首次注册
            if (getUserModule().getMobileStatus() != 1) {//没绑定手机号码
                showStudentHomeDialog(1);
            } else {
                showStudentHomeDialog(2);
            }
        } else if (getUserModule().getMobileStatus() != 1 && StudentBindMobilePreferences.getBindByStudentId(this, getUserModule().getUserCode())) {
            showStudentHomeDialog(1);
        }
    }

    /**
     * Before showing, state 1 clears the bind-mobile flag and state 2 clears the new-register
     * flag, so each prompt counts as shown once opened. State 0 clears nothing. The dialog cannot
     * be cancelled, so an answer always reaches onClick(boolean, int).
     */
    public void showStudentHomeDialog(int state) {
        if (state == 1) {
            StudentBindMobilePreferences.catchStudentId(this, getUserModule().getUserCode(), false);
        } else if (state == 2) {
            StudentRegisterPreferences.catchNewStudentRegister(this, getUserModule().getUserCode(), false);
        }
        StudentHomeConfirmDialog mStudentHomeConfirmDialog = new StudentHomeConfirmDialog(HomeActivity.this, state);
        mStudentHomeConfirmDialog.setCancelable(false);
        mStudentHomeConfirmDialog.setListener(this);
        if (!mStudentHomeConfirmDialog.isShowing()) mStudentHomeConfirmDialog.show();
    }


    private void testRegionId() {
        Bundle bundle = new Bundle();
        bundle.putInt("FragmentState", 2);
        openActivityForResult(TeacherClassManagementControlActivity.class, bundle, REQUEST_BIND_REGION);
    }

    @Override
    public void onClick(boolean isOk, int dialogState) {
        // Dialog state 0: confirming shows the register dialog, and declining signs the device
        // out. State 1: confirming opens the mobile screen, and a pending new-student registration
        // then shows dialog state 2. State 2: confirming opens school selection.
        if (dialogState == 0) {
            if (isOk) {
                showFirstRegisterDialog();
            } else {
                // Declining the state 0 confirmation signs out through deleteUserDeviceInfo, which
                // ends on the login screen.
                deleteUserDeviceInfo();
            }
        } else if (dialogState == 1) {
            if (isOk) {
                openActivity(MobileShowActivity.class);
            }
            if (StudentRegisterPreferences.getNewStudentRegister(this, getUserModule().getUserCode()))
                showStudentHomeDialog(2);
        } else if (dialogState == 2) {
            if (isOk) openChooseSchoolActivity();
        }
    }

    /**
     * Opens school selection only when the code reads as empty or "-9", so confirming does nothing
     * for users who already have a school; the result returns under REQUEST_BIND_REGION.
     */
    public void openChooseSchoolActivity() {
        String schoolCode = getUserModule().getSchoolCode() + "";
        if (TextUtils.isEmpty(schoolCode) || schoolCode.equals("-9")) {
            Bundle bundle = new Bundle();
            bundle.putInt("FragmentState", 2);
            openActivityForResult(TeacherClassManagementControlActivity.class, bundle, REQUEST_BIND_REGION);
        }
    }

    /**
     * Measured from the first icon animated and then cached; 0 means not yet measured.
     */
    private int mHeightBottomIcon;
    private AnimatorSet scaleSet;

    /**
     * When the overlay is open, it is closed and the page is set even if it is already current,
     * which restores that tab's highlight. When the overlay is closed, reselecting the current tab
     * returns early; otherwise the old icon shrinks first. Example: currentPage 0 to position 1
     * shrinks icon 0, switches the pager, enlarges icon 1 and records 1.
     */
    private void changeHomePage(int position) {
        if (position == 1) {
            if (getUserModule().getUserType().equals("teacher")) {
                addHomeworkBtn.setVisibility(View.VISIBLE);
            } else {
                addHomeworkBtn.setVisibility(View.GONE);
            }
        } else {
            addHomeworkBtn.setVisibility(View.GONE);
        }
        if (postView.getVisibility() != View.GONE) {
            postView.setVisibility(View.GONE);
        } else {
            if (currentPage == position) {
                return;
            } else {
                // 人为切换首页
                if (currentPage != -1) {
                    startScaleAnim(bottomImages[currentPage], false);
                }

            }
        }
        homeViewPager.setCurrentItem(position);
        controlBottomImage(position);
        currentPage = position;
    }


    /**
     * Resets every slot to grey and unselected, then highlights only the given position,
     * preferring its remote icon, and starts its enlarge animation. position must be 0..2.
     */
    private void controlBottomImage(int position) {
        //先重置全部图标
        resetBottomImage();
        bottomTexts[position].setTextColor(Color.parseColor("#43acf0"));
        if (!TextUtils.isEmpty(imageSelectUrls[position])) {
            Glide.with(HomeActivity.this).load(imageSelectUrls[position]).into(bottomImages[position]);
        } else {
            bottomImages[position].setImageResource(imageSelectResources[position]);
        }
        startScaleAnim(bottomImages[position], true);
    }

    /**
     * Gives every slot grey text and its unselected icon, using the remote URL when one is set.
     */
    private void resetBottomImage() {
        for (int i = 0; i < bottomImages.length; i++) {
            bottomTexts[i].setTextColor(Color.parseColor("#a5a5a5"));
            if (!TextUtils.isEmpty(imageUnselectUrls[i])) {
                Glide.with(HomeActivity.this).load(imageUnselectUrls[i]).into(bottomImages[i]);
            } else {
                bottomImages[i].setImageResource(imageUnselectResources[i]);
            }

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: a press at time t shows the toast and stores t; a press at t+1500 finishes; a
        // press at t+2500 shows the toast again and stores the new time. Back presses never reach
        // the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(HomeActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Every listed view routes to onClick(View), including the overlay container, which is ignored
     * there.
     */
    public void bindClick() {
        homeBottomView1.setOnClickListener(this);
        homeBottomView2.setOnClickListener(this);
        homeBottomView4.setOnClickListener(this);
        addHomeworkBtn.setOnClickListener(this);
        postView.setOnClickListener(this);
        oralView.setOnClickListener(this);
        evalView.setOnClickListener(this);
        writtenView.setOnClickListener(this);
        objectiveView.setOnClickListener(this);
        littleExamView.setOnClickListener(this);
        closeBtn.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Taps on the overlay background are dropped; every other view goes to onClickViewAnimal
        // from BaseActivity.
        if (v.getId() == R.id.teacher_post_view) return;
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.home_bottom_view1:
            case R.id.home_bottom_text1:
                // Tapping the current tab only closes an open overlay and re-highlights the tab;
                // with the overlay closed it does nothing. The same pattern repeats for tabs 1 and
                // 2.
                if (currentPage == 0) {
                    if (postView.getVisibility() != View.GONE) {
                        postView.setVisibility(View.GONE);
                        controlBottomImage(0);
                    }
                    return;
                }
                changeHomePage(0);
                break;
            case R.id.home_bottom_view2:
            case R.id.home_bottom_text2:
                if (currentPage == 1) {
                    if (postView.getVisibility() != View.GONE) {
                        postView.setVisibility(View.GONE);
                        controlBottomImage(1);
                    }
                    return;
                }
                changeHomePage(1);
                break;
            case R.id.home_bottom_view4:
            case R.id.home_bottom_text4:
                if (currentPage == 2) {
                    if (postView.getVisibility() != View.GONE) {
                        postView.setVisibility(View.GONE);
                        controlBottomImage(2);
                    }
                    return;
                }
                changeHomePage(2);
                break;
            case R.id.addHomeworkBtn:
                // Opening the overlay greys every tab and shrinks the current icon; tapping again
                // while it is open changes nothing.
                if (postView.getVisibility() != View.VISIBLE) {
                    postView.setVisibility(View.VISIBLE);
                    resetBottomImage();
                    if (currentPage != -1) {
                        startScaleAnim(bottomImages[currentPage], false);
                        bottomTexts[currentPage].setTextColor(Color.parseColor("#a5a5a5"));
                    }

                }
                break;

            case R.id.closeBtn:
                postView.setVisibility(View.GONE);
                break;
            // Each type item closes the overlay and records its type before opening the post
            // screen; the type strings are what openTeacherPostHomeworkActivity sends.
            case R.id.oral_view:
                postView.setVisibility(View.GONE);
                homeworkType = "oral";
                openTeacherPostHomeworkActivity();
                break;
            case R.id.objective_view:
                postView.setVisibility(View.GONE);
                homeworkType = "objective";
                openTeacherPostHomeworkActivity();
                break;
            case R.id.written_view:
                postView.setVisibility(View.GONE);
                homeworkType = "written";
                openTeacherPostHomeworkActivity();
                break;

            case R.id.eval_view:
                postView.setVisibility(View.GONE);
                homeworkType = "evaluation";
                openTeacherPostHomeworkActivity();
                break;

            case R.id.little_exam_view:
                postView.setVisibility(View.GONE);
                homeworkType = "exam";
                openTeacherPostHomeworkActivity();
                break;

            default:
                break;
        }
    }

    private boolean needOpenVip(String module) {
        if (!WisDomApplication.getInstance().getUserModule().isOpen(module)) {
            showVipDialog("您的账号已到期!", "去开通", "取消");
            return true;
        }
        return false;
    }

    public void openTeacherPostHomeworkActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("HomeworkType", homeworkType);
        // The request code is matched in onActivityResult. A RESULT_OK from the post screen
        // switches to the homework tab.
        openActivityForResult(TeacherPostHomeWorkActivity.class, bundle, TeacherHomeworkMainFragment.PostHomeWorkRequest);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Runs for any result code. It re-checks the onboarding dialogs and tells tab 0 of the
        // region change only if that fragment is a HomeFragment.
        if (requestCode == REQUEST_BIND_REGION) {
            showFirstRegisterDialog();
            if (fragments != null) {
                Fragment fragment = fragments.get(0);
                if (fragment instanceof HomeFragment) {
                    HomeFragment homeFragment = (HomeFragment) fragment;
                    homeFragment.changeRegion();
                }
            }

        } else if (resultCode == RESULT_OK && requestCode == TeacherHomeworkMainFragment.PostHomeWorkRequest) {
            //显示作业
            homeBottomView2.performClick();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the presenter and cancels any pending device sign-out request, dropping the
        // reference so it is not reused.
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (deleteUserDeviceInfoEntry != null) {
            deleteUserDeviceInfoEntry.cancelEntry();
            deleteUserDeviceInfoEntry = null;
        }
    }

    /**
     * Starts true so the first onResume runs the permission chain; onResume clears it, and only
     * the notification dialog's positive button sets it again.
     */
    boolean canCheck = true;

    @Override
    protected void onResume() {
        super.onResume();
        if (canCheck) {
            canCheck = false;
            checkSDPermission();
        }
        // Any push message bean not used by onCreate or onNewIntent is dropped here, so it cannot
        // open again on a later resume.
        if (mQQMessageBean != null) {
            mQQMessageBean = null;
        }
        updateUserInformation();
        checkUserPermission();
    }

    private void checkUserPermission() {
        // The first resume only sets hasCreate, because initView has just chosen the open module.
        // Later resumes move away from the current tab if it is no longer open.
        if (hasCreate) {
            //当前模块未开放时切换到默认开放的模块
            int current = homeViewPager.getCurrentItem();
            if (!getUserModule().isOpenFromIndex(current)) {
                changeHomePage(getUserModule().getOpenModelIndex());
            }
        }
        hasCreate = true;
    }

    public void popNotificationEvent() {
        if (mQQMessageBean != null) {
            // Only "link" and "package" pushes are acted on. The message is marked popped and
            // saved to history, then opened as a resource; the link URL is copied only when
            // non-empty.
            if (mQQMessageBean.getPushType().equals("link") || mQQMessageBean.getPushType().equals("package")) {
                mQQMessageBean.setHasPop(true);
                NotificationHistoryPreferences.catchPushMessage(HomeActivity.this, mQQMessageBean);
                ResourceBean resourceBean = new ResourceBean();
                resourceBean.setProductType(mQQMessageBean.getPushType());
                if (mQQMessageBean.getLinkUrl() != null && !TextUtils.isEmpty(mQQMessageBean.getLinkUrl()))
                    resourceBean.setLinkUrl(mQQMessageBean.getLinkUrl());
                resourceBean.setProductName(mQQMessageBean.getTitle());
                resourceBean.setProductId(mQQMessageBean.getObjectId());
                ProductOperationUtils.openProductResource(this, resourceBean, false, false);
            }
        }
    }

    /**
     * Callers must ensure timingPlayBean is non-null; the sound book and the timing bean itself
     * both go to the sound-book screen.
     */
    private void openTimingPlayActivity() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ResourceBean", timingPlayBean.getSoundBook());
        bundle.putParcelable("TimingPlayBean", timingPlayBean);
        Intent intent = new Intent(this, TeacherCourseSoundBookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Enlarging scales 1 to 1.4 and moves up by 0.4 of the cached icon height; shrinking reverses
     * both. Example: height 100 px moves the icon from 0 to -40 px. All three animations run
     * together for 200 ms at linear speed.
     */
    public void startScaleAnim(ImageView view, boolean isBig) {
        if (!canHomeIconAnim) {
            return;
        }
        scaleSet = new AnimatorSet();
        if (mHeightBottomIcon == 0)
            mHeightBottomIcon = view.getMeasuredHeight();
        float startTransY = isBig ? 0 : mHeightBottomIcon * -0.4f;
        float endTransY = isBig ? mHeightBottomIcon * -0.4f : 0;

        float startScale = isBig ? 1 : 1.4f;
        float endScale = isBig ? 1.4f : 1;
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", startScale, endScale);
        scaleX.setDuration(200);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", startScale, endScale);
        scaleY.setDuration(200);
        ObjectAnimator translation = ObjectAnimator.ofFloat(view, "translationY", startTransY, endTransY);
        translation.setDuration(200);
        scaleSet.playTogether(scaleX, scaleY, translation);
        scaleSet.setInterpolator(new LinearInterpolator());
        scaleSet.start();
    }

    public void deleteUserDeviceInfo() {
        // The entry is created once and reused. When it finishes, the session always ends: the
        // user is signed out, all activities finish and login opens. A toast appears only when the
        // result is not "0".
        if (deleteUserDeviceInfoEntry == null) {
            deleteUserDeviceInfoEntry = new DeleteUserDeviceInfoEntry(this, new DeleteUserDeviceInfoEntry.DeleteUserDeviceInfoListener() {
                @Override
                public void onDeleteFinish(String result, String msg) {
                    dismissProgressDialog();
                    if (!result.equals("0")) {
                        CommonUtils.showShortToast(HomeActivity.this, msg);
                    }
                    UserAccountManage.exitUserAccount(HomeActivity.this);
                    WisDomApplication.getInstance().getActivityManager().finishAllActivity();
                    UserAccountManage.startLoginActivity(HomeActivity.this);
                }
            });
        }
        showProgressDialog(this, "正在退出,请稍后...");
        DeviceUuidFactory factory = new DeviceUuidFactory(this);
        // The device UUID identifies which device record the server should remove.
        String uuid = factory.getDeviceUuid().toString();
        deleteUserDeviceInfoEntry.deleteUserDeviceInfo(uuid);
    }

    /**
     * Returns null until a HomeActivity has been created.
     */
    public static Activity getInstance() {
        return instanceActivity;
    }

    /**
     * Rebuilds icon URLs from a new catalog and re-highlights the current tab, or tab 0 if none
     * has been selected yet.
     */
    public void setBottomIcon(List<HomeIconCatalogBean> homeIconCatalogBeanList) {
        initIconUrl(homeIconCatalogBeanList);
        resetBottomImage();
        if (currentPage == -1) {
            controlBottomImage(0);
        } else {
            controlBottomImage(currentPage);
        }
    }
}
