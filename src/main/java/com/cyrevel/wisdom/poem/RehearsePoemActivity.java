/*
 * Loads a poem's full details by the id in the PoemBriefBean from the intent, and shows a progress
 * dialog while the request runs. When the request returns code "0" it stores the details, prepares
 * the audio player and adds the poem body fragment. Four bottom tabs switch the content: tab 1
 * shows the rehearse fragment, and tabs 0, 2 and 3 share the body fragment, which is told the
 * selected index. The selected index is kept in tabState. The rehearse fragment reports recording
 * state through a listener, and while it is recording the back arrow and back key only show a
 * toast.
 */
package com.cyrevel.wisdom.poem;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrevel.ui.PlayAudioRecordPoemControl;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.PoemBriefBean;
import com.cyrevel.wisdom.bean.PoemInfoBean;
import com.cyrevel.wisdom.entry.GetProductPoetryInfoEntry;
import com.cyrevel.wisdom.zxxy.R;

/***
 * 将诗词体、诗词排演、诗词翻译、诗词赏析放在一起的Activity
 */
public class RehearsePoemActivity extends BaseActivity implements View.OnClickListener {

    ImageView backArrow;
    AutoRelativeLayout titleBar;
    ImageView tabImage1;
    AutoRelativeLayout tabView1;
    ImageView tabImage2;
    AutoRelativeLayout tabView2;
    ImageView tabImage3;
    AutoRelativeLayout tabView3;
    ImageView tabImage4;
    AutoRelativeLayout tabView4;
    PlayAudioRecordPoemControl audioView;
    AutoLinearLayout bottomTabView;

    private GetProductPoetryInfoEntry getProductPoetryInfoEntry;

    private ImageView[] tabImages;
    /**
     * Index of the selected tab, 0 to 3, used with tabImages, imageSelect and imageSelected; it
     * starts at 0, the body tab that appears first.
     */
    private int tabState = 0;
    private FragmentManager fm;
    private PoemBodyFragment poemBodyFragment;
    private RehearsePoemFragment rehearsePoemFragment;

    private PoemBriefBean poemBriefBean;
    private PoemInfoBean poemInfoBean;


    /**
     * imageSelect and imageSelected are parallel to tabImages, so index i holds the unselected and
     * selected drawable for tab i.
     */
    private int[] imageSelect = {R.drawable.poem_body_select, R.drawable.poem_rehearse_select, R.drawable.poem_translation_select, R.drawable.poem_enjoy_select};
    private int[] imageSelected = {R.drawable.poem_body_selected, R.drawable.poem_rehearse_selected, R.drawable.poem_translation_selected, R.drawable.poem_enjoy_selected};

