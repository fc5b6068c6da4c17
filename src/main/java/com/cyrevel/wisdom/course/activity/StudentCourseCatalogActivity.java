/*
 * Hosts a discipline-choose fragment in R.id.fragment_container and opens the other student course
 * screens on top of it through the TeacherCourseControlListener callbacks. initView adds the
 * choose fragment once, under DISCIPLINE_CHOOSE_TAG. If the activity is recreated and the
 * FragmentManager already holds that fragment, only its listener is set again. Each open method
 * hides the choose fragment, adds a new fragment and records the transaction on the back stack, so
 * Back removes the new fragment and shows the choose fragment again. Every commit uses
 * commitAllowingStateLoss.
 */
package com.cyrevel.wisdom.course.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.course.fragment.LittleToolsFragment;
import com.cyrevel.wisdom.course.fragment.ResourceCollectionFragment;
import com.cyrevel.wisdom.course.fragment.ResourceSearchFragment;
import com.cyrevel.wisdom.course.fragment.StudentCourseDisciplineChooseFragment;
import com.cyrevel.wisdom.course.fragment.StudentDisciplineResourceListFragment;
import com.cyrevel.wisdom.course.fragment.TeacherCourseDisciplineChooseFragment;
import com.cyrevel.wisdom.course.fragment.TeacherResourceIntroduceFragment;
import com.cyrevel.wisdom.course.fragment.TeacherResourcePackageIntroduceFragment;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class StudentCourseCatalogActivity extends BaseActivity implements TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener {

    private StudentCourseDisciplineChooseFragment studentCourseDisciplineChooseFragment;
    private ResourceCollectionFragment resourceCollectionFragment;
    private ResourceSearchFragment resourceSearchFragment;
    private LittleToolsFragment littleToolsFragment;
    private StudentDisciplineResourceListFragment studentDisciplineResourceListFragment;

    private TeacherResourceIntroduceFragment teacherResourceIntroduceFragment;
    private TeacherResourcePackageIntroduceFragment teacherResourcePackageIntroduceFragment;

    /**
     * Store the last selection passed to openCourseListFragment.
     */
    private String disciplineCode = "";
    private String grade = "";

    /**
     * Tag used to find the choose fragment again after the activity is recreated.
     */
    private static final String DISCIPLINE_CHOOSE_TAG = "studentCourseDisciplineChoose";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_class_management_control_layout);

        initView();
    }

    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // After recreation the FragmentManager restores its fragments, so this lookup finds the
        // existing choose fragment instead of creating a new one.
        studentCourseDisciplineChooseFragment = (StudentCourseDisciplineChooseFragment) fragmentManager.findFragmentByTag(DISCIPLINE_CHOOSE_TAG);
        if (studentCourseDisciplineChooseFragment != null) {
            // The restored fragment loses the listener reference on recreation, so it is attached
            // again. The early return prevents a second copy from being stacked on the restored
            // one.
            studentCourseDisciplineChooseFragment.setListener(this);
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        studentCourseDisciplineChooseFragment = StudentCourseDisciplineChooseFragment.newInstance();
        studentCourseDisciplineChooseFragment.setListener(this);
        fragmentTransaction.add(R.id.fragment_container, studentCourseDisciplineChooseFragment, DISCIPLINE_CHOOSE_TAG);
        // commitAllowingStateLoss does not throw when state was already saved, but the transaction
        // can then be lost on restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void openCourseListFragment(String disciplineCode, String grade) {
        this.disciplineCode = disciplineCode;
        this.grade = grade;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A new list fragment is made on every call; the field keeps only the most recent one.
        studentDisciplineResourceListFragment = StudentDisciplineResourceListFragment.newInstance(disciplineCode, grade);
        studentDisciplineResourceListFragment.setListener(this);
        // Hiding rather than removing keeps the choose fragment and its view alive underneath the
        // new screen.
        fragmentTransaction.hide(studentCourseDisciplineChooseFragment);
        fragmentTransaction.add(R.id.fragment_container, studentDisciplineResourceListFragment);
        fragmentTransaction.show(studentDisciplineResourceListFragment);
        // The unnamed back stack entry lets Back reverse this whole transaction: the list fragment
        // is removed and the choose fragment is shown again.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void openCollectionFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // As with the list fragment, each call creates a fresh collection fragment that reports
        // back to this activity.
        resourceCollectionFragment = ResourceCollectionFragment.newInstance();
        resourceCollectionFragment.setListener(this);
        fragmentTransaction.hide(studentCourseDisciplineChooseFragment);
        fragmentTransaction.add(R.id.fragment_container, resourceCollectionFragment);
        fragmentTransaction.show(resourceCollectionFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void openSearchFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Opens the search with an empty list and -1 as its starting arguments.
        resourceSearchFragment = ResourceSearchFragment.newInstance(new ArrayList<>(), -1);
        resourceSearchFragment.setListener(this);
        fragmentTransaction.hide(studentCourseDisciplineChooseFragment);
        fragmentTransaction.add(R.id.fragment_container, resourceSearchFragment);
        fragmentTransaction.show(resourceSearchFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void openToolFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Unlike the other fragments opened here, the tools fragment is given no listener.
        littleToolsFragment = LittleToolsFragment.newInstance();
        fragmentTransaction.hide(studentCourseDisciplineChooseFragment);
        fragmentTransaction.add(R.id.fragment_container, littleToolsFragment);
        fragmentTransaction.show(littleToolsFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

}
