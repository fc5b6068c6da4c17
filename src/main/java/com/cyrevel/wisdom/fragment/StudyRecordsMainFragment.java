/*
 * Summary page of study, homework and self-test figures, filled from an AnalysisReportHomeBean
 * read from the arguments, with three clickable areas that forward to a listener. onCreateView
 * binds the views, and setReportData fills the ten text views from the bean's three sections. A
 * click arrives at onClick, which passes the view to onClickViewAnimal from the base class, and
 * onViewClick maps each area id to one listener callback. The listener is optional, so clicks do
 * nothing until setListener has been called.
 */
package com.cyrevel.wisdom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.AnalysisReportHomeBean;
import com.cyrevel.wisdom.zxxy.R;

public class StudyRecordsMainFragment extends BaseFragment implements View.OnClickListener{

    @BindView(R.id.report_statistic_text11)
    TextView  reportStatisticText11;
    @BindView(R.id.report_statistic_text111)
    TextView  reportStatisticText111;
    @BindView(R.id.report_statistic_text12)
    TextView  reportStatisticText12;
    @BindView(R.id.report_statistic_text13)
    TextView  reportStatisticText13;
    @BindView(R.id.report_statistic_text21)
    TextView  reportStatisticText21;
    @BindView(R.id.report_statistic_text22)
    TextView  reportStatisticText22;
    @BindView(R.id.report_statistic_text23)
    TextView  reportStatisticText23;
    @BindView(R.id.report_statistic_text31)
    TextView  reportStatisticText31;
    @BindView(R.id.report_statistic_text32)
    TextView  reportStatisticText32;
    @BindView(R.id.report_statistic_text33)
    TextView  reportStatisticText33;

    private AnalysisReportHomeBean reportBean;
    /**
     * Held only in a field set through setListener and not in the arguments, so a fragment
     * re-created with the no-argument constructor has no listener until it is set again.
     */
    private StudyRecordsMainListener listener;

    public static StudyRecordsMainFragment newInstance(AnalysisReportHomeBean bean) {
        StudyRecordsMainFragment fragment = new StudyRecordsMainFragment();
        Bundle args = new Bundle();
        args.putParcelable("AnalysisReportHomeBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    public void setListener(StudyRecordsMainListener listener) {
        this.listener = listener;
    }

    public StudyRecordsMainFragment() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("AnalysisReportHomeBean")) {
            reportBean = bundle.getParcelable("AnalysisReportHomeBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_study_records_main_layout_2, null, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }

    private void initViews() {
       setReportData();
    }

    private void setReportData() {
        // Indexes 0 and 1 of the result go into two separate text views, so the split duration
        // must have at least two entries.
        String[] reportDuration = CommonUtils.getSelfStudyDuration2(reportBean.getStudyData().getDuration());
        reportStatisticText11.setText(reportDuration[0]);
        reportStatisticText111.setText(reportDuration[1]);
        // Appending "" turns the number into text; passing a bare int to setText would be read as
        // a string resource id.
        reportStatisticText12.setText(reportBean.getStudyData().getBookNum() + "");
        String hobby = reportBean.getStudyData().getHobby();
        // A null or empty hobby is replaced by a placeholder, so the field is never blank.
        if(TextUtils.isEmpty(hobby)) {
            hobby = "暂无";
        }
        reportStatisticText13.setText(hobby);
        reportStatisticText21.setText(reportBean.getHmwkData().getFinishNum() + "");
        // The rate is turned into a whole percentage by multiplying by 100 and truncating; for
        // example, 0.876 becomes 87.
        reportStatisticText22.setText((int)(reportBean.getHmwkData().getFinishRate() * 100.0) + "");
        reportStatisticText23.setText(reportBean.getHmwkData().getStar() + "");
        reportStatisticText31.setText(reportBean.getTestData().getTestNum() + "");
        reportStatisticText32.setText(reportBean.getTestData().getItemNum() + "");
        reportStatisticText33.setText((int)(reportBean.getTestData().getAvgRate() * 100.0) + "");
    }


    /**
     * ButterKnife attaches this method to the three report areas.
     */
    @OnClick({R.id.report_view1,R.id.report_view2,R.id.report_view3})
    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        // Any id outside the three areas matches no case, and nothing happens.
        switch (view.getId()){
            case R.id.report_view1:
                if(listener != null) {
                    listener.onStudyReportClick();
                }
                break;
            case R.id.report_view2:
                if(listener != null) {
                    listener.onHomeworkReportClick();
                }

                break;
            case R.id.report_view3:
                if(listener != null) {
                    listener.onSelfTestReportClick();
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * One callback per report area, called from onViewClick.
     */
    public interface StudyRecordsMainListener{
        void onStudyReportClick();
        void onHomeworkReportClick();
        void onSelfTestReportClick();
    }

}
