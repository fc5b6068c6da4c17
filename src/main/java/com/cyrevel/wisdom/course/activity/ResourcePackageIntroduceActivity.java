/*
 * Hosts TeacherResourcePackageIntroduceFragment for a package that arrives either directly as a
 * ResourcePackageBean or as a ResourceBean converted into one. getBundleExtras reads the extras,
 * then initView builds the package if needed and adds the fragment unless the container already
 * holds one. If neither bean is present, it only shows a toast and leaves the container empty.
 */
package com.cyrevel.wisdom.course.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.course.fragment.TeacherResourcePackageIntroduceFragment;
import com.cyrevel.wisdom.zxxy.R;

public class ResourcePackageIntroduceActivity extends BaseActivity {
    private TeacherResourcePackageIntroduceFragment packageFragment;


    private String sourceType = "";
    private ResourceBean resourceBean;
    private ResourcePackageBean resourcePackageBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_fragment_standard_layout);
        getBundleExtras();
        initView();
    }

    private void getBundleExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null && extras.containsKey("ResourceBean")) {
            resourceBean = extras.getParcelable("ResourceBean");
        }
        if (extras != null && extras.containsKey("ResourcePackageBean")) {
            resourcePackageBean = extras.getParcelable("ResourcePackageBean");
        }
        if (extras != null && extras.containsKey("SourceType")) {
            sourceType = extras.getString("SourceType");
        }
    }

    private void initView() {
        // The toast says required parameters are missing; the activity stays open with no
        // fragment.
        if (resourceBean == null && resourcePackageBean == null) {
            CommonUtils.showShortToast(this, "缺少必要参数");
            return;
        }
        // A ResourceBean takes precedence over a passed ResourcePackageBean: a new package is
        // built from its name, product id, icon, grade and discipline code.
        if (resourceBean != null) {
            resourcePackageBean = new ResourcePackageBean();
            resourcePackageBean.setProductName(resourceBean.getProductName());
            resourcePackageBean.setId(resourceBean.getProductId());
            resourcePackageBean.setProductIcon(resourceBean.getProductIcon());
            resourcePackageBean.setGrade(resourceBean.getGrade());
            resourcePackageBean.setDisciplineCode(resourceBean.getDisciplineCode());
        }
        FragmentManager manager = getSupportFragmentManager();
        // After recreation the container may already hold the fragment, so that instance is reused
        // and no second one is added.
        if (manager.findFragmentById(R.id.fragment_container) instanceof TeacherResourcePackageIntroduceFragment) {
            packageFragment = (TeacherResourcePackageIntroduceFragment) manager.findFragmentById(R.id.fragment_container);
            return;
        }
        FragmentTransaction transaction = manager.beginTransaction();
        packageFragment = TeacherResourcePackageIntroduceFragment.newInstance(resourcePackageBean, sourceType);
        transaction.add(R.id.fragment_container, this.packageFragment);
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, though the fragment may then be missing on restore.
        transaction.commitAllowingStateLoss();
    }
}
