/*
 * Hosts a single PostClassDynamicFragment in the container layout and relays system callbacks to
 * it. The fragment is found or created once in onCreate and kept in a field. Activity results and
 * reenter-transition callbacks that reach this activity are passed on to that same instance, so
 * the field must be set before either callback arrives. Clicks are handed to the base class, and
 * onViewClick handles none.
 */
package com.cyrevel.wisdom.zxxy;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.fragment.PostClassDynamicFragment;

/**
 * 老师朋友圈发布界面
 */

public class TeacherPostNotificationActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by the view binding class with the root_view found in the content layout; nothing in
     * this class reads it.
     */
    FrameLayout rootView;
    private PostClassDynamicFragment postClassDynamicFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_fragment_standard_layout);
        ButterKnife.bind(this);
        initViews();
        bindClick();
    }


    /**
     * The fragment is added on the first onCreate; a recreated activity reuses the instance
     * restored by the fragment manager.
     */
    private void initViews() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (fragmentManager.findFragmentById(R.id.fragment_container) instanceof PostClassDynamicFragment) {
            postClassDynamicFragment = (PostClassDynamicFragment) fragmentManager.findFragmentById(R.id.fragment_container);
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        postClassDynamicFragment = PostClassDynamicFragment.newInstance();
        fragmentTransaction.add(R.id.fragment_container, postClassDynamicFragment);
        fragmentTransaction.commitAllowingStateLoss();
    }


    public void bindClick() {

    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that arrive at the activity are handed to the hosted fragment as well, after the
        // base class has seen them.
        if (postClassDynamicFragment != null) {
            postClassDynamicFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onActivityReenter(int resultCode, Intent data) {
        if (postClassDynamicFragment != null) {
            postClassDynamicFragment.onActivityReenter(resultCode, data);
        }
    }
}
