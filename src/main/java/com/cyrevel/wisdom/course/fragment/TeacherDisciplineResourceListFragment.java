/*
 * Shows a teacher's resource packages for one discipline and grade in two tabs, above a rotating
 * banner of recommended resources. Tab 0 (courseState 0) uses kbList and list type "kb", and tab 1
 * uses kwList and "kw". initViews starts both requests. getResourceList asks
 * GetResourcePackageListEntry for the next page of the current tab, and onGetListFinish uses the
 * returned type to add the answer to the tab it names. Pull-to-refresh clears the current tab and
 * reloads it, while scrolling to the end loads the next page; the isRefreshing, isLoadingMore,
 * kbLast and kwLast flags gate these requests. The recommendation callback fills bannerList, which
 * drives the banner's pages and clicks.
 */
package com.cyrevel.wisdom.course.fragment;

import android.graphics.Color;
import android.os.Bundle;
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
 * 资源列表
 */
public class TeacherDisciplineResourceListFragment extends BaseFragment implements View.OnClickListener, GetResourcePackageListEntry.ResourcePackageListListener, DisciplineResourceListRecyclerAdapter.DisciplineResourceAdapterListener, GetRecommendListEntry.GetRecommendListListener {

    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.resource_list_recycler_view)
    RecyclerView recyclerView;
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
     * Both stay empty strings when the arguments are missing. They are sent with every package
     * request, and the discipline is also sent with the recommendation request.
     */
    private String disciplineCode = "";
    private String grade = "";
    private TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener listener;

    /**
     * Created on first use by the request methods, then cancelled and set to null in
     * onDestroyView, so a recreated view builds new ones.
     */
    private GetResourcePackageListEntry getPackageListEntry;
    private GetRecommendListEntry getRecommendListEntry;

    private DisciplineResourceListRecyclerAdapter disciplineResourceListRecyclerAdapter;
    /**
     * Pages loaded so far for each tab. Keeping one list per tab lets a tab switch redisplay
     * cached data without a request, and the pageNo of a list's last item decides the next page to
     * ask for.
     */
    private List<ResourcePackageBean> kbList = new ArrayList<>();
    private List<ResourcePackageBean> kwList = new ArrayList<>();

    /**
     * Replaced by the recommendation callback; onResume restarts the banner only when this list
     * holds items.
     */
    private List<ResourceBean> bannerList = new ArrayList<>();

    private int courseState = 0;//0课本，1课外
    private boolean isLoadingMore = false;//true:正在auto loading,false:正在手动刷新或者刷新完毕
    private boolean isRefreshing = false;//true：正在手刷中，false手动刷新完毕
    /**
     * Set when the server answers a tab's request with "-2". While it is true, scrolling to the
     * end no longer requests more for that tab, and only pull-to-refresh clears it.
     */
    private boolean kbLast = false;
    private boolean kwLast = false;

    /**
     * Arguments go in the Bundle so the values read in onCreate survive the system recreating the
     * fragment.
     */
    public static TeacherDisciplineResourceListFragment newInstance(String disciplineCode, String grade) {
        TeacherDisciplineResourceListFragment fragment = new TeacherDisciplineResourceListFragment();
        Bundle args = new Bundle();
        args.putString("disciplineCode", disciplineCode);
        args.putString("grade", grade);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // A missing key leaves the empty-string default in place.
        if (bundle != null && bundle.containsKey("disciplineCode")) {
            disciplineCode = bundle.getString("disciplineCode");
        }
        if (bundle != null && bundle.containsKey("grade")) {
            grade = bundle.getString("grade");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_teacher_discipline_resource_list_layout, null, false);
        // Binding must come before initViews and bindClick, which use the injected views.
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    public void setListener(TeacherCourseDisciplineChooseFragment.TeacherCourseControlListener listener) {
        this.listener = listener;
    }

    /**
     * Sets up the list and its refresh and paging listeners, then sends the first package request
     * for the current tab and the recommendation request.
     */
    private void initViews() {
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        disciplineResourceListRecyclerAdapter = new DisciplineResourceListRecyclerAdapter(getActivity(), this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(disciplineResourceListRecyclerAdapter);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#1680E2"));
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clearing the list resets paging, because with an empty list getResourceList asks
                // for page 1 again. setData with the emptied list blanks the screen until the
                // answer arrives.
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

        // Returning true consumes every touch while a pull-to-refresh is in flight, so the list
        // cannot be scrolled into a page load during the reload.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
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
                // Fires when the last adapter position is visible and the user scrolls down. With
                // 20 items (positions 0 to 19) it triggers once position 19 shows. The dy > 0
                // check stops upward scrolls and layout passes reporting dy 0 from loading.
                if ((linearLayoutManager.findLastVisibleItemPosition() + 1) == disciplineResourceListRecyclerAdapter.getItemCount() && dy > 0) {
                    Log.d("test", "loading executed");//具体加载重复类似下拉刷新
                    // isLoadingMore blocks a second request while a page load is pending;
                    // onGetListFinish resets it.
                    boolean isRefresh = isLoadingMore;
                    if (isRefresh) {
                        Log.d("test", "ignore manually update!");
                    } else {
                        Log.d("test", "下拉刷新");
                        if (courseState == 0) {
                            if (kbLast) {
                                return;
                            }
                            isLoadingMore = true;
                            getResourceList();
                        } else if (courseState == 1) {
                            if (kwLast) {
                                return;
                            }
                            isLoadingMore = true;
                            getResourceList();
                        }
                    }
                }
            }
        });
        getResourceList();
        getRecommendList();
    }

    private void getRecommendList() {
        if (getRecommendListEntry == null) {
            getRecommendListEntry = new GetRecommendListEntry(getActivity(), this);
        }
        // Recommendations are always requested as page 1 with size 20, for the current user's
        // type.
        getRecommendListEntry.getRecommendList("product", disciplineCode, getUserModule().getUserType(), 1 + "", 20 + "");
    }

    /**
     * The page asked for is 1 plus the pageNo on the current tab's last item. An empty list asks
     * for page 1, and a list whose last item carries pageNo 2 asks for page 3.
     */
    public void getResourceList() {
        if (getPackageListEntry == null) {
            getPackageListEntry = new GetResourcePackageListEntry(getActivity(), this);
        }
        // RecycleLoding is shown while a request is pending; onGetListFinish hides it or switches
        // it to RecycleEmpty when a failure leaves the list empty.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        int pageNo = 1;
        // If courseState is neither 0 nor 1, listType stays empty and page 1 is requested.
        String listType = "";
        if (courseState == 0) {
            if (kbList != null && kbList.size() != 0) {
                pageNo = pageNo + kbList.get(kbList.size() - 1).getPageNo();
            }
            listType = "kb";
        } else if (courseState == 1) {
            if (kwList != null && kwList.size() != 0) {
                pageNo = pageNo + kwList.get(kwList.size() - 1).getPageNo();
            }
            listType = "kw";
        }
        // Page size is fixed at 20. The response is applied to the tab named by the returned type,
        // which is the tab that made the request.
        getPackageListEntry.getPackageList(grade, disciplineCode, "", "", listType, "Product", pageNo + "", 20 + "");
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        courseClass.setOnClickListener(this);
        courseExtras.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.back_arrow:
                getActivity().onBackPressed();
                break;
            case R.id.course_class:
                // Switching tabs reuses the cached list when it has items and requests only when
                // it is empty; the courseState 1 branch below works the same way.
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
     * Gives the tab matching courseState the selected background and white text, and the other tab
     * a transparent background and grey text.
     */
    private void resetCourseTab() {
        if (courseState == 0) {
            courseClass.setBackgroundResource(R.drawable.course_teacher_tab_selected_bg);
            courseClass.setTextColor(Color.parseColor("#ffffff"));
            courseExtras.setBackgroundColor(Color.parseColor("#00000000"));
            courseExtras.setTextColor(Color.parseColor("#7f7f7f"));
        } else if (courseState == 1) {
            courseExtras.setBackgroundResource(R.drawable.course_teacher_tab_selected_bg);
            courseExtras.setTextColor(Color.parseColor("#ffffff"));
            courseClass.setBackgroundColor(Color.parseColor("#00000000"));
            courseClass.setTextColor(Color.parseColor("#7f7f7f"));
        }
    }

    @Override
    public void onGetListFinish(String result, String desc, List<ResourcePackageBean> resourcePackageBeans, String type) {
        this.isLoadingMore = false;
        this.isRefreshing = false;
        swipeRefreshLayout.setRefreshing(false);
        emptyView.setVisibility(View.GONE);
        // The tab comes from the returned type and falls back to the tab now shown. A "kb" answer
        // that arrives after the user switched tabs still lands in kbList without replacing what
        // is displayed.
        int state = "kb".equals(type) ? 0 : "kw".equals(type) ? 1 : courseState;
        // "0" with items appends them to the tab's list; "0" with no items only shows desc.
        if (result.equals("0")) {
            if (state == 0) {
                if (resourcePackageBeans == null || resourcePackageBeans.size() == 0) {
                    CommonUtils.showShortToast(getActivity(), desc);
                } else {
                    kbList.addAll(resourcePackageBeans);
                    if (courseState == 0) {
                        disciplineResourceListRecyclerAdapter.setData(kbList);
                    }
                }
            } else if (state == 1) {
                if (resourcePackageBeans == null || resourcePackageBeans.size() == 0) {
                    CommonUtils.showShortToast(getActivity(), desc);
                } else {
                    kwList.addAll(resourcePackageBeans);
                    if (courseState == 1) {
                        disciplineResourceListRecyclerAdapter.setData(kwList);
                    }
                }
            }
        } else if (result.equals("-2")) {
            if (state == 0) {
                kbLast = true;
            } else if (state == 1) {
                kwLast = true;
            }
            CommonUtils.showShortToast(getActivity(), desc);
        } else {
            if (state == 0) {
                if (kbList == null || kbList.size() == 0) {
                    kbList.clear();
                    if (courseState == 0) {
                        disciplineResourceListRecyclerAdapter.setData(kbList);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                    }
                }
            } else if (state == 1) {
                if (kwList == null || kwList.size() == 0) {
                    kwList.clear();
                    if (courseState == 1) {
                        disciplineResourceListRecyclerAdapter.setData(kwList);
                        emptyView.setVisibility(View.VISIBLE);
                        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                    }
                }
            }
            CommonUtils.showShortToast(getActivity(), desc);
        }

    }

    @Override
    public void onClickPackage(ResourcePackageBean packageBean) {
        // Opens the package introduction screen, passing the tapped bean as a Parcelable under
        // "ResourcePackageBean".
        Bundle bundle = new Bundle();
        bundle.putParcelable("ResourcePackageBean", packageBean);
        openActivity(ResourcePackageIntroduceActivity.class, bundle);
    }

    @Override
    public void onDestroyView() {
        // Cancels both entries and clears the references, so a later initViews creates new ones.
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
    public void onGetListFinish(String result, String desc, List<ResourceBean> resourceBeanList) {
        if (result.equals("0")) {
            if (resourceBeanList != null && resourceBeanList.size() != 0) {
                bannerList = resourceBeanList;
                showBannerList();
            }
        }
    }

    /**
     * Rebuilds the banner pages from bannerList with two indicator drawables and starts turning
     * pages every 5000 ms.
     */
    private void showBannerList() {
        convenientBanner.setPages(new CBViewHolderCreator<NetworkImageHolderView>() {
            @Override
            public NetworkImageHolderView createHolder() {
                return new NetworkImageHolderView();
            }
        }, bannerList).setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                .setOnItemClickListener(new OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        // position indexes bannerList, the same list passed to setPages.
                        ResourceBean resourceBean = bannerList.get(position);
                        // The product id is copied into id before the bean is opened.
                        resourceBean.setId(resourceBean.getProductId());
                        // When getIsVip1 is 1 and getPayVip is not 1, a student gets an offer
                        // dialog and any other user type gets a toast; in every other case the
                        // resource opens.
                        if (resourceBean.getIsVip1() == 1) {
                            if (resourceBean.getPayVip() != 1) {
                                if (getUserModule().getUserType().equals("student")) {
                                    showVipDialog("该资源为VIP会员专属,请先开通VIP会员,是否要开通VIP会员？");
                                } else {
                                    CommonUtils.showShortToast(getActivity(), "该资源为VIP会员专属,认证教师身份,获取VIP资格");
                                }
                            } else {
                                ProductOperationUtils.openProductResource(getActivity(), resourceBean, false, false);
                            }
                        } else {
                            ProductOperationUtils.openProductResource(getActivity(), resourceBean, false, false);
                        }

                    }
                });
        convenientBanner.startTurning(5000);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onPause always stops the turning, so it is restarted here, but only once banner data
        // exists.
        if (bannerList != null && bannerList.size() != 0) {
            convenientBanner.startTurning(5000);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        convenientBanner.stopTurning();
    }
}
