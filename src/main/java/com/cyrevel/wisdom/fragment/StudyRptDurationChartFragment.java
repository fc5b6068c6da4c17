/*
 * Shows four study durations as progress bars with formatted text, using a bean read from the
 * arguments. All four bars share one maximum, the largest of the four values, so their lengths can
 * be compared with each other. A value below 60 draws an empty bar but still shows its formatted
 * text. initViews must collect the bound bars into progressBars before generateData loops over
 * them.
 */
package com.cyrevel.wisdom.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.StudyRptTimesChartBean;
import com.cyrevel.wisdom.zxxy.R;

public class StudyRptDurationChartFragment  extends BaseFragment{

    @BindView(R.id.progress1)
    ProgressBar progress1;
    @BindView(R.id.duration_text1)
    TextView  durationText1;
    @BindView(R.id.progress2)
    ProgressBar progress2;
    @BindView(R.id.duration_text2)
    TextView  durationText2;
    @BindView(R.id.progress3)
    ProgressBar progress3;
    @BindView(R.id.duration_text3)
    TextView  durationText3;
    @BindView(R.id.progress4)
    ProgressBar progress4;
    @BindView(R.id.duration_text4)
    TextView  durationText4;

    /**
     * Holds the four bars so their shared maximum can be set in one loop; it is built in initViews
     * after binding and stays null before that.
     */
    private ProgressBar[] progressBars;

    private StudyRptTimesChartBean timeStat;

    public StudyRptDurationChartFragment(){

    }

    public static StudyRptDurationChartFragment newInstance(StudyRptTimesChartBean bean) {
        StudyRptDurationChartFragment fragment = new StudyRptDurationChartFragment();
        Bundle args = new Bundle();
        args.putParcelable("StudyRptTimesChartBean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("StudyRptTimesChartBean")) {
            timeStat = bundle.getParcelable("StudyRptTimesChartBean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_study_rpt_duration_chart_layout, null, false);
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        progressBars = new ProgressBar[] { progress1, progress2, progress3, progress4 };
        generateData();
    }

    private void generateData() {
        // Example: values 120, 30, 600 and 0 give a max of 600; the bars show 120/600, empty (30
        // is under 60), full, and empty.
        int max = getMaxOfProgress();
        for(ProgressBar pb : progressBars) {
          pb.setMax(max);
        }
        // Values under 60 are drawn as an empty bar, while the text below still shows the exact
        // value.
        if(timeStat.getSound() < 60) {
            progress1.setProgress(0);
        }else{
            progress1.setProgress(timeStat.getSound());
        }
        durationText1.setText(CommonUtils.formatStudyReportDateTime(timeStat.getSound()));

        if(timeStat.getMircoVideo() < 60) {
            progress2.setProgress(0);
        }else{
            progress2.setProgress(timeStat.getMircoVideo());
        }
        durationText2.setText(CommonUtils.formatStudyReportDateTime(timeStat.getMircoVideo()));


        if(timeStat.geteBook() < 60) {
            progress3.setProgress(0);
        }else{
            progress3.setProgress(timeStat.geteBook());
        }
        durationText3.setText(CommonUtils.formatStudyReportDateTime(timeStat.geteBook()));

        if(timeStat.getReading() < 60) {
            progress4.setProgress(0);
        }else{
            progress4.setProgress(timeStat.getReading());
        }
        durationText4.setText(CommonUtils.formatStudyReportDateTime(timeStat.getReading()));
    }

    public int getMaxOfProgress(){
        // The order of values here does not matter for the maximum, but it matches progress1 to
        // progress4.
        int[] values = new int[]{timeStat.getSound(),timeStat.getMircoVideo(),timeStat.geteBook(),timeStat.getReading()};
        // Starting from 0 means the result is never negative; if all four values are 0, every bar
        // gets max 0 and stays empty.
        int max = 0;
        for(int i=0;i<values.length;i++){
          if(values[i] >= max){
              max = values[i];
          }
        }
        return max;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
