/*
 * Shows chart panels for a study record, each built from one list in a ChartListBean read from the
 * arguments. initViews decides what to show: the combo chart for the task list, the column chart
 * for the self list, and the pie handler for the study list, which receives an empty list when the
 * study list is missing. The combo and column charts are child fragments placed into containers in
 * this fragment's own layout through the child fragment manager.
 */
package com.cyrevel.wisdom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ChartListBean;
import com.cyrevel.wisdom.bean.ColumnChartBean;
import com.cyrevel.wisdom.bean.ComboChartBean;
import com.cyrevel.wisdom.bean.PieChartBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class StudyRecordsFragment extends BaseFragment {

    /**
     * Set in onCreate from the arguments; initViews dereferences it, so it must be present before
     * the view is created.
     */
    private ChartListBean chartListBean;
    private ColumnChartFragment columnFragment;
    private ComboLineColumnChartFragment comboFragment;

    public StudyRecordsFragment() {
    }

    public static StudyRecordsFragment newInstance(ChartListBean bean) {
        StudyRecordsFragment fragment = new StudyRecordsFragment();
        Bundle args = new Bundle();
        args.putParcelable("ChartListBean", bean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("ChartListBean")) {
            chartListBean = bundle.getParcelable("ChartListBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_records_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
        // A null or empty list is skipped, so that chart's container keeps whatever the layout
        // defines.
        if(chartListBean.getTaskList() != null && chartListBean.getTaskList().size() != 0) {
            showComboFragment(chartListBean.getTaskList());
        }

        if(chartListBean.getSelfList() != null && chartListBean.getSelfList().size() != 0) {
            showColumnFragment(chartListBean.getSelfList());
        }

        if(chartListBean.getStudyList() != null && chartListBean.getStudyList().size() != 0) {
            showPieFragment(chartListBean.getStudyList());
        }else{
            showPieFragment(new ArrayList<PieChartBean>());
        }
    }

    public void showPieFragment(List<PieChartBean> pieList){
    }

    public void showColumnFragment(List<ColumnChartBean> columnList){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // The cast requires the list to be an ArrayList at runtime; any other List implementation
        // throws ClassCastException here.
        columnFragment = ColumnChartFragment.newInstance((ArrayList<ColumnChartBean>) columnList);
        transaction.replace(R.id.column_chart_fragment, columnFragment);
        // Commits even after the host's state has been saved, accepting that the change may be
        // lost if the fragment is later restored.
        transaction.commitAllowingStateLoss();
    }

    public void showComboFragment(List<ComboChartBean> comboList){
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        comboFragment = ComboLineColumnChartFragment.newInstance((ArrayList<ComboChartBean>) comboList);
        // Each call puts a new child into the container in place of any earlier one, so
        // repeated calls do not stack fragments.
        transaction.replace(R.id.combo_chart_fragment, comboFragment);
        transaction.commitAllowingStateLoss();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
