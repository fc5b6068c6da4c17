/*
 * Shows a menu of practice-paper kinds and opens the self-testing screen for the kind that is
 * tapped. It passes a HomeIconBean with a type code, a title and a fixed subject list. Clicks go
 * from onClick to onClickViewAnimal, and onViewClick maps view ids to actions.
 */
package com.cyrevel.wisdom.student.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.bean.DisciplineBean;
import com.cyrevel.wisdom.bean.HomeIconBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class StudentOptimizationTestClassifyActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Filled in by the matching view binding during ButterKnife.bind, so these fields are null
     * until then.
     */
    ImageView backArrow;

    AutoRelativeLayout highWrongTestView;
    AutoRelativeLayout simulateRealTestView;
    AutoRelativeLayout specialTestView;
    /**
     * Rebuilt in bindClicks and attached to the bean for every paper type that is opened.
     */
    public List<DisciplineBean> disciplineList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_student_optimization_test_classify_layout);
        // Must come before bindClicks, which sets listeners on the bound fields and would hit null
        // otherwise.
        ButterKnife.bind(this);
        getBundleExtras();
        initView();
        bindClicks();
    }

    private void getBundleExtras() {
        getIntent().getExtras();
    }

    private void initView() {
    }


    private void bindClicks() {
        initDisciplineList();
        highWrongTestView.setOnClickListener(this);
        backArrow.setOnClickListener(this);
        simulateRealTestView.setOnClickListener(this);
        specialTestView.setOnClickListener(this);
    }

    private void initDisciplineList() {
        // Cleared first so a repeated call leaves three entries, not six; the order is Chinese,
        // math, English.
        disciplineList.clear();
        DisciplineBean chinese = new DisciplineBean("Chinese", "语文");
        DisciplineBean english = new DisciplineBean("English", "英语");
        DisciplineBean math = new DisciplineBean("Math", "数学");
        disciplineList.add(chinese);
        disciplineList.add(math);
        disciplineList.add(english);
    }

    @Override
    public void onClick(View v) {
        onClickViewAnimal(v);
    }

    @Override
    protected void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.back_arrow:
                finish();
                break;
            case R.id.high_wrong_test_view:
                openSelfTestingActivity("highWrongTest", "高频错题卷");
                break;
            case R.id.simulate_real_test_view:
                openSelfTestingActivity("simulateRealTest", "模卷真题卷");
                break;
        }
    }

    /**
     * The extra key must match the "HomeIconBean" key that StudentSelfTestingActivity checks.
     * Example: tapping the high-wrong view sends tcode "highWrongTest" with the three subjects.
     */
    public void openSelfTestingActivity(String tCode, String title) {
        Bundle bundle = new Bundle();
        HomeIconBean homeIconBean = new HomeIconBean();
        homeIconBean.setTcode(tCode);
        homeIconBean.setTitle(title);
        homeIconBean.setDisciplineList(disciplineList);
        bundle.putParcelable("HomeIconBean", homeIconBean);
        openActivity(StudentSelfTestingActivity.class, bundle);
    }
}
