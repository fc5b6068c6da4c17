/*
 * Shows LittleToolsFragment inside the fragment_container of
 * activity_class_management_control_layout.
 */
package com.cyrevel.wisdom.zxxy;

import android.os.Bundle;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.course.fragment.LittleToolsFragment;

/**
 * 小工具页：首页图标 "tool" 打开，承载 LittleToolsFragment。
 */
public class LittleToolsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_management_control_layout);
        // After recreation the fragment manager restores the fragment itself, so adding only on a
        // fresh start avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fragment_container, LittleToolsFragment.newInstance())
                    .commitAllowingStateLoss();
        }
    }
}
