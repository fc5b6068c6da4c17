/*
 * Lists exam resource packages for one chosen grade, loading them page by page into a RecyclerView
 * and passing a tapped package to the listener set by setListener. initViews builds the grade
 * popup, the adapter and the swipe and scroll listeners, then fires the first request. Refresh,
 * scroll-to-bottom and a grade choice all go through getResourcePackageList, and onGetListFinish
 * appends to or resets the shared resourcePackageList. The next page number comes from the pageNo
 * of the last loaded item, so the list itself holds the paging state. isLoadingMore and
 * isRefreshing block extra scroll loads and touches while a request is pending, and
 * onGetListFinish clears them.
 */
package com.cyrevel.wisdom.student.fragment;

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

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.ui.ScreenBottomStandardPopuWindow;
import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.StudentExamChooseAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.entry.GetResourcePackageListEntry;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class StudentExamChooseFragment extends BaseFragment implements View.OnClickListener,
        ScreenBottomStandardPopuWindow.OnScreenBottomListener,
        GetResourcePackageListEntry.ResourcePackageListListener, StudentExamChooseAdapter.StudentExamChooseListener {

    /**
     * Six labels, one per grade, in the order that onItemClick maps positions 0 to 5 onto grades 1
     * to 6; the popup shows them as its rows.
     */
    private ArrayList<String> gradeList = new ArrayList<String>();
    private ScreenBottomStandardPopuWindow popuWindow;

    private StudentExamChooseAdapter adapter;
    /**
     * Every page loaded so far for the current grade, in order. It is cleared on refresh, on a
     * grade change and on error codes. The pageNo of its last item decides which page is requested
     * next and which response is accepted.
     */
    private List<ResourcePackageBean> resourcePackageList = new ArrayList<ResourcePackageBean>();
    /**
     * Created on the first request with this fragment as its listener, then reused for every later
     * request.
     */
    private GetResourcePackageListEntry getResourcePackageListEntry;

    /**
     * Grade number sent with each request, from 1 to 6. It starts at 1 to match the initial label
     * set in initViews.
     */
    private int grade = 1;

    /**
     * Set when a bottom-of-list scroll starts a load, so later scroll events start no other load
     * until onGetListFinish clears it.
     */
    private boolean isLoadingMore = false;
    /**
     * True from a swipe refresh until its result arrives; while it is set, the RecyclerView
     * swallows every touch.
     */
    private boolean isRefreshing = false;
    /**
     * Receives exam taps from onClickExam; when it is null, taps are ignored.
     */
    private StudentSelfTestingMainFragment.StudentSelfTestingListener listener;

    public static StudentExamChooseFragment newInstance() {
        StudentExamChooseFragment fragment = new StudentExamChooseFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(StudentSelfTestingMainFragment.StudentSelfTestingListener listener) {
        this.listener = listener;
    }

    @BindView(R.id.back_arrow)
    ImageView backArrow;
    @BindView(R.id.grade_name)
    TextView gradeName;
    @BindView(R.id.grade_choose_view)
    AutoRelativeLayout gradeChooseView;
    @BindView(R.id.resource_list_recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;

    private boolean last = false;

    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_exam_choose_layout, null, false);
        // Views must be bound before initViews, because initViews uses them right away.
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        gradeName.setText("一年级");
        initGradeList();
        // The popup reports the chosen row back through this fragment's onItemClick.
        popuWindow = new ScreenBottomStandardPopuWindow(getActivity(), this);
        popuWindow.setTitle("选择年级");
        popuWindow.setDataList(gradeList);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(linearLayoutManager);
        adapter = new StudentExamChooseAdapter(getActivity(), this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#1680E2"));
        // A swipe refresh empties the list first, so the request it starts computes page 1 and
        // reloads from the top.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                last = false;
                resourcePackageList.clear();
                adapter.setData(resourcePackageList);
                isRefreshing = true;
                getResourcePackageList();
            }
        });

        // Returning true consumes the event, so the list cannot be scrolled or tapped while a
        // refresh is in flight.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (isRefreshing) {
                    return true;
                }
                return false;
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // More is loaded only when the last item is visible and the user scrolls down.
                // With 20 items, a last visible position of 19 gives 19 + 1 == 20, so a load
                // starts.
                int lastPosition = linearLayoutManager.findLastVisibleItemPosition();
                //判断是否已经到最底部，且滑动方向是向下滑动
                if (lastPosition + 1 == adapter.getItemCount() && dy > 0) {
                    Log.d("test", "loading executed");

                    // If a load is already pending, this scroll does nothing.
                    if (isLoadingMore) {
                        Log.d("test", "ignore manually update!");
                    } else {
                        Log.d("test", "下拉刷新");
                        isLoadingMore = true;
                        getResourcePackageList();
                    }
                }
            }
        });
        // Loads the first page for grade 1 when the view is created.
        getResourcePackageList();
    }

    /**
     * Sends one page request for the current grade and returns without a request when the fragment
     * is detached. The page is one more than the pageNo of the last loaded item, or 1 when nothing
     * is loaded; if the last item came from page 2, page 3 is requested.
     */
    private void getResourcePackageList() {
        if (getActivity() == null) {
            return;
        }
        if (getResourcePackageListEntry == null) {
            getResourcePackageListEntry = new GetResourcePackageListEntry(getActivity(), this);
        }
        int pageNo = 1;
        if (resourcePackageList != null && resourcePackageList.size() != 0) {
            pageNo += resourcePackageList.get(resourcePackageList.size() - 1).getPageNo();
        }
        // Grade and page go as strings, with the type fixed to exam and 20 as the last argument;
        // the other arguments stay empty.
        getResourcePackageListEntry.getPackageList("" + grade, "", "",
                "", "", "exam", "" + pageNo, 20 + "");
    }

    private void initGradeList() {
        gradeList.clear();
        gradeList.add("一年级");
        gradeList.add("二年级");
        gradeList.add("三年级");
        gradeList.add("四年级");
        gradeList.add("五年级");
        gradeList.add("六年级");
    }

    public void bindClick() {
        backArrow.setOnClickListener(this);
        gradeChooseView.setOnClickListener(this);
    }

    /**
     * Clicks are passed to BaseFragment's onClickViewAnimal; handling for each view lives in
     * onViewClick.
     */
    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        // The back arrow uses the activity's back handling; the grade row opens the popup and
        // passes it the tapped view.
        switch (view.getId()) {
            case R.id.back_arrow:
                if (getActivity() == null) {
                    return;
                }
                getActivity().onBackPressed();
                break;
            case R.id.grade_choose_view:
                if (popuWindow != null) {
                    popuWindow.show(view);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onItemClick(int position) {

        // A popup position becomes grade position + 1, with its label. A position outside 0 to 5
        // keeps the old grade but still reloads.
        switch (position) {
            case 0:
                grade = 1;
                gradeName.setText("一年级");
                break;
            case 1:
                grade = 2;
                gradeName.setText("二年级");
                break;
            case 2:
                grade = 3;
                gradeName.setText("三年级");
                break;
            case 3:
                grade = 4;
                gradeName.setText("四年级");
                break;
            case 4:
                grade = 5;
                gradeName.setText("五年级");
                break;
            case 5:
                grade = 6;
                gradeName.setText("六年级");
                break;
        }
        // Clearing first makes the next request ask for page 1 of the new grade.
        resourcePackageList.clear();
        adapter.setData(resourcePackageList);
        getResourcePackageList();
    }

    /**
     * Handles each page result. Code 0 with data appends it only if it is the page that follows
     * the loaded ones. Code 0 with no data shows desc and keeps the list, which is how the end of
     * paging appears. Code -2 only shows desc, and any other code clears everything.
     */
    @Override
    public void onGetListFinish(String code, String desc, List<ResourcePackageBean> resourcePackageBeanList, String sourceType) {
        if (getActivity() == null) {
            return;
        }
        // Both flags are reset for every result that gets past the detach check, success or not,
        // so scrolling and touches work again.
        isLoadingMore = false;
        isRefreshing = false;
        swipeRefreshLayout.setRefreshing(false);

        // Hidden first; only the error branch shows it again.
        emptyView.setVisibility(View.GONE);

        if (code.equals("0")) {
            // Uses the same page arithmetic as getResourcePackageList, computed against the list
            // as it stands now.
            int expectedPageNo = 1;
            if (resourcePackageList.size() != 0) {
                expectedPageNo += resourcePackageList.get(resourcePackageList.size() - 1).getPageNo();
            }
            if (resourcePackageBeanList == null || resourcePackageBeanList.size() == 0) {
                CommonUtils.showShortToast(getActivity(), desc);
            } else if (resourcePackageBeanList.get(0).getPageNo() != expectedPageNo) {
                // A page that doesn't follow the loaded ones belongs to an earlier list and is dropped.
                return;
            } else {
                resourcePackageList.addAll(resourcePackageBeanList);
                adapter.setData(resourcePackageList);
            }
        } else if (code.equals("-2")) {
            CommonUtils.showShortToast(getActivity(), desc);
        } else {
            // Any other code drops all loaded pages and shows the empty view in the empty state.
            resourcePackageList.clear();
            adapter.setData(resourcePackageList);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
            CommonUtils.showShortToast(getActivity(), desc);
        }
    }

    /**
     * Forwards the tapped package; if no listener is set, nothing happens.
     */
    @Override
    public void onClickExam(ResourcePackageBean resourcePackageBean) {
        if (listener != null) {
            listener.openExamDetailChooseFragment(resourcePackageBean);
        }
    }
}
