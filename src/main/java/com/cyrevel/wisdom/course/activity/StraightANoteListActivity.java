/*
 * Lists product resources for one of three subject tabs, loaded through a SearchProductListEntry
 * that reports back to onSearchProductFinish. onCreate binds the views, sets up the RecyclerView
 * and adapter, and starts the first search with tabState 0. A tab click sets tabState, restyles
 * the tabs in controlTabState and searches again. Each search shows the loading state and sets
 * isLoading, and tab clicks are ignored until the result callback clears that flag. Clicks on the
 * back arrow, tabs and banner arrive at onClick, and the handling for each id sits in onViewClick.
 */
package com.cyrevel.wisdom.course.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.autolayout.AutoLinearLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.adapter.MicroclassResourceListAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.entry.SearchProductListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class StraightANoteListActivity extends BaseActivity implements View.OnClickListener, SearchProductListEntry.SearchProductListListener {
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.tab1_text)
    TextView tab1Text;
    @BindView(R.id.tab2_text)
    TextView tab2Text;
    @BindView(R.id.tab3_text)
    TextView tab3Text;
    @BindView(R.id.resource_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.empty_view)
    RecycleEmptyView emptyView;
    @BindView(R.id.recommend_view)
    AutoLinearLayout recommendView;
    @BindView(R.id.active_image)
    SimpleDraweeView activeImage;

    /**
     * Filled in initView in tab order, so textViews[tabState] is always the view of the selected
     * tab.
     */
    private TextView[] textViews;
    /**
     * 当前选中的标签：0 语文 1 数学 2 英语
     */
    private int tabState = 0;

    private LinearLayoutManager linearLayoutManager;
    private MicroclassResourceListAdapter adapter;
    /**
     * Replaced only by a successful, non-empty search result, and read by the item click handler
     * using the adapter position.
     */
    private List<ResourceBean> resourceBeanList = new ArrayList<>();
    /**
     * Created on the first search, reused for later ones, then cancelled and set to null in
     * onDestroy.
     */
    private SearchProductListEntry searchProductListEntry;
    /**
     * Set when a search starts and cleared when its result arrives; while it is true, tab switches
     * are refused.
     */
    private boolean isLoading = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_straight_a_note_list_layout);
        // Must come after setContentView, because the bound ids have to exist in the inflated
        // layout.
        ButterKnife.bind(this);

        getBundleExtras();

        initView();
        bindClicks();
    }

    private void getBundleExtras() {
        getIntent().getExtras();
    }

    private void initView() {
        ImageLoader.loadDrawable(activeImage, R.drawable.recommend_banner_microclass);

        // Example: a tap on the second tab sets tabState 1, and textViews[1] is tab2Text.
        textViews = new TextView[]{tab1Text, tab2Text, tab3Text};

        linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        adapter = new MicroclassResourceListAdapter(this);
        adapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {
                ResourceBean bean = resourceBeanList.get(pos);
                // pos comes from the adapter and is used to index resourceBeanList.
                openProductResource(bean);
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        // The first load uses tabState 0, the default tab, before the user has touched anything.
        searchProductList();
    }

    public void searchProductList() {
        if (searchProductListEntry == null) {
            searchProductListEntry = new SearchProductListEntry(this, this);
        }

        // The subject is chosen from tabState; for example, tabState 1 gives "Math", and a value
        // outside 0 to 2 leaves it empty.
        String subject = "";
        if (tabState == 0) {
            subject = "Chinese";
        } else if (tabState == 1) {
            subject = "Math";
        } else if (tabState == 2) {
            subject = "English";
        }

        // Concatenating with an empty string turns the school code into a String, whatever type
        // getSchoolCode returns.
        String schoolCode = getUserModule().getSchoolCode() + "";
        // The empty view stays visible to show the loading state until the callback sets it to
        // GONE.
        emptyView.setVisibility(View.VISIBLE);
        // The empty view shows RecycleLoding while the request runs, and onSearchProductFinish hides it
        // again.
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        isLoading = true;

        // One request per tab switch; every argument except subject and schoolCode is a fixed
        // literal.
        searchProductListEntry.searchProductList("savant", "", subject, "", "", schoolCode, "", "", 1, 100);
    }

    @Override
    public void onSearchProductFinish(String code, String message, List<ResourceBean> resourceBeanList) {
        // Cleared first, so the tabs respond again whether the search succeeded or failed.
        isLoading = false;

        emptyView.setVisibility(View.GONE);
        // Only the code "0" counts as success; any other code clears the list and shows the
        // server's message.
        if (code.equals("0")) {
            if (resourceBeanList != null && resourceBeanList.size() != 0) {
                // The field now points at the returned list, so later item clicks index the same
                // data the adapter shows.
                this.resourceBeanList = resourceBeanList;
                adapter.setData(resourceBeanList);
            } else {
                // A null or empty result clears the adapter but leaves resourceBeanList as it was.
                adapter.setData(new ArrayList<ResourceBean>());
            }
        } else {
            adapter.setData(new ArrayList<ResourceBean>());
            CommonUtils.showShortToast(this, message);
        }
    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
        tab3Text.setOnClickListener(this);
        activeImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.tab1_text:
                // A click on the tab already selected, or any tab click during a load, does
                // nothing, so two searches never overlap.
                if (tabState == 0 || isLoading) {
                    return;
                }
                tabState = 0;
                // Restyles the tabs before the search starts, so the highlight moves at once while
                // the list is still loading.
                controlTabState();
                searchProductList();
                break;
            case R.id.tab2_text:
                if (tabState == 1 || isLoading) {
                    return;
                }
                tabState = 1;
                controlTabState();
                searchProductList();
                break;
            case R.id.tab3_text:
                if (tabState == 2 || isLoading) {
                    return;
                }
                tabState = 2;
                controlTabState();
                searchProductList();
                break;
            case R.id.active_image:
                // The banner image opens MicroClassListActivity; this screen stays open underneath
                // it.
                openActivity(MicroClassListActivity.class);
                break;
        }
    }

    /**
     * Resets all three tabs to grey text on a transparent background, then highlights the selected
     * one. Example: with tabState 2, tab3Text gets white text on tab_blue_bg and recommendView is
     * hidden, while tabs 0 and 1 show it.
     */
    public void controlTabState() {
        for (int i = 0; i < textViews.length; i++) {
            textViews[i].setTextColor(Color.parseColor("#9B9B9B"));
            textViews[i].setBackgroundColor(Color.parseColor("#00000000"));
        }
        textViews[tabState].setTextColor(Color.parseColor("#ffffff"));
        textViews[tabState].setBackgroundResource(R.drawable.tab_blue_bg);
        if (tabState == 2) {
            recommendView.setVisibility(View.GONE);
        } else {
            recommendView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any pending search and drops the entry so it is not reused after the activity is
        // destroyed.
        if (searchProductListEntry != null) {
            searchProductListEntry.cancelEntry();
            searchProductListEntry = null;
        }
    }

    public void openProductResource(ResourceBean resourceBean) {
        // Both boolean flags are passed as false for every item opened from this list.
        ProductOperationUtils.openProductResource(this, resourceBean, false, false);
    }
}
