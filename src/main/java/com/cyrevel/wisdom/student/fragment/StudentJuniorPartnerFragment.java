/*
 * Shows the signed-in student's classmates in a four-column grid and opens
 * StudentGrowthWorldActivity for a tapped classmate. The class is fetched by class code through
 * GetStudentByClassIdEntry. The current user is removed from the result, and the remaining list
 * backs both the adapter and the tap handler. An UpdateUserInfoEventMessage with what 0 only marks
 * the grid stale; the reload happens on the next onResume. EventBus registration and the request
 * entry last from onCreateView to onDestroyView.
 */
package com.cyrevel.wisdom.student.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.adapter.RecycleCommonAdapter;
import com.cyrevel.wisdom.adapter.StudentJuniorPartnerGridAdapter;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.StudentBean;
import com.cyrevel.wisdom.entry.GetStudentByClassIdEntry;
import com.cyrevel.wisdom.event.UpdateUserInfoEventMessage;
import com.cyrevel.wisdom.student.activity.StudentGrowthWorldActivity;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StudentJuniorPartnerFragment extends BaseFragment implements View.OnClickListener,
        GetStudentByClassIdEntry.GetStudentByClassIdListener, RecycleCommonAdapter.OnItemClickListener {

    public static StudentJuniorPartnerFragment newInstance() {
        StudentJuniorPartnerFragment fragment = new StudentJuniorPartnerFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private StudentJuniorPartnerGridAdapter adapter;
    /**
     * Replaced with each successful result and given to the adapter, so a tapped grid position
     * indexes it directly.
     */
    private List<StudentBean> studentList = new ArrayList<StudentBean>();

    /**
     * Created lazily. onDestroyView cancels and nulls it, so a later load builds a fresh one.
     */
    private GetStudentByClassIdEntry getStudentByClassIdEntry;

    @BindView(R.id.junior_partner_recycler_view)
    RecyclerView recyclerView;

    @BindView(R.id.recycler_empty_view)
    RecycleEmptyView emptyView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_junior_partner_layout, null, false);
        ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so events arrive only while the view
        // exists.
        EventBus.getDefault().register(this);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 4);
        recyclerView.setLayoutManager(manager);
        adapter = new StudentJuniorPartnerGridAdapter(getActivity());
        adapter.setOnItemClickListener(this);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        // The first load starts as soon as the grid is set up.
        getStudentByClassId();
    }

    /**
     * Shows the empty view in the loading state while loading; onGetStudentFinish hides or resets
     * it.
     */
    private void getStudentByClassId() {
        if (getStudentByClassIdEntry == null) {
            getStudentByClassIdEntry = new GetStudentByClassIdEntry(getActivity(), this);
        }
        String classCode = getUserModule().getClassCode();
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleLoding);
        getStudentByClassIdEntry.getStudentByClassId(classCode + "");
    }

    public void bindClick() {

    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        switch (view.getId()) {

        }
    }


    /**
     * Set by the event subscriber and consumed by onResume, so several updates while paused cause
     * only one reload.
     */
    private boolean needRefresh = false;

    /**
     * Runs on the main thread. Only what 0 marks the list stale; other values are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void uploadUserInfoEventBus(UpdateUserInfoEventMessage updateUserInfoEventMessage) {
        if (updateUserInfoEventMessage.getWhat() == 0) {
            needRefresh = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads once for any pending update and then clears the flag.
        if (needRefresh) {
            getStudentByClassId();
            needRefresh = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending request and drops the entry, so the next view starts with a new one.
        EventBus.getDefault().unregister(this);
        if (getStudentByClassIdEntry != null) {
            getStudentByClassIdEntry.cancelEntry();
            getStudentByClassIdEntry = null;
        }
    }

    /**
     * Hides the loading view, then takes one of two paths. It either shows the classmates without
     * the current user, or, on an empty list or any code other than 0, shows the empty state and a
     * toast and clears the adapter.
     */
    @Override
    public void onGetStudentFinish(String code, String desc, List<StudentBean> list) {
        emptyView.setVisibility(View.GONE);
        if (code.equals("0")) {
            if (list != null && list.size() != 0) {
                // The result list itself is kept and trimmed in place before the adapter receives
                // it.
                studentList = list;
                removeSelfFromStudent();
                adapter.setData(studentList);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
                CommonUtils.showShortToast(getActivity(), "暂无小伙伴");
                adapter.clearData();
            }
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setRecycleEmptyViewState(RecycleEmptyView.RecycleEmpty);
            CommonUtils.showShortToast(getActivity(), desc);
            adapter.clearData();
        }
    }

    /**
     * Removes only the first bean whose user id equals the current user's, then stops, so a
     * duplicate entry would stay. It calls equals on each bean's id, so every bean checked needs a
     * non-null user id.
     */
    private void removeSelfFromStudent() {
        Iterator<StudentBean> iterator = studentList.iterator();
        while (iterator.hasNext()) {
            StudentBean studentBean = iterator.next();
            if (studentBean.getUserId().equals(getUserModule().getUserId())) {
                iterator.remove();
                break;
            }
        }
    }

    /**
     * pos indexes studentList, which matches the adapter because both hold the trimmed list; the
     * bean goes to the activity under the key StudentBean.
     */
    @Override
    public void onItemClick(View view, int pos) {
        StudentBean studentBean = studentList.get(pos);
        Bundle bundle = new Bundle();
        bundle.putParcelable("StudentBean", studentBean);
        openActivity(StudentGrowthWorldActivity.class, bundle);
    }
}
