/*
 * Shows the areas under one parent region, grouped by first letter, and passes the chosen area's
 * id on so a school can be picked next. The parent id is stored in the arguments by newInstance
 * and read back in onCreate. getRegionInfoList sends it once the view is built, and
 * onGetListFinish then fills firstLetterList, the slide bar letters and the adapter from the same
 * result. Touching a slide bar letter scrolls the list to that letter's section. The back arrow
 * sets RESULT_OK and goes back, and tapping an area calls openSchoolChooseFragment on the
 * listener.
 */
package com.cyrevel.wisdom.teacher.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrevel.ui.SlideBar;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RegionAreaCategoryRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.RegionAreaBean;
import com.cyrevel.wisdom.bean.RegionAreaFirstLetterBean;
import com.cyrevel.wisdom.entry.GetRegionInfoListByPidEntry;
import com.cyrevel.wisdom.im.ClassManageControlListener;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class RegionAreaChooseFragment extends BaseFragment implements View.OnClickListener, GetRegionInfoListByPidEntry.GetRegionInfoListListener, RegionAreaCategoryRecyclerAdapter.RegionAreaCategoryListener {

    ImageView backArrow;
    RecyclerView recyclerView;
    SlideBar areaSlideBar;

    private RegionAreaCategoryRecyclerAdapter adapter;
    private LinearLayoutManager linearLayoutManager;
    private GetRegionInfoListByPidEntry getRegionInfoListByPidEntry;
    /**
     * Letters handed to the slide bar; initLetterList refills this same list object in place on
     * each successful load.
     */
    private List<String> letterList = new ArrayList<>();
    /**
     * Parent id sent with the request; it stays the empty string when the arguments carry no
     * RegionParentId key.
     */
    private String regionParentId = "";
    private List<RegionAreaFirstLetterBean> firstLetterList = new ArrayList<>();
    /**
     * Receives the chosen area id; area taps do nothing until it is set.
     */
    private ClassManageControlListener listener;

    /**
     * Stores the parent id in the fragment arguments so onCreate can read it back, also when the
     * fragment is recreated from those arguments.
     */
    public static RegionAreaChooseFragment newInstance(String id) {
        RegionAreaChooseFragment fragment = new RegionAreaChooseFragment();
        Bundle bundle = new Bundle();
        bundle.putString("RegionParentId", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    public void setClassManageControlListener(ClassManageControlListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A missing key keeps regionParentId empty; an empty value only shows a toast, and
        // getRegionInfoList still sends the request with it.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("RegionParentId")) {
                regionParentId = bundle.getString("RegionParentId");
                if (TextUtils.isEmpty(regionParentId)) {
                    CommonUtils.showShortToast(getActivity(), "缺少必要参数");
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_region_area_choose_layout, container, false);
        // Fills backArrow, recyclerView and areaSlideBar; initViews and bindClicks use those
        // fields, so binding has to come first.
        ButterKnife.bind(this, rootView);
        initViews();
        bindClicks();

        return rootView;
    }

    private void bindClicks() {
        backArrow.setOnClickListener(this);
    }

    private void initViews() {
        // Passing this makes taps on area rows arrive in onItemClick.
        adapter = new RegionAreaCategoryRecyclerAdapter(getActivity(), this);
        linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        areaSlideBar.setOnTouchingLetterChangedListener(new SlideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String ch) {

                // Only the first character of the touched letter is looked up, and a position of
                // -1 leaves the list where it is.
                int position = adapter.getPositionForSection(ch.charAt(0));
                if (position != -1) {
                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    // Offset 0 puts the section's first row at the top of the list instead of
                    // merely scrolling it into view.
                    layoutManager.scrollToPositionWithOffset(position, 0);
                }
            }
        });

        // The request starts as soon as the views exist, once per view creation.
        getRegionInfoList();
    }

    /**
     * Rebuilds letterList from firstLetterList, so each successful load shows every letter once
     * in the slide bar.
     */
    public void initLetterList() {
        letterList.clear();
        if (firstLetterList != null && firstLetterList.size() != 0) {
            for (RegionAreaFirstLetterBean bean : firstLetterList) {
                letterList.add(bean.getFirstLetter());
            }
        }
    }

    public void getRegionInfoList() {
        // The entry is created on first use with this fragment as its callback, and it is reused
        // by later calls.
        if (getRegionInfoListByPidEntry == null) {
            getRegionInfoListByPidEntry = new GetRegionInfoListByPidEntry(getActivity(), this);
        }
        String id = regionParentId;

        // The dialog is closed in onGetListFinish on both success and error.
        showProgressDialog("正在加载数据，请稍后...");
        getRegionInfoListByPidEntry.getRegionInfoListByPid(id);
    }

    @Override
    public void onGetListFinish(String code, String message, List<RegionAreaFirstLetterBean> firstLetterList) {
        dismissProgressDialog();
        // Only code "0" counts as success; any other code shows the server message as a toast and
        // leaves the current list as it is.
        if (code.equals("0")) {

            // The field is assigned first because initLetterList reads this.firstLetterList, so
            // the letters and the rows come from the same list.
            this.firstLetterList = firstLetterList;
            initLetterList();
            areaSlideBar.setLetterList(letterList);
            adapter.setDataList(firstLetterList);
        } else {
            CommonUtils.showShortToast(getActivity(), message);
        }
    }

    @Override
    public void onClick(View v) {
        // Click handling is handed to BaseFragment's onClickViewAnimal; the per-view actions are
        // in onViewClick.
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.back_arrow:
                // getActivity() is null once the fragment is detached, so the result and back
                // navigation are only attempted while it is attached.
                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().onBackPressed();
                }
                break;
        }
    }

    @Override
    public void onItemClick(RegionAreaBean regionAreaBean) {
        // Without a listener the tap does nothing.
        if (listener != null) {
            listener.openSchoolChooseFragment(regionAreaBean.getId());
        }
    }
}
