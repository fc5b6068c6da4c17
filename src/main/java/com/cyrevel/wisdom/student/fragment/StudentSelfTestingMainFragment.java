/*
 * The self-testing home screen. It places four image-and-text pairs over a background that is
 * assumed to be 1080x1920 and scaled to the screen width. Each pair's size and offset are fixed
 * fractions of that scaled background, and the scroll view starts at the bottom. Taps go to the
 * host listener: three pairs open the chapter chooser with choose types 0, 1 and 2, and the exam
 * pair opens the exam chooser.
 */
package com.cyrevel.wisdom.student.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.BaseFragment;
import com.cyrevel.wisdom.bean.ResourcePackageBean;
import com.cyrevel.wisdom.zxxy.R;

public class StudentSelfTestingMainFragment extends BaseFragment implements View.OnClickListener {

    ImageView backArrow;
    ScrollView scrollView;
    ImageView basicPracticeImage;
    TextView basicPracticeText;
    ImageView englishOralPracticeImage;
    TextView englishOralPracticeText;
    ImageView examImage;
    TextView examText;
    ImageView chineseOralPracticeImage;
    TextView chineseOralPracticeText;

    /**
     * Both stay -1 until initViews measures the screen; setViewLayoutParams depends on them.
     */
    private int backgroundWidth = -1;
    private int backgroundHeight = -1;

    public static StudentSelfTestingMainFragment newInstance() {
        StudentSelfTestingMainFragment fragment = new StudentSelfTestingMainFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }

    private StudentSelfTestingListener listener;

    public void setListener(StudentSelfTestingListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_student_self_testing_layout, null, false);
        ButterKnife.bind(this, view);
        initViews();
        bindClick();
        return view;
    }

    private void initViews() {
        backgroundWidth = CommonUtils.getDisplayMetricsWidth(getActivity());
        // Keeps the 1080:1920 ratio with integer math, multiplying before dividing. For example, a
        // 720-pixel width gives 720*1920/1080 = 1280.
        backgroundHeight = backgroundWidth * 1920 / 1080;
        // Each set of arguments is width, height, left margin and top margin, as fractions of the
        // scaled background.
        setViewLayoutParams(basicPracticeImage, 0.4, 0.26, 0.42, 0.61);
        setViewLayoutParams(basicPracticeText, 0.23, 0.06, 0.51, 0.58);
        setViewLayoutParams(englishOralPracticeImage, 0.31, 0.09, 0.21, 0.52);
        setViewLayoutParams(englishOralPracticeText, 0.34, 0.06, 0.20, 0.48);
        setViewLayoutParams(examImage, 0.3, 0.16, 0.53, 0.35);
        setViewLayoutParams(examText, 0.15, 0.06, 0.6, 0.3);
        setViewLayoutParams(chineseOralPracticeImage, 0.49, 0.2, 0.04, 0.09);
        setViewLayoutParams(chineseOralPracticeText, 0.34, 0.06, 0.15, 0.08);
        // Posting defers the scroll until after layout, so fullScroll can reach the measured
        // bottom of the content.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    /**
     * Each value is the rate times the background size, truncated by the int cast. For
     * basicPracticeImage on a 720x1280 background: width 288, height 332 (from 332.8), left 302,
     * top 780 (from 780.8).
     */
    private void setViewLayoutParams(View view, double widthChangeRate, double heightChangeRate,
                                     double marginLeftChangeRate, double marginTopChangeRate) {
        int viewWidth = (int) (backgroundWidth * widthChangeRate);
        int viewHeight = (int) (backgroundHeight * heightChangeRate);
        int marginLeft = (int) (backgroundWidth * marginLeftChangeRate);
        int marginTop = (int) (backgroundHeight * marginTopChangeRate);

        // The WRAP_CONTENT values are overwritten on the next lines. FrameLayout params mean each
        // view is placed by its margins from the top-left corner of its parent.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.width = viewWidth;
        layoutParams.height = viewHeight;
        layoutParams.leftMargin = marginLeft;
        layoutParams.topMargin = marginTop;
        view.setLayoutParams(layoutParams);
    }

    @SuppressWarnings("all")
    public void bindClick() {
        backArrow.setOnClickListener(this);

        basicPracticeText.setOnClickListener(this);
        basicPracticeImage.setOnClickListener(this);
        englishOralPracticeText.setOnClickListener(this);
        englishOralPracticeImage.setOnClickListener(this);
        examText.setOnClickListener(this);
        examImage.setOnClickListener(this);
        chineseOralPracticeText.setOnClickListener(this);
        chineseOralPracticeImage.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        super.onClickViewAnimal(view);
    }

    @Override
    protected void onViewClick(View view) {
        super.onViewClick(view);
        // The image and the text of each pair share one case, so both targets act the same.
        switch (view.getId()) {
            case R.id.back_arrow:
                getActivity().finish();
                break;
            case R.id.basic_practice_image:
            case R.id.basic_practice_text:
                if (listener != null) {
                    // The choose type is 0, 1 or 2 depending on the pair tapped; the host decides
                    // what each number selects.
                    listener.openSTCatalogChooseFragment(0);
                }
                break;
            case R.id.english_oral_practice_image:
            case R.id.english_oral_practice_text:
                if (listener != null) {
                    listener.openSTCatalogChooseFragment(1);
                }
                break;
            case R.id.chinese_oral_practice_image:
            case R.id.chinese_oral_practice_text:
                if (listener != null) {
                    listener.openSTCatalogChooseFragment(2);
                }
                break;
            case R.id.exam_image:
            case R.id.exam_text:
                if (listener != null) {
                    listener.openStudentExamChooseFragment();
                }
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Implemented by the host to switch between the self-testing fragments.
     */
    public interface StudentSelfTestingListener {
        void openSTCatalogChooseFragment(int chooseType);

        void openStudentExamChooseFragment();

        void openExamDetailChooseFragment(ResourcePackageBean resourcePackageBean);
    }
}
