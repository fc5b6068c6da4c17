/*
 * Hosts the teacher discipline-choose fragment in R.id.fragment_container and opens the list,
 * collection, search and tools screens above it in response to TeacherCourseControlListener
 * callbacks. initView creates the choose fragment only when the FragmentManager does not already
 * hold one under DISCIPLINE_CHOOSE_TAG. Otherwise it just attaches this activity as the fragment's
 * listener again. Every open method hides the choose fragment, adds a freshly made fragment and
 * pushes the transaction onto the back stack, so Back returns to the choose screen. Commits use
 * commitAllowingStateLoss throughout.
 */
package com.cyrevel.wisdom.course.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.course.fragment.LittleToolsFragment;
import com.cyrevel.wisdom.course.fragment.ResourceCollectionFragment;
import com.cyrevel.wisdom.course.fragment.ResourceSearchFragment;
import com.cyrevel.wisdom.course.fragment.TeacherCourseDisciplineChooseFragment;
import com.cyrevel.wisdom.course.fragment.TeacherDisciplineResourceListFragment;
import com.cyrevel.wisdom.course.fragment.TeacherResourceIntroduceFragment;
import com.cyrevel.wisdom.course.fragment.TeacherResourcePackageIntroduceFragment;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;

public class TeacherCourseCatalogActivity extends BaseActivity implements TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener {

    private TeacherCourseDisciplineChooseFragment teacherCourseDisciplineChooseFragment;
    private ResourceCollectionFragment resourceCollectionFragment;
    private ResourceSearchFragment resourceSearchFragment;
    private LittleToolsFragment littleToolsFragment;
    private TeacherDisciplineResourceListFragment teacherDisciplineResourceListFragment;

    private TeacherResourceIntroduceFragment teacherResourceIntroduceFragment;
    private TeacherResourcePackageIntroduceFragment teacherResourcePackageIntroduceFragment;

    /**
     * Hold the discipline and grade from the most recent openCourseListFragment call.
     */
    private String disciplineCode = "";
    private String grade = "";

    /**
     * Lets initView find the choose fragment that the FragmentManager restored after recreation.
     */
    private static final String DISCIPLINE_CHOOSE_TAG = "TeacherCourseDisciplineChooseFragment";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_class_management_control_layout);

        initView();
    }

    private void initView() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Returns null on a fresh start, and returns the restored fragment when the activity is
        // rebuilt from saved state.
        teacherCourseDisciplineChooseFragment = (TeacherCourseDisciplineChooseFragment) fragmentManager.findFragmentByTag(DISCIPLINE_CHOOSE_TAG);
        if (teacherCourseDisciplineChooseFragment != null) {
            // The listener is set again because the restored fragment no longer points at this new
            // activity instance. Returning here keeps a duplicate from being added.
            teacherCourseDisciplineChooseFragment.setListener(this);
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        teacherCourseDisciplineChooseFragment = TeacherCourseDisciplineChooseFragment.newInstance();
        teacherCourseDisciplineChooseFragment.setListener(this);
        fragmentTransaction.add(R.id.fragment_container, teacherCourseDisciplineChooseFragment, DISCIPLINE_CHOOSE_TAG);
        // commitAllowingStateLoss does not throw if the activity's state was already saved, at the
        // cost of possibly losing this change.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void openCourseListFragment(String disciplineCode, String grade) {
        this.disciplineCode = disciplineCode;
        this.grade = grade;
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // Each call builds a new list fragment from the chosen discipline and grade, and the field
        // keeps only the latest one.
        teacherDisciplineResourceListFragment = TeacherDisciplineResourceListFragment.newInstance(disciplineCode, grade);
        teacherDisciplineResourceListFragment.setListener(this);
        // The choose fragment is hidden, not removed, so it keeps its state and is shown again
        // when Back pops this entry.
        fragmentTransaction.hide(teacherCourseDisciplineChooseFragment);
        fragmentTransaction.add(R.id.fragment_container, teacherDisciplineResourceListFragment);
        fragmentTransaction.show(teacherDisciplineResourceListFragment);
        // addToBackStack(null) records an unnamed entry; pressing Back undoes the hide and the add
        // together.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void openCollectionFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // A new collection fragment is made on every call and reports back to this activity.
        resourceCollectionFragment = ResourceCollectionFragment.newInstance();
        resourceCollectionFragment.setListener(this);
        fragmentTransaction.hide(teacherCourseDisciplineChooseFragment);
        fragmentTransaction.add(R.id.fragment_container, resourceCollectionFragment);
        fragmentTransaction.show(resourceCollectionFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void openSearchFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // The search fragment starts from an empty list and -1.
        resourceSearchFragment = ResourceSearchFragment.newInstance(new ArrayList<>(), -1);
        resourceSearchFragment.setListener(this);
        fragmentTransaction.hide(teacherCourseDisciplineChooseFragment);
        fragmentTransaction.add(R.id.fragment_container, resourceSearchFragment);
        fragmentTransaction.show(resourceSearchFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void openToolFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // This fragment is added without a listener, unlike the others this activity opens.
        littleToolsFragment = LittleToolsFragment.newInstance();
        fragmentTransaction.hide(teacherCourseDisciplineChooseFragment);
        fragmentTransaction.add(R.id.fragment_container, littleToolsFragment);
        fragmentTransaction.show(littleToolsFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

}
