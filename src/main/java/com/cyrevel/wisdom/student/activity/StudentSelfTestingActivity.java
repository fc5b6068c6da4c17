/*
 * Runs a self-test flow in one container with two pages: a catalog page, and a book-choosing page
 * that the catalog can open and that hands back a choice. Intent extras set how the catalog
 * starts. A HomeIconBean picks the test type. A ResourceBean fixes the book and, when no
 * HomeIconBean came, supplies the type from its product type or from a ResourcePracticeModelBean.
 * Both pages are found by tag in the fragment manager, and moving between them hides one page and
 * shows the other.
 */
package com.cyrevel.wisdom.student.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.HomeIconBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.bean.ResourcePracticeModelBean;
import com.cyrevel.wisdom.student.fragment.StudentSTBookChooseFragment;
import com.cyrevel.wisdom.student.fragment.StudentSTCatalogChooseFragment;
import com.cyrevel.wisdom.zxxy.R;

public class StudentSelfTestingActivity extends BaseActivity implements StudentSTCatalogChooseFragment.StudentSelfTestListener {
    private HomeIconBean iconBean = null;
    private ResourceBean resourceBean = null;
    private ResourcePackageBean resourcePackageBean = null;
    private StudentSTCatalogChooseFragment studentSTCatalogChooseFragment;
    private StudentSTBookChooseFragment bookChooseFragment;
    private FragmentManager fm;
    private ResourcePracticeModelBean modelBean;
    /**
     * True by default; it turns false once a ResourceBean extra fixes the book, and it is passed
     * on to the catalog page.
     */
    private boolean showChosenBook = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contain_fragment_standard_layout);
        getBundleExtras();
        // getBundleExtras must run first, because initView passes iconBean, resourcePackageBean
        // and showChosenBook to the catalog page.
        initView(savedInstanceState);

    }

    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle == null) {
            return;
        }
        if (bundle.containsKey("HomeIconBean")) {
            iconBean = (HomeIconBean) bundle.getParcelable("HomeIconBean");
        }
        if (bundle.containsKey("ResourceBean")) {
            resourceBean = (ResourceBean) bundle.getParcelable("ResourceBean");
            if (resourceBean != null) {
                // Copies from the resource the fields that are passed on, because the fragments
                // take a ResourcePackageBean rather than a ResourceBean.
                resourcePackageBean = new ResourcePackageBean();
                resourcePackageBean.setProductName(resourceBean.getProductName());
                resourcePackageBean.setBookId(resourceBean.getBookId());
                resourcePackageBean.setId(resourceBean.getId());
                resourcePackageBean.setProductIcon(resourceBean.getProductIcon());
                resourcePackageBean.setGrade(resourceBean.getGrade());
                resourcePackageBean.setDisciplineCode(resourceBean.getDisciplineCode());

                // An explicit HomeIconBean takes priority; the type is derived from the resource
                // only when none came.
                if (iconBean == null) {
                    iconBean = new HomeIconBean();
                    // Example: productType "oral" gives tcode "evaluation"; any other or a null
                    // type falls through to the practice model, and without that extra iconBean
                    // stays a fresh bean with nothing set here.
                    if (resourceBean.getProductType() != null && resourceBean.getProductType().equals("oral")) {
                        iconBean.setTcode("evaluation");
                        iconBean.setTitle("口语评测");
                    } else {
                        if (bundle.containsKey("ResourcePracticeModelBean")) {
                            modelBean = (ResourcePracticeModelBean) bundle.getParcelable("ResourcePracticeModelBean");
                            if (modelBean != null) {
                                iconBean.setTcode(modelBean.getModelType());
                                iconBean.setTitle(modelBean.getModelName());
                            }

                        }
                    }
                }
                // Set whenever a ResourceBean is present, even when a HomeIconBean was supplied
                // too.
                showChosenBook = false;
            }
        }
    }

    private void initView(Bundle savedInstanceState) {
        fm = getSupportFragmentManager();
        // On recreation the fragment manager restores the catalog page itself, so adding it again
        // would stack a second copy; the field then stays null until it is looked up by tag.
        if (savedInstanceState == null) {
            if (studentSTCatalogChooseFragment == null) {
                studentSTCatalogChooseFragment = StudentSTCatalogChooseFragment.newInstance(iconBean, resourcePackageBean, showChosenBook);
                studentSTCatalogChooseFragment.setListener(this);
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                // The tag is how both callbacks below find this page again.
                fragmentTransaction.add(R.id.fragment_container, studentSTCatalogChooseFragment, "StudentSTCatalogChooseFragment").commit();
            }
        }
    }

    @Override
    public void onOpenBookChooseFragment(ResourcePackageBean resourcePackageBean) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Looked up by tag rather than taken from the field, which is null after recreation.
        studentSTCatalogChooseFragment = (StudentSTCatalogChooseFragment) fm.findFragmentByTag("StudentSTCatalogChooseFragment");
        if (studentSTCatalogChooseFragment != null) {
            fragmentTransaction.hide(studentSTCatalogChooseFragment);
        }
        bookChooseFragment = (StudentSTBookChooseFragment) fm.findFragmentByTag("StudentSTBookChooseFragment");
        // A book page that already exists is reused and only its chosen book is updated, so it is
        // not built twice.
        if (bookChooseFragment == null) {
            bookChooseFragment = StudentSTBookChooseFragment.newInstance(iconBean, resourcePackageBean);
            bookChooseFragment.setListener(this);
        } else {
            bookChooseFragment.setChosenBook(resourcePackageBean);
        }
        // A page found by tag may already be in the manager but hidden, so it is shown rather than
        // added again.
        if (!bookChooseFragment.isAdded()) {
            fragmentTransaction.add(R.id.fragment_container, bookChooseFragment, "StudentSTBookChooseFragment");
        } else {
            fragmentTransaction.show(bookChooseFragment);
        }
        // Popping this entry undoes the transaction, which hides the book page again and shows the
        // catalog.
        fragmentTransaction.addToBackStack(null);
        // Allowing state loss lets this commit run even after state has been saved, but the change
        // may be lost when the activity is restored.
        fragmentTransaction.commitAllowingStateLoss();
    }

    @Override
    public void onChooseBookFinish(ResourcePackageBean chosenBook) {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (bookChooseFragment != null) {
            fragmentTransaction.hide(bookChooseFragment);
        }
        // Looked up again so the page that gets the choice is the instance the manager actually
        // holds.
        studentSTCatalogChooseFragment = (StudentSTCatalogChooseFragment) fm.findFragmentByTag("StudentSTCatalogChooseFragment");
        if (studentSTCatalogChooseFragment != null) {
            // The catalog page gets the chosen book before it is shown.
            studentSTCatalogChooseFragment.setChosenBook(chosenBook);
        }
        // isVisible is false while the page is hidden, so a catalog hidden by
        // onOpenBookChooseFragment is shown again here.
        if (!studentSTCatalogChooseFragment.isVisible()) {
            fragmentTransaction.show(studentSTCatalogChooseFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }
}
