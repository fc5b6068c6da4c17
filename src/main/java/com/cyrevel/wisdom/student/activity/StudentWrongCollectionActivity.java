/*
 * Gives the wrong-question book its own activity by placing one StudentWrongCollectionFragment
 * into fragment_container.
 */
package com.cyrevel.wisdom.student.activity;

import android.os.Bundle;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.student.fragment.StudentWrongCollectionFragment;
import com.cyrevel.wisdom.zxxy.R;

/**
 * 学生“我的”页进入的错题本：整页由 StudentWrongCollectionFragment 显示（含返回键、模块和课本选择）。
 */
public class StudentWrongCollectionActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_wrong_collection_layout);
        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // a fresh start avoids a second copy stacked in the container.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, StudentWrongCollectionFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }
}
