/*
 * Shows self-test records in a single fragment container, choosing the first fragment by user
 * type. Teachers get a student chooser whose listener callbacks push either one student's records
 * or a class statistic on top, each on the back stack. Other users see their own records directly.
 * The examSource and objectId extras are read once in onCreate and passed to each records fragment
 * created.
 */
package com.cyrevel.wisdom.zxxy;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import butterknife.ButterKnife;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.fragment.STRecordsClassStatisticFragment;
import com.cyrevel.wisdom.fragment.STRecordsStudentRecordsFragment;
import com.cyrevel.wisdom.fragment.STRecordsTeacherChooseStudentFragment;

public class SelfTestRecordsActivity extends BaseActivity implements View.OnClickListener, STRecordsTeacherChooseStudentFragment.STRecordsListener {

    private STRecordsTeacherChooseStudentFragment stRecordsTeacherChooseStudentFragment;
    private STRecordsStudentRecordsFragment stRecordsStudentRecordsFragment;
    private STRecordsClassStatisticFragment stRecordsClassStatisticFragment;

    /**
     * Empty strings stay in place when the intent lacks these extras.
     */
    private String examSource = "";
    private String objectId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_fragment_standard_layout);
        ButterKnife.bind(this);
        getBundleExtras();
        initViews();
        bindClick();
    }

    private void getBundleExtras(){
        // getExtras can return null, hence the null check before each key.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("examSource")){
            examSource = bundle.getString("examSource");
        }

        if (bundle != null && bundle.containsKey("objectId")){
            objectId = bundle.getString("objectId");
        }
    }

    private void initViews() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // Only the exact type "teacher" gets the chooser; every other type is treated as a student
        // viewing their own records.
        if (getUserModule().getUserType().equals("teacher")) {
            stRecordsTeacherChooseStudentFragment = STRecordsTeacherChooseStudentFragment.newInstance(examSource, objectId);
            stRecordsTeacherChooseStudentFragment.setListener(this);
            transaction.add(R.id.fragment_container, stRecordsTeacherChooseStudentFragment);
        } else {
            // A bean carrying only the current user's id takes the place of a student picked from
            // the chooser.
            HKStudentBean hkStudentBean = new HKStudentBean();
            hkStudentBean.setUserId(getUserModule().getUserId());
            stRecordsStudentRecordsFragment = STRecordsStudentRecordsFragment.newInstance(hkStudentBean, examSource,objectId);
            transaction.add(R.id.fragment_container, stRecordsStudentRecordsFragment);
        }
        // The first fragment is not put on the back stack, so back leaves the activity.
        transaction.commitAllowingStateLoss();
    }

    /**
     * No views are bound to clicks here, and onViewClick has no cases.
     */
    public void bindClick() {
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View v) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onOpenStudentRecordsFragment(HKStudentBean studentBean) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        stRecordsStudentRecordsFragment = STRecordsStudentRecordsFragment.newInstance(studentBean, examSource,objectId);
        transaction.add(R.id.fragment_container, stRecordsStudentRecordsFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onOpenClassStatisticFragment(String classId,String objectId) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        stRecordsClassStatisticFragment = STRecordsClassStatisticFragment.newInstance(classId,objectId);
        transaction.add(R.id.fragment_container, stRecordsClassStatisticFragment);
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

}
