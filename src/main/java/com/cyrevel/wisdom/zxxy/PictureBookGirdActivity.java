/*
 * Shows a four-column grid of picture books with pull-down refresh and pull-up paging, driven by a
 * PictureGridPresenter that loads pages and reports back through EventBus. onCreate picks a layout
 * by aspect ratio, binds the views, reads the book type from the intent, wires clicks and the
 * refresh listener, then creates the presenter with that type and starts its first query. Results
 * arrive in updatePictureBookEvent on the main thread, which updates the age and category labels
 * or passes a book list to showPictureBookList. The category and age pickers open as fragments
 * stacked over the grid, and tapping a book opens its introduction screen.
 */
package com.cyrevel.wisdom.zxxy;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.cyrevel.ui.DividerGridDecoration;
import com.cyrevel.ui.PullRefushRecyclerView;
import com.cyrevel.ui.QYRecyclerView;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DisplayUtil;
import com.cyrevel.utils.RecycleAnimalUtils;
import com.cyrevel.wisdom.adapter.PictureBookGridAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.AgeGroupBean;
import com.cyrevel.wisdom.bean.PictureBookBean;
import com.cyrevel.wisdom.bean.ResourceCatalogBean;
import com.cyrevel.wisdom.event.PictureBookEventMessage;
import com.cyrevel.wisdom.fragment.AgeFragment;
import com.cyrevel.wisdom.fragment.ClassifyFragment;
import com.cyrevel.wisdom.presenter.PictureGridPresenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PictureBookGirdActivity extends BaseActivity implements View.OnClickListener, RecycleCommonAdapter.OnItemClickListener {

    private PictureGridPresenter pictureGridPresenter;

    /**
     * Static lookup from a type key to a title drawable resource id, filled once when the class
     * loads and shared by all instances.
     */
    private static HashMap<String, Integer> drawableTitle = new HashMap<>();

    static {
        drawableTitle.put("Chinese", R.drawable.picture_grid_title_chinese);
        drawableTitle.put("English", R.drawable.picture_grid_title_english);
        drawableTitle.put("originate", R.drawable.picture_grid_title_yuanchuan);
        drawableTitle.put("school", R.drawable.picture_grid_title_shcool);
    }

    /**
     * These view fields are package-private because the generated binding class assigns them
     * directly; they are null before ButterKnife.bind runs and after unbind.
     */
    ImageView themeBackground;
    ImageView themeMiddleLayer;
    ImageView themePerspective;

    ImageView themeBee1;
    ImageView themeBee2;
    ImageView themeFlower;

    ImageView themeRabbit;
    ImageView themeSquirrel;

    ImageView themeBack;
    ImageView themeTitle;

    PullRefushRecyclerView recycleView;

    TextView classifyContent;

    TextView ageGroupContent;
    FrameLayout fragment;

    RecycleEmptyView emptyView;


    /**
     * Kept in fields so onDestroy can stop the looping bee animations; they are null until
     * startRecycleAnimal runs and again after destroy.
     */
    private RecycleAnimalUtils themeBee1AnimalUtil;
    private RecycleAnimalUtils themeBee2AnimalUtil;

    /**
     * Book type taken from the "HuiBenType" extra; it stays empty when the intent has no such key,
     * and is passed to the presenter as is.
     */
    private String huiBenType = "";

    /**
     * Created by the first showPictureBookList call and reused for every later result, so later
     * lists update this adapter instead of replacing it.
     */
    private PictureBookGridAdapter pictureBookGridAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered before the presenter is created, so the activity is already subscribed when
        // the first query starts; onDestroy unregisters it.
        EventBus.getDefault().register(this);

        // The ratios in the two layout names, 2048/1536 ≈ 1.33 and 1920/1080 ≈ 1.78, fall on
        // either side of 1.5, so a ratio below 1.5 gets the first layout.
        if (aspectRatio < 1.5) {
            setContentView(R.layout.activity_pricture_grid_2048x1536);
        } else {
            setContentView(R.layout.activity_pricture_grid_1920x1080);
        }

        // Must follow setContentView, because the binding looks each view up in the window's decor
        // view and throws if a required id is missing.
        ButterKnife.bind(this);

        // Order matters here: the extras supply huiBenType before initPresenter uses it, and
        // bindClick needs the views bound above.
        getBundleExtras();
        formatLayout();
        bindClick();
        initPresenter();
        uiHandler = new BaseActivity.UIHandler(this);
        uiHandler.sendEmptyMessageDelayed(-1, 500);
    }

    public void initPresenter() {
        pictureGridPresenter = new PictureGridPresenter(this, huiBenType);
        pictureGridPresenter.initQuery();
    }

    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {

            if (bundle.containsKey("HuiBenType")) {
                huiBenType = bundle.getString("HuiBenType");
            }
        }
    }

    public void formatLayout() {
        CommonUtils.nowIsLightTheme();
    }

    /**
     * Reveals the title, labels and decoration views, then starts both the one-shot animation and
     * the looping bee animations.
     */
    @Override
    protected void initAnimal() {
        themeTitle.setVisibility(View.VISIBLE);
        classifyContent.setVisibility(View.VISIBLE);
        ageGroupContent.setVisibility(View.VISIBLE);
        themeFlower.setVisibility(View.VISIBLE);
        themeBee1.setVisibility(View.VISIBLE);
        themeBee2.setVisibility(View.VISIBLE);
        themeRabbit.setVisibility(View.VISIBLE);
        themeSquirrel.setVisibility(View.VISIBLE);
        startAnimal();
        startRecycleAnimal();
    }

    public void startAnimal() {
        AnimatorSet animatorSet = new AnimatorSet();
        // Each offset is scaled from the view's bounds. For example, a flower 200 px tall rises
        // 100 px, a squirrel 120 px tall rises 120 px, and a rabbit 150 px tall shifts right 30
        // px, all running together over 2000 ms.
        Rect flowerBound = DisplayUtil.getViewLocation(themeFlower);
        Rect squirrelBound = DisplayUtil.getViewLocation(themeSquirrel);
        Rect rabbitBound = DisplayUtil.getViewLocation(themeRabbit);
        animatorSet.playTogether(
                ObjectAnimator.ofFloat(themeFlower, "translationY", 0, -flowerBound.height() * 0.5F),
                ObjectAnimator.ofFloat(themeSquirrel, "translationY", 0, -squirrelBound.height()),
                ObjectAnimator.ofFloat(themeRabbit, "translationX", 0, rabbitBound.height() * 0.2F)
        );
        animatorSet.setDuration(2000);
        animatorSet.start();
    }

    public void startRecycleAnimal() {

        Rect bee1Bound = DisplayUtil.getViewLocation(themeBee1);
        Rect bee2Bound = DisplayUtil.getViewLocation(themeBee2);

        // Each bee gets its own looping helper, stored in a field so onDestroy can stop it; both
        // helpers take the screen width in pixels as their second parameter.
        themeBee1AnimalUtil = new RecycleAnimalUtils(themeBee1, 40);
        themeBee1AnimalUtil.initAnimalParams(bee1Bound.width(), getDisplayMetrics().widthPixels, bee1Bound.width());
        themeBee1AnimalUtil.startRecycleAniaml();

        themeBee2AnimalUtil = new RecycleAnimalUtils(themeBee2, 50);
        themeBee2AnimalUtil.initAnimalParams(getDisplayMetrics().widthPixels - bee2Bound.width(), getDisplayMetrics().widthPixels, bee1Bound.width());
        themeBee2AnimalUtil.startRecycleAniaml();
    }

    public void bindClick() {
        classifyContent.setOnClickListener(this);
        ageGroupContent.setOnClickListener(this);
        themeBack.setOnClickListener(this);

        // BOTH enables pull-down, which reloads page 1, and pull-up, which loads the next page.
        recycleView.setMode(PullToRefreshBase.Mode.BOTH);
        // With no adapter yet, this first call takes the setup branch: it attaches the grid
        // layout, the item animator, the adapter and the divider with an empty list, and leaves
        // the empty view's state alone.
        showPictureBookList(new ArrayList<PictureBookBean>());
        recycleView.getRefreshableView().setEmptyView(emptyView);
        // The empty view starts in the loading state, the same state a pull-down sets while the list is
        // still empty.
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);

        recycleView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<QYRecyclerView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<QYRecyclerView> refreshView) {
                String label = DateUtils.formatDateTime(WisDomApplication.getInstance().getApplicationContext(), System.currentTimeMillis(),
                        DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_ABBREV_ALL);
                refreshView.getLoadingLayoutProxy().setTextTypeface(WisDomApplication
                        .getInstance().getTypeface());
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);

                // The loading state is shown only when the grid is empty, so refreshing a filled
                // grid keeps its current items visible until new data arrives.
                if (pictureBookGridAdapter != null && pictureBookGridAdapter.getItemCount() == 0) {
                    emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
                }

                // A pull-down always restarts from page 1.
                pictureGridPresenter.queryBookList(1);

            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<QYRecyclerView> refreshView) {
                // A pull-up asks for the page after the presenter's current page; for example,
                // with page 3 loaded it requests page 4.
                pictureGridPresenter.queryBookList(pictureGridPresenter.getBookPageNumber() + 1);

            }

        });

    }


    @Override
    public void onClick(View view) {
        // The back button has no case here, so it reaches the default branch and, like any other
        // unlisted view, is passed to the base class's onClickViewAnimal.
        switch (view.getId()) {
            case R.id.classify_content:
                showClassifyFragment();
                break;
            case R.id.age_group_content:
                showAgeFragment();
                break;
            default:

                onClickViewAnimal(view);
                break;
        }
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.theme_back:
                finish();
                break;
        }
    }


    public void showPictureBookList(List<PictureBookBean> pictureictureBookBeanList) {
        // Called first so the pull header or footer closes whatever the result, including an empty
        // one.
        recycleView.onRefreshComplete();
        // Only the first call builds the grid; its list goes straight into the adapter and the
        // empty view's state is left unchanged.
        if (pictureBookGridAdapter == null) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
            pictureBookGridAdapter = new PictureBookGridAdapter(this, pictureictureBookBeanList);
            pictureBookGridAdapter.setOnItemClickListener(this);
            recycleView.getRefreshableView().setLayoutManager(gridLayoutManager);
            recycleView.getRefreshableView().setItemAnimator(new DefaultItemAnimator());
            recycleView.getRefreshableView().setAdapter(pictureBookGridAdapter);
            recycleView.getRefreshableView().addItemDecoration(new DividerGridDecoration(this, R.drawable.recycle_divider_b));
        } else {
            // On later calls, an empty list switches the empty view to its empty state and clears
            // the adapter, while a non-empty list is handed to setData.
            if (pictureictureBookBeanList.size() == 0) {
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                pictureBookGridAdapter.clearData();
            } else {
                pictureBookGridAdapter.setData(pictureictureBookBeanList);
            }
        }
    }

    /**
     * Delivered on the main thread so the views can be updated directly; priority 1 puts this
     * subscriber ahead of lower-priority subscribers to the same event.
     */
    @Subscribe(priority = 1, threadMode = ThreadMode.MAIN)
    public void updatePictureBookEvent(PictureBookEventMessage pictureBookEventMessage) {
        // The message's what code selects the payload: 0 carries an age group for the age label, 1
        // a catalog for the category label, and 2 a book list. Any other code is ignored.
        switch (pictureBookEventMessage.getWhat()) {
            case 0:
                AgeGroupBean ageGroupBean = pictureBookEventMessage.getAgeGroupBean();
                ageGroupContent.setText(ageGroupBean.getGradeName());
                break;
            case 1:
                ResourceCatalogBean catalogBean = pictureBookEventMessage.getCatalogBean();
                classifyContent.setText(catalogBean.getCatalogName());
                break;
            case 2:
                showPictureBookList(pictureBookEventMessage.getPictureBookBeanList());
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onDestroy() {
        // Unregistering stops events from reaching this activity after it is destroyed, and the
        // bee helpers are stopped so their loops do not keep running.
        super.onDestroy();

        EventBus.getDefault().unregister(this);

        pictureGridPresenter = null;

        if (themeBee1AnimalUtil != null) {
            themeBee1AnimalUtil.stopRecycleAniaml();
            themeBee1AnimalUtil = null;
        }
        if (themeBee2AnimalUtil != null) {
            themeBee2AnimalUtil.stopRecycleAniaml();
            themeBee2AnimalUtil = null;
        }
    }


    @Override
    public void onItemClick(View itemView, int pos) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("PictureBookBean", pictureGridPresenter.getPictureBookBean(pos));
        openActivity(IntroductionBookActivity.class, bundle);
    }

    private void showClassifyFragment() {
        // The picker is added on top of the grid in the fragment container rather than swapped in,
        // and is put on the back stack so Back removes it; each click adds another instance.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        ClassifyFragment fragment = ClassifyFragment.newInstance(pictureGridPresenter.getCatalogBeanList());
        transaction.setCustomAnimations(R.anim.push_top_in, R.anim.push_top_out, R.anim.push_top_in, R.anim.push_top_out);
        transaction.add(R.id.fragment, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

    private void showAgeFragment() {
        // Uses the same stacking as the category picker, built from the presenter's age group
        // list.
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        AgeFragment fragment = AgeFragment.newInstance(pictureGridPresenter.getAgeGroupBeenList());
        transaction.setCustomAnimations(R.anim.push_top_in, R.anim.push_top_in, R.anim.push_top_out, R.anim.push_top_out);
        transaction.add(R.id.fragment, fragment);
        transaction.addToBackStack(null);
        transaction.commit();
    }

}
