/*
 * Shows three subject correct rates, each as a progress bar with a percentage label, from one
 * STRptAverageChartBean passed as a parcelable argument. onCreate reads the bean, and onCreateView
 * binds the views before filling them from it.
 */
package com.cyrevel.wisdom.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.STRptAverageChartBean;
import com.cyrevel.wisdom.zxxy.R;

public class StRptAverageChartFragment extends BaseFragment {

    ProgressBar progress1;
    TextView correctRate1;
    ProgressBar progress2;
    TextView correctRate2;
    ProgressBar progress3;
    TextView correctRate3;

    /**
     * Set only in onCreate when the argument is present; generateData reads it after binding.
     */
    private STRptAverageChartBean averageState;

    public StRptAverageChartFragment() {
        // Required empty public constructor
    }

    public static StRptAverageChartFragment newInstance(STRptAverageChartBean averageState) {
        StRptAverageChartFragment fragment = new StRptAverageChartFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("STRptAverageChartBean",averageState);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("STRptAverageChartBean")) {
            averageState = bundle.getParcelable("STRptAverageChartBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_st_rpt_average_chart_layout, null, false);
        // Binding must come before initViews, which writes to the bound bars and labels.
        ButterKnife.bind(this,rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        generateData();
    }


    private void generateData() {
        // Rates are treated as fractions and truncated: 0.876 becomes 87, shown as 87% and set as
        // the bar's progress.
        int rate1 = (int)(averageState.getChineseRate() * 100);
        progress1.setProgress(rate1);
        correctRate1.setText(rate1 + "%");
        // Maths and English follow the same scaling into the second and third bar.
        int rate2 = (int)(averageState.getMathRate() * 100);
        progress2.setProgress(rate2);
        correctRate2.setText(rate2 + "%");
        int rate3 = (int)(averageState.getEnglishRate() * 100);
        progress3.setProgress(rate3);
        correctRate3.setText(rate3 + "%");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
