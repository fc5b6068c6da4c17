/*
 * Shows the resources of one product type, filtered by grade and by discipline. The type code
 * comes from a HomeIconBean extra, and the grade comes from saved preferences or the user profile.
 * Disciplines fetched for that type and grade fill a top grid, and the first one is selected
 * automatically. Each discipline selection starts a paged product search whose results fill a
 * second grid: pull-to-refresh restarts at page one, and load-more requests the page after the
 * last loaded item. Picking a new grade in the popup saves it, clears both grids and reloads the
 * disciplines.
 */
package com.cyrevel.wisdom.course.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.ResourceChooseGradePopuWindow;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.adapter.DisciplineGridRecyclerAdapter;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.ResourceGridRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.DisciplineBean;
import com.cyrevel.wisdom.bean.HomeIconBean;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.entry.GetProductDisciplineListEntry;
import com.cyrevel.wisdom.entry.SearchProductListEntry;
import com.cyrevel.wisdom.preferences.ChooseGradePreferences;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class ResourceTypeFilterActivity extends BaseActivity implements View.OnClickListener, GetProductDisciplineListEntry.GetProductDisciplineListListener, SearchProductListEntry.SearchProductListListener {
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.grade_name)
    TextView gradeName;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    @BindView(R.id.resource_recycler_view)
    RecyclerView resourceRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.discipline_recycler_view)
    RecyclerView disciplineRecyclerView;
    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;
    @BindView(R.id.discipline_line)
    View disciplineLine;

    /**
     * Grade code sent with both requests; initView overwrites it before any request is made.
     */
    private int grade = 1;
    private ResourceChooseGradePopuWindow popuWindow;
    private GetProductDisciplineListEntry getProductDisciplineListEntry;
    private List<DisciplineBean> disciplineList = new ArrayList<>();
    private DisciplineGridRecyclerAdapter disciplineGridRecyclerAdapter;
    /**
     * True means the next search reply replaces searchList from page one; false means the reply is
     * appended as the next page. Both searchProductList and onSearchProductFinish read it, so it
     * must be set before each search.
     */
    private boolean isRefresh = false;
    private ResourceGridRecyclerAdapter resourceGridRecyclerAdapter;
    private SearchProductListEntry searchProductListEntry;
    /**
     * Results gathered across pages; each item carries the page number it came from, and load-more
     * reads that number from the last item.
     */
    private List<ResourceBean> searchList = new ArrayList<>();

    /**
     * Product type code from the launching intent; it stays empty when the extra is absent.
     */
    private String productType = "";
    private HomeIconBean homeIconBean;
    /**
     * Currently selected discipline; while it is null, the search sends an empty discipline.
     */
    private DisciplineBean disciplineBean;
    /**
     * Kept as a field so that the span count can later be matched to the number of disciplines.
     */
    private GridLayoutManager gridLayoutManager;


    /**
     * Views must be bound before initView writes to them, and extras must be read first because
     * initView uses homeIconBean's title and type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_type_filter_layout);
        ButterKnife.bind(this);
        getBundleExtras();
        initView();
        bindClicks();
    }

    /**
     * Reads the HomeIconBean extra; productType copies its tcode.
     */
    private void getBundleExtras() {
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey("HomeIconBean")) {
                homeIconBean = bundle.getParcelable("HomeIconBean");
                productType = homeIconBean.getTcode();
            }
        }

    }

    /**
     * Resolves the grade, wires up the grade popup, both grids and the refresh layout, then starts
     * the first discipline load, which in turn starts the first search.
     */
    private void initView() {
        titleName.setText(homeIconBean.getTitle());

        grade = ChooseGradePreferences.getGradeChosen(this, getUserModule().getUserId() + "");
        // A stored grade of 0 means none has been chosen yet: teachers get grade 1, and other
        // users get their profile grade, or 1 if that is also 0.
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
        setTitleRightButton();
        popuWindow = new ResourceChooseGradePopuWindow(this, new ResourceChooseGradePopuWindow.ChooseGradeListener() {
            @Override
            public void onGradeChoose(int newGrade) {
                // Choosing the grade already shown does nothing. Otherwise the new grade is saved
                // under the user id, the label is updated, and both grids are emptied before
                // disciplines are reloaded for it.
                if (grade != newGrade) {
                    ChooseGradePreferences.catchGradeChosen(ResourceTypeFilterActivity.this, getUserModule().getUserId() + "", newGrade);
                    grade = newGrade;
                    setTitleRightButton();
                    disciplineList.clear();
                    disciplineGridRecyclerAdapter.setData(disciplineList);
                    searchList.clear();
                    resourceGridRecyclerAdapter.setData(searchList);

                    getProductDisciplineList();
                }
            }
        });

        gridLayoutManager = new GridLayoutManager(this, 3);
        disciplineRecyclerView.setLayoutManager(gridLayoutManager);
        disciplineGridRecyclerAdapter = new DisciplineGridRecyclerAdapter(this);
        disciplineGridRecyclerAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // Marks the tapped discipline and searches it from page one, replacing the current
                // results.
                disciplineGridRecyclerAdapter.setSelectIndex(position);
                disciplineBean = disciplineList.get(position);

                isRefresh = true;
                searchProductList();
            }
        });
        disciplineRecyclerView.setItemAnimator(new DefaultItemAnimator());
        disciplineRecyclerView.setAdapter(disciplineGridRecyclerAdapter);

        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        resourceRecyclerView.setLayoutManager(layoutManager);
        resourceGridRecyclerAdapter = new ResourceGridRecyclerAdapter(this, false);
        resourceGridRecyclerAdapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                ResourceBean bean = searchList.get(position);

                // A resource with isVip1 == 1 opens only when payVip is 1. Otherwise students are
                // offered the VIP dialog, other users see a toast, and nothing opens.
                if (bean.getIsVip1() == 1) {//需要VIP
                    if (bean.getPayVip() != 1) {//无VIP资格
                        if (getUserModule().getUserType().equals("student")) {
                            showVipDialog("该资源为VIP会员专属,请先开通VIP会员,是否要开通VIP会员？");
                        } else {
                            CommonUtils.showShortToast(ResourceTypeFilterActivity.this, "该资源为VIP会员专属,认证教师身份,获取VIP资格");
                        }
                        return;
                    }
                }

                ProductOperationUtils.openProductResource(ResourceTypeFilterActivity.this, bean, false, false);
            }
        });
        resourceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        resourceRecyclerView.setAdapter(resourceGridRecyclerAdapter);

        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads page one; load-more below fetches the next page.
                isRefresh = true;
                searchProductList();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                searchProductList();
            }
        });


        getProductDisciplineList();
    }

    private void setTitleRightButton() {
        // Grade codes 24 and 1 through 9 each map to a fixed label; any other code shows empty
        // text.
        String tempGrade = grade == 24 ? "学前" : grade == 1 ? "一年级" : grade == 2 ? "二年级" : grade == 3 ? "三年级" : grade == 4 ? "四年级" : grade == 5 ? "五年级" :
                grade == 6 ? "六年级" :
                        grade == 7 ? "初一" : grade == 8 ? "初二" : grade == 9 ? "初三" : "";
        gradeName.setText(tempGrade);
    }

    /**
     * Creates the request entry once and reuses it. It uses homeIconBean's tcode rather than
     * productType, and the progress dialog shown here is dismissed in onGetDisciplineListFinish.
     */
    public void getProductDisciplineList() {
        if (getProductDisciplineListEntry == null) {
            getProductDisciplineListEntry = new GetProductDisciplineListEntry(this, this);
        }

        String type = homeIconBean.getTcode();
        showProgressDialog(this, "正在加载，请稍后...");

        getProductDisciplineListEntry.getProductDisciplineList(type, grade + "");
    }

    @Override
    public void onGetDisciplineListFinish(String code, String message, List<DisciplineBean> disciplineList) {
        dismissProgressDialog();
        // Code "0" means success. A null or empty list is handled like a failure: the empty view
        // is shown, the resource grid is cleared, and no search runs.
        if (code.equals("0")) {
            if (disciplineList == null || disciplineList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);

                resourceGridRecyclerAdapter.setData(new ArrayList<ResourceBean>());
                CommonUtils.showShortToast(this, "暂无学科");
                return;
            }
            // The received list replaces the field, so later discipline clicks index into this
            // list.
            this.disciplineList = disciplineList;
            // The span count equals the number of disciplines, so all of them fit in one row; for
            // example, 5 disciplines give 5 columns.
            gridLayoutManager.setSpanCount(disciplineList.size());
            disciplineGridRecyclerAdapter.setData(disciplineList);
            disciplineGridRecyclerAdapter.setSelectIndex(0);
            disciplineBean = disciplineList.get(0);
            // isRefresh is not set here, so the page number is taken from searchList. That list is
            // empty at startup and after a grade change, which gives page 1.
            searchProductList();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);

            resourceGridRecyclerAdapter.setData(new ArrayList<ResourceBean>());
            CommonUtils.showShortToast(this, message);
        }
    }

    public void searchProductList() {
        if (searchProductListEntry == null) {
            searchProductListEntry = new SearchProductListEntry(this, this);
        }

        // A refresh always asks for page 1. Load-more asks for one past the page stored on the
        // last loaded item, so a last item from page 3 leads to a request for page 4; with nothing
        // loaded, it asks for page 1.
        int pageNo = 1;
        if (!isRefresh) {
            if (searchList == null || searchList.size() == 0) {
                pageNo = 1;
            } else {
                pageNo = searchList.get(searchList.size() - 1).getPageNo() + 1;
            }
        }

        String discipline = disciplineBean != null ? disciplineBean.getDiscipline() : "";

        // Sends the type, grade and discipline, leaves the other filters empty, passes "0" for one
        // more argument, and asks for 20 items per page.
        searchProductListEntry.searchProductList(productType, grade + "", discipline, "",
                "", "", "", "0", pageNo,
                20);
    }

    @Override
    public void onSearchProductFinish(String code, String message, List<ResourceBean> resourceBeanList) {
        // On a refresh the old results are cleared only when the reply arrives, so the grid keeps
        // its items while loading. The matching refresh or load-more animation is ended in either
        // case.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            searchList.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        emptyView.setVisibility(View.GONE);

        if (code.equals("0")) {
            // A successful reply with no new items keeps any results already loaded; the empty
            // view appears only when nothing is loaded. The server message is shown as a toast in
            // both cases.
            if (resourceBeanList == null || resourceBeanList.size() == 0) {
                if (searchList != null && searchList.size() != 0) {
                    resourceGridRecyclerAdapter.setData(searchList);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);

                    resourceGridRecyclerAdapter.setData(new ArrayList<ResourceBean>());
                }
                CommonUtils.showShortToast(this, message);
            } else {
                // New items are appended, so after a refresh the list holds only this page.
                searchList.addAll(resourceBeanList);
                resourceGridRecyclerAdapter.setData(searchList);
            }
        } else {
            // On failure the same rule applies: loaded items stay, otherwise the empty view is
            // shown, and the message is shown as a toast.
            if (searchList != null && searchList.size() != 0) {
                resourceGridRecyclerAdapter.setData(searchList);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);

                resourceGridRecyclerAdapter.setData(new ArrayList<ResourceBean>());
            }
            CommonUtils.showShortToast(this, message);
        }
    }

    private void bindClicks() {
        gradeName.setOnClickListener(this);
        backArrow.setOnClickListener(this);
    }

    /**
     * Clicks on both registered views are passed to the inherited onClickViewAnimal.
     */
    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.grade_name:
                // Shows the grade popup under the title bar and marks the current grade in it.
                popuWindow.showView(titleBar);
                popuWindow.setGrade(grade);
                break;
            case R.id.back_arrow:
                this.finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels each request entry that was created and sets it to null, so it is not reused.
        if (getProductDisciplineListEntry != null) {
            getProductDisciplineListEntry.cancelEntry();
            getProductDisciplineListEntry = null;
        }

        if (searchProductListEntry != null) {
            searchProductListEntry.cancelEntry();
            searchProductListEntry = null;
        }
    }
}
