/*
 * Hosts growth-world pages that stack up in one fragment container. On create it shows one of two
 * pages. If the intent carries a student, it opens that student's achievement page. Otherwise it
 * opens the growth-world page. The fragments call the listener methods here to push the score
 * list, the achievement page or the achievement detail. Each push hides the page it covers, adds
 * the new one and records a back-stack entry, so Back reveals the previous page. The fragment
 * fields hold the instance of each kind created most recently, and those instances are what the
 * next push hides.
 */
package com.cyrevel.wisdom.student.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.AchievementLevelBean;
import com.cyrevel.wisdom.bean.StudentBean;
import com.cyrevel.wisdom.bean.UserScoreInfoBean;
import com.cyrevel.wisdom.student.fragment.AchievementFragment;
import com.cyrevel.wisdom.student.fragment.AchievementInfoFragment;
import com.cyrevel.wisdom.student.fragment.GrowthWorldFragment;
import com.cyrevel.wisdom.student.fragment.UserScoreListFragment;
import com.cyrevel.wisdom.zxxy.R;

public class StudentGrowthWorldActivity extends BaseActivity implements View.OnClickListener, AchievementFragment.AchievementListener {
    /**
     * Set only when the intent carries a StudentBean extra; whether it is set picks the first page
     * in initView.
     */
    private StudentBean studentBean;
    private GrowthWorldFragment growthWorldFragment;
    private UserScoreListFragment userScoreListFragment;
    private AchievementFragment achievementFragment;
    private AchievementInfoFragment achievementInfoFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_fragment_standard_layout);
        ButterKnife.bind(this);
        // Must run before initView, which reads studentBean.
        getBundleExtras();
        initView();
        bindClicks();
    }

    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        // Without this key studentBean stays null and the growth-world page is shown instead.
        if (bundle.containsKey("StudentBean")) {
            studentBean = bundle.getParcelable("StudentBean");
        }

    }

    private void initView() {

        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // With a student, the achievement page opens directly and growthWorldFragment stays null,
        // so the open methods below have no growth-world page to hide.
        if (studentBean != null) {
            achievementFragment = AchievementFragment.newInstance(studentBean.getUserId());
            achievementFragment.setListener(this);
            transaction.add(R.id.fragment_container, achievementFragment);
        } else {
            growthWorldFragment = GrowthWorldFragment.newInstance();
            growthWorldFragment.setListener(this);
            transaction.add(R.id.fragment_container, growthWorldFragment);
        }
        // This first page is not put on the back stack, so Back from it leaves the activity;
        // allowing state loss lets the commit go through even after state has been saved.
        transaction.commitAllowingStateLoss();
    }

    private void bindClicks() {

    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }


    @Override
    public void onOpenUserScoreListFragment(UserScoreInfoBean scoreInfo) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hides rather than removes, so the growth-world page keeps its state and reappears when
        // this back-stack entry is popped.
        if (growthWorldFragment != null) {
            transaction.hide(growthWorldFragment);
        }
        userScoreListFragment = UserScoreListFragment.newInstance(scoreInfo);
        transaction.add(R.id.fragment_container, userScoreListFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onOpenAchievementFragment() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        if (growthWorldFragment != null) {
            transaction.hide(growthWorldFragment);
        }
        // The id comes from getUserModule(), not from studentBean as in initView.
        achievementFragment = AchievementFragment.newInstance(getUserModule().getUserId());
        // The listener lets this page open the detail page in turn.
        achievementFragment.setListener(this);
        transaction.add(R.id.fragment_container, achievementFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onOpenAchievementInfoFragment(AchievementLevelBean achievementLeveBean) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Hides the achievement page that was created last, whether by initView or by
        // onOpenAchievementFragment.
        if (achievementFragment != null) {
            transaction.hide(achievementFragment);
        }
        achievementInfoFragment = AchievementInfoFragment.newInstance(achievementLeveBean);
        transaction.add(R.id.fragment_container, achievementInfoFragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    @Override
    public void onViewClick(View view) {

    }
}
