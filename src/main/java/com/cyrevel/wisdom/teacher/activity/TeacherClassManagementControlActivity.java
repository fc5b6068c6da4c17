/*
 * Runs the class-management flow as a stack of fragments inside one container, with this activity
 * as the ClassManageControlListener that every screen calls back into. initView places the first
 * screen without a back-stack entry. The open callbacks each build the next screen, hand it this
 * listener and pass it to showOver, which hides what is shown and pushes a back-stack entry.
 * popBackStackToCMFragment unwinds every entry at once, and after recreation onCreate re-attaches
 * the listener to each restored fragment.
 */
package com.cyrevel.wisdom.teacher.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ClassActiveCodeBean;
import com.cyrevel.wisdom.bean.SchoolBean;
import com.cyrevel.wisdom.im.ClassManageControlListener;
import com.cyrevel.wisdom.teacher.fragment.GradeClassDisciplineChooseFragment;
import com.cyrevel.wisdom.teacher.fragment.MineCMNumberManagementFragment;
import com.cyrevel.wisdom.teacher.fragment.RegionAreaChooseFragment;
import com.cyrevel.wisdom.teacher.fragment.RegionChooseFragment;
import com.cyrevel.wisdom.teacher.fragment.SchoolChooseFragment;
import com.cyrevel.wisdom.teacher.fragment.StudentEnterActiveCodeFragment;
import com.cyrevel.wisdom.teacher.fragment.TeacherEnterActiveCodeFragment;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

/**
 * Hosts the class-management screens. "FragmentState" picks the first one: 0 the members of
 * the class in "ClassActiveCodeBean", 1 join a class by active code, 2 region and school choice,
 * 3 create classes (with "ClassActiveCodeBeenList"). Later screens are added over it on the back
 * stack, so Back returns one screen at a time.
 */
public class TeacherClassManagementControlActivity extends BaseActivity implements ClassManageControlListener {

    /**
     * The screen placed by initView; it is never on the back stack, so it stays after every pop.
     */
    private Fragment firstFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_management_control_layout);
        // Only a fresh start builds the first screen; on recreation the fragment manager has
        // already restored the fragments and their back stack, so adding again would duplicate
        // them.
        if (savedInstanceState == null) {
            initView();
        } else {
            // Listeners given through setters are not kept in saved state, so every restored
            // fragment must be handed this activity again or its callbacks would reach no one.
            for (Fragment restored : getSupportFragmentManager().getFragments()) {
                setListener(restored);
            }
        }
    }

    /**
     * Only the seven fragment types checked here get the listener; any other restored fragment is
     * left alone, so a new screen type must be added to this chain too.
     */
    private void setListener(Fragment fragment) {
        if (fragment instanceof MineCMNumberManagementFragment) {
            ((MineCMNumberManagementFragment) fragment).setClassManageControlListener(this);
        } else if (fragment instanceof StudentEnterActiveCodeFragment) {
            ((StudentEnterActiveCodeFragment) fragment).setClassManageControlListener(this);
        } else if (fragment instanceof TeacherEnterActiveCodeFragment) {
            ((TeacherEnterActiveCodeFragment) fragment).setClassManageControlListener(this);
        } else if (fragment instanceof RegionChooseFragment) {
            ((RegionChooseFragment) fragment).setClassManageControlListener(this);
        } else if (fragment instanceof RegionAreaChooseFragment) {
            ((RegionAreaChooseFragment) fragment).setClassManageControlListener(this);
        } else if (fragment instanceof SchoolChooseFragment) {
            ((SchoolChooseFragment) fragment).setClassManageControlListener(this);
        } else if (fragment instanceof GradeClassDisciplineChooseFragment) {
            ((GradeClassDisciplineChooseFragment) fragment).setClassManageControlListener(this);
        }
    }

    private void initView() {
        Bundle bundle = getIntent().getExtras();
        // Missing extras and a missing key both fall back to 0, the member list; any value other
        // than 0, 1 or 2 lands in the default branch.
        int state = bundle == null ? 0 : bundle.getInt("FragmentState", 0);
        switch (state) {
            case 0:
                ClassActiveCodeBean classActiveCodeBean = bundle == null ? null : (ClassActiveCodeBean) bundle.getParcelable("ClassActiveCodeBean");
                MineCMNumberManagementFragment numberFragment = MineCMNumberManagementFragment.newInstance(classActiveCodeBean);
                numberFragment.setClassManageControlListener(this);
                firstFragment = numberFragment;
                break;
            case 1:
                // Only the exact user type "student" gets the student code screen; any other type,
                // including null, gets the teacher one.
                if ("student".equals(getUserModule().getUserType())) {
                    StudentEnterActiveCodeFragment studentFragment = StudentEnterActiveCodeFragment.newInstance();
                    studentFragment.setClassManageControlListener(this);
                    firstFragment = studentFragment;
                } else {
                    TeacherEnterActiveCodeFragment teacherFragment = TeacherEnterActiveCodeFragment.newInstance();
                    teacherFragment.setClassManageControlListener(this);
                    firstFragment = teacherFragment;
                }
                break;
            case 2:
                RegionChooseFragment regionFragment = RegionChooseFragment.newInstance();
                regionFragment.setClassManageControlListener(this);
                firstFragment = regionFragment;
                break;
            default:
                ArrayList<ClassActiveCodeBean> list = bundle.getParcelableArrayList("ClassActiveCodeBeenList");
                GradeClassDisciplineChooseFragment gradeFragment = GradeClassDisciplineChooseFragment.newInstance(null, list);
                gradeFragment.setClassManageControlListener(this);
                firstFragment = gradeFragment;
                break;
        }
        // commitAllowingStateLoss lets this run even after state is saved, at the cost that the
        // add may not survive a later restore.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.fragment_container, firstFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }

    private void showOver(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Every fragment in the manager is hidden, not just the top one, so only the newly added
        // screen is visible; popping its entry reverses both the hide and the add.
        for (Fragment shown : fragmentManager.getFragments()) {
            fragmentTransaction.hide(shown);
        }
        fragmentTransaction.add(R.id.fragment_container, fragment);
        // One null-named entry per screen means Back removes the last screen and shows the one
        // under it.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void openSchoolChooseFragment(int position) {
        SchoolChooseFragment fragment = SchoolChooseFragment.newInstance(position);
        fragment.setClassManageControlListener(this);
        showOver(fragment);
    }

    @Override
    public void openRegionAreaFragment(String areaCode) {
        RegionAreaChooseFragment fragment = RegionAreaChooseFragment.newInstance(areaCode);
        fragment.setClassManageControlListener(this);
        showOver(fragment);
    }

    @Override
    public void openGradeClassDisplineChooseFragment(SchoolBean schoolBean, ArrayList<ClassActiveCodeBean> classActiveCodeBeanList) {
        GradeClassDisciplineChooseFragment fragment = GradeClassDisciplineChooseFragment.newInstance(schoolBean, classActiveCodeBeanList);
        fragment.setClassManageControlListener(this);
        showOver(fragment);
    }

    @Override
    public void popBackStackToCMFragment() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry: region, then area, school
        // and grade screens leave three entries, and all three go, leaving firstFragment showing.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
}
