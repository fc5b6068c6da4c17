/*
 * Shows one discipline's resource packages to a student in two tabs, 0 and 1, each with its own
 * list and end-of-data flag, above a banner of recommended products. Tab clicks, swipe refresh and
 * scrolling to the last item all call getResourceList, which records the requesting tab in
 * loadingState and asks for the page after the last loaded one. The matching onGetListFinish
 * appends the results to that tab's list and shows them only if that tab is still selected. The
 * recommend request's callback fills the banner and starts its auto-turning, which onResume and
 * onPause restart and stop.
 */
package com.cyrevel.wisdom.course.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.cyrevel.ui.NetworkImageHolderView;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.ProductOperationUtils;
import com.cyrevel.wisdom.adapter.DisciplineResourceListRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourceBean;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.course.activity.ResourcePackageIntroduceActivity;
import com.cyrevel.wisdom.entry.GetRecommendListEntry;
import com.cyrevel.wisdom.entry.GetResourcePackageListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks on the back arrow and both tabs, and receives the package list result, the
 * recommend list result and package taps from the adapter.
 */
public class StudentDisciplineResourceListFragment extends BaseFragment implements View.OnClickListener,
        GetResourcePackageListEntry.ResourcePackageListListener,
        DisciplineResourceListRecyclerAdapter.DisciplineResourceAdapterListener,
        GetRecommendListEntry.GetRecommendListListener {
    @BindView(R.id.iv_backArrow)
    ImageView backArrow;
    @BindView(R.id.resource_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.discipline_name)
    TextView disciplineName;
    @BindView(R.id.course_class)
    TextView courseClass;
    @BindView(R.id.course_extras)
    TextView courseExtras;
    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.convenient_banner)
    ConvenientBanner convenientBanner;

    /**
     * Both default to empty, so the equals calls in initViews still work when an argument key is
     * absent.
     */
    private String disciplineCode = "", grade = "";
    /**
     * Loaded packages for tab 0 (type kb) and tab 1 (type kw). Each list grows only by appends
     * until a refresh clears it, and its last item's page number sets the next page to request.
     */
    private List<ResourcePackageBean> kbList = new ArrayList<>();
    private List<ResourcePackageBean> kwList = new ArrayList<>();
    /**
     * Selected tab, 0 or 1. It is set by the tab clicks and read by refresh, scroll,
     * getResourceList and the callback.
     */
    private int courseState = 0;
    /**
     * The tab (courseState value) that the pending package list request was made for.
     */
    private int loadingState = 0;
    private DisciplineResourceListRecyclerAdapter disciplineResourceListRecyclerAdapter;
    private TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener listener;
    private GetResourcePackageListEntry getPackageListEntry;
    /**
     * isLoadingMore blocks repeat page loads while scrolling, and isRefreshing blocks touches on
     * the list during a swipe refresh. kbLast and kwLast record that the server answered -2 for
     * that tab, which stops further page loads.
     */
    private boolean isLoadingMore = false, isRefreshing = false, kbLast = false, kwLast = false;
    private List<ResourceBean> bannerList = new ArrayList<>();
    private GetRecommendListEntry getRecommendListEntry;

    /**
     * The discipline code and grade travel in the arguments bundle, which onCreate reads back.
     */
    public static StudentDisciplineResourceListFragment newInstance(String disciplineCode, String grade) {
        StudentDisciplineResourceListFragment fragment = new StudentDisciplineResourceListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("disciplineCode", disciplineCode);
        bundle.putString("grade", grade);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("disciplineCode"))
            disciplineCode = bundle.getString("disciplineCode");

        if (bundle != null && bundle.containsKey("grade"))
            grade = bundle.getString("grade");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initViews and bindClick run, because both use the bound
        // fields.
        View view = inflater.inflate(R.layout.fragment_student_discipline_resource_list_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    public void setListener(TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener listener) {
        this.listener = listener;
    }

    private void initViews() {
        // Maps the four known discipline codes to title strings. Any other code leaves the title
        // text unchanged.
        if (disciplineCode.equals("Chinese")) {
            disciplineName.setText(getString(R.string.course_chinese));
        } else if (disciplineCode.equals("Math")) {
            disciplineName.setText(getString(R.string.course_maths));
        } else if (disciplineCode.equals("English")) {
            disciplineName.setText(getString(R.string.course_english));
        } else if (disciplineCode.equals("Other")) {
            disciplineName.setText(getString(R.string.course_extras));
        }

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        disciplineResourceListRecyclerAdapter = new DisciplineResourceListRecyclerAdapter(getActivity(), this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(disciplineResourceListRecyclerAdapter);

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#1680E2"));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears only the current tab's list and end flag and shows the empty
                // list. As a result, getResourceList then computes start page 1.
                if (courseState == 0) {
                    kbLast = false;
                    kbList.clear();
                    disciplineResourceListRecyclerAdapter.setData(kbList);
                } else if (courseState == 1) {
                    kwLast = false;
                    kwList.clear();
                    disciplineResourceListRecyclerAdapter.setData(kwList);
                }
                isRefreshing = true;
                getResourceList();
            }
        });
        // While a refresh is running, touches are consumed, so the list cannot be scrolled and
        // cannot start a page load at the same time.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (isRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // This matches when the last item is visible. For example, with 20 items the last
                // visible position 19 plus 1 equals the count. It acts only on a downward scroll
                // (dy > 0).
                if (linearLayoutManager.findLastVisibleItemPosition() + 1 == disciplineResourceListRecyclerAdapter.getItemCount()) {
                    if (dy > 0) {
                        Log.d("test", "loading executed");
                        // isLoadingMore stays set until onGetListFinish, so reaching the end
                        // starts one page load, not one per scroll event. A tab whose end flag is
                        // set loads nothing.
                        if (isLoadingMore) {
                            Log.d("test", "ignore manually update!");
                        } else {
                            Log.d("test", "下拉刷新");
                            if (courseState == 0) {
                                if (!kbLast) {
                                    isLoadingMore = true;
                                    getResourceList();
                                }
                            } else if (courseState == 1) {
                                if (!kwLast) {
                                    isLoadingMore = true;
                                    getResourceList();
                                }
                            }
                        }
                    }
                }
            }
        });

        // Each time the view is built, this asks for the current tab's page and the banner's
        // recommend list.
        getResourceList();
        getRecommendList();
    }

    private void getRecommendList() {
        // The entry is created once and reused. It asks for page 1, 20 items of type product, for
        // this discipline and the current user's type.
        if (getRecommendListEntry == null)
            getRecommendListEntry = new GetRecommendListEntry(getActivity(), this);
        getRecommendListEntry.getRecommendList("product",
                disciplineCode, getUserModule().getUserType(), 1 + "", 20 + "");
    }

    public void getResourceList() {
        // The old entry gets cancelEntry before it is replaced. loadingState keeps the tab this
        // request is for, because the callback does not carry the tab.
        if (getPackageListEntry != null)
            getPackageListEntry.cancelEntry();
        getPackageListEntry = new GetResourcePackageListEntry(getActivity(), this);
        loadingState = courseState;
        // RecycleLoding is shown while the request runs. onGetListFinish hides it again.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        // The start page is one past the last loaded item's page number. For example, if the last
        // kb item came from page 2, page 3 is requested. An empty list starts at 1. Pages hold 20
        // items.
        int startPage = 1;
        String type = "";
        if (courseState == 0) {
            if (kbList == null || kbList.size() == 0) {
                startPage = 1;
            } else {
                startPage = 1 + kbList.get(kbList.size() - 1).getPageNo();
            }
            type = "kb";
        } else if (courseState == 1) {
            if (kwList == null || kwList.size() == 0) {
                startPage = 1;
            } else {
                startPage = 1 + kwList.get(kwList.size() - 1).getPageNo();
            }
            type = "kw";
        }
        getPackageListEntry.getPackageList(grade, disciplineCode, "", "", type, "Product", startPage + "",
                20 + "");
    }

    /**
     * Only these three views use the fragment as click listener. Their clicks reach onViewClick
     * below.
     */
    public void bindClick() {
        backArrow.setOnClickListener(this);
        courseClass.setOnClickListener(this);
        courseExtras.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View clickView) {
        super.onViewClick(clickView);
        switch (clickView.getId()) {
            case R.id.iv_backArrow:
                getActivity().onBackPressed();
                break;
            // Switching tabs restyles both tabs. It then shows that tab's cached list if it has
            // items, or else requests its first page.
            case R.id.course_class:
                courseState = 0;
                resetCourseTab();
                if (kbList == null || kbList.size() == 0) {
                    getResourceList();
                } else {
                    disciplineResourceListRecyclerAdapter.setData(kbList);
                }
                break;
            case R.id.course_extras:
                courseState = 1;
                resetCourseTab();
                if (kwList == null || kwList.size() == 0) {
                    getResourceList();
                } else {
                    disciplineResourceListRecyclerAdapter.setData(kwList);
                }
                break;
        }
    }

    /**
     * The selected tab gets the selected background with black text. The other tab gets a
     * transparent background with white text.
     */
    private void resetCourseTab() {
        if (courseState == 0) {
            courseClass.setBackgroundResource(R.drawable.course_tab_selected_bg);
            courseClass.setTextColor(Color.parseColor("#000000"));
            courseExtras.setBackgroundColor(Color.parseColor("#00000000"));
            courseExtras.setTextColor(Color.parseColor("#ffffff"));
        } else if (courseState == 1) {
            courseExtras.setBackgroundResource(R.drawable.course_tab_selected_bg);
            courseExtras.setTextColor(Color.parseColor("#000000"));
            courseClass.setBackgroundColor(Color.parseColor("#00000000"));
            courseClass.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    /**
     * Callback for the package list. It is applied to the tab that made the request, and shown
     * only if that tab is still current. The busy flags are cleared on every result code.
     */
    @Override
    public void onGetListFinish(String code, String msg, List<ResourcePackageBean> packageBeanList, String lastPage) {
        // Busy flags and both spinners are reset first, whatever the code. Without this, an error
        // would leave scroll loading and touches blocked.
        isLoadingMore = false;
        isRefreshing = false;
        swipeRefreshLayout.setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        // Code 0 with items appends to the requesting tab's list. Code 0 with no items only shows
        // the message.
        if (code.equals("0")) {
            if (loadingState == 0) {
                if (packageBeanList != null && packageBeanList.size() != 0) {
                    kbList.addAll(packageBeanList);
                    if (courseState == 0)
                        disciplineResourceListRecyclerAdapter.setData(kbList);
                } else {
                    CommonUtils.showShortToast(getActivity(), msg);
                }
            } else if (loadingState == 1) {
                if (packageBeanList != null && packageBeanList.size() != 0) {
                    kwList.addAll(packageBeanList);
                    if (courseState == 1)
                        disciplineResourceListRecyclerAdapter.setData(kwList);
                } else {
                    CommonUtils.showShortToast(getActivity(), msg);
                }
            }
        } else if (code.equals("-2")) {
            // Code -2 marks the requesting tab as fully loaded. Scrolling to the end then requests
            // nothing for it until a refresh resets the flag.
            if (loadingState == 0) {
                kbLast = true;
            } else if (loadingState == 1) {
                kwLast = true;
            }
            CommonUtils.showShortToast(getActivity(), msg);
        } else {
            if (loadingState != courseState) {
                // The requesting tab is no longer shown, so the current view is left as it is.
            } else if (courseState == 0) {
                // On other errors, RecycleEmpty is shown only if nothing has been loaded yet.
                // Already loaded items stay visible.
                if ((kbList == null || kbList.size() == 0)) {
                    kbList.clear();
                    disciplineResourceListRecyclerAdapter.setData(kbList);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                }
            } else if (courseState == 1) {
                if ((kwList == null || kwList.size() == 0)) {
                    kwList.clear();
                    disciplineResourceListRecyclerAdapter.setData(kwList);
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                }
            }
            CommonUtils.showShortToast(getActivity(), msg);
        }
    }

    @Override
    public void onClickPackage(ResourcePackageBean packageBean) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("ResourcePackageBean", packageBean);
        openActivity(ResourcePackageIntroduceActivity.class, bundle);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (getPackageListEntry != null) {
            getPackageListEntry.cancelEntry();
            getPackageListEntry = null;
        }
        if (getRecommendListEntry != null) {
            getRecommendListEntry.cancelEntry();
            getRecommendListEntry = null;
        }
    }

    @Override
    public void onGetListFinish(String code, String msg, List<ResourceBean> productList) {
        if (code.equals("0") && productList != null && productList.size() != 0) {
            bannerList = productList;
            showBannerList();
        }
    }

    private void showBannerList() {
        // Sets the pages, the two indicator drawables and the click handler, then turns pages
        // every 5000 ms.
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerList)
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        ResourceBean bannerResource = bannerList.get(position);
                        // productId is copied into the bean's id before the VIP check and before
                        // the bean is opened.
                        bannerResource.setId(bannerResource.getProductId());
                        // A VIP item opens only when payVip is 1. Otherwise a student gets a
                        // dialog offering VIP and any other user type gets a toast. Non-VIP items
                        // open directly.
                        if (bannerResource.getIsVip1() == 1) {
                            if (bannerResource.getPayVip() != 1) {
                                if (getUserModule().getUserType().equals("student")) {
                                    showVipDialog("该资源为VIP会员专属,请先开通VIP会员,是否要开通VIP会员？");
                                } else {
                                    CommonUtils.showShortToast(getActivity(), "该资源为VIP会员专属,认证教师身份,获取VIP资格");
                                }
                            } else {
                                ProductOperationUtils.openProductResource(getActivity(), bannerResource, false, false);
                            }
                        } else {
                            ProductOperationUtils.openProductResource(getActivity(), bannerResource, false, false);
                        }
                    }
                });
        convenientBanner.startTurning(5000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Turning restarts only once a banner list exists, since only showBannerList sets the
        // pages.
        if (bannerList != null && bannerList.size() != 0) {
            convenientBanner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // 停止翻页
        convenientBanner.stopTurning();
    }
}
