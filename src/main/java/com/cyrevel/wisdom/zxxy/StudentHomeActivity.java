/*
 * Runs the student home screen: a three-page ViewPager (learn, class, mine) with three bottom
 * image tabs, plus the startup work done when the screen opens. Extras can carry a push message
 * and a timed-playback request. They come from the launching intent or from a later intent sent to
 * the running instance, are stored in fields, and are acted on after the views are set up. Tab
 * taps are handled in onViewClick, and swipes reach the adapter's page listener; both paths keep
 * currentPage and the tab images in step. Back must be pressed twice within two seconds to exit.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.qq.xg.push.QQMessageBean;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.adapter.HomeFragmentViewPagerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.TimingPlayBean;
import com.cyrevel.wisdom.course.activity.TeacherCourseSoundBookActivity;
import com.cyrevel.wisdom.fragment.HomeLearnFragment;
import com.cyrevel.wisdom.preferences.NotificationHistoryPreferences;
import com.cyrevel.wisdom.preferences.StudentRegisterPreferences;
import com.cyrevel.wisdom.presenter.HomePopActivePresenter;
import com.cyrevel.wisdom.student.fragment.StudentClassFragment;
import com.cyrevel.wisdom.student.fragment.StudentMineFragment;
import com.cyrevel.wisdom.teacher.activity.TeacherClassManagementControlActivity;

import java.util.ArrayList;
import java.util.List;

public class StudentHomeActivity extends BaseActivity implements View.OnClickListener {
    /**
     * These four views are assigned during ButterKnife.bind in onCreate, so nothing may read them
     * before that call.
     */
    ViewPager homeViewPager;
    ImageView homeBottomLearn;
    ImageView homeBottomMine;
    ImageView homeBottomClass;

    private HomeFragmentViewPagerAdapter viewPageAdapter;
    /**
     * Time in milliseconds of the last back press that showed the exit prompt; starting at 0 makes
     * the first press always show the prompt.
     */
    private long exitTime = 0;
    public List<Fragment> fragments = new ArrayList<>();

    /**
     * Index of the visible page, 0 to 2, matching the order in which initViews adds the fragments.
     */
    private int currentPage = 0;
    private HomePopActivePresenter presenter;
    /**
     * Push message to open; it is set from intent extras and cleared in onResume.
     */
    private QQMessageBean mQQMessageBean;

    private TimingPlayBean timingPlayBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_home);
        WisDomApplication.getInstance().setHomeActivityExist(true);
        ButterKnife.bind(this);
        // Extras must be read before initViews, which uses the push message and timed-playback
        // fields.
        getBundleExtras();
        initViews();
        bindClick();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent overwrites a field only when its key is present, so an older pending value
        // is kept otherwise.
        Bundle bundle = intent.getExtras();
        if (bundle != null && bundle.containsKey("QQMessageBean")) {
            mQQMessageBean = bundle.getParcelable("QQMessageBean");
        }

        if (bundle != null && bundle.containsKey("TimingPlayBean")) {
            timingPlayBean = bundle.getParcelable("TimingPlayBean");
        }

        // No new-student check runs here, so a valid push message is always opened.
        popNotificationEvent();

        if (timingPlayBean != null) {
            openTimingPlayActivity();
        }
    }

    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("QQMessageBean")) {
            mQQMessageBean = bundle.getParcelable("QQMessageBean");
        }
        if (bundle != null && bundle.containsKey("TimingPlayBean")) {
            timingPlayBean = bundle.getParcelable("TimingPlayBean");
        }
    }

    private void initViews() {

        presenter = new HomePopActivePresenter(this);
        presenter.getLatestPushInfo();

        updateUserInformation();
        saveUserActionInfo("openApp", "", "", "");

        // The list order fixes the page indexes used by changeHomePage and controlBottomImage: 0
        // learn, 1 class, 2 mine.
        fragments.add(new HomeLearnFragment());
        fragments.add(new StudentClassFragment());
        fragments.add(new StudentMineFragment());
        viewPageAdapter = new HomeFragmentViewPagerAdapter(getSupportFragmentManager(), homeViewPager, fragments);
        // Keeps currentPage and the tab images in step when the user swipes instead of tapping a
        // tab.
        viewPageAdapter.setOnExtraPageChangeListener(new HomeFragmentViewPagerAdapter.OnExtraPageChangeListener() {
            @Override
            public void onExtraPageSelected(int i) {
                currentPage = i;
                controlBottomImage(i);
            }
        });
        // The pager starts on page 0, so only the learn tab stays fully opaque.
        homeBottomClass.setAlpha(0.5f);
        homeBottomMine.setAlpha(0.5f);

        checkAppUpdate(0);

        // A user flagged as newly registered is sent to the school chooser instead, and the push
        // message is not opened on this launch.
        if (StudentRegisterPreferences.getNewStudentRegister(StudentHomeActivity.this, getUserModule().getUserName())) {
            openChooseSchoolActivity();
        } else {
            popNotificationEvent();
        }

        if (timingPlayBean != null) {
            openTimingPlayActivity();
        }
    }

    public void openChooseSchoolActivity() {
        //打开选择学校界面
        String schoolCode = "" + getUserModule().getSchoolCode();
        // The flag is cleared before the school check, so this path runs at most once per user
        // name, even when a school is already set.
        StudentRegisterPreferences.catchNewStudentRegister(StudentHomeActivity.this, getUserModule().getUserName(), false);
        // A school code that is empty or equal to "-9" opens the management screen on its school
        // page (FragmentState 2); any other code skips it.
        if (TextUtils.isEmpty(schoolCode) || schoolCode.equals("-9")) {
            Bundle bundle = new Bundle();
            bundle.putInt("FragmentState", 2);//跳转至学校界面
            openActivity(TeacherClassManagementControlActivity.class, bundle);
        }
    }

    private void changeHomePage(int page) {
        currentPage = page;
        homeViewPager.setCurrentItem(page);
        controlBottomImage(page);
    }

    /**
     * The chosen tab gets its "_l" drawable at full opacity and the other two get "_s" drawables
     * at half opacity; a page outside 0 to 2 changes nothing.
     */
    private void controlBottomImage(int page) {
        if (page == 0) {
            homeBottomLearn.setImageResource(R.drawable.home_bottom_study_l);
            homeBottomClass.setImageResource(R.drawable.home_bottom_class_s);
            homeBottomMine.setImageResource(R.drawable.home_bottom_mine_s);

            homeBottomLearn.setAlpha(1.0f);
            homeBottomClass.setAlpha(0.5f);
            homeBottomMine.setAlpha(0.5f);

        } else if (page == 1) {
            homeBottomLearn.setImageResource(R.drawable.home_bottom_study_s);
            homeBottomClass.setImageResource(R.drawable.home_bottom_class_l);
            homeBottomMine.setImageResource(R.drawable.home_bottom_mine_s);

            homeBottomLearn.setAlpha(0.5f);
            homeBottomClass.setAlpha(1.0f);
            homeBottomMine.setAlpha(0.5f);
        } else if (page == 2) {
            homeBottomLearn.setImageResource(R.drawable.home_bottom_study_s);
            homeBottomClass.setImageResource(R.drawable.home_bottom_class_s);
            homeBottomMine.setImageResource(R.drawable.home_bottom_mine_l);

            homeBottomLearn.setAlpha(0.5f);
            homeBottomClass.setAlpha(0.5f);
            homeBottomMine.setAlpha(1.0f);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clearing here, after onCreate or onNewIntent has already popped the message, stops a
        // later intent without the extra from reopening it.
        if (mQQMessageBean != null) {
            mQQMessageBean = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
// 监控/拦截/屏蔽返回键
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            // Example: a press at 10000 ms shows the toast and sets exitTime to 10000; a press at
            // 11500 ms is 1500 ms later, not over 2000, so the app exits. A press at 12500 ms
            // instead would show the toast again.
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                WisDomApplication.getInstance().exitApp(this);
            }
            // Returning true consumes every back press, so the default back handling never
            // finishes this activity.
            return true;
        }
// 还原其他按键点击事件

        return super.onKeyDown(keyCode, event);
    }

    public void bindClick() {
        homeBottomLearn.setOnClickListener(this);
        homeBottomMine.setOnClickListener(this);
        homeBottomClass.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {
            case R.id.home_bottom_learn:
                // Tapping the tab that is already shown does nothing.
                if (currentPage == 0) {
                    return;
                }
                changeHomePage(0);
                break;
            case R.id.home_bottom_class:
                if (currentPage == 1) {
                    return;
                }
                changeHomePage(1);
                break;
            case R.id.home_bottom_mine:
                if (currentPage == 2) {
                    return;
                }
                changeHomePage(2);
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter was given this activity in initViews and is told to release its work here.
        if (presenter != null)
            presenter.onDestroy();
    }

    public void popNotificationEvent() {
        if (mQQMessageBean != null) {
            // Only "link" and "package" push types are opened; other types are left alone.
            if (mQQMessageBean.getPushType().equals("link") || mQQMessageBean.getPushType().equals("package")) {
                mQQMessageBean.setHasPop(true);
                NotificationHistoryPreferences.catchPushMessage(this, mQQMessageBean);
                ResourceBean resourceBean = new ResourceBean();
                resourceBean.setProductType(mQQMessageBean.getPushType());
                // The link URL is copied only when it is non-empty.
                if (mQQMessageBean.getLinkUrl() != null && !TextUtils.isEmpty(mQQMessageBean.getLinkUrl())) {
                    resourceBean.setLinkUrl(mQQMessageBean.getLinkUrl());
                }
                resourceBean.setProductName(mQQMessageBean.getTitle());
                resourceBean.setProductId(mQQMessageBean.getObjectId());
                ProductOperationUtils.openProductResource(this, resourceBean, false, false);
            }
        }
    }

    private void openTimingPlayActivity() {
        Bundle bundle = new Bundle();
        // The target screen receives the sound book as its resource and the whole timing bean
        // alongside it.
        bundle.putParcelable("ResourceBean",timingPlayBean.getSoundBook());
        bundle.putParcelable("TimingPlayBean",timingPlayBean);

        Intent intent = new Intent(this, TeacherCourseSoundBookActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        // Cleared so that a later onNewIntent without the extra does not start playback again.
        timingPlayBean = null;
    }
}
