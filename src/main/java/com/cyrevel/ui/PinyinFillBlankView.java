/*
 * Lays out a pinyin fill-in exercise by hand inside a FrameLayout using margins. Each option gets
 * a pinyin label placed in wrapping rows, and under it either a fixed character cell or a
 * one-character EditText for the answer. setTopicBean stores the topic and state and rebuilds
 * everything through init, which first clears the children and the layout cursor. Each label's
 * position and width are stored on its PinyinBlankOptionBean and read back when the cell below it
 * is built, so the label must be created first. Typed answers are written to the topic's option
 * beans; any doState other than 0 locks the fields and marks wrong ones.
 */
package com.cyrevel.ui;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cyrevel.ui.utils.AutoUtils;
import com.cyrevel.utils.CommonUtils;
import com.cyrevel.wisdom.application.WisDomApplication;
import com.cyrevel.wisdom.bean.PinyinBlankOptionBean;
import com.cyrevel.wisdom.bean.TopicBean;
import com.cyrevel.wisdom.bean.TopicOptionBean;
import com.cyrevel.wisdom.zxxy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 拼音填空
 */
public class PinyinFillBlankView extends FrameLayout implements View.OnClickListener {
    private TopicBean topicBean;
    /**
     * Row width in pixels used for wrapping. If it is still 0 when init runs, it is set from the
     * screen width, so setViewWidth must come before setTopicBean to take effect.
     */
    private int viewWidth = 0;
    private List<PinyinBlankOptionBean> optionList = new ArrayList<>();
    /**
     * currentX and currentY are the layout cursor: the left and top margins for the next pinyin
     * label.
     */
    private int currentX = 0;
    private int currentY = 0;
    /**
     * Height of one pinyin line in design units. After AutoUtils.transformValue, a full row (label
     * plus cell) is twice this height.
     */
    private int lineHeight = 100;
    /**
     * An UNSPECIFIED spec lets each label measure at its natural width.
     */
    private int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    /**
     * Horizontal gap in pixels between labels.
     */
    private int margin = 5;
    /**
     * Answer fields in creation order. Index i is paired with item i of topicBean.getOptionList().
     */
    private List<EditText> etList = new ArrayList<>();
    /**
     * Starts at -1. A value of 0 leaves the answers editable; any other value locks them after
     * init.
     */
    private int doState = -1;

    private Context context;

    public PinyinFillBlankView(@NonNull Context context) {
        super(context);
        this.context = context;
    }

    public PinyinFillBlankView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PinyinFillBlankView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    public void setTopicBean(TopicBean topicBean, int doState) {
        this.topicBean = topicBean;
        this.doState = doState;
        init();
    }

    public void setViewWidth(int viewWidth) {
        this.viewWidth = viewWidth;
    }

