/*
 * Shows five progress bars, each with a text count, for the bean's star5, star4, star3, star2 and
 * noDo values, taken from one bean passed in the fragment arguments. newInstance stores the bean
 * and onCreate reads it. onCreateView binds the views before initViews groups the bars and
 * generateData fills them. All bars share one maximum, the largest of the five counts, so each
 * bar's length is relative to the biggest count.
 */
package com.cyrevel.wisdom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.HKRptStarChartBean;
import com.cyrevel.wisdom.zxxy.R;

/**
 * 星图（进度图）
 */
public class HkRptStarChartFragment extends BaseFragment {
    @BindView(R.id.progress1)
    ProgressBar progress1;
    @BindView(R.id.complete_times1)
    TextView completeTimes1;
    @BindView(R.id.progress2)
    ProgressBar progress2;
    @BindView(R.id.complete_times2)
    TextView completeTimes2;
    @BindView(R.id.progress3)
    ProgressBar progress3;
    @BindView(R.id.complete_times3)
    TextView completeTimes3;
    @BindView(R.id.progress4)
    ProgressBar progress4;
    @BindView(R.id.complete_times4)
    TextView completeTimes4;
    @BindView(R.id.progress5)
    ProgressBar progress5;
    @BindView(R.id.complete_times5)
    TextView completeTimes5;
    /**
     * Holds the five bars in binding order so generateData can set the shared maximum in one loop;
     * filled in initViews after ButterKnife has bound them.
     */
    private ProgressBar[] progressBars;
    /**
     * Set only in onCreate from the arguments. generateData and getMaxOfProgress read it directly,
     * so the fragment needs to be created through newInstance with a bean.
     */
    private HKRptStarChartBean starState;


    public HkRptStarChartFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment HkRptStarChartFragment.
     */
    public static HkRptStarChartFragment newInstance(HKRptStarChartBean starState) {
        HkRptStarChartFragment fragment = new HkRptStarChartFragment();
        Bundle args = new Bundle();
        args.putParcelable("HKRptStarChartBean", starState);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null && args.containsKey("HKRptStarChartBean")) {
            starState = args.getParcelable("HKRptStarChartBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hk_rpt_star_chart_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        return view;
    }


    private void initViews() {
        progressBars = new ProgressBar[]{progress1, progress2, progress3, progress4, progress5};
        generateData();
    }


    private void generateData() {
        // Setting the max before the progress values keeps each value within range; for example,
        // counts 10, 5 and 0 give max 10, so those bars show full, half and empty.
        int maxornum = getMaxOfProgress();
        for (ProgressBar progressBar : progressBars) {
            progressBar.setMax(maxornum);
        }
        // Bars run from the star5 count at progress1 down to the noDo count at progress5, and each
        // text view shows its bar's count as formatted by dealBigNumber with a fixed suffix.
        progress1.setProgress(starState.getStar5());
        completeTimes1.setText(CommonUtils.dealBigNumber(starState.getStar5()) + "次");

        progress2.setProgress(starState.getStar4());
        completeTimes2.setText(CommonUtils.dealBigNumber(starState.getStar4()) + "次");
        progress3.setProgress(starState.getStar3());
        completeTimes3.setText(CommonUtils.dealBigNumber(starState.getStar3()) + "次");
        progress4.setProgress(starState.getStar2());
        completeTimes4.setText(CommonUtils.dealBigNumber(starState.getStar2()) + "次");
        progress5.setProgress(starState.getNoDo());
        completeTimes5.setText(CommonUtils.dealBigNumber(starState.getNoDo()) + "次");
    }

    /**
     * Starts at 0, so if every count is 0 the result is 0 and every bar gets a maximum of 0.
     */
    public int getMaxOfProgress() {
        int max = 0;
        int[] progresses = new int[]{starState.getNoDo(), starState.getStar2(), starState.getStar3(),
                starState.getStar4(), starState.getStar5(),};
        for (int progress : progresses) {
            if (progress >= max) {
                max = progress;
            }
        }
        return max;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
