/*
 * Shows a two-tab card wallet screen: the first tab holds StudentBridgeCardFragment and the second
 * holds StudentExchangeCodeFragment. Both tabs and the back arrow send their clicks through
 * onClick. showTab is the only place that changes the selection; it recolours the tab labels and
 * swaps the matching fragment into fragment_container.
 */
package com.cyrevel.wisdom.student.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.mine.StudentBridgeCardFragment;
import com.cyrevel.wisdom.mine.StudentExchangeCodeFragment;
import com.cyrevel.wisdom.zxxy.R;

/**
 * 我的卡包：已有的卡（激活）与兑换码兑换两页
 */
public class StudentCardHolderActivity extends BaseActivity implements View.OnClickListener {

    private TextView[] tabs;
    private Fragment[] fragments;
    /**
     * -1 means no tab is shown yet, so the first showTab(0) from onCreate is never skipped by the
     * same-tab check.
     */
    private int currentTab = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_card_holder_layout);
        ((TextView) findViewById(R.id.action_bar_title)).setText("我的卡包");
        findViewById(R.id.back_arrow).setOnClickListener(this);
        tabs = new TextView[]{findViewById(R.id.card_list_tab), findViewById(R.id.exchange_code_tab)};
        // Indexes in this array match the tabs array and the numbers onClick passes to showTab;
        // each instance is reused every time its tab is picked again.
        fragments = new Fragment[]{StudentBridgeCardFragment.newInstance(), StudentExchangeCodeFragment.newInstance()};
        for (TextView tab : tabs) {
            tab.setOnClickListener(this);
        }
        showTab(0);
    }

    private void showTab(int index) {
        if (index == currentTab) {
            return;
        }
        currentTab = index;
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(Color.parseColor(i == index ? "#43acf0" : "#a5a5a5"));
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragments[index]).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.card_list_tab:
                showTab(0);
                break;
            case R.id.exchange_code_tab:
                showTab(1);
                break;
        }
    }
}
