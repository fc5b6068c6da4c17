/*
 * Opens the resource search screen. It reads the hot-word list and the index of the hot word on
 * display from the intent extras, then adds a new ResourceSearchFragment built from both. On a
 * recreated activity the fragment manager brings back the fragment that is already there, so
 * nothing is added twice.
 */
package com.cyrevel.wisdom.course.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.HotWordBean;
import com.cyrevel.wisdom.course.fragment.ResourceSearchFragment;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源搜索页：首页搜索栏打开，承载 ResourceSearchFragment。
 * 首页传入热词列表 "HotWordList" 和当前显示的热词下标 "RandomNumber"。
 */
public class ResourceSearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_management_control_layout);
        // After a restore the fragment already sits in the container, and adding it again would
        // stack a second copy.
        if (savedInstanceState != null) {
            return;
        }
        List<HotWordBean> hotWordList = new ArrayList<>();
        // -1 is passed on when there are no extras at all, the same default getInt gives for a
        // missing index.
        int randomNum = -1;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // The null check keeps the empty list instead of handing null to the fragment.
            if (bundle.getParcelableArrayList("HotWordList") != null) {
                hotWordList = bundle.getParcelableArrayList("HotWordList");
            }
            randomNum = bundle.getInt("RandomNumber", -1);
        }
        FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().add(R.id.fragment_container, ResourceSearchFragment.newInstance(hotWordList, randomNum))
                .commitAllowingStateLoss();
    }
}
