/*
 * Shows the items of one self-test record in a five-column grid, under a header with a photo, a
 * title and a score. Extras supply the StudentSTRecordBean, plus an HKStudentBean for teachers.
 * The record id drives a fetch whose result fills the adapter and is kept so that tapping an item
 * can open DoSelfTestingActivity at that index. recordBean, and for teachers studentBean, must be
 * in the extras, since initViews reads them without null checks.
 */
package com.cyrevel.wisdom.zxxy;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.cyrevel.fresco.ImageLoader;
import com.cyrevel.ui.RecycleEmptyView;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.utils.DataTransUtils;
import com.cyrevel.wisdom.adapter.StRecordsDetailRecyclerAdapter;
import com.cyrevel.wisdom.application.BaseActivity;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.HKStudentBean;
import com.cyrevel.wisdom.bean.SelfTestingBean;
import com.cyrevel.wisdom.bean.StudentSTRecordBean;
import com.cyrevel.wisdom.entry.GetExaminationSelfInfoByIdEntry;
import com.cyrevel.wisdom.student.activity.DoSelfTestingActivity;

public class SelfTestRecordsDetailActivity extends BaseActivity implements View.OnClickListener, GetExaminationSelfInfoByIdEntry.ExamSelfInfoByIdListener {

    ImageView backArrow;

    RecyclerView recycleView;
    RecycleEmptyView emptyView;

    TextView title;
    TextView homeworkCorrectRate;
    SimpleDraweeView studentPhoto;

    private StRecordsDetailRecyclerAdapter adapter;

    private GetExaminationSelfInfoByIdEntry getExaminationSelfInfoByIdEntry;

    /**
     * studentBean comes from the extras and is read only on the teacher path; selfTestingBean
     * stays null until a load succeeds; recordBean is read for every role.
     */
    private HKStudentBean studentBean;
    private SelfTestingBean selfTestingBean;
    private StudentSTRecordBean recordBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_objective_homework_detail_layout);
        ButterKnife.bind(this);
        getBundleExtras();
        initViews();
        bindClick();
    }

    private void getBundleExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey("HKStudentBean")) {
            studentBean = bundle.getParcelable("HKStudentBean");
        }
        if (bundle != null && bundle.containsKey("StudentSTRecordBean")) {
            recordBean = bundle.getParcelable("StudentSTRecordBean");
        }
    }

    private void initViews() {
        if (getUserModule().getUserType().equals("teacher")) {
            ImageLoader.loadImage(studentPhoto, studentBean.getLogoUrl());
            title.setText(studentBean.getUserName() + "的练习详情");
            // The correct rate is scaled by 100 and truncated to an int, so 0.856 gives 85.
            setStudentScore((int) (studentBean.getCorrectRate() * 100));
        } else {
            ImageLoader.loadImage(studentPhoto, getUserModule().getLogoUrl());
            title.setText("练习详情");
        }

        // The layout may lack a share icon, so it is hidden only when found.
        View shareImg = findViewById(R.id.img_share);
        if (shareImg != null){
            shareImg.setVisibility(View.GONE);
        }
        // Runs for both roles, so for teachers it replaces the text set from the correct rate.
        setStudentScore(recordBean.getUserScore());

        // Five item cells per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 5);
        recycleView.setLayoutManager(layoutManager);
        // A tap passes the current selfTestingBean and the tapped position, so
        // DoSelfTestingActivity opens at that item; before a successful load the bean passed is
        // null.
        adapter = new StRecordsDetailRecyclerAdapter(this, new StRecordsDetailRecyclerAdapter.StRecordsDetailListener() {
            @Override
            public void onTopicClick(int position) {
                Bundle bundle = new Bundle();
                bundle.putString("examSource", recordBean.getExamSource());
                bundle.putParcelable("SelfTestingBean", selfTestingBean);
                bundle.putInt("TopicIndex", position);
                openActivity(DoSelfTestingActivity.class, bundle);
            }
        });
        // 1: oral test, 0: normal
        if (recordBean.getExamSourceDesc() != null && recordBean.getExamSourceDesc().equals("口语评测")) {
            adapter.setAdapterState(1);
        } else {
            adapter.setAdapterState(0);
        }
        recycleView.setItemAnimator(new DefaultItemAnimator());
        recycleView.setAdapter(adapter);

        // The record id is sent as a string.
        getExaminationSelfInfoById(recordBean.getId() + "");

    }

    /**
     * The entry is created on first use and reused; onGetExamSelfInfoFinish dismisses the progress
     * dialog.
     */
    private void getExaminationSelfInfoById(String examId) {
        if (getExaminationSelfInfoByIdEntry == null) {
            getExaminationSelfInfoByIdEntry = new GetExaminationSelfInfoByIdEntry(this, this);
        }
        showProgressDialog(this, "正在加载，请稍后...");
        getExaminationSelfInfoByIdEntry.getExaminationSelfInfoById(examId);
    }


    public void bindClick() {
        backArrow.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View v) {
        super.onViewClick(v);
        switch (v.getId()) {
            case R.id.back_arrow:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onGetExamSelfInfoFinish(String code, String msg, SelfTestingBean selfTestingBean) {
        dismissProgressDialog();
        if (code.equals("0")) {
            // A success with no bean or no items shows the server message and leaves the grid
            // unchanged; a non-"0" code only closes the dialog.
            if (selfTestingBean == null || selfTestingBean.getItemList() == null || selfTestingBean.getItemList().size() == 0) {
                CommonUtils.showShortToast(this, msg);
            } else {
                // Items are passed through initDataBaseTopicBeanList before being stored, so the
                // adapter and later taps see the converted list.
                selfTestingBean.setItemList(CommonUtils.initDataBaseTopicBeanList(selfTestingBean.getItemList()));
                this.selfTestingBean = selfTestingBean;
                adapter.setData(selfTestingBean.getItemList());
            }
        }
    }

    /**
     * Builds the score label and colors its value part. The color string comes from the score and
     * must be one Color.parseColor accepts, or it throws IllegalArgumentException.
     */
    public void setStudentScore(int score) {
        String color = CommonUtils.getTextColorByScore(score);
        SpannableStringBuilder ssb = new SpannableStringBuilder("");
        // Oral-test records show an average score to teachers and a star count to others; other
        // records show a percentage, so 85 gives "正确率 85%".
        if (recordBean.getExamSourceDesc() != null && recordBean.getExamSourceDesc().equals("口语评测")) {
            if(WisDomApplication.getInstance().getUserModule().isTeacher()) {
                ssb.append("平均分 " + score);
            }else{
                ssb.append("平均得星 " + DataTransUtils.getStar(score) + "星");
            }
        } else {
            ssb.append("正确率 " + score + "%");
        }
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        // Coloring starts at index 4, just past the four-character labels "平均分 " and "正确率 ", so in
        // "正确率 85%" only "85%" is colored. With the five-character star label, its trailing space
        // is colored too.
        ssb.setSpan(foregroundColorSpan, 4, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        homeworkCorrectRate.setText(ssb);
    }

}