    private void init() {
        if (viewWidth == 0) {
            // Screen width minus 10 dp on each side, e.g. 1080 px with 10 dp = 30 px gives 1020.
            viewWidth = CommonUtils.getDisplayMetricsWidth(context) - 2 * CommonUtils.dip2px(context, 10);
        }
        // Clearing first lets setTopicBean run again without duplicating views or answer fields.
        resetPinyinParams();
        optionList = topicBean.getPinyinBlankOptionList();
        for (PinyinBlankOptionBean optionBean : optionList) {
            // The label is added first because the cell below it reads the label's stored width
            // and position.
            addView(newTextView(optionBean, 0));
            if (!TextUtils.isEmpty(optionBean.getOptionWord())) {
                addView(newTextView(optionBean, 1));
            } else {
                addView(newEditText(optionBean));
            }
        }
        //答案输入
        for (int i = 0; i < topicBean.getOptionList().size(); i++) {
            final TopicOptionBean topicOptionBean = topicBean.getOptionList().get(i);
            String studentAnswer = topicOptionBean.getStudentAnswer();
            if (!TextUtils.isEmpty(studentAnswer)) {
                etList.get(i).setText(studentAnswer);
            }
        }
        //answer listener
        for (int i = 0; i < etList.size(); i++) {
            // Each watcher captures its own option bean, so typing stores the trimmed text as that
            // option's student answer.
            final TopicOptionBean topicOptionBean = topicBean.getOptionList().get(i);
            EditText editText = etList.get(i);
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    topicOptionBean.setStudentAnswer(CommonUtils.nullToString(s.toString()).trim());
                }
            });
        }
        // Any state other than 0 disables every field, and options whose isRight is 0 or -1 get
        // the wrong-answer background.
        if (doState != 0) {
            for (int i = 0; i < topicBean.getOptionList().size(); i++) {
                TopicOptionBean optionBean = topicBean.getOptionList().get(i);
                if (optionBean.getIsRight() == 0 || optionBean.getIsRight() == -1) {
                    etList.get(i).setBackgroundResource(R.drawable.fill_blank_edittext_wrong_bg);
                }
                etList.get(i).setEnabled(false);
            }
        }
    }


    public TextView newTextView(PinyinBlankOptionBean optionBean, int type) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);//文字居中
        textView.setTextColor(Color.parseColor("#000000"));
        float textScaleSize = this.getResources().getDimension(R.dimen.middle_text_size);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textScaleSize);
        textView.setPadding(10, 0, 10, 0);
        if (type == 0) {
            textView.setText(optionBean.getOptionSpell());
            // When the spelling is empty the hint is measured instead, which gives the label, and
            // so the cell under it, a non-zero width.
            textView.setHint(" chuang ");
            textView.measure(spec, spec);
            int width = textView.getMeasuredWidth();
            // Wraps to a new row when the label plus the gap would pass viewWidth. E.g. viewWidth
            // 1020, currentX 900, width 150, margin 5 gives 1055 > 1020, so x resets to 0 and y
            // drops two line heights.
            if (currentX + width + margin > viewWidth) {
                currentX = 0;
                currentY += AutoUtils.transformValue(lineHeight) * 2;
            }
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            layoutParams.leftMargin = currentX;
            layoutParams.topMargin = currentY;
            textView.setLayoutParams(layoutParams);
            // Stores the label's geometry so the cell built next can sit directly beneath it.
            optionBean.setSpellWidth(width);
            optionBean.setSpellHeight(AutoUtils.transformValue(lineHeight));
            optionBean.setStartX(currentX);
            optionBean.setStartY(currentY);
            Log.v("test", "newTextView,x:" + currentX + ",y:" + currentY + ",width:" + width);
            currentX = currentX + width + margin;
        } else if (type == 1) {
            textView.setBackgroundResource(R.drawable.icon_tian_green);
            textView.setText(optionBean.getOptionWord());
            // Text size is two thirds of the cell's side, e.g. a side of 90 px gives 60 px text.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, optionBean.getSpellWidth() * 2 / 3f);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // A square cell whose side equals the label width, placed one line height below the
            // label's top.
            layoutParams.width = optionBean.getSpellWidth();
            layoutParams.height = optionBean.getSpellWidth();
            layoutParams.leftMargin = optionBean.getStartX();
            layoutParams.topMargin = optionBean.getStartY() + AutoUtils.transformValue(lineHeight);
            textView.setLayoutParams(layoutParams);
        }
        return textView;
    }

    public EditText newEditText(PinyinBlankOptionBean optionBean) {
        EditText editText = new EditText(context);
        // Limits each answer to one character.
        editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1)});
        editText.setSingleLine();
        editText.setGravity(Gravity.CENTER);//文字居中
        editText.setTextColor(Color.BLACK);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.width = optionBean.getSpellWidth();
        layoutParams.height = optionBean.getSpellWidth();
        layoutParams.leftMargin = optionBean.getStartX();
        layoutParams.topMargin = optionBean.getStartY() + AutoUtils.transformValue(lineHeight);
        editText.setLayoutParams(layoutParams);
        // Teachers get the green cell background and everyone else the red one.
        if (WisDomApplication.getInstance().getUserModule().getUserType().equals("teacher")) {
            editText.setBackgroundResource(R.drawable.icon_tian_green);
        } else {
            editText.setBackgroundResource(R.drawable.icon_tian_red);
        }
        editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, optionBean.getSpellWidth() * 2 / 3f);
        editText.setPadding(0, 0, 0, 0);
        // Fields are added in layout order, and init relies on that order to pair them with option
        // beans.
        etList.add(editText);
        Log.v("test", "newEditText,x:" + currentX + ",y:" + currentY + ",width:" + optionBean.getSpellWidth());
        return editText;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * Removes every child, empties the answer fields and returns the cursor to the top-left
     * corner; viewWidth is kept.
     */
    public void resetPinyinParams() {
        removeAllViews();
        etList.clear();
        currentX = 0;
        currentY = 0;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
