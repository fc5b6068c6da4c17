/*
 * Hosts a fragment flow for one ResourceBean taken from the "ResourceBean" intent extra. The
 * introduce fragment is added first as the base screen. Its listener callbacks swap in either the
 * student chooser or the catalog chooser, and the student chooser's callback leads on to the
 * catalog chooser with the chosen student and book. Each swap replaces the container content and
 * is pushed onto the back stack. Every fragment receives the same resourceBean field.
 */
package com.cyrevel.wisdom.zxxy;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ActiveBookBean;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.fragment.ActiveIntroduceFragment;
import com.cyrevel.wisdom.fragment.ActiveTeacherChooseStudentFragment;
import com.cyrevel.wisdom.student.fragment.ActiveHomeworkCatalogChooseFragment;

public class ActiveIntroduceActivity extends BaseActivity implements ActiveIntroduceFragment.ActiveHomeWorkListener, ActiveTeacherChooseStudentFragment.ActiveChooseStudentListener {

    private ActiveIntroduceFragment introduceFragment;
    private ActiveTeacherChooseStudentFragment teacherChooseStudentFragment;
    private ActiveHomeworkCatalogChooseFragment catalogChooseFragment;

    private ResourceBean resourceBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_fragment_standard_layout);
        getBundleExtras();
        initView();
    }

    private void getBundleExtras() {

        Bundle bundle = getIntent().getExtras();
        // When the extra is absent, resourceBean stays null and null is what the fragments
        // receive.
        if (bundle != null && bundle.containsKey("ResourceBean")) {
            resourceBean = bundle.getParcelable("ResourceBean");
            if (resourceBean == null) {
                CommonUtils.showShortToast(this, "缺少必要参数");
            }
        }
    }

    private void initView() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        introduceFragment = ActiveIntroduceFragment.newInstance(resourceBean);
        introduceFragment.setListener(this);
        // Added without a back-stack entry, so this fragment is the bottom screen and back from it
        // leaves the activity.
        fragmentTransaction.add(R.id.fragment_container, introduceFragment);
        fragmentTransaction.commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // If the resource has an empty attach URL, back closes the whole activity at once, even
        // with chooser fragments on the back stack; otherwise, or with no resource, default
        // handling runs and pops the back stack first.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (resourceBean != null) {
                if (TextUtils.isEmpty(resourceBean.getAttachUrl())) {
                    finish();
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onOpenHomeworkCatalog() {

        // Opened from the introduce screen, where no student or book has been chosen yet, so both
        // are passed as null.
        openCatalogChooseFragment(null,null);
    }

    @Override
    public void onOpenStudentChooseFragment() {

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        teacherChooseStudentFragment = ActiveTeacherChooseStudentFragment.newInstance("activeTest",resourceBean);
        teacherChooseStudentFragment.setListener(this);
        fragmentTransaction.replace(R.id.fragment_container, teacherChooseStudentFragment);
        // Pushing onto the back stack lets back return to the previous fragment instead of
        // leaving.
        fragmentTransaction.addToBackStack(null);
        // commitAllowingStateLoss lets the swap go through even after state has been saved, at the
        // cost that it may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss();
    }

    public void openCatalogChooseFragment(HKStudentBean studentBean, ActiveBookBean activeBookBean){

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        catalogChooseFragment = ActiveHomeworkCatalogChooseFragment.newInstance(resourceBean,studentBean,activeBookBean);
        fragmentTransaction.replace(R.id.fragment_container, catalogChooseFragment);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onOpenStudentRecordsFragment(HKStudentBean studentBean,ActiveBookBean activeBookBean) {

        openCatalogChooseFragment(studentBean,activeBookBean);
    }
}
