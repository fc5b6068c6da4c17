/*
 * Hosts a three-tab home screen: a view pager holds the home, resource-collection and mine
 * fragments, and a bottom bar of icon and text pairs marks the selected tab using cached remote
 * icon URLs or built-in drawables. onCreate reads the intent extras, builds the tabs, opens the
 * startup dialogs for teachers or students and selects the user's open module. Each onResume can
 * run a storage check, then a notification-permission prompt, and then a one-time database and
 * user-folder setup. currentPage ties together page changes, bottom-bar highlighting and the icon
 * grow and shrink animations. Push messages and timed-play data from the launching or a new intent
 * open their resources.
 */
package com.cyrevel.wisdom.zxxy;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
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
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.qq.xg.push.QQMessageBean;
import com.lornevik.utils.NotificationPermission;
import com.lornevik.utils.PermissionUtils;
import com.lornevik.utils.ToolBarUtils;
import com.cyrevel.ui.NoScrollViewPager;
import com.cyrevel.ui.StudentHomeConfirmDialog;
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
import com.cyrevel.wisdom.course.fragment.ResourceCollectionFragment;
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
import com.cyrevel.wisdom.teacher.fragment.MineToCFragment;
import com.cyrevel.wisdom.teacher.homework.activity.TeacherPostHomeWorkActivity;
import com.cyrevel.wisdom.teacher.homework.fragment.TeacherHomeworkMainFragment;

import java.util.ArrayList;
import java.util.List;

public class HomeToCActivity extends BaseActivity implements View.OnClickListener, StudentHomeConfirmDialog.StudentHomeConfirmListener {
    @BindView(R.id.home_view_pager)
    NoScrollViewPager homeViewPager;
    @BindView(R.id.home_bottom_image1)
    ImageView homeBottomImage1;
    @BindView(R.id.home_bottom_text1)
    TextView homeBottomText1;
    @BindView(R.id.home_bottom_view1)
    LinearLayout homeBottomView1;
    @BindView(R.id.home_bottom_image2)
    ImageView homeBottomImage2;
    @BindView(R.id.home_bottom_text2)
    TextView homeBottomText2;
    @BindView(R.id.home_bottom_view2)
    LinearLayout homeBottomView2;
    @BindView(R.id.home_bottom_image4)
    ImageView homeBottomImage4;
    @BindView(R.id.home_bottom_text4)
    TextView homeBottomText4;
    @BindView(R.id.home_bottom_view4)
    LinearLayout homeBottomView4;
    @BindView(R.id.post_view)
    ScrollView postView;
    @BindView(R.id.iv_home_icon_bg)
    ImageView mIVHomeIconBg;
    /**
     * Holds the last instance created by onCreate and is returned by getInstance; it is never
     * cleared in the shown code.
     */
    public static Activity instanceActivity;
    /**
     * Index i in this array and in bottomTexts is pager page i; initView fills both in the same
     * order as the fragments list.
     */
    private ImageView[] bottomImages;
    private TextView[] bottomTexts;
    private AnimatorSet scaleSet;
    /**
     * Icon height cached from the first measured icon; 0 means not yet measured, so startScaleAnim
     * retries measuring on its next call.
     */
    private int mHeightBottomIcon;
    private HomePopActivePresenter presenter;

