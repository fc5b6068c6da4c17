/*
 * Shows the self-test model types as a clickable list and opens a test screen for the tapped type.
 * After the views are bound, initViews sets up the adapter and starts the first fetch through
 * GetSelfTestModelTypeListEntry. The result arrives in onSelfTestModelFinish, which either fills
 * the list or switches emptyView to an empty state whose refresh button repeats the fetch. The
 * iconList field must hold the same list the adapter shows, because item clicks index into it.
 * onDestroy cancels the entry.
 */
package com.cyrevel.wisdom.teacher.homework.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.StudentSelfTestModelAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.HomeIconBean;
import com.cyrevel.wisdom.entry.GetSelfTestModelTypeListEntry;
import com.cyrevel.wisdom.student.activity.StudentOptimizationTestClassifyActivity;
import com.cyrevel.wisdom.student.activity.StudentSelfTestingActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class StudentHomeworkSelfTestFragment extends BaseFragment implements View.OnClickListener, GetSelfTestModelTypeListEntry.GetSelfTestModelListener {


    RecyclerView recyclerView;
    RecycleEmptyView emptyView;

    private StudentSelfTestModelAdapter adapter;
    /**
     * Row positions from the adapter index into this list, so it is replaced only on success, with
     * the very list given to the adapter.
     */
    private List<HomeIconBean> iconList = new ArrayList<>();
    /**
     * Created on the first request and reused for every retry; onDestroy cancels it and sets it
     * back to null.
     */
    private GetSelfTestModelTypeListEntry getSelfTestModelTypeListEntry;

    public static StudentHomeworkSelfTestFragment newInstance() {
        StudentHomeworkSelfTestFragment fragment = new StudentHomeworkSelfTestFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With a null root, the layout attributes of the XML root element are not applied against
        // container.
        View view = inflater.inflate(R.layout.fragment_student_homework_self_test_layout, null, false);
        // Binding fills recyclerView and emptyView, so it must come before initViews, which uses
        // both.
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(manager);
        adapter = new StudentSelfTestModelAdapter(getActivity());
        adapter.setOnItemClickListener(new RecycleCommonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int pos) {

                Bundle bundle = new Bundle();
                // After a failed fetch the adapter shows an empty list while iconList keeps the
                // earlier rows, so positions only come from what is displayed.
                HomeIconBean bean = iconList.get(pos);
                bundle.putParcelable("HomeIconBean", bean);
                // A tcode of "optimizationTest" opens the classify screen without the bundle; any
                // other tcode sends the bean under the key "HomeIconBean".
                if (bean.getTcode().equals("optimizationTest")) {
                    openActivity(StudentOptimizationTestClassifyActivity.class);
                } else {

                    openActivity(StudentSelfTestingActivity.class, bundle);
                }
            }
        });
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        emptyView.setListener(new RecycleEmptyView.EmptyViewListener() {
            @Override
            public void onButtonClick() {
                // The refresh button starts the same request again; it is made visible only by the
                // failure branch.
                getSelfTestModelTypeList();
            }

            @Override
            public void onDescriptionClick() {

            }
        });
        // The fetch runs every time the view is created, so a recreated view loads fresh data.
        getSelfTestModelTypeList();

    }

    public void bindClick() {

    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);

    }


    public void getSelfTestModelTypeList() {
        // The entry is built lazily with this fragment as its callback and is reused for later
        // calls.
        if (getSelfTestModelTypeListEntry == null) {
            getSelfTestModelTypeListEntry = new GetSelfTestModelTypeListEntry(getActivity(), this);
        }
        // The loading state is set while the request runs. The callback hides the view on success,
        // or sets the empty state with the refresh button on failure.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getSelfTestModelTypeListEntry.getSelfTestModel("");
    }

    @Override
    public void onSelfTestModelFinish(String code, String msg, List<HomeIconBean> iconList) {
        // The loading view is hidden first for both outcomes; the failure branch shows it again in
        // its empty state.
        emptyView.setVisibility(View.GONE);
        // Only code "0" counts as success; any other code shows msg as a toast.
        if (code.equals("0")) {
            this.iconList = iconList;
            adapter.setData(iconList);
        } else {
            // Setting an empty list removes rows left over from an earlier successful load.
            adapter.setData(new ArrayList<HomeIconBean>());
            CommonUtils.showShortToast(getActivity(), msg);
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
            emptyView.setRefreshButtonVisible(true);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the running request and clears the field, so any later fetch would build a new
        // entry.
        if (getSelfTestModelTypeListEntry != null) {
            getSelfTestModelTypeListEntry.cancelEntry();
            getSelfTestModelTypeListEntry = null;
        }

    }


}
