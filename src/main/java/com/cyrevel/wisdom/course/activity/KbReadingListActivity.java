/*
 * Shows a three-column grid of reading editions for one grade and course, with two course tabs and
 * a bottom popup for picking the grade. onCreate binds the views, then initView works out the
 * starting grade from the saved choice or the user profile, wires the adapter and popup, and
 * starts the first search. Each grade or tab change runs searchReadigProductList again, and
 * onSearchReadingProductFinish fills the adapter or shows the empty state. The isLoading flag is
 * set while a request is pending and blocks tab switches until the callback arrives. Tapping an
 * item goes through openProductResource, which gates VIP resources.
 */
package com.cyrevel.wisdom.course.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.adapter.KbReadingCategoryAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourceEditionBean;
import com.cyrevel.wisdom.entry.SearchReadingProductListEntry;
import com.cyrevel.wisdom.preferences.ChooseGradePreferences;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class KbReadingListActivity extends BaseActivity implements View.OnClickListener, SearchReadingProductListEntry.SearchReadingProductListListener {
    ImageView backArrow;
    TextView tab1Text;
    TextView tab2Text;
    TextView selectGrade;
    AutoRelativeLayout selectGradeView;
    RecyclerView recyclerView;
    RecycleEmptyView emptyView;
    private GridLayoutManager gridLayoutManager;
    private KbReadingCategoryAdapter adapter;
    private List<ResourceEditionBean> editionList = new ArrayList<>();
    private SearchReadingProductListEntry searchReadingProductListEntry;
    private ScreenBottomStandardPopuWindow popuWindow;
    private ArrayList<String> dataList = new ArrayList<>();
    /**
     * Grade number sent to the search; the popup yields 1 to 6, while the saved choice or profile
     * may give other values that setTitleRightButton maps.
     */
    private int grade = 1;
    /**
     * 0 selects the first tab and course "Chinese", 1 the second tab and "English".
     */
    private int tabState = 0;
    /**
     * True from the start of a request until its callback; only the tab clicks check it, not the
     * grade popup.
     */
    private boolean isLoading = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kb_reading_list_layout);
        // Binding must happen before initView and bindClicks, because the view fields are null
        // until the binding class fills them.
        ButterKnife.bind(this);
        getBundleExtras();
        initView();
        bindClicks();
    }

    private void getBundleExtras() {
        Bundle extras = getIntent().getExtras();
    }

    private void initView() {
        // Fills dataList, which the popup shows and onItemClick indexes by position.
        initGradeList();
        grade = ChooseGradePreferences.getGradeChosen(this, getUserModule().getUserId() + "");
        // A stored grade of 0 means no choice was saved, so teachers start at 1 and other users
        // take their profile grade, or 1 if that is also 0. Example: a student with profile grade
        // 4 and nothing saved starts at grade 4.
        if (grade == 0) {
            if (getUserModule().getUserType().equals("teacher")) {
                grade = 1;
            } else {
                if (getUserModule().getGrade() != 0) {
                    grade = getUserModule().getGrade();
                } else {
                    grade = 1;
                }
            }
        }
        // Runs after the grade is resolved so the label matches the grade used for the first
        // search.
        setTitleRightButton();
        gridLayoutManager = new GridLayoutManager(this, 3);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new KbReadingCategoryAdapter(this);
        adapter.setListener(new KbReadingCategoryAdapter.KbReadingEditionListener() {
            @Override
            public void onCatalogSubClick(ResourceBean bean) {
                openProductResource(bean);
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        popuWindow = new ScreenBottomStandardPopuWindow(this, new ScreenBottomStandardPopuWindow.OnScreenBottomListener() {
            @Override
            public void onItemClick(int position) {
                selectGrade.setText(dataList.get(position));
                // Popup positions are 0-based, so position 2 ("三年级") becomes grade 3; the choice
                // is saved per user id before reloading.
                grade=position+1;
                ChooseGradePreferences.catchGradeChosen(KbReadingListActivity.this,getUserModule().getUserId()+"",grade);
                searchReadigProductList();
            }
        });
        popuWindow.setTitle("选择年级");
        popuWindow.setDataList(dataList);
        searchReadigProductList();
    }

    private void setTitleRightButton() {
        // Grades 1 to 9 and 24 have labels; any other value leaves the text empty. Example: grade
        // 7 shows "初一".
        String title = grade == 24 ? "学前" : grade == 1 ? "一年级" : grade == 2 ? "二年级"
                : grade == 3 ? "三年级" : grade == 4 ? "四年级" : grade == 5 ? "五年级"
                : grade == 6 ? "六年级" : grade == 7 ? "初一" : grade == 8 ? "初二"
                : grade == 9 ? "初三" : "";
        selectGrade.setText(title);
    }

    private void initGradeList() {
        dataList.clear();
        dataList.add("一年级");
        dataList.add("二年级");
        dataList.add("三年级");
        dataList.add("四年级");
        dataList.add("五年级");
        dataList.add("六年级");
    }

    public void searchReadigProductList() {
        // The entry is created once and reused for every search; onDestroy cancels it and sets it
        // back to null.
        if (searchReadingProductListEntry == null) {
            searchReadingProductListEntry = new SearchReadingProductListEntry(this, this);
        }
        // A tabState other than 0 or 1 would send an empty course.
        String course = tabState == 0 ? "Chinese" : tabState == 1 ? "English" : "";
        isLoading = true;
        // RecycleLoding is shown while loading and RecycleEmpty when the result is empty or failed.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        // The grade is sent as a string, together with the fixed "reading" and "kb" arguments.
        searchReadingProductListEntry.searchReadingProductList("reading", grade + "", course, "kb");
    }

    @Override
    public void onSearchReadingProductFinish(String code, String message, List<ResourceEditionBean> editionList) {
        isLoading = false;
        emptyView.setVisibility(View.GONE);
        if (code.equals("0")) {
            if (editionList == null || editionList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                adapter.setDataList(new ArrayList<ResourceEditionBean>());
            } else {
                adapter.setDataList(editionList);
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
            adapter.setDataList(new ArrayList<ResourceEditionBean>());
            CommonUtils.showShortToast(this, message);
        }
    }


    private void bindClicks() {
        selectGradeView.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        tab1Text.setOnClickListener(this);
        tab2Text.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks are handed to BaseActivity's onClickViewAnimal; onViewClick below holds the
        // handling for each view.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.select_grade_view:
                popuWindow.show(view);
                break;
            case R.id.tab1_text:
                // Ignores a click on the tab that is already active or while a request is pending,
                // so the highlighted tab cannot differ from the course whose results arrive.
                if (tabState == 0 || isLoading) {
                    return;
                }
                tabState = 0;
                // The active tab gets white text on the blue drawable, and the other tab gets grey
                // text on a transparent background.
                tab1Text.setTextColor(Color.parseColor("#ffffff"));
                tab1Text.setBackgroundResource(R.drawable.tab_blue_bg);
                tab2Text.setTextColor(Color.parseColor("#9B9B9B"));
                tab2Text.setBackgroundColor(Color.parseColor("#00000000"));
                searchReadigProductList();
                break;
            case R.id.tab2_text:
                if (tabState == 1|| isLoading) {
                    return;
                }
                tabState = 1;
                tab2Text.setTextColor(Color.parseColor("#ffffff"));
                tab2Text.setBackgroundResource(R.drawable.tab_blue_bg);
                tab1Text.setTextColor(Color.parseColor("#9B9B9B"));
                tab1Text.setBackgroundColor(Color.parseColor("#00000000"));
                searchReadigProductList();
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending request here keeps its callback from touching views after the
        // activity is gone.
        if (searchReadingProductListEntry != null) {
            searchReadingProductListEntry.cancelEntry();
            searchReadingProductListEntry = null;
        }
    }

    /**
     * Resources with isVip1 other than 1 open directly. VIP resources open only when payVip is 1;
     * otherwise students get a dialog offering VIP and all other user types get a toast about
     * teacher verification.
     */
    public void openProductResource(ResourceBean resourceBean) {
        if (resourceBean.getIsVip1() == 1) {
            if (resourceBean.getPayVip() == 1) {
                ProductOperationUtils.openProductResource(this, resourceBean, false,false);
            } else {
                if (getUserModule().getUserType().equals("student")) {
                    showVipDialog("该资源为VIP会员专属,请先开通VIP会员,是否要开通VIP会员？");
                } else {
                    CommonUtils.showShortToast(this, "该资源为VIP会员专属,认证教师身份,获取VIP资格");
                }
            }
        } else {
            ProductOperationUtils.openProductResource(this, resourceBean, false,false);
        }
    }
}
