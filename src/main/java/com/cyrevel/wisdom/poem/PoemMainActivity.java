/*
 * Runs a screen with three tabs that share one fragment container. The first tab shows a
 * WaterDripFragment, and the second and third show PoemBriefListFragment instances created with
 * "kb" and "kw" under the tags "tab2Fragment" and "tab3Fragment". The field tabState records the
 * selected tab. It drives the tab styling, which filter label is visible, and which mode the
 * filter popup opens in. Choices made in the popup are pushed into the matching list fragment and
 * echoed in its label. Leaving the first tab removes its fragment, while the list fragments are
 * only hidden and so keep their state.
 */
package com.cyrevel.wisdom.poem;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.PoemClassifyChoosePopuWindow;
import com.cyrevel.ui.PoemHomeConfirmDialog;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.PoemAuthorBean;
import com.cyrevel.wisdom.bean.PoemGradeBean;
import com.cyrevel.wisdom.bean.PoemSubjectBean;
import com.cyrevel.wisdom.zxxy.R;

/**
 * Implementing OnClickListener lets one handler serve all eight views registered in bindClicks.
 */
public class PoemMainActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.backArrow)
    ImageView backArrow;
    @BindView(R.id.tab_text1)
    TextView tabText1;
    @BindView(R.id.tab_line1)
    View tabLine1;
    @BindView(R.id.tab_view1)
    com.cyrevel.ui.autolayout.AutoRelativeLayout tabView1;
    @BindView(R.id.tab_text2)
    TextView tabText2;
    @BindView(R.id.tab_line2)
    View tabLine2;
    @BindView(R.id.tab_view2)
    com.cyrevel.ui.autolayout.AutoRelativeLayout tabView2;
    @BindView(R.id.tab_text3)
    TextView tabText3;
    @BindView(R.id.tab_line3)
    View tabLine3;
    @BindView(R.id.tab_view3)
    com.cyrevel.ui.autolayout.AutoRelativeLayout tabView3;
    @BindView(R.id.search_image)
    ImageView searchImage;
    @BindView(R.id.sign_records_text)
    TextView signRecordsText;
    @BindView(R.id.tab1_view)
    com.cyrevel.ui.autolayout.AutoRelativeLayout tab1View;
    @BindView(R.id.tab2_text)
    TextView tab2Text;
    @BindView(R.id.tab3_text)
    TextView tab3Text;
    @BindView(R.id.shadow_line)
    View shadowLine;

    /**
     * Index of the selected tab, 0, 1 or 2. It indexes tabTexts and tabLines in resetControlTab,
     * so it must stay in that range. It starts at 0 to match initView, which shows the first tab's
     * fragment on a fresh start.
     */
    private int tabState = 0;

    /**
     * Reloaded by tag each time a tab is shown, so it can refer to a fragment that was already
     * removed.
     */
    private WaterDripFragment waterDripFragment;
    /**
     * Set by showTab2Fragment, or on recreation from the restored fragment, so it stays null until
     * tab 2 is first opened. The filter callbacks null-check it for that reason.
     */
    private PoemBriefListFragment kbListFragment;
    /**
     * Tab three counterpart of kbListFragment, set by showTab3Fragment or found by tag on
     * recreation.
     */
    private PoemBriefListFragment kwListFragment;
    /**
     * tabTexts and tabLines are parallel arrays indexed by tabState and built in initView after
     * binding.
     */
    private TextView[] tabTexts;
    private View[] tabLines;
    private FragmentManager fm;
    /**
     * Replaced with a new window each time the filter popup is opened.
     */
    private PoemClassifyChoosePopuWindow popuWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_main_layout);
        // Binding must come before initView and bindClicks, since both read the bound view fields,
        // which are null until then.
        ButterKnife.bind(this);
        getBundleExtras();
        initView(savedInstanceState);
        bindClicks();
    }

    private void getBundleExtras() {

    }

    private void initView(Bundle savedInstanceState) {
        tabTexts = new TextView[]{tabText1, tabText2, tabText3};
        tabLines = new View[]{tabLine1, tabLine2, tabLine3};
        fm = getSupportFragmentManager();
        // On a fresh start the first tab's fragment is added here. On recreation the fragment
        // manager restores the fragments itself, so only the list references are looked up, and
        // adding here would place another instance in the container.
        if (savedInstanceState == null) {
            if (waterDripFragment == null) {
                waterDripFragment = WaterDripFragment.newInstance();
            }
            // commitAllowingStateLoss commits even after state was saved, at the risk that this
            // transaction is not kept in the saved state.
            fm.beginTransaction().add(R.id.fragment_container, waterDripFragment, "tab1Fragment").commitAllowingStateLoss();
        } else {
            // Either lookup gives null if that tab was never opened before recreation, and every
            // later use null-checks these fields.
            kbListFragment = (PoemBriefListFragment) fm.findFragmentByTag("tab2Fragment");
            kwListFragment = (PoemBriefListFragment) fm.findFragmentByTag("tab3Fragment");
        }
    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
        tabView1.setOnClickListener(this);
        tabView2.setOnClickListener(this);
        tabView3.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        tab3Text.setOnClickListener(this);
        signRecordsText.setOnClickListener(this);
        searchImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Every registered click is passed to the inherited onClickViewAnimal, and the switch on
        // view id lives in onViewClick.
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        // Each tab case returns early when that tab is already selected, so a repeat tap builds no
        // transaction. tabState is set before resetControlTab because that method styles the entry
        // at tabState.
        switch (view.getId()) {
            case R.id.backArrow:
                finish();
                break;
            case R.id.tab_view1:
                if (tabState == 0) {
                    return;
                }
                tabState = 0;
                // Of tab1View, tab2Text and tab3Text, each case leaves only the one for the chosen
                // tab visible.
                tab1View.setVisibility(View.VISIBLE);
                tab2Text.setVisibility(View.GONE);
                tab3Text.setVisibility(View.GONE);
                resetControlTab();
                showTab1Fragment();
                break;
            case R.id.tab_view2:
                if (tabState == 1) {
                    return;
                }
                tabState = 1;
                tab1View.setVisibility(View.GONE);
                tab2Text.setVisibility(View.VISIBLE);
                tab3Text.setVisibility(View.GONE);
                resetControlTab();
                showTab2Fragment();
                break;
            case R.id.tab_view3:
                if (tabState == 2) {
                    return;
                }
                tabState = 2;
                tab1View.setVisibility(View.GONE);
                tab2Text.setVisibility(View.GONE);
                tab3Text.setVisibility(View.VISIBLE);
                resetControlTab();
                showTab3Fragment();
                break;
            case R.id.search_image:
                openActivity(PoemSearchActivity.class);
                break;
            case R.id.sign_records_text:
                openActivity(PoemRecordsActivity.class);
                break;
            // Both filter labels open the same popup, and showFilterPopuWindow picks "kb" or "kw"
            // from tabState.
            case R.id.tab2_text:
                showFilterPopuWindow();
                break;
            case R.id.tab3_text:
                showFilterPopuWindow();
                break;
            default:
                break;
        }
    }

    private void showFilterPopuWindow() {
        // The callbacks read tabState and the fragment fields when invoked, not when the popup is
        // built.
        popuWindow = new PoemClassifyChoosePopuWindow(this, new PoemClassifyChoosePopuWindow.PoemClassifyPopuListener() {
            @Override
            public void onGradeClick(PoemGradeBean poemGradeBean) {
                if (poemGradeBean != null) {
                    // The label joins grade name and semester description with no separator, so
                    // "A" and "B" give "AB".
                    tab2Text.setText(poemGradeBean.getGradeName() + poemGradeBean.getSemesterDesc());
                    if (kbListFragment != null) {
                        kbListFragment.setPoemGradeBean(poemGradeBean);
                    }
                } else {
                    // A null grade clears the filter: the label returns to its default text and
                    // the fragment's grade is set to null.
                    tab2Text.setText("筛选");
                    if (kbListFragment != null) {
                        kbListFragment.setPoemGradeBean(null);
                    }
                }
            }

            @Override
            public void onAuthorClick(PoemAuthorBean poemAuthorBean) {
                // Author choices can come from either list tab, so tabState picks which label and
                // fragment receive them. With tabState 0 the choice is dropped.
                if (tabState == 1) {
                    if (poemAuthorBean != null) {
                        tab2Text.setText(poemAuthorBean.getAuthor());
                        if (kbListFragment != null) {
                            kbListFragment.setPoemAuthorBean(poemAuthorBean);
                        }
                    } else {
                        tab2Text.setText("筛选");
                        if (kbListFragment != null) {
                            kbListFragment.setPoemAuthorBean(null);
                        }
                    }
                } else if (tabState == 2) {
                    if (poemAuthorBean != null) {
                        tab3Text.setText(poemAuthorBean.getAuthor());
                        if (kwListFragment != null) {
                            kwListFragment.setPoemAuthorBean(poemAuthorBean);
                        }
                    } else {
                        tab3Text.setText("筛选");
                        if (kwListFragment != null) {
                            kwListFragment.setPoemAuthorBean(null);
                        }
                    }
                }
            }

            @Override
            public void onSubjectClick(PoemSubjectBean poemSubjectBean) {
                // Subjects only ever update the third tab's label and kwListFragment, whatever
                // tabState is.
                if (poemSubjectBean != null) {
                    tab3Text.setText(poemSubjectBean.getClName());
                    if (kwListFragment != null) {
                        kwListFragment.setPoemSubjectBean(poemSubjectBean);
                    }
                } else {
                    tab3Text.setText("筛选");
                    if (kwListFragment != null) {
                        kwListFragment.setPoemSubjectBean(null);
                    }
                }
            }
        });
        // With tabState 0 the popup is built but show is never called. show receives shadowLine
        // and the mode string.
        if (tabState == 1) {
            popuWindow.show(shadowLine, "kb");
        } else if (tabState == 2) {
            popuWindow.show(shadowLine, "kw");
        }
    }

    /**
     * Sets every tab label to the unselected colour and hides every underline, then highlights the
     * entry at tabState. For example, tabState 2 leaves only tabText3 in the darker colour and
     * only tabLine3 visible.
     */
    private void resetControlTab() {
        for (int i = 0; i < tabTexts.length; i++) {
            tabTexts[i].setTextColor(Color.parseColor("#808080"));
            tabLines[i].setVisibility(View.GONE);
        }
        tabTexts[tabState].setTextColor(Color.parseColor("#333333"));
        tabLines[tabState].setVisibility(View.VISIBLE);
    }

    /**
     * Hides whichever list fragments exist, then shows the first tab's fragment, adding it again
     * under "tab1Fragment" when it is not attached.
     */
    private void showTab1Fragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        if (kbListFragment != null) {
            transaction.hide(kbListFragment);
        }
        if (kwListFragment != null) {
            transaction.hide(kwListFragment);
        }
        // Looked up by tag because the other tabs remove it. If nothing is found, a new instance
        // is created.
        waterDripFragment = (WaterDripFragment) fm.findFragmentByTag("tab1Fragment");
        if (waterDripFragment == null) {
            waterDripFragment = WaterDripFragment.newInstance();
        }
        if (!waterDripFragment.isAdded()) {
            transaction.add(R.id.fragment_container, waterDripFragment, "tab1Fragment");
        } else {
            transaction.show(waterDripFragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Removes the first tab's fragment instead of hiding it, so it is rebuilt when that tab
     * returns. The third tab's list is only hidden and keeps its state.
     */
    private void showTab2Fragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        waterDripFragment = (WaterDripFragment) fm.findFragmentByTag("tab1Fragment");
        if (waterDripFragment != null) {
            transaction.remove(waterDripFragment);
        }
        if (kwListFragment != null) {
            transaction.hide(kwListFragment);
        }
        PoemBriefListFragment tab2Fragment = (PoemBriefListFragment) fm.findFragmentByTag("tab2Fragment");
        if (tab2Fragment == null) {
            tab2Fragment = PoemBriefListFragment.newInstance("kb");
        }
        // The field is set before the commit, so filter callbacks reach this fragment even before
        // it is attached.
        kbListFragment = tab2Fragment;
        if (!tab2Fragment.isAdded()) {
            transaction.add(R.id.fragment_container, tab2Fragment, "tab2Fragment");
        } else {
            transaction.show(tab2Fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    /**
     * Same steps as showTab2Fragment, with mode "kw", tag "tab3Fragment" and the second tab's list
     * hidden.
     */
    private void showTab3Fragment() {
        FragmentTransaction transaction = fm.beginTransaction();
        waterDripFragment = (WaterDripFragment) fm.findFragmentByTag("tab1Fragment");
        if (waterDripFragment != null) {
            transaction.remove(waterDripFragment);
        }
        if (kbListFragment != null) {
            transaction.hide(kbListFragment);
        }
        PoemBriefListFragment tab3Fragment = (PoemBriefListFragment) fm.findFragmentByTag("tab3Fragment");
        if (tab3Fragment == null) {
            tab3Fragment = PoemBriefListFragment.newInstance("kw");
        }
        kwListFragment = tab3Fragment;
        if (!tab3Fragment.isAdded()) {
            transaction.add(R.id.fragment_container, tab3Fragment, "tab3Fragment");
        } else {
            transaction.show(tab3Fragment);
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows a dialog of type 0. Confirming calls performClick on tabView2, which goes through
     * onClick exactly as a user tap on the second tab would.
     */
    public void showPoemFirstTimeDialog() {
        PoemHomeConfirmDialog firstTimeDialog = new PoemHomeConfirmDialog(this, 0);
        firstTimeDialog.setListener(new PoemHomeConfirmDialog.PoemDialogConfirmListener() {
            @Override
            public void onClick(boolean confirmed, int type) {
                if (confirmed) {
                    tabView2.performClick();
                }
            }
        });

        // The dialog is created just above, so it is shown each time this method runs.
        if (!firstTimeDialog.isShowing()) {
            firstTimeDialog.show();
        }
    }

}
