/*
 * Shows the resource collection by hosting one ResourceCollectionFragment in the
 * fragment_container of a standard layout. After recreation it reuses the fragment the system
 * restores instead of adding a second one.
 */
package com.cyrevel.wisdom.course.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.course.fragment.ResourceCollectionFragment;
import com.cyrevel.wisdom.zxxy.R;

public class ResourceCollectionActivity extends BaseActivity {

    private ResourceCollectionFragment resourceCollectionFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This layout must provide fragment_container, which initView looks up.
        setContentView(R.layout.activity_contain_fragment_standard_layout);
        getBundleExtras();
        initView();
    }

    private void getBundleExtras() {
    }

    private void initView() {
        FragmentManager manager = getSupportFragmentManager();
        // A new fragment is added only when none was restored into the container after recreation.
        if (manager.findFragmentById(R.id.fragment_container) instanceof ResourceCollectionFragment) {
            resourceCollectionFragment = (ResourceCollectionFragment) manager.findFragmentById(R.id.fragment_container);
            return;
        }
        FragmentTransaction ft = manager.beginTransaction();
        resourceCollectionFragment = ResourceCollectionFragment.newInstance();
        ft.add(R.id.fragment_container, resourceCollectionFragment);
        // commitAllowingStateLoss lets the add go through even after state has been saved, at the
        // risk that the add is not kept if that state is later restored.
        ft.commitAllowingStateLoss();
    }
}