    /**
     * Changed only by the rehearse fragment's onRecordStateChange callback; it blocks leaving the
     * screen.
     */
    private boolean isRecording = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_poem_rehearse_layout);
        // Binding must run before initView, which copies the bound image views into tabImages.
        // getBundleExtras must run before initView, because the request started there reads
        // poemBriefBean.
        ButterKnife.bind(this);
        getBundleExtras();
        initView();
        bindClicks();
    }

    /**
     * Precondition: the intent must carry a PoemBriefBean under this key, since
     * getProductPoetryInfo reads its id.
     */
    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("PoemBriefBean")) {
                poemBriefBean = bundle.getParcelable("PoemBriefBean");
            }
        }
    }

    private void initView() {
        // This order fixes the mapping from tabState to an image view, for example index 1 is
        // tabImage2.
        tabImages = new ImageView[]{tabImage1, tabImage2, tabImage3, tabImage4};
        fm = getSupportFragmentManager();
        getProductPoetryInfo();
    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
        tabView1.setOnClickListener(this);
        tabView2.setOnClickListener(this);
        tabView3.setOnClickListener(this);
        tabView4.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        // Each tab case returns early when that tab is already selected, so tapping the current
        // tab again runs no fragment transaction.
        switch (view.getId()) {
            case R.id.back_arrow:
                // While a recording is in progress, the back arrow only shows a toast and the
                // activity stays open.
                if (isRecording) {
                    CommonUtils.showShortToast(RehearsePoemActivity.this, "正在录音");
                    return;
                }
                finish();
                break;
            case R.id.tab_view1:
                if (tabState == 0) {
                    return;
                }
                tabState = 0;
                resetControlTab();
                showPoemBodyFragment();
                break;
            case R.id.tab_view2:
                if (tabState == 1) {
                    return;
                }
                tabState = 1;
                resetControlTab();
                showRehearsePoemFragment();
                break;
            case R.id.tab_view3:
                if (tabState == 2) {
                    return;
                }
                tabState = 2;
                resetControlTab();
                showPoemBodyFragment();
                break;
            case R.id.tab_view4:
                if (tabState == 3) {
                    return;
                }
                tabState = 3;
                resetControlTab();
                showPoemBodyFragment();
                break;
        }
    }

    /**
     * Every tab is first reset to its unselected drawable, then the current one gets its selected
     * drawable. For tabState 2, images 0, 1 and 3 get imageSelect entries and image 2 gets
     * poem_translation_selected. The audio bar is visible only on tab 0; on any other tab it is
     * hidden and its audio paused.
     */
    private void resetControlTab() {
        for (int i = 0; i < tabImages.length; i++) {
            tabImages[i].setImageResource(imageSelect[i]);
        }
        tabImages[tabState].setImageResource(imageSelected[tabState]);
        if (tabState == 0) {
            audioView.setVisibility(View.VISIBLE);
        } else {
            audioView.setVisibility(View.GONE);
            audioView.pauseCurrentAudio();
        }
    }

    /**
     * Runs only after a successful load, since it needs poemInfoBean. The loading indicator stays
     * up until the player reports ready or error.
     */
    private void initPoemBodyFragment() {
        showLoading();
        audioView.setOnAudioPrepareListener(new PlayAudioRecordPoemControl.OnAudioPrepareListener() {
            @Override
            public void onAudioReady() {
                dismissLoading();
            }

            @Override
            public void onAudioError() {
                dismissLoading();
            }
        });
        audioView.initAudioPlay(poemInfoBean.getAudioUrl());

        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        // Reuses a body fragment already held under its tag, so calling this twice adds only one.
        poemBodyFragment = (PoemBodyFragment) fm.findFragmentByTag("poemBodyFragment");
        if (poemBodyFragment == null) {
            poemBodyFragment = PoemBodyFragment.newInstance(poemInfoBean);
        }
        // The body fragment can toggle the audio bar between visible and gone through this
        // listener.
        poemBodyFragment.setListener(new PoemBodyFragment.PlayAudioViewListener() {
            @Override
            public void onSetAudioViewVisible() {
                if (audioView.getVisibility() != View.VISIBLE) {
                    audioView.setVisibility(View.VISIBLE);
                } else {
                    audioView.setVisibility(View.GONE);
                }
            }
        });
        // The isAdded guard keeps a found fragment from being added again. commitAllowingStateLoss
        // lets the commit go through even if the activity state was already saved when the
        // response arrived.
        if (!poemBodyFragment.isAdded()) {
            fragmentTransaction.add(R.id.fragment_container, poemBodyFragment, "poemBodyFragment");
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Both fragments are hidden first. The rehearse fragment is then shown again or added, so the
     * transaction ends with only it visible.
     */
    private void showRehearsePoemFragment() {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (poemBodyFragment != null) {
            fragmentTransaction.hide(poemBodyFragment);
        }
        if (rehearsePoemFragment != null) {
            fragmentTransaction.hide(rehearsePoemFragment);
        }
        rehearsePoemFragment = (RehearsePoemFragment) fm.findFragmentByTag("tab2Fragment");
        // The listener is attached only when a new rehearse fragment is created here.
        if (rehearsePoemFragment == null) {
            rehearsePoemFragment = RehearsePoemFragment.newInstance(poemInfoBean);
            rehearsePoemFragment.setListener(new RehearsePoemFragment.RehearsePoemListener() {
                @Override
                public void onRecordStateChange(boolean isRecording) {
                    RehearsePoemActivity.this.isRecording = isRecording;
                    // INVISIBLE rather than GONE keeps the bars' layout space while recording, so
                    // the content does not shift.
                    if (isRecording) {
                        titleBar.setVisibility(View.INVISIBLE);
                        bottomTabView.setVisibility(View.INVISIBLE);
                    } else {
                        titleBar.setVisibility(View.VISIBLE);
                        bottomTabView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onStartEvaluation() {
                    if (tabState == 1) {
                        return;
                    }
                    tabState = 1;
                    resetControlTab();
                    showRehearsePoemFragment();
                }
            });
        }
        if (!rehearsePoemFragment.isAdded()) {
            fragmentTransaction.add(R.id.fragment_container, rehearsePoemFragment, "tab2Fragment");
        } else {
            fragmentTransaction.show(rehearsePoemFragment);
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * Nothing is added here: the body fragment exists only after initPoemBodyFragment has run, so
     * before the data loads this method does nothing. The transaction is committed only when the
     * body fragment is not visible, so moving among tabs 0, 2 and 3 only updates its tab state.
     */
    private void showPoemBodyFragment() {
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if (rehearsePoemFragment != null) {
            fragmentTransaction.hide(rehearsePoemFragment);
        }
        if (poemBodyFragment != null) {
            if (!poemBodyFragment.isVisible()) {
                fragmentTransaction.show(poemBodyFragment);
                fragmentTransaction.commitAllowingStateLoss();
            }
            poemBodyFragment.setTabState(tabState);
        }
    }

    public void getProductPoetryInfo() {

        // The entry and its listener are created once and reused if this is called again.
        if (getProductPoetryInfoEntry == null) {
            getProductPoetryInfoEntry = new GetProductPoetryInfoEntry(this, new GetProductPoetryInfoEntry.ProductPoetryInfoListener() {
                @Override
                public void onGetInfoFinish(String code, String message, PoemInfoBean data) {
                    // The dialog is closed for any response code, but only "0" stores the data and
                    // builds the body fragment.
                    dismissProgressDialog();
                    if (code.equals("0")) {
                        poemInfoBean = data;
                        initPoemBodyFragment();
                    }
                }
            });
        }
        // Appending "" turns the id into the string the request expects.
        String productId = poemBriefBean.getId() + "";
        showProgressDialog(this, "正在加载数据，请稍后...");
        getProductPoetryInfoEntry.getProductPoetryInfo(productId);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Mirrors the back arrow, and returns true in both branches so the key is always consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (isRecording) {
                CommonUtils.showShortToast(RehearsePoemActivity.this, "正在录音");
                return true;
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