    private final long delayMillis = 3 * 1000L;
    /**
     * Time of the last back press that showed the exit toast; 0 means none yet.
     */
    private long exitTime = 0;
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Selected pager page, or -1 before any page is selected; changeHomePage skips the shrink
     * animation while it is -1.
     */
    private int currentPage = -1;
    private String[] imageSelectUrls, imageUnselectUrls;
    private int[] imageSelectResources, imageUnselectResources;
    private QQMessageBean mQQMessageBean;
    private TimingPlayBean timingPlayBean;
    private String homeworkType = "";
    private boolean fromLogin = false;
    /**
     * Lets onResume run the permission check once; set back to true while storage permission is
     * missing and after the user is sent to the notification settings, so the check runs again on
     * return.
     */
    boolean canCheck = true;
    private HomeFragmentViewPagerAdapter viewPageAdapter;
    private UserModule mUserModule;
    /**
     * Set from the icon catalog in initIconUrl; when false, startScaleAnim returns before
     * animating.
     */
    private boolean canHomeIconAnim;
    private static final int REQUEST_BIND_REGION = 1001;
    private SharedPreferences preferences;
    /**
     * Guards initDataForRequestPermission so the database and user folder are set up at most once
     * per activity instance, even though onResume can reach it many times.
     */
    boolean hasInit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fullScreen(this);
        ToolBarUtils.trans(this, false);
        LanguageUtil.setLanguage(this, UserSharedPreferences.getShare().getInt("language", 1) == 2);
        instanceActivity = this;
        setContentView(R.layout.activity_home_toc_layout);
        ButterKnife.bind(this);
        // Extras are read before initView because initView uses fromLogin and mQQMessageBean.
        getExtra();
        initView();
        // initData must run in onCreate: preferences has to be set before the first onResume,
        // where checkNotifationPermission reads it.
        initData();
    }

    /**
     * A result of 0 moves on to the notification check; any other value sets canCheck so the next
     * onResume checks again.
     */
    private void checkSDPermission() {
        int check = PermissionUtils.checkPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (check == 0) {
            checkNotifationPermission();
        } else {
            canCheck = true;
        }
    }

    private void checkNotifationPermission() {
        // The prompt appears only while show_noti_permission is still true; both buttons set it to
        // false, so it can appear at most once until that preference is reset.
        if (preferences.getBoolean("show_noti_permission", true) && !NotificationPermission.isHasPermission(this)) {
            SelfEnsureDialog selfEnsureDialog = new SelfEnsureDialog(this, "提示", "请打开通知权限!", "确定", "取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (which == Dialog.BUTTON_POSITIVE) {
                        // After the settings screen, canCheck makes the next onResume run the
                        // checks again; the flag is now false, so that pass goes straight to
                        // initDataForRequestPermission.
                        NotificationPermission.open(HomeToCActivity.this);
                        preferences.edit().putBoolean("show_noti_permission", false).apply();
                        canCheck = true;
                    } else {
                        initDataForRequestPermission();
                        preferences.edit().putBoolean("show_noti_permission", false).apply();
                    }
                }
            });
            selfEnsureDialog.show();
        } else {
            initDataForRequestPermission();
        }
    }


    private void initDataForRequestPermission() {
        if (hasInit) {
            return;
        }
        hasInit = true;
        DataBaseManger.getInstance().initDataBase();
        initUserFolder();
    }

    /**
     * Builds the folder owner id from the user id as a string, so SDFileManager gets the current
     * user's folder.
     */
    private void initUserFolder() {
        // An empty user id is passed when no user module is loaded.
        String userId = "";
        if (mUserModule != null) {
            userId = "" + mUserModule.getUserId();
        }
        SDFileManager sdFileManager = new SDFileManager(userId);
        sdFileManager.initAppFolder();
    }

    /**
     * Caches the user module used by initUserFolder and opens the preference file that holds the
     * notification-prompt flag.
     */
    private void initData() {
        mUserModule = getUserModule();
        preferences = getSharedPreferences("Advertisement_Preference", MODE_PRIVATE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Bundle data = intent.getExtras();
        // Each bean is replaced only when the new intent carries it; otherwise the earlier value
        // is kept.
        if (data != null && data.containsKey("QQMessageBean")) {
            mQQMessageBean = data.getParcelable("QQMessageBean");
        }
        if (data != null && data.containsKey("TimingPlayBean")) {
            timingPlayBean = data.getParcelable("TimingPlayBean");
        }
        Log.v("test", "onNewIntent:弹popNotificationEvent");
        // onNewIntent runs before the following onResume, which clears mQQMessageBean, so the push
        // is handled here first.
        popNotificationEvent();
        // timingPlayBean is cleared once opened, so a later onNewIntent without that extra does
        // not open the timed-play screen again.
        if (timingPlayBean != null) {
            openTimingPlayActivity();
            timingPlayBean = null;
        }
    }

    private void getExtra() {
        Bundle data = getIntent().getExtras();
        if (data != null && data.containsKey("QQMessageBean")) {
            mQQMessageBean = data.getParcelable("QQMessageBean");
        }
        if (data != null && data.containsKey("TimingPlayBean")) {
            timingPlayBean = data.getParcelable("TimingPlayBean");
        }
        if (data != null && data.containsKey("FromLoginActivity")) {
            // fromLogin stays false when the extra is missing, which sends students through
            // showFirstRegisterDialog.
            fromLogin = data.getBoolean("FromLoginActivity");
        }
    }

    private void initView() {
        bindClick();
        presenter = new HomePopActivePresenter(this);
        presenter.getLatestPushInfo();
        // The order of the fragments sets the page indexes: 0 is HomeFragment, which
        // onActivityResult relies on, then resource collection, then mine.
        fragments.add(new HomeFragment());
        fragments.add(new ResourceCollectionFragment());
        fragments.add(new MineToCFragment());
        bottomImages = new ImageView[]{homeBottomImage1, homeBottomImage2, homeBottomImage4};
        bottomTexts = new TextView[]{homeBottomText1, homeBottomText2, homeBottomText4};
        // The icon arrays must be filled before the lines below read imageSelectResources and
        // before any controlBottomImage call.
        initIcon();
        // A limit of 4 is more than the three pages, so no fragment is destroyed when the user
        // switches tabs.
        homeViewPager.setOffscreenPageLimit(4);
        viewPageAdapter = new HomeFragmentViewPagerAdapter(getSupportFragmentManager(), homeViewPager, fragments);
        viewPageAdapter.setOnExtraPageChangeListener(new HomeFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int position) {
                // Keeps currentPage in step when the adapter reports a page change, so the next
                // changeHomePage shrinks the right icon.
                currentPage = position;
                controlBottomImage(position);
            }
        });

        bottomTexts[0].setTextColor(Color.parseColor("#43acf0"));
        bottomImages[0].setImageResource(imageSelectResources[0]);
        checkAppUpdate(0);


        // Teachers only get the push-message handling. A student arriving from login with identity
        // "2B" gets dialog state 0 first; any other student goes straight to the registration
        // dialog chain.
        if (getUserModule().getUserType().equals("teacher")) {
            Log.v("test", "initView:弹popNotificationEvent");
            popNotificationEvent();
        } else {
            if (fromLogin) {
                if (TextUtils.equals(getUserModule().getUserIdentify(), "2B")) {
                    showStudentHomeDialog(0);
                } else {
                    showFirstRegisterDialog();
                }
            } else {
                showFirstRegisterDialog();
            }
        }
        // currentPage is still -1 here unless the adapter listener has already fired, so this call
        // normally selects the open module without a shrink animation.
        changeHomePage(getUserModule().getOpenModelIndex());
    }

    private void controlStatusBar(int page) {
        // Only non-teachers change the status bar, passing whether page 1 is showing.
        if (!WisDomApplication.getInstance().getUserModule().isTeacher()) {
            ToolBarUtils.trans(this, page == 1);
        }
    }

    private void initIcon() {
        initIconUrl(HomeTool.getCacheIcon());
        // Tab i uses entry i.
        imageSelectResources = new int[]{R.drawable.home_course_selected, R.drawable.home_practice_selected, R.drawable.home_mine_selected};
        imageUnselectResources = new int[]{R.drawable.home_course_unselect, R.drawable.home_practice_unselect, R.drawable.home_mine_unselect};
        resetBottomImage();
    }

    private void initIconUrl(List<HomeIconCatalogBean> list) {
        // Row 0 holds the selected icon URLs and row 1 the unselected ones. Row 2 holds background
        // image URLs: entry 1 is used on 4:3 screens, entry 0 otherwise, and an empty entry 0
        // hides the background.
        String[][]  homeBottomIcon = HomeTool.getHomeBottomIcon(list);
        imageSelectUrls = homeBottomIcon[0];
        imageUnselectUrls = homeBottomIcon[1];
        canHomeIconAnim = HomeTool.canIconAnim(list);
        if (TextUtils.isEmpty(imageSelectUrls[4])) {

        }
        if (!TextUtils.isEmpty(homeBottomIcon[2][0])) {
            // A Glide load failure is printed and skipped, leaving the background view as it was.
            try {
                Glide.with(this).load(ScreenUtils.is43() ? homeBottomIcon[2][1]: homeBottomIcon[2][0]).into(mIVHomeIconBg);
                mIVHomeIconBg.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            mIVHomeIconBg.setVisibility(View.GONE);
        }
    }


    /**
     * State 0 is the student-home confirmation, 1 the mobile-binding prompt and 2 the
     * school-binding prompt. States 1 and 2 first store false in the per-user preference that
     * showFirstRegisterDialog reads for that state.
     */
    public void showStudentHomeDialog(int dialogState) {
        if (dialogState == 1) {
            StudentBindMobilePreferences.catchStudentId(this, getUserModule().getUserCode(), false);
        } else if (dialogState == 2) {
            StudentRegisterPreferences.catchNewStudentRegister(this, getUserModule().getUserCode(), false);
        }
        StudentHomeConfirmDialog studentHomeConfirmDialog = new StudentHomeConfirmDialog(this, dialogState);
        // Not cancelable, so the user has to pick a button and onClick(boolean, int) always
        // decides the next step.
        studentHomeConfirmDialog.setCancelable(false);
        studentHomeConfirmDialog.setListener(this);
        if (!studentHomeConfirmDialog.isShowing()) {
            studentHomeConfirmDialog.show();
        }
    }

    /**
     * Region id 0 with identity "2C" always gives state 2. Otherwise a new registration gives
     * state 1 without a bound mobile (status not 1) or state 2 with one. An older account only
     * gets state 1 while unbound and its bind flag is still set.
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

        } else {
            if (getUserModule().getMobileStatus() != 1 && StudentBindMobilePreferences.getBindByStudentId(this, getUserModule().getUserCode())) {
                showStudentHomeDialog(1);
            }
        }


    }

    private void testRegionId() {
        Bundle bundle = new Bundle();
        bundle.putInt("FragmentState", 2);
        openActivityForResult(TeacherClassManagementControlActivity.class, bundle, REQUEST_BIND_REGION);

    }

    @Override
    public void onClick(boolean isOk, int dialogState) {

        if (dialogState == 0) {
            if (isOk) {
                showFirstRegisterDialog();
            } else {
                // Cancelling the first confirmation logs the user out through the server call in
                // deleteUserDeviceInfo.
                deleteUserDeviceInfo();
            }

        } else if (dialogState == 1) {
            if (isOk) {
                //绑定手机号
                openActivity(MobileShowActivity.class);
            }
            if (StudentRegisterPreferences.getNewStudentRegister(this, getUserModule().getUserCode())) {
                showStudentHomeDialog(2);
            }

        } else if (dialogState == 2) {
            if (isOk) {
                //绑定学校
                openChooseSchoolActivity();
            }

        }
    }

    public void openChooseSchoolActivity() {
        // Because of the empty-string prefix, schoolCode is empty only when getSchoolCode itself
        // yields an empty string. Region binding opens for that case or for "-9", and
        // onActivityResult handles its result under REQUEST_BIND_REGION.
        String schoolCode = "" + getUserModule().getSchoolCode();
        if (!TextUtils.isEmpty(schoolCode)) {
            if (schoolCode.equals("-9")) {
                Bundle bundle = new Bundle();
                bundle.putInt("FragmentState", 2);
                openActivityForResult(TeacherClassManagementControlActivity.class, bundle, REQUEST_BIND_REGION);
            }
        } else {
            Bundle bundle = new Bundle();
            bundle.putInt("FragmentState", 2);
            openActivityForResult(TeacherClassManagementControlActivity.class, bundle, REQUEST_BIND_REGION);
        }

    }

    /**
     * Example: from page 0 with postView hidden, changeHomePage(2) shrinks icon 0, shows page 2,
     * highlights and grows icon 2, and sets currentPage to 2. Calling it again with 2 does
     * nothing. While postView is visible it is hidden and the page is set again with no shrink,
     * even for the same page.
     */
    private void changeHomePage(int position) {
        if (postView.getVisibility() != View.GONE) {
            postView.setVisibility(View.GONE);
        } else {
            if (currentPage == position) {
                return;
            }
            if (currentPage != -1) {
                startScaleAnim(bottomImages[currentPage], false);
            }
        }
        homeViewPager.setCurrentItem(position);
        controlBottomImage(position);
        currentPage = position;
    }

    /**
     * Resets every tab to unselected, then colors this tab and loads its selected icon, using the
     * URL when set and the drawable otherwise, and grows it.
     */
    private void controlBottomImage(int position) {
        resetBottomImage();
        bottomTexts[position].setTextColor(Color.parseColor("#43acf0"));
        if (!TextUtils.isEmpty(imageSelectUrls[position])) {
            Glide.with(HomeToCActivity.this).load(imageSelectUrls[position]).into(bottomImages[position]);
        } else {
            bottomImages[position].setImageResource(imageSelectResources[position]);
        }
        startScaleAnim(bottomImages[position], true);
    }

    private void resetBottomImage() {
        // Loops over bottomImages.length, so the unselected URL and resource arrays need an entry
        // for each of the three tabs.
        for (int i = 0; i < bottomImages.length; i++) {
            bottomTexts[i].setTextColor(Color.parseColor("#a5a5a5"));
            if (!TextUtils.isEmpty(imageUnselectUrls[i])) {
                Glide.with(HomeToCActivity.this).load(imageUnselectUrls[i]).into(bottomImages[i]);
            } else {
                bottomImages[i].setImageResource(imageUnselectResources[i]);
            }
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: the first press at 10000 ms with exitTime 0 shows the toast and stores
            // 10000; a second press at 11500 ms is within 2000 ms and finishes. Back is always
            // consumed here.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(HomeToCActivity.this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                finish();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void bindClick() {
        homeBottomView1.setOnClickListener(this);
        homeBottomView2.setOnClickListener(this);
        homeBottomView4.setOnClickListener(this);
        postView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Routes the click through onClickViewAnimal in BaseActivity; tab switching itself happens
        // in onViewClick.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.home_bottom_text1:
            case R.id.home_bottom_view1:
                changeHomePage(0);
                break;
            case R.id.home_bottom_text2:
            case R.id.home_bottom_view2:
                // A second tap on page 1 only matters while postView is showing: it hides postView
                // and highlights tab 1 again, otherwise it does nothing.
                if (currentPage == 1) {
                    if (postView.getVisibility() != View.GONE) {
                        postView.setVisibility(View.GONE);
                        controlBottomImage(1);
                    } else {
                        return;
                    }
                } else {
                    changeHomePage(1);
                }
                break;

            case R.id.home_bottom_text4:
            case R.id.home_bottom_view4:
                changeHomePage(2);
                break;
            default:
                break;
        }
    }


    /**
     * Returns true and shows the renewal dialog when the user module reports the named module as
     * not open.
     */
    private boolean needOpenVip(String moduleName) {
        if (!WisDomApplication.getInstance().getUserModule().isOpen(moduleName)) {
            showVipDialog("您的账号已到期!", "去开通", "取消");
            return true;
        } else {
            return false;
        }
    }


    /**
     * Posts with the current homeworkType; a RESULT_OK for PostHomeWorkRequest is handled in
     * onActivityResult.
     */
    public void openTeacherPostHomeworkActivity() {
        Bundle bundle = new Bundle();
        bundle.putString("HomeworkType", homeworkType);
        openActivityForResult(TeacherPostHomeWorkActivity.class, bundle, TeacherHomeworkMainFragment.PostHomeWorkRequest);
    }

    /**
     * Returning from region binding always re-runs the registration dialogs and refreshes the
     * region on the home tab, whatever the result code. A posted homework (PostHomeWorkRequest, RESULT_OK)
     * switches to tab 1 by a simulated click.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_BIND_REGION) {
            showFirstRegisterDialog();
            if (fragments != null) {
                Fragment fragment = fragments.get(0);
                if (fragment instanceof HomeFragment) {
                    ((HomeFragment) fragment).changeRegion();
                }

            }
            return;

        } else if (resultCode == RESULT_OK) {
            if (requestCode == TeacherHomeworkMainFragment.PostHomeWorkRequest) {
                homeBottomView2.performClick();
                return;
            }
        }
    }


    @Override
    protected void onDestroy() {
        // Cancels any pending device-removal request and clears the reference, so its callback
        // does not run after the activity is destroyed.
        super.onDestroy();
        if (presenter != null) {
            presenter.onDestroy();
        }
        if (deleteUserDeviceInfoEntry != null) {
            deleteUserDeviceInfoEntry.cancelEntry();
            deleteUserDeviceInfoEntry = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (canCheck) {
            // Cleared before checking, so the check runs once unless checkSDPermission or the
            // notification dialog sets canCheck again.
            canCheck = false;
            checkSDPermission();
        }

        // The push bean is dropped here, after initView or onNewIntent has handled it, so a later
        // resume does not open it again.
        if (mQQMessageBean != null) {
            mQQMessageBean = null;
        }
        updateUserInformation();
        checkUserPermission();
    }

    private boolean hasCreate = false;

    /**
     * Skips the first onResume because initView has already selected the open module. On later
     * resumes, if the current page is no longer open for the user, it switches to the open module
     * index.
     */
    private void checkUserPermission() {
        if (hasCreate) {
            int current = homeViewPager.getCurrentItem();
            if (!getUserModule().isOpenFromIndex(current)) {
                changeHomePage(getUserModule().getOpenModelIndex());
            }
        }
        hasCreate = true;
    }

    public void popNotificationEvent() {
        if (mQQMessageBean != null) {
            // Only "link" and "package" pushes are handled: each is marked as popped, saved to the
            // notification history and opened as a resource whose link URL is set only when it is
            // not empty.
            if (mQQMessageBean.getPushType().equals("link") || mQQMessageBean.getPushType().equals("package")) {
                mQQMessageBean.setHasPop(true);
                NotificationHistoryPreferences.catchPushMessage(this, mQQMessageBean);
                ResourceBean resourceBean = new ResourceBean();
                resourceBean.setProductType(mQQMessageBean.getPushType());
                if (mQQMessageBean.getLinkUrl() != null && !TextUtils.isEmpty(mQQMessageBean.getLinkUrl())) {
                    resourceBean.setLinkUrl(mQQMessageBean.getLinkUrl());
                }
                resourceBean.setProductName(mQQMessageBean.getTitle());
                resourceBean.setProductId(mQQMessageBean.getObjectId());
                ProductOperationUtils.openProductResource(this, resourceBean, false, false);
            } else if (mQQMessageBean.getPushType().equals("homework")) {


            }

        }
    }

    /**
     * Needs a non-null timingPlayBean, which onNewIntent checks, and passes both its sound book
     * and the bean itself to the player screen.
     */
    private void openTimingPlayActivity() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ResourceBean", timingPlayBean.getSoundBook());
        bundle.putParcelable("TimingPlayBean", timingPlayBean);
        Intent intent = new Intent(this, TeacherCourseSoundBookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startScaleAnim(ImageView iv, boolean isBig) {
        if (!canHomeIconAnim) {
            return;
        }
        scaleSet = new AnimatorSet();
        // Before layout the measured height can be 0; it then stays 0, the translation is 0 and
        // measuring is tried again next call.
        if (mHeightBottomIcon == 0) {
            mHeightBottomIcon = iv.getMeasuredHeight();
        }

        // Example with a 60 px icon: growing moves translationY from 0 to -24 and scales from 1 to
        // 1.4, and shrinking does the reverse, each over 200 ms with a linear interpolator.
        float startTransY = isBig ? 0f : -0.4f * mHeightBottomIcon;
        float endTransY = isBig ? -0.4f * mHeightBottomIcon : 0f;
        float startScale = isBig ? 1f : 1.4f;
        float endScale = isBig ? 1.4f : 1f;

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(iv, "scaleX", startScale, endScale);
        scaleX.setDuration(200);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(iv, "scaleY", startScale, endScale);
        scaleY.setDuration(200);
        ObjectAnimator translation = ObjectAnimator.ofFloat(iv, "translationY", startTransY, endTransY);
        translation.setDuration(200);

        scaleSet.playTogether(scaleX, scaleY, translation);
        scaleSet.setInterpolator(new LinearInterpolator());
        scaleSet.start();
    }


    private DeleteUserDeviceInfoEntry deleteUserDeviceInfoEntry;

    /**
     * The entry is created once and reused on later calls. Whatever code the server returns, the
     * finish callback logs the account out, closes all activities and opens login; a code other
     * than "0" also shows the returned info.
     */
    public void deleteUserDeviceInfo() {
        if (deleteUserDeviceInfoEntry == null) {
            deleteUserDeviceInfoEntry = new DeleteUserDeviceInfoEntry(this, new DeleteUserDeviceInfoEntry.DeleteUserDeviceInfoListener() {
                @Override
                public void onDeleteFinish(String code, String info) {
                    dismissProgressDialog();
                    if (!code.equals("0")) {
                        CommonUtils.showShortToast(HomeToCActivity.this, info);
                    }
                    UserAccountManage.exitUserAccount(HomeToCActivity.this);
                    WisDomApplication.getInstance().getActivityManager().finishAllActivity();
                    UserAccountManage.startLoginActivity(HomeToCActivity.this);
                }
            });
        }
        showProgressDialog(this, "正在退出,请稍后...");
        DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(this);
        // The device UUID string identifies this device in the removal request.
        String deviceTag = deviceUuidFactory.getDeviceUuid().toString();
        deleteUserDeviceInfoEntry.deleteUserDeviceInfo(deviceTag);
    }

    public static Activity getInstance() {
        return instanceActivity;
    }


    /**
     * Reloads the bar from a new icon catalog, including the background image, then highlights the
     * current page, or page 0 when none is selected yet.
     */
    public void setBottomIcon(List<HomeIconCatalogBean> list) {
        initIconUrl(list);
        resetBottomImage();
        if (currentPage == -1) {
            controlBottomImage(0);
        } else {
            controlBottomImage(currentPage);
        }
    }
}
