/*
 * Fills a panel of up to four correct-rate tiles from a topic's statistics. Each count group with
 * a nonzero total (own, class, grade, all users) adds one rate, and rates fill the tiles in that
 * order. After construction, callers must call setTopicBean; it stores the bean, rebuilds the rate
 * list and shows or hides the tiles and rows. The constructor binds every tile view through
 * ButterKnife, so the passed view must contain all the bound ids.
 */
package com.cyrevel.wisdom.presenter;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cyrevel.ui.autolayout.AutoRelativeLayout;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicCorrectRateBean;
import com.cyrevel.wisdom.bean.TopicWrongNumStatBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

public class CorrectRatePresenter {

    @BindView(R.id.wrong_rate_view1)
    AutoRelativeLayout view1;
    @BindView(R.id.wrong_rate_image1)
    ImageView image1;
    @BindView(R.id.wrong_rate_text1)
    TextView text1;
    @BindView(R.id.wrong_rate_view2)
    AutoRelativeLayout view2;
    @BindView(R.id.wrong_rate_image2)
    ImageView image2;
    @BindView(R.id.wrong_rate_text2)
    TextView text2;
    @BindView(R.id.wrong_rate_view3)
    AutoRelativeLayout view3;
    @BindView(R.id.wrong_rate_image3)
    ImageView image3;
    @BindView(R.id.wrong_rate_text3)
    TextView text3;
    @BindView(R.id.wrong_rate_view4)
    AutoRelativeLayout view4;
    @BindView(R.id.wrong_rate_image4)
    ImageView image4;
    @BindView(R.id.wrong_rate_text4)
    TextView text4;
    @BindView(R.id.second_line_view)
    LinearLayout secondLineView;

    private View rootView;
    /**
     * Cleared and refilled on each initView. Its order decides which tile gets which rate, and its
     * size drives the visibility switch.
     */
    private List<TopicCorrectRateBean> rateList = new ArrayList<>();
    /**
     * Index-aligned with the four tiles. Built in initView, after binding has filled the fields.
     */
    private ImageView[] imageArray;
    private TextView[] textArray;
    private TopicBean topicBean;

    /**
     * Binding runs before anything else, so the view fields are set before setTopicBean can read
     * them.
     */
    public CorrectRatePresenter(View view) {
        ButterKnife.bind(this, view);
        this.rootView = view;
    }

    public void setTopicBean(TopicBean topicBean) {
        this.topicBean = topicBean;
        initView();
    }

    private void initView() {
        // topicBean must be non-null. With no statistics the method returns before touching any
        // view, so tiles and visibility keep whatever a previous call set.
        if (topicBean.getStatBean() == null) {
            return;
        }


        imageArray = new ImageView[]{image1, image2, image3, image4};
        textArray = new TextView[]{text1, text2, text3, text4};

        rateList.clear();


        TopicWrongNumStatBean topicStatBean = topicBean.getStatBean();


        if (topicStatBean.getSelfTotalTime() != 0) {
            // Integer division truncates the wrong rate, so the correct rate rounds up. For
            // example, 1 wrong of 3 gives 1*100/3 = 33, and 100 - 33 = 67.
            int correctRate = 100 - topicStatBean.getSelfWrongTime() * 100 / (topicStatBean.getSelfTotalTime());
            // The first tile's label depends on the logged-in user type. The rate is computed the
            // same way for both user types.
            boolean isTeacher = WisDomApplication.getInstance().getUserModule().getUserType().equals("teacher");
            SpannableStringBuilder spannableStringBuilder = setCorrectRateText(isTeacher ? "学生" : "我的", correctRate);
            rateList.add(new TopicCorrectRateBean(spannableStringBuilder, R.drawable.self_right_rate));
        }


        if (topicStatBean.getTotalTimec() != 0) {
            int correctRate = 100 - topicStatBean.getWrongTimec() * 100 / (topicStatBean.getTotalTimec());
            SpannableStringBuilder spannableStringBuilder = setCorrectRateText("班级", correctRate);
            rateList.add(new TopicCorrectRateBean(spannableStringBuilder, R.drawable.class_right_rate));
        }

        if (topicStatBean.getTotalTimeg() != 0) {
            int correctRate = 100 - topicStatBean.getWrongTimeg() * 100 / (topicStatBean.getTotalTimeg());
            SpannableStringBuilder spannableStringBuilder = setCorrectRateText("年级", correctRate);
            rateList.add(new TopicCorrectRateBean(spannableStringBuilder, R.drawable.grade_right_rate));
        }

        if (topicStatBean.getTotalTime() != 0) {
            int correctRate = 100 - topicStatBean.getWrongTime() * 100 / (topicStatBean.getTotalTime());
            SpannableStringBuilder spannableStringBuilder = setCorrectRateText("学友", correctRate);
            rateList.add(new TopicCorrectRateBean(spannableStringBuilder, R.drawable.do_right_rate));
        }


        // There are at most four groups, so rateList.size() never exceeds 4 and i always indexes
        // both arrays. Tiles past the list size keep their old content.
        for (int i = 0; i < rateList.size(); i++) {
            imageArray[i].setImageResource(rateList.get(i).getImage());
            textArray[i].setText(rateList.get(i).getText());
        }


        // With one or two rates the second row is hidden; with one or three the unused tile in a
        // row stays INVISIBLE so the row keeps its layout. Everything is made visible first so a
        // later call starts from the full layout.
        rootView.setVisibility(View.VISIBLE);
        secondLineView.setVisibility(View.VISIBLE);
        view2.setVisibility(View.VISIBLE);
        view4.setVisibility(View.VISIBLE);
        // With four rates all tiles stay visible. Zero rates hide the whole panel.
        switch (rateList.size()) {
            case 0:
                rootView.setVisibility(View.GONE);
                break;
            case 1:
                secondLineView.setVisibility(View.GONE);
                view2.setVisibility(View.INVISIBLE);
                break;
            case 2:
                secondLineView.setVisibility(View.GONE);
                break;
            case 3:
                view4.setVisibility(View.INVISIBLE);
                break;
        }


    }

    /**
     * Builds the text as label, "正确率 ", number and "%", and colours only the number and percent
     * sign. For "班级" with 67, the length is 2+3+1+2+1 = 9. The start is 9 - 1 - 2 = 6, so the span
     * covers indices 6 to 8, which is "67%".
     */
    public SpannableStringBuilder setCorrectRateText(String typeName, int correctRate) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder("");
        String correctRateStr = typeName + "正确率 " + correctRate + "%";
        spannableStringBuilder.append(correctRateStr);

        // SPAN_EXCLUSIVE_INCLUSIVE also extends the colour to any text appended after the end.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#44ACF0")), spannableStringBuilder.length() - 1 - ("" + correctRate).length(), spannableStringBuilder.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        return spannableStringBuilder;
    }
}
