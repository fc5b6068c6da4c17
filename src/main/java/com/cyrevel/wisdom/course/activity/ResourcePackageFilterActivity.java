/*
 * Lists resource packages for one home icon, with pull-to-refresh, paged load-more, a grade picker
 * and a praise toggle on each package. Extras from the launching screen set sourceType and
 * homeIconBean: "kb" shows the grade picker and queries by source name and grade, while any other
 * type hides it and queries by discipline code. getHomeDataList chooses the page from the last
 * loaded item, and onGetDataListFinish uses isRefresh to decide whether the response replaces or
 * extends packageList. A praise tap stores the package in currentPackage, which the praise
 * callback then updates in place.
 */
package com.cyrevel.wisdom.course.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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
import com.cyrevel.wisdom.adapter.HomePackageListRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.HomeIconBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.entry.GetHomeDataListEntry;
import com.cyrevel.wisdom.entry.PraiseResourcePackageEntry;
import com.cyrevel.wisdom.preferences.ChooseGradePreferences;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class ResourcePackageFilterActivity extends BaseActivity implements View.OnClickListener, GetHomeDataListEntry.GetHomeDataListListener, PraiseResourcePackageEntry.SaveProductPraiseListener {
    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.grade_name)
    TextView gradeName;
    @BindView(R.id.grade_view)
    RelativeLayout gradeView;
    @BindView(R.id.title_bar)
    AutoRelativeLayout titleBar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;

    private GetHomeDataListEntry getHomeDataListEntry;
    private HomePackageListRecyclerAdapter packageAdapter;
    /**
     * Holds every loaded page in order; the adapter is given this same list, so appended items
     * show after setData.
     */
    private List<ResourcePackageBean> packageList = new ArrayList<>();

    private ResourceChooseGradePopuWindow popuWindow;
    private HomeIconBean homeIconBean;

    /**
     * The package whose praise request is in flight; set just before saveProductPraise and read
     * again in onSavePraiseFinish.
     */
    private ResourcePackageBean currentPackage;

    /**
     * Grade code sent with "kb" queries; a value of 0 from preferences means no choice has been
     * saved yet.
     */
    private int grade = 1;
    /**
     * Stays empty for types other than "kb"; for "kb" it is rewritten from grade on every request.
     */
    private String gradeStr = "";
    private String sourceType = "";
    /**
     * True for a pull-to-refresh and false for load-more; the response handler reads it to clear
     * or keep packageList.
     */
    private boolean isRefresh = false;

    private PraiseResourcePackageEntry praiseResourceEntry;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_resource_package_filter_layout);
        ButterKnife.bind(this);
        // Extras must be read before initView, which uses sourceType and homeIconBean.
        getBundleExtras();
        initView();
        bindClicks();
    }

    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        // A missing key leaves sourceType empty or homeIconBean null.
        if (bundle != null && bundle.containsKey("SourceType")) {
            sourceType = bundle.getString("SourceType");
        }
        if (bundle != null && bundle.containsKey("HomeIconBean")) {
            homeIconBean = bundle.getParcelable("HomeIconBean");
        }
    }

    private void initView() {
        if (sourceType.equals("kb")) {
            gradeView.setVisibility(View.VISIBLE);
        } else {
            gradeView.setVisibility(View.GONE);
        }
        titleName.setText(homeIconBean.getTitle());

        // The saved choice is keyed by user id. Example: with nothing saved the value is 0, so a
        // teacher gets 1, a user whose grade is 5 gets 5, and a user whose grade is 0 falls back
        // to 1.
        grade = ChooseGradePreferences.getGradeChosen(this, getUserModule().getUserId() + "");
        if (grade == 0) {
            if (getUserModule().getUserType().equals("teacher")) {
                grade = 1;
            } else if (getUserModule().getGrade() != 0) {
                grade = getUserModule().getGrade();
            } else {
                grade = 1;
            }
        }

        setTitleRightButton();

        popuWindow = new ResourceChooseGradePopuWindow(this, new ResourceChooseGradePopuWindow.ChooseGradeListener() {
            @Override
            public void onGradeChoose(int newGrade) {
                // Choosing the current grade again does nothing; a new grade is saved, the label
                // is updated, the list is emptied and page 1 is requested.
                if (grade != newGrade) {
                    ChooseGradePreferences.catchGradeChosen(ResourcePackageFilterActivity.this, getUserModule().getUserId() + "", newGrade);
                    grade = newGrade;
                    setTitleRightButton();
                    packageList.clear();
                    packageAdapter.setData(packageList);
                    // packageList is empty at this point, so the request asks for page 1 whatever
                    // isRefresh holds.
                    getHomeDataList();
                }
            }
        });

        // setShowJunior is turned on only when the type is "kb" and the icon's code is "English".
        if (sourceType.equals("kb") && homeIconBean.getTcode().equals("English")) {
            popuWindow.setShowJunior(true);
        }

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        packageAdapter = new HomePackageListRecyclerAdapter(this, new HomePackageListRecyclerAdapter.PackageListListener() {
            @Override
            public void onPackageClick(ResourcePackageBean packageBean) {
                Bundle bundle = new Bundle();
                bundle.putParcelable("ResourcePackageBean", packageBean);
                // "kb" packages open ResourcePackageIntroduceActivity and any other type opens
                // ResourcePackageKwIntroActivity; the source type is passed along in both cases.
                if (sourceType.equals("kb")) {
                    bundle.putString("SourceType", "kb");
                    Intent intent = new Intent(ResourcePackageFilterActivity.this, ResourcePackageIntroduceActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    bundle.putString("SourceType", "kw");
                    Intent intent = new Intent(ResourcePackageFilterActivity.this, ResourcePackageKwIntroActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void onPraisePackage(ResourcePackageBean bean) {
                currentPackage = bean;
                saveProductPraise();
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(packageAdapter);
        refreshLayout.setRefreshHeader(new ClassicsHeader(this));
        refreshLayout.setRefreshFooter(new BallPulseFooter(this));
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh asks for page 1 and its response replaces the list; load-more asks for
                // the page after the last loaded one and its response is appended.
                isRefresh = true;
                getHomeDataList();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                isRefresh = false;
                getHomeDataList();
            }
        });
        getHomeDataList();
    }

    private void setTitleRightButton() {
        // This local hides the field of the same name, so the gradeStr used in requests is not
        // changed here.
        String gradeStr;
        // Codes 1 to 9 and 24 have labels; any other code leaves the label empty.
        if (grade == 24) {
            gradeStr = "学前";
        } else if (grade == 1) {
            gradeStr = "一年级";
        } else if (grade == 2) {
            gradeStr = "二年级";
        } else if (grade == 3) {
            gradeStr = "三年级";
        } else if (grade == 4) {
            gradeStr = "四年级";
        } else if (grade == 5) {
            gradeStr = "五年级";
        } else if (grade == 6) {
            gradeStr = "六年级";
        } else if (grade == 7) {
            gradeStr = "初一";
        } else if (grade == 8) {
            gradeStr = "初二";
        } else if (grade == 9) {
            gradeStr = "初三";
        } else {
            gradeStr = "";
        }
        gradeName.setText(gradeStr);
    }

    public void getHomeDataList() {
        if (this.getHomeDataListEntry == null) {
            this.getHomeDataListEntry = new GetHomeDataListEntry(this, this);
        }
        int pageNo = 1;
        int pageSize = 10;
        // Example: if the last loaded item has pageNo 3, load-more asks for page 4 with 10 items
        // per page; a refresh or an empty list asks for page 1.
        if (isRefresh || packageList == null || packageList.size() == 0) {
            pageNo = 1;
        } else {
            pageNo = packageList.get(packageList.size() - 1).getPageNo() + 1;
        }
        String disciplineCode = "";
        String sourceName = "";
        // For "kb" the icon's code is sent as source name together with the grade; otherwise it is
        // sent as discipline code and gradeStr stays empty.
        if (sourceType.equals("kb")) {
            sourceName = homeIconBean.getTcode();
            gradeStr = grade + "";
        } else {
            disciplineCode = homeIconBean.getTcode();
        }
        this.getHomeDataListEntry.getHomeDataList(sourceName, gradeStr, sourceType, disciplineCode, pageNo, pageSize);
    }

    @Override
    public void onGetDataListFinish(String resultCode, String msg, List<ResourcePackageBean> packageBeanList) {
        // The refresh or load-more indicator is stopped on every response, success or not; a
        // refresh also drops the old rows before new ones are added.
        if (isRefresh) {
            refreshLayout.finishRefresh();
            packageList.clear();
        } else {
            refreshLayout.finishLoadMore();
        }
        emptyView.setVisibility(View.GONE);
        if (resultCode.equals("0")) {
            // An empty page on success shows the empty view only when nothing is loaded yet; the
            // "no more resource packages" toast appears either way.
            if (packageBeanList == null || packageBeanList.size() == 0) {
                if (packageList == null || packageList.size() == 0) {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                    packageAdapter.setData(new ArrayList());
                }
                CommonUtils.showShortToast(this, "暂无更多资源包");
            } else {
                // New items are appended, so packageList keeps the pages in the order they were
                // requested.
                packageList.addAll(packageBeanList);
                packageAdapter.setData(packageList);
            }
        } else {
            // On failure, rows that are already loaded stay on screen; the empty view appears only
            // if the list is empty.
            if (packageList == null || packageList.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                packageAdapter.setData(new ArrayList());
            }
            CommonUtils.showShortToast(this, msg);
        }
    }

    private void bindClicks() {
        gradeName.setOnClickListener(this);
        backArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.grade_name:
                // The popup is shown under the title bar and then given the current grade to mark.
                this.popuWindow.showView(titleBar);
                this.popuWindow.setGrade(grade);
                break;
        }
    }


    /**
     * Sends a praise toggle for currentPackage and shows a progress dialog until the callback
     * arrives; currentPackage must be set first.
     */
    public void saveProductPraise() {
        if (this.praiseResourceEntry == null) {
            this.praiseResourceEntry = new PraiseResourcePackageEntry(this, this);
        }
        String userId = getUserModule().getUserId() + "";
        String resourceId = currentPackage.getId() + "";
        showProgressDialog(this, "正在提交数据，请稍后...");
        this.praiseResourceEntry.saveProductPraise(userId, resourceId);
    }

    @Override
    public void onSavePraiseFinish(String resultCode, String msg, int praiseCount) {
        dismissProgressDialog();
        if (resultCode.equals("0")) {
            CommonUtils.showShortToast(this, "取消成功");
            currentPackage.setIsMark(0);
            currentPackage.setPraiseNum(praiseCount);
            int position = packageList.indexOf(currentPackage);
            packageAdapter.notifyItemChanged(position);
        } else if (resultCode.equals("1")) {
            CommonUtils.showShortToast(this, "点赞成功");
            currentPackage.setIsMark(1);
            currentPackage.setPraiseNum(praiseCount);
            int position = packageList.indexOf(currentPackage);
            packageAdapter.notifyItemChanged(position);
        } else {
            CommonUtils.showShortToast(this, msg);
        }
    }
}
